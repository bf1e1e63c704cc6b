/*
 * Binds a saved-books list with three row layouts: a top banner, a first-book row and ordinary
 * rows. The view type depends only on whether the item is null and on its index. The banner image
 * height is scaled to the screen width, and every other row shows only the book's title.
 */
package com.zaldatra.wskj.platform.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.platform.bean.CollectBookListBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * for 收藏研学馆adapter
 */
public class CollectBooksAdapter extends SuperAdapter<CollectBookListBean.CollectBookBean>
{
    private static final int TYPE_TOP = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_ITEM = 2;

    public CollectBooksAdapter(Context context, List<CollectBookListBean.CollectBookBean> items)
    {
        super(context, items, new SimpleMulItemViewType<CollectBookListBean.CollectBookBean>()
        {
            @Override
            public int getItemViewType(int i, CollectBookListBean.CollectBookBean item)
            {
                // A null item at any index becomes the banner. A non-null item at index 1 gets the
                // first-row layout, and everything else is an ordinary row. For the list [null, A,
                // B], that gives top, first, item.
                if (item == null)
                {
                    return TYPE_TOP;
                }
                if (i == 1)
                {
                    return TYPE_FIRST;
                }
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType)
            {
                if (viewType == TYPE_TOP)
                {
                    return R.layout.layout_collect_books_top_item;
                }
                else if (viewType == TYPE_FIRST)
                {
                    return R.layout.layout_collect_books_first_item;
                }
                return R.layout.layout_collect_books_item;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CollectBookListBean.CollectBookBean item)
    {
        // Only banner rows skip the title; a null item must always land here, because the else
        // branch reads item.title.
        if (viewType == TYPE_TOP)
        {
            ImageView imgIcon = (ImageView) holder.findViewById(R.id.imgIcon);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_collect_books_top);
            if (drawable != null)
            {
                // The width check prevents a division by zero. The height keeps the drawable's
                // aspect ratio across the full screen width. For example, a 750x300 drawable on a
                // 1080px screen gives 1080 * 300 / 750 = 432px.
                if (drawable.getIntrinsicWidth() > 0)
                {
                    int height = (int) (DensityUtil.getScreenWidth(mContext) * drawable.getIntrinsicHeight() * 1.0 / drawable.getIntrinsicWidth());
                    ViewGroup.LayoutParams lp = imgIcon.getLayoutParams();
                    lp.height = height;
                }
            }
        }
        else
        {
            ((TextView) holder.findViewById(R.id.tvTitle)).setText(item.title);
        }

    }

}
