/*
 * Lists news articles and picks one of four layouts from each article's type: 2 for a single
 * image, 3 for up to three images, 4 for a video cover, and any other value for a text-only row.
 * Every row shows the title, a category and read-count line and a comment count. Titles whose
 * article_id is recorded in the shared read-tracker are drawn in the read color.
 * updateClickPostion records a read and has that row rebound, and onBind then recolors it. Images
 * load through Glide with center crop, rounded corners and an error placeholder color.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.utils.ScreenUtils;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQHomeMainNewsAdapter extends SuperAdapter<BQHomeTotalBean.BQHomeArticleBean> {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ONE_IMAGE = 2;
    public static final int TYPE_THREE_IMAGE = 3;
    public static final int TYPE_VIDEO = 4;
    /**
     * Shared tracker of read items, keyed here by article_id converted to a string.
     */
    private VEExamNewsInstanceBean mVEExamNewsInstanceBean;

    public BQHomeMainNewsAdapter(Context context, List<BQHomeTotalBean.BQHomeArticleBean> dataList) {
        super(context, dataList, new SimpleMulItemViewType<BQHomeTotalBean.BQHomeArticleBean>() {
            @Override
            public int getItemViewType(int position, BQHomeTotalBean.BQHomeArticleBean item) {
                return item.type;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_ONE_IMAGE) {
                    return R.layout.layout_bq_home_main_news_one;
                } else if (viewType == TYPE_THREE_IMAGE) {
                    return R.layout.layout_bq_home_main_news_two;
                } else if (viewType == TYPE_VIDEO) {
                    return R.layout.layout_bq_home_main_news_three;
                }
                return R.layout.layout_bq_home_main_news_four;
            }
        });
        mVEExamNewsInstanceBean  = VEExamNewsInstanceBean.getInstance();
    }


    public void updateClickPostion(int positon){
        // The id becomes a string so it matches the key hasRead checks in onBind;
        // notifyItemChanged then rebinds the row with the read color.
        mVEExamNewsInstanceBean.addRead(getItem(positon).article_id + "");
        notifyItemChanged(positon);
    }
    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BQHomeTotalBean.BQHomeArticleBean item) {
        TextView textView = holder.findViewById(R.id.tvTitle);
        textView.setText(item.title);
        if (mVEExamNewsInstanceBean.hasRead(item.article_id + "")) {
            textView.setTextColor(mContext.getResources().getColor(R.color.title_tip));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_new_title));
        }

        TextView tvType = holder.findViewById(R.id.tvType);

        // With no category the line is only the read count, for example 12阅读; otherwise it is
        // cat_name, a middle dot and the count, as Exam · 12阅读.
        if (TextUtils.isEmpty(item.cat_name)) {
            tvType.setText(item.lookcounts + "阅读");
        } else {
            tvType.setText(item.cat_name + " · " + item.lookcounts + "阅读");
        }
        TextView tvNum = holder.findViewById(R.id.tvNum);
        tvNum.setText(item.postcounts + "评论");

        // Type 1 and unknown types need nothing beyond the common fields set above.
        if (viewType == TYPE_ONE_IMAGE) {
            initOneImage(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_THREE_IMAGE) {
            initThreeImage(holder, viewType, layoutPosition, item);
        } else if (viewType == TYPE_VIDEO) {
            initVideo(holder, viewType, layoutPosition, item);
        }

    }


    private void initVideo(SuperViewHolder holder, int viewType, final int layoutPosition, BQHomeTotalBean.BQHomeArticleBean item) {
        ImageView imgVideo = holder.findViewById(R.id.imgVideo);
        TextView textTime = holder.findViewById(R.id.tvTime);
        ConstraintLayout constraintLayout = holder.findViewById(R.id.clVideo);
        TextView textNum = holder.findViewById(R.id.tvNum);
        // Video rows hide the comment count that onBind has just set.
        textNum.setVisibility(View.GONE);
        // Without a video object the whole cover block is hidden; otherwise the cover loads with
        // 4dp corners and the duration text comes from hours.
        if(item.video != null){
            constraintLayout.setVisibility(View.VISIBLE);
            RequestOptions myOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(mContext, 4)));
            GlideApp.with(mContext).load(item.video.img).error(R.color.color_item_line).apply(myOptions)
                    .into(imgVideo);
            textTime.setText(item.video.hours);
        }else {
            constraintLayout.setVisibility(View.GONE);
        }
    }

    private void initThreeImage(SuperViewHolder holder, final int viewType, final int layoutPosition, BQHomeTotalBean.BQHomeArticleBean item) {
        // Three thumbnails share the width left after 34dp, each at 114:84. On a 1080px screen at
        // density 3 that is (1080 - 102) / 3 = 326 wide and 326 * 84 / 114 = 240 high.
        int itemWidth = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 34)) / 3;
        int itemHeight = itemWidth * 84 / 114;
        ImageView imgOne = holder.findViewById(R.id.imgOne);
        ImageView imgTwo = holder.findViewById(R.id.imgTwo);
        ImageView imgThree = holder.findViewById(R.id.imgThree);
        setImageViewHeight(itemHeight, imgOne);
        setImageViewHeight(itemHeight, imgTwo);
        setImageViewHeight(itemHeight, imgThree);

        // Slots without an image become INVISIBLE so the row keeps its spacing; with no images at
        // all, every slot is GONE.
        if (item.imgs != null && item.imgs.size() > 0) {
            List<ImageView> imgs = new ArrayList<>();
            imgs.add(imgOne);
            imgs.add(imgTwo);
            imgs.add(imgThree);
            for (int i = 0; i < imgs.size(); i++) {
                if (item.imgs.size() > i) {
                    // 复用的视图可能之前被隐藏
                    imgs.get(i).setVisibility(View.VISIBLE);
                    setImage(imgs.get(i), item.imgs.get(i));
                } else {
                    imgs.get(i).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            imgOne.setVisibility(View.GONE);
            imgTwo.setVisibility(View.GONE);
            imgThree.setVisibility(View.GONE);
        }
    }

    private void setImageViewHeight(int height, ImageView imageView) {
        // The image's parent must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    private void initOneImage(SuperViewHolder holder, int viewType, int layoutPosition, BQHomeTotalBean.BQHomeArticleBean item) {
        // Uses the same one-of-three thumbnail width at 115:60, so 326px wide gives 326 * 60 / 115
        // = 170 high.
        int itemWidth = (ScreenUtils.getWidth(mContext) - DensityUtil.dp2px(mContext, 34)) / 3;
        int itemHeight = itemWidth * 60 / 115;
        ImageView imageView = holder.findViewById(R.id.imgIcon);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.height = itemHeight;
        layoutParams.width = itemWidth;
        imageView.setLayoutParams(layoutParams);
        RelativeLayout relativeLayout = holder.findViewById(R.id.rlContent);
        RelativeLayout.LayoutParams rlParams =
                (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The rlContent block is given the same height as the image.
        rlParams.height = itemHeight;
        relativeLayout.setLayoutParams(rlParams);
        setImage(imageView, item.object_img);
    }


    private void setImage(ImageView imageView, String url) {
        // Center crop runs before the 3dp rounded corners, so the corners are cut from the cropped
        // image; a failed load shows the color_item_line color.
        RequestOptions myOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(mContext, 3)));
        GlideApp.with(mContext).load(url).error(R.color.color_item_line).apply(myOptions)
                .into(imageView);
    }
}
