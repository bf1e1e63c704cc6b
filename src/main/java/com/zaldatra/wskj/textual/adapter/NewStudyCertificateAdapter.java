/*
 * Drives a study page list with three row kinds chosen per item. A banner row is handed to
 * StudyBannerUtils, a header row holds a nested four-column grid of fixed shortcut entries, and
 * every other item gets an icon-and-title row. Clicks from the header grid reach
 * OnSkipListener.skip(int) with the shortcut's position, and clicks on ordinary rows reach
 * skip(CertificateStudyBean) with the bound item. The listeners are fixed at construction, while
 * replaceAllData swaps the parameters bean together with the list.
 */
package com.zaldatra.wskj.textual.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.function.operation.utils.StudyBannerUtils;
import com.zaldatra.wskj.textual.bean.CertificateStudyBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class NewStudyCertificateAdapter extends SuperAdapter<CertificateStudyBean> {

    private PublicParamsBean mPublicParamsBean;
    private OnSkipListener mOnSkipListener;
    private BQSkipUtils.BQSkipSelectListener mSkipSelectListener;

    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    //banner
    public static final int TYPE_BANNER = 2;

    public NewStudyCertificateAdapter(Context context,
                                      List<CertificateStudyBean> items,
                                      PublicParamsBean bean,
                                      OnSkipListener listener,
                                      BQSkipUtils.BQSkipSelectListener listener2) {
        // A null entry in the list marks the header slot, so callers place null where the shortcut
        // grid should appear. The banner test checks for null first so that null never reaches
        // viewTypeEnum.
        super(context, items, new SimpleMulItemViewType<CertificateStudyBean>() {
            @Override
            public int getItemViewType(int position, CertificateStudyBean item) {
                if (item != null && item.viewTypeEnum == StudyBannerUtils.ViewTypeEnum.banner) {//banner
                    return TYPE_BANNER;
                } else if (item == null) {//头部
                    return TYPE_ONE;
                } else {//其他
                    return TYPE_TWO;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_BANNER) {
                    return R.layout.item_study_banner;
                } else if (viewType == TYPE_ONE) {
                    return R.layout.layout_include_recycleview;
                } else {
                    return R.layout.layout_new_study_certifcate_two_item;
                }
            }
        });
        this.mOnSkipListener = listener;
        this.mPublicParamsBean = bean;
        this.mSkipSelectListener = listener2;
    }

    /**
     * The bean is stored before the list is replaced, keeping the two in step.
     */
    public void replaceAllData(List<CertificateStudyBean> items, PublicParamsBean bean) {
        this.mPublicParamsBean = bean;
        replaceAll(items);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, final CertificateStudyBean item) {
        if (viewType == TYPE_BANNER) {
            ConstraintLayout layout = holder.findViewById(R.id.clBanner);
            // Banner rows get 12dp horizontal padding on their container before StudyBannerUtils
            // fills them with the item's banner bean and the skip-select listener.
            int dp12 = DensityUtil.dp2px(mContext, 12);
            layout.setPadding(dp12, 0, dp12, 0);
            StudyBannerUtils.setStudyBanner(mContext, holder, viewType, layoutPosition, item.bannerBean, mSkipSelectListener);
        } else if (viewType == TYPE_ONE) {
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            // The header grid is rebuilt on every bind. Nested scrolling is switched off so the
            // grid moves with the outer list, and the four columns match the four shortcuts added
            // below.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            //每项宽度(dp)
            int itemSize = 60;
            // The gap is the width left over after four 60dp cells, split into five and then
            // halved. On a 1080px screen at density 3, the cells take 4 × 180 = 720px, leaving 360
            // / 5 = 72, so space is 36px; that value serves as side padding and as decoration
            // spacing.
            int space = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, itemSize) * 4) / 5;
            space = space / 2;
            recyclerView.setPadding(space, 0, space, 0);
            // A recycled holder keeps decorations from earlier binds, so the one at index 0 is
            // removed before the new one is inserted there; otherwise spacing would stack on each
            // rebind.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, space, space, DensityUtil.dp2px(mContext, 12)), 0);
            List<CertificateStudyBean> list = new ArrayList<>();
            list.add(new CertificateStudyBean("我的课程", R.mipmap.icon_study_my_course, 0));
            list.add(new CertificateStudyBean("我的题库", R.mipmap.icon_study_bank, 0));
            list.add(new CertificateStudyBean("提分资料", R.mipmap.icon_study_means, 0));
            list.add(new CertificateStudyBean("我的收藏", R.mipmap.icon_study_collect, 0));
            NewStudyCertificateChildAdapter adapter = new NewStudyCertificateChildAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
            // The child adapter's layoutPosition, 0 to 3 in the order the shortcuts are added
            // above, is what skip(int) receives.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int viewType, int layoutPosition) {
                    if (mOnSkipListener != null) {
                        mOnSkipListener.skip(layoutPosition);
                    }
                }
            });
        } else if (viewType == TYPE_TWO) {
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            TextView tvName = holder.findViewById(R.id.tvName);
            tvName.setText(item.title);
            imgIcon.setImageResource(item.imgId);
            // The listener sits on llItem and hands the bound item itself to
            // skip(CertificateStudyBean).
            holder.findViewById(R.id.llItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSkipListener != null) {
                        mOnSkipListener.skip(item);
                    }
                    Log.e("---------", "----------点击-----" + layoutPosition);
                }
            });
        }
    }

    public interface OnSkipListener {
        void skip(int position);
        void skip(CertificateStudyBean item);
    }
}
