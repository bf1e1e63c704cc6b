/*
 * Binds the nested rows under one chapter, mixing two row kinds. Sub-chapter rows open to show
 * their own lessons through BQBookAcaProChildPointAdapter; lesson rows sit directly under the
 * chapter. The view type is chosen per item, and onBind sends each kind to its own setup method.
 * Lesson rows take their text colour from the read state in VEExamNewsInstanceBean and a free or
 * locked badge from isfree, and a tap passes the lesson to the listener. Open sub-chapters are
 * tracked by layout position in mExpandMap, which the parent adapter clears through closeExpand.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.fragment.BQBookAcaProFrament;
import com.zaldatra.wskj.vocational_education.bean.VECourseDetailBean;
import com.zaldatra.wskj.vocational_education.bean.VEExamNewsInstanceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 章节
 */
public class BQBookAcaProChildAdapter extends SuperAdapter<Object> {
    public static final int VIEW_TYPE_SUB = 0;                   //二级章节
    public static final int VIEW_TYPE_KM = 1;                    //知识点
    /**
     * Open sub-chapters by layout position; a missing key or false means closed.
     */
    private Map<Integer, Boolean> mExpandMap = new HashMap<>();
    /**
     * May be null; lesson rows then get no click listener from initKM, though it is still passed
     * on to the point adapters.
     */
    private BQBookAcaProFrament.BQBookAcaProListener mListener;
    private VEExamNewsInstanceBean mVEExamNewsInstanceBean;

    public BQBookAcaProChildAdapter(Context context, List<Object> items,BQBookAcaProFrament.BQBookAcaProListener listener) {
        // Any item that is not a ChapterSubBean, lessons and anything else alike, gets the lesson
        // view type; each of the two types maps to its own layout.
        super(context, items, new SimpleMulItemViewType<Object>() {
            @Override
            public int getItemViewType(int position, Object o) {
                if (o instanceof VECourseDetailBean.ChapterSubBean) {
                    return VIEW_TYPE_SUB;
                } else {
                    return VIEW_TYPE_KM;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_SUB) {
                    return R.layout.layout_bq_book_aca_pro_child_item;
                } else {
                    return R.layout.layout_bq_book_aca_pro_child_point_item;
                }
            }
        });
        mListener = listener;
        // Fetched once per adapter and used on each lesson bind to check whether that lesson has
        // been read.
        mVEExamNewsInstanceBean = VEExamNewsInstanceBean.getInstance();
    }

    /**
     * Emptying the map closes every sub-chapter once rows bind again; it does not notify the
     * adapter itself.
     */
    public void closeExpand(){
        mExpandMap.clear();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Object item) {
        if (viewType == VIEW_TYPE_SUB) {
            initSUB(holder, layoutPosition, item);
        } else if (viewType == VIEW_TYPE_KM) {
            initKM(holder, layoutPosition, item);
        }
    }

    private void initKM(SuperViewHolder holder, int layoutPosition, Object item) {
        // Items of the lesson view type that are not LessonBean are left unbound.
        if(item instanceof LessonBean){
            LessonBean kmBean = (LessonBean) item;
            TextView tvTry = (TextView) holder.findViewById(R.id.tvTry);
            TextView tvPoint = (TextView) holder.findViewById(R.id.tvPoint);
            tvPoint.setText(kmBean.lesson);
            // Read lessons use the title_tip colour and unread ones title_one; setting both cases
            // keeps a recycled row from showing the previous colour.
            if (mVEExamNewsInstanceBean.hasRead(kmBean.lesson_id)) {
                tvPoint.setTextColor(mContext.getResources().getColor(R.color.title_tip));
            }else {
                tvPoint.setTextColor(mContext.getResources().getColor(R.color.title_one));
            }
            // Only isfree equal to 1 counts as free; 0 or any other value gets the locked style.
            if (kmBean.isfree == 1) {
                setFreeState(tvTry, true);
            } else {
                setFreeState(tvTry, false);
            }
            if(mListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.playVideo(kmBean);
                    }
                });
            }
        }
    }

    /**
     * Sets badge background, text colour and label together from one flag: green outline and green
     * text for free lessons, gray background and title_tip text otherwise.
     */
    private void setFreeState(TextView tvState, boolean isFree) {
        int txtColor = 0;
        int bgRes = 0;
        String content = "";
        if (isFree) {
            txtColor = R.color.color_bq_dark_green_text;
            bgRes = R.drawable.shape_bq_dark_green_line_bg;
            content = "免费";
        } else {
            txtColor = R.color.title_tip;
            bgRes = R.drawable.shape_button_gray_bg;
            content = "解锁";
        }
        tvState.setBackground(mContext.getResources().getDrawable(bgRes));
        tvState.setTextColor(mContext.getResources().getColor(txtColor));
        tvState.setText(content);
    }

    private void initSUB(SuperViewHolder holder, int layoutPosition, Object item) {
        TextView tvSub = (TextView) holder.findViewById(R.id.tvSubName);
        View viewTop = (View) holder.findViewById(R.id.viewTop);
        // The top divider is hidden on the first row so the list does not start with a separator.
        if (layoutPosition == 0) {
            viewTop.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each bind builds a new point adapter for this sub-chapter's lessons, or one with a null
        // list when the item is not a ChapterSubBean.
        BQBookAcaProChildPointAdapter pointAdapter = null;
        if (item instanceof VECourseDetailBean.ChapterSubBean) {
            VECourseDetailBean.ChapterSubBean chapterSubBean = (VECourseDetailBean.ChapterSubBean) item;
            tvSub.setText(chapterSubBean.chaptersub);
            List<Object> list = new ArrayList<>();
            if (chapterSubBean.lessons != null && chapterSubBean.lessons.size() > 0) {         //知识点
                list.addAll(chapterSubBean.lessons);
            }
            pointAdapter = new BQBookAcaProChildPointAdapter(mContext, list,mListener);
            recyclerView.setAdapter(pointAdapter);
        } else {
            pointAdapter = new BQBookAcaProChildPointAdapter(mContext, null,mListener);
            recyclerView.setAdapter(pointAdapter);
        }
        // Visibility is set in both cases so a recycled row does not keep another sub-chapter's
        // open state.
        if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }


        // One listener toggles the flag for this bind's position and rebinds the row, which
        // rebuilds the nested list and sets its visibility; both the content area and the top
        // divider use it.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mExpandMap.containsKey(layoutPosition) && mExpandMap.get(layoutPosition)) {
                    mExpandMap.put(layoutPosition, false);
                } else {
                    mExpandMap.put(layoutPosition, true);
                }
                notifyItemChanged(layoutPosition);
            }
        };
        holder.findViewById(R.id.llContent).setOnClickListener(clickListener);
        viewTop.setOnClickListener(clickListener);
    }
}
