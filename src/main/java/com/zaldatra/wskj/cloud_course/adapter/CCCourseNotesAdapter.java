/*
 * Shows notes as rows on one layout with title, content, time, optional images, and edit and
 * delete buttons. For images, one small view per URL is inflated into a fresh FlowLayout. Tapping
 * any image hands the whole set to ImageDisplayUtil.startBrowse with the tapped index. Edit goes
 * straight to the CCCourseNoteListener; delete waits for a bottom confirmation dialog.
 */
package com.zaldatra.wskj.cloud_course.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.bean.CCCourseNoteTotalBean;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.view.FlowLayout;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class CCCourseNotesAdapter extends SuperAdapter<CCCourseNoteTotalBean.NoteBean> {
    /**
     * Every call checks this for null, so a null listener only disables edit and delete.
     */
    private CCCourseNoteListener mListener;

    public CCCourseNotesAdapter(Context context, List<CCCourseNoteTotalBean.NoteBean> items, CCCourseNoteListener listener) {
        super(context, items, R.layout.layout_cc_course_notes_item);
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, int layoutPosition, final CCCourseNoteTotalBean.NoteBean item) {
        TextView tvTitle = holder.findViewById(R.id.tvTitle);//标题
        TextView tvContent = holder.findViewById(R.id.tvContent);//内容
        TextView tvTime = holder.findViewById(R.id.tvTime);//时间
        ImageView imgEdit = holder.findViewById(R.id.imgEdit);//编辑
        ImageView imgDelete = holder.findViewById(R.id.imgDelete);//删除
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        tvTime.setText(item.getTime());
        RelativeLayout rlImg = holder.findViewById(R.id.rlImg);
        //初始化图片
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            rlImg.removeAllViews();
            FlowLayout flowLayout = new FlowLayout(mContext);
            flowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlImg.addView(flowLayout);
            // A new list is passed on each bind, so the preview gets only this note's image views.
            initImageSelect(rlImg, flowLayout, item.getImageList(), new ArrayList<ImageView>());
        } else {
            rlImg.setVisibility(View.GONE);
        }
        imgDelete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                deleteNote(item);
            }
        });
        imgEdit.setOnClickListener(new View.OnClickListener() {//编辑
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.editNote(item);
                }
            }
        });
    }

    /**
     * 初始化图片
     */
    private void initImageSelect(RelativeLayout rlImage, FlowLayout flowLayout, final List<String> images, final List<ImageView> imageViewList) {
        // Null or empty input hides the container and returns without adding views.
        if (images == null || images.size() <= 0) {
            rlImage.setVisibility(View.GONE);
            return;
        } else {
            rlImage.setVisibility(View.VISIBLE);
            flowLayout.removeAllViews();
            if (images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    // Copied into a final local so each click handler keeps its own index; tapping
                    // the third image passes 2.
                    int finalI = i;
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_image_select_item, null);
                    flowLayout.addView(itemView);
                    ImageView imgIcon = itemView.findViewById(R.id.imgIcon);

                    GlideApp.with(mContext).load(images.get(i)).centerCrop().into(imgIcon);
                    // By the time of a click, the shared view list holds every image view in the
                    // same order as images, so finalI points at the tapped one in both lists.
                    imgIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击预览
                            ImageDisplayUtil.startBrowse(mContext, (List) imageViewList, (List) images, finalI);
                        }
                    });
                    // Views are added in loop order, which keeps this list aligned with images for
                    // the preview.
                    imageViewList.add(imgIcon);
                }
            }
        }
    }

    /**
     * 删除笔记提示
     */
    private void deleteNote(final CCCourseNoteTotalBean.NoteBean item) {
        // The listener sees the note only after the positive button; the negative button has no
        // action.
        BasePosNavDialog tipDialog = new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM);
        tipDialog.setContent("是否删除").setPositive("是", new BasePosNavDialog.PositiveListener() {
            @Override
            public void positiveClick() {
                if (mListener != null) {
                    mListener.deleteNote(item);
                }
            }
        }).setNegative("否", R.color.color_dominant_hue, null).show(true);
    }

    /**
     * Each callback receives the note bound to the tapped row.
     */
    public interface CCCourseNoteListener {
        public void deleteNote(CCCourseNoteTotalBean.NoteBean item);

        public void editNote(CCCourseNoteTotalBean.NoteBean item);
    }

}
