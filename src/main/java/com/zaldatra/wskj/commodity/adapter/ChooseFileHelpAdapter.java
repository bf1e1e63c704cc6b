/*
 * Shows two kinds of rows in one list. String items become text rows, and Integer items, used as
 * drawable resource ids, become image rows. The constructor copies each Integer item, as a string,
 * into mImgList in list order. Tapping an image finds its index in that list and opens the image
 * browser at that position, over all the images. Only the first row gets a 12dp top padding.
 */
package com.zaldatra.wskj.commodity.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseFileHelpAdapter extends SuperAdapter<Object> {

    /**
     * View type constants: getItemViewType returns them and getLayoutId maps them to layouts.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_TEXT = 1;
    /**
     * Filled only in the constructor, so it holds the images from the items passed at
     * construction.
     */
    private ArrayList<String> mImgList = new ArrayList<>();

    public ChooseFileHelpAdapter(Context context, List<Object> items) {
        super(context, items, new SimpleMulItemViewType<Object>() {

            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof String) {
                    return TYPE_TEXT;
                }
                if (item instanceof Integer) {
                    return TYPE_IMG;
                }
                // Items of any other type get -1, which getLayoutId maps to layout id 0.
                return -1;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_IMG) {
                    return R.layout.layout_choose_file_help_img_item;
                } else if (viewType == TYPE_TEXT) {
                    return R.layout.layout_choose_file_help_text_item;
                }
                return 0;
            }
        });
        // This runs after super(), so mData already holds the items.
        for (Object object: mData) {
            if (object instanceof Integer) {
                mImgList.add(object + "");
            }
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        // Padding is set on every position because holders are recycled; otherwise a reused
        // first-row holder would keep its top padding.
        if (layoutPosition == 0) {
            holder.itemView.setPadding(0, DensityUtil.dp2px(mContext, 12f), 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        if (viewType == TYPE_TEXT) {
            TextView tvText = holder.findViewById(R.id.tvText);
            tvText.setText(((String)item));
        } else if (viewType == TYPE_IMG) {
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            Integer imgId = (Integer) item;
            imgIcon.setImageResource(imgId);
            imgIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with items [text, 10, text, 20], mImgList is ["10", "20"], and
                    // tapping the image for 20 finds index 1. With duplicate ids, the first match
                    // wins; with no match, the browser opens at index 0.
                    int position = 0;
                    for (int i = 0; i < mImgList.size(); i++) {
                        if (mImgList.get(i).equals("" + String.valueOf(imgId))) {
                            position = i;
                            break;
                        }
                    }
                    Log.e("----------", "---图片个数----" + mImgList.size() + "-----**" + position);
                    ImageDisplayUtil.startBrowse(mContext, mImgList, imgIcon, position);
                }
            });
        }
    }
}
