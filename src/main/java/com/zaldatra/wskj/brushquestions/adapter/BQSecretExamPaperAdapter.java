/*
 * Builds the secret exam paper list from three kinds of item: plain papers, papers with an
 * attached video, and a free trial video entry. getItemViewType picks the kind from the item, and
 * onBind sends each kind to its own init method. Taps are reported through
 * BQSecretExamPaperListener, by layout position or, for the trial, by the video bean. mHasTry
 * tells plain paper rows whether a trial entry sits at the end, which moves the rounded bottom
 * corners up one row. It must therefore match the data each time the list is replaced.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQSecretExamTotalBean;
import com.zaldatra.wskj.util.DensityUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQSecretExamPaperAdapter extends SuperAdapter<Object> {

    /**
     * May be null; taps are then ignored, and no handler is set on trial rows or on partly free
     * video rows.
     */
    private BQSecretExamPaperListener mListner;

    public static final int TYPE_PAPER = 0;
    public static final int TYPE_PAPER_VIDEO = 1;
    public static final int TYPE_TRY = 2;

    /**
     * True when the list ends with a trial entry, and read only by initPaper. It is public, so
     * outside code can change it without causing a rebind.
     */
    public boolean mHasTry = false;

    public BQSecretExamPaperAdapter(Context context, List<Object> items, BQSecretExamPaperListener listener,boolean hasTry) {
        super(context, items, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                // Any item that is not a trial bean is cast to an exam bean, so any other item
                // type throws here. A non-empty avid selects the video layout; an avid that is
                // null or empty gives TYPE_PAPER.
                if(item instanceof BQSecretExamTotalBean.BQFreeVideoBean){
                    return TYPE_TRY;
                }else{
                    BQSecretExamTotalBean.BQSecretExamBean examBean = (BQSecretExamTotalBean.BQSecretExamBean) item;
                    if(!TextUtils.isEmpty(examBean.avid)){
                        return TYPE_PAPER_VIDEO;
                    }else{
                        return TYPE_PAPER;
                    }
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType == TYPE_PAPER_VIDEO){
                    return R.layout.layout_bq_secret_exam_paper_list_item;
                }else if(viewType == TYPE_TRY){
                    return R.layout.layout_bq_secret_exam_paper_list_try_play_item;
                }else {
                    return R.layout.layout_bq_examination_list_item;
                }
            }
        });
        this.mListner = listener;
        this.mHasTry = hasTry;
    }

    /**
     * Sets the flag before replacing the data, so the rebind that follows already sees the new
     * value.
     */
    public void replaceAll(List<Object> datas,boolean hastry){
        this.mHasTry = hastry;
        replaceAll(datas);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        if(viewType == TYPE_PAPER_VIDEO){
            initPaperVideo(holder,layoutPosition,item);
        }else if(viewType == TYPE_TRY){
            initTry(holder,layoutPosition,item);
        }else{
            initPaper(holder,layoutPosition,item);
        }
    }

    private void initPaper(SuperViewHolder holder, int layoutPosition, Object item) {
        BQSecretExamTotalBean.BQSecretExamBean bean = (BQSecretExamTotalBean.BQSecretExamBean) item;
        LinearLayout llItem = holder.findViewById(R.id.llItem);
        // Position 0 always gets the rounded top, even in a one-row list. The rounded bottom goes
        // to the last paper: with a trial at the end and 5 items that is position 3, and without
        // one it is position 4.
        if(layoutPosition == 0){
            llItem.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bq_white_top_4_bg));
        }else if((mHasTry && layoutPosition==(getItemCount()-2)) || (!mHasTry && layoutPosition == (getItemCount()-1))){
            llItem.setBackground(mContext.getResources().getDrawable(R.drawable.shape_bq_white_bottom_4_bg));
        }else{
            llItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        View viewLine = holder.findViewById(R.id.viewLine);
        // The divider is hidden only at the very last position, so when a trial entry follows, the
        // last paper still shows its divider.
        if(layoutPosition == getItemCount()-1){
            viewLine.setVisibility(View.GONE);
        }else{
            viewLine.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(bean.paper);

        ImageView imgState = holder.findViewById(R.id.imgState);
        // A free paper (paperfree 1) shows the make icon and opens the paper. Any other value
        // shows the pay icon and leads to buying. The position passed is the one from this bind.
        if(bean.paperfree == 1){//免费
            imgState.setImageResource(R.mipmap.icon_bq_test_point_make);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListner != null){
                        mListner.skipPaper(layoutPosition);
                    }
                }
            });
        }else{
            imgState.setImageResource(R.mipmap.icon_bq_test_point_pay);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListner != null){
                        mListner.toBuy(layoutPosition);
                    }
                }
            });
        }
    }

    /**
     *  试听条目
     */
    private void initTry(SuperViewHolder holder, int layoutPosition, Object item) {
        BQSecretExamTotalBean.BQFreeVideoBean videoBean = (BQSecretExamTotalBean.BQFreeVideoBean) item;
        TextView tvFreeInfo = holder.findViewById(R.id.tvFreeInfo);
        tvFreeInfo.setText("免费试听"+videoBean.limit_minute+"分钟");

        ImageView imgIcon = holder.findViewById(R.id.imgIcon);
        // Both branches use the same center crop, 4dp rounded corners and fallback image. An empty
        // img loads the bundled video background itself, so that image still gets the rounded
        // transform.
        if(TextUtils.isEmpty(videoBean.img)){
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(mContext,4)))
                    .placeholder(R.mipmap.icon_bq_question_video_bg)
                    .error(R.mipmap.icon_bq_question_video_bg);

            GlideApp.with(mContext)
                    .load(R.mipmap.icon_bq_question_video_bg)
                    .apply(options)
                    .into(imgIcon);
        }else{
            RequestOptions options = new RequestOptions()
                    .transforms(new CenterCrop(),new RoundedCorners(DensityUtil.dp2px(mContext,4)))
                    .placeholder(R.mipmap.icon_bq_question_video_bg)
                    .error(R.mipmap.icon_bq_question_video_bg);

            GlideApp.with(mContext)
                    .load(videoBean.img)
                    .apply(options)
                    .into(imgIcon);
        }

        // The listener is checked at bind time, so when none is set no click handler is attached.
        if(mListner != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListner.tryPlay(videoBean);
                }
            });
        }
    }

    private void initPaperVideo(SuperViewHolder holder, int layoutPosition, Object item) {
        BQSecretExamTotalBean.BQSecretExamBean bean = (BQSecretExamTotalBean.BQSecretExamBean) item;
        RelativeLayout rlPic = holder.findViewById(R.id.rlPic);
        ImageView imgPay = holder.findViewById(R.id.imgPay);

        RelativeLayout rlTitle = holder.findViewById(R.id.rlTitle);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTitle.getLayoutParams();

        TextView tvTitle = holder.findViewById(R.id.tvTitle);
        tvTitle.setText(bean.paper);

        LinearLayout llBuy = holder.findViewById(R.id.llBuy);
        // The row counts as partly free when either the video or the paper is free: the title
        // bar's layout params get a 30dp height, the buy bar is shown and the pay icon is hidden.
        if(bean.videofree == 1 || bean.paperfree == 1){
            //部分购买
            params.height = DensityUtil.dp2px(mContext,30);
            // setTextSize with no unit takes scaled pixels, so 11 here and 13 below are sp values.
            tvTitle.setTextSize(11);

            llBuy.setVisibility(View.VISIBLE);
            imgPay.setVisibility(View.GONE);
            // Clears any toBuy handler a recycled holder may carry from an unpurchased bind, since
            // the picture has no tap action in this state.
            rlPic.setOnClickListener(null);

            RelativeLayout rlPaper = holder.findViewById(R.id.rlPaper);
            TextView tvPaper = holder.findViewById(R.id.tvPaper);

            RelativeLayout rlCourse = holder.findViewById(R.id.rlCourse);
            TextView tvCourse = holder.findViewById(R.id.tvCourse);

            // Paper and course entries are shown independently, each by its own free flag; both
            // appear when both flags are 1.
            if(bean.paperfree == 1){
                rlPaper.setVisibility(View.VISIBLE);
            }else{
                rlPaper.setVisibility(View.GONE);
            }

            if(bean.videofree == 1){
                rlCourse.setVisibility(View.VISIBLE);
            }else{
                rlCourse.setVisibility(View.GONE);
            }

            if(mListner != null){
                rlPaper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListner.skipPaper(layoutPosition);
                    }
                });

                rlCourse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListner.skipCourse(layoutPosition);
                    }
                });
            }

        }else{
            //未购买
            params.height = DensityUtil.dp2px(mContext,40);
            // Nothing is free here: the title bar's params were given 40dp and the text goes to
            // 13sp. The buy bar is hidden and the pay icon is shown.
            tvTitle.setTextSize(13);

            llBuy.setVisibility(View.GONE);
            imgPay.setVisibility(View.VISIBLE);

            // rlPic has no height until it has been laid out, so the pay icon's offset is worked
            // out in a global layout callback.
            ViewTreeObserver viewTreeObserver = rlPic.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = rlPic.getHeight();
                    // A layout pass with height 0 leaves the listener registered. The first
                    // non-zero height removes it, so the margin is set once per registration. Each
                    // bind in this branch adds another listener.
                    if(height > 0){
                        rlPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // Integer arithmetic on a 31/151 share of the picture height, truncated: a
                        // height of 302 gives 302*31 = 9362, and 9362/151 = 62 px of top margin.
                        int realHeight = height*31/151;
                        Log.e("------","--------"+realHeight);

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgPay.getLayoutParams();
                        params.setMargins(0,realHeight,0,0);
                        imgPay.setLayoutParams(params);
                    }

                    Log.e("----------","----高度------"+height);
                }
            });

            // Only in this branch does a tap on the picture lead to buying.
            rlPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListner != null){
                        mListner.toBuy(layoutPosition);
                    }
                }
            });
        }
    }

    private void updateStudyState(TextView textView,boolean select){
        int res = R.drawable.shape_bq_yellow_corner_18;
        if(select){
            res = R.drawable.shape_bq_question_anly_select_bg;
        }
        textView.setBackground(mContext.getResources().getDrawable(res));
    }


    /**
     * Positions passed are layout positions captured at bind time; tryPlay receives the trial bean
     * itself.
     */
    public interface BQSecretExamPaperListener{
        void skipPaper(int position);
        void skipCourse(int position);
        void tryPlay(BQSecretExamTotalBean.BQFreeVideoBean bean);
        void toBuy(int position);
    }

}
