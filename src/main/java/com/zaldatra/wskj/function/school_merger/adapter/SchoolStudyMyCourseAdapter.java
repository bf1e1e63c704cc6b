/*
 * Lists the user's own courses with two layouts, picked per item by content_id: a plain course row
 * and an ebook card. Course rows show an icon, title and date, and open the course on tap. Ebook
 * cards pull reading progress and counters from the ebook's user data and the teacher data,
 * defaulting each to "0" when missing. Some labels change with the user's role: students see
 * practice and interaction counts, while others see topic and homework counts. The note and
 * highlight panels open lists for that ebook, and a tap on the whole card opens the course, as a
 * course row does.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.ebook.activity.EbookHightLightListActivity;
import com.zaldatra.wskj.function.ebook.activity.EbookNoteListActivity;
import com.zaldatra.wskj.function.ebook.bean.EbookLearningTotalBean;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.CourseBean;
import com.zaldatra.wskj.function.school_merger.enums.SchoolCourseTypeEnum;
import com.zaldatra.wskj.function.school_merger.utils.CourseSkipUtils;
import com.zaldatra.wskj.util.DataConversionUtil;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class SchoolStudyMyCourseAdapter extends SuperAdapter<CourseBean> {

    private BaseActivity mActivity;

    public SchoolStudyMyCourseAdapter(BaseActivity activity, Context context, List<CourseBean> items) {
        super(context, items, new SimpleMulItemViewType<CourseBean>() {
            @Override
            public int getItemViewType(int position, CourseBean courseBean) {
                // A content_id of 24 selects the ebook layout; every other value is shown as a
                // plain course.
                if (courseBean.content_id == 24) {
                    return SchoolCourseTypeEnum.ebook.type;
                }
                return SchoolCourseTypeEnum.course.type;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Any view type other than course, which here means ebook, gets the ebook card
                // layout.
                if (viewType == SchoolCourseTypeEnum.course.type) {
                    return R.layout.item_school_merger_home_my_course;
                } else {
                    return R.layout.item_learnring_center_ebook;
                }
            }
        });
        this.mActivity = activity;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final CourseBean item) {

        if (viewType == SchoolCourseTypeEnum.course.type) {
            //课程
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            ImageGlideUtil.setDefaultInsideImage(mContext,imgIcon,item.getImageUrl(),ImageGlideUtil.TYPE_SQUARE);

            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            tvTitle.setText(item.course);

            TextView tvTime = holder.findViewById(R.id.tvTime);
            // The date string is shown as it comes, with no formatting.
            tvTime.setText(item.datestring);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseSkipUtils.courseSkip(mActivity,null,mContext,item);
                }
            });
        } else if (viewType == SchoolCourseTypeEnum.ebook.type) {

            RelativeLayout rlItem = holder.findViewById(R.id.rlItem);
            rlItem.setBackgroundResource(R.drawable.shape_ve_dark_gray_corner_4_line_bg);

            // These defaults are what the card shows when ebook, user_data or teacher_data are
            // absent: counters read "0", progress 0%, and an empty isok hides the finished badge.
            String title = "";
            //书籍
            EbookLearningTotalBean.EbookBean  ebook = item.ebook;
            String id = null;
            String percent = "0";
            String highcounts = "0";
            String notecounts = "0";
            String intercounts = "0";
            String docounts = "0";
            String isok = "";
            String talkcounts = "0";
            String hwcounts = "0";
            if (ebook != null) {
                // The id stays null if there is no ebook, and the note and highlight screens then
                // receive null.
                id = item.ebook.id;
                String img = item.ebook.img;
                title = item.ebook.ebtitle;
                if (item.ebook.user_data != null) {
                    percent = item.ebook.user_data.getPercent();
                    highcounts = item.ebook.user_data.getHighcounts();
                    notecounts = item.ebook.user_data.getNotecounts();
                    intercounts = item.ebook.user_data.getIntercounts();
                    docounts = item.ebook.user_data.getDocounts();
                    isok = item.ebook.user_data.isok;
                }
            }

            // Teacher counts are read independently of the ebook, so they can appear even when
            // ebook is null.
            if (item.teacher_data != null) {
                talkcounts = item.teacher_data.getTalkcounts();
                hwcounts = item.teacher_data.getHwcounts();
            }

            // Final copies are needed because the click listeners below capture them.
            final String finalTitle = title;
            final String finalId = id;

            //1.封面
            ImageView imgIcon = holder.findViewById(R.id.imgIcon);
            // The cover comes from the course's image URL, not from the ebook's own img field.
            ImageGlideUtil.setDefaultInsideImage(mContext,imgIcon,item.getImageUrl(),ImageGlideUtil.TYPE_SQUARE);

            //2.标题
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            // The card title is the course name; the ebook title is used only when opening the
            // note and highlight lists.
            tvTitle.setText(item.course);

            //3.进度
            ProgressBar progressBar = holder.findViewById(R.id.progressBar);
            TextView tvProgress = holder.findViewById(R.id.tvProgress);
            // The bar uses a 0–100 scale fed with the parsed percent, while the label shows the
            // raw string with "%" appended, e.g. "45" becomes "45%".
            progressBar.setMax(100);
            progressBar.setProgress(DataConversionUtil.doubleParseInteger(percent));
            tvProgress.setText(percent + "%");

            //4.练习
            RelativeLayout rlPractice = holder.findViewById(R.id.rlPractice);
            TextView tvPraticeLabel = holder.findViewById(R.id.tvPraticeLabel);
            TextView tvPraticeNum = holder.findViewById(R.id.tvPraticeNum);
            // Students see their practice count (docounts) under "练习"; other roles see the topic
            // count (talkcounts) under "话题".
            if (SchoolMergerConfig.isStudent()) {
                tvPraticeLabel.setText("练习");
                tvPraticeNum.setText(docounts);
            } else {
                tvPraticeLabel.setText("话题");
                tvPraticeNum.setText(talkcounts);
            }

            //5.笔记
            RelativeLayout rlNote = holder.findViewById(R.id.rlNote);
            TextView tvNoteNum = holder.findViewById(R.id.tvNoteNum);
            tvNoteNum.setText(notecounts);

            //6.批注
            RelativeLayout rlHightLight = holder.findViewById(R.id.rlHightLight);
            TextView tvHightLightNum =holder.findViewById(R.id.tvHightLightNum);
            tvHightLightNum.setText(highcounts);

            //7.交互
            RelativeLayout rlDeliver = holder.findViewById(R.id.rlDeliver);
            TextView tvDeliverLabel = holder.findViewById(R.id.tvDeliverLabel);
            TextView tvDeliverNum = holder.findViewById(R.id.tvDeliverNum);
            // Students see interaction counts (intercounts) under "交互"; other roles see homework
            // counts (hwcounts) under "作业".
            if (SchoolMergerConfig.isStudent()) {
                tvDeliverLabel.setText("交互");
                tvDeliverNum.setText(intercounts);
            } else {
                tvDeliverLabel.setText("作业");
                tvDeliverNum.setText(hwcounts);
            }

            //8.完成
            TextView tvState = holder.findViewById(R.id.tvState);
            // The finished badge shows only when isok is exactly "1"; INVISIBLE keeps its space so
            // the layout does not shift.
            tvState.setVisibility("1".equals(isok) ? View.VISIBLE : View.INVISIBLE);

            // Opens the note list tagged with the schoolMerger function type, for this ebook's
            // title and id.
            rlNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbookNoteListActivity.skipToCurrent(mContext, FunctionTypeEnum.schoolMerger,finalTitle,finalId);
                }
            });

            rlHightLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EbookHightLightListActivity.skipToCurrent(mContext, FunctionTypeEnum.schoolMerger,finalTitle,finalId);
                }
            });

            // A tap anywhere else on the card opens the course the same way a plain course row
            // does.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseSkipUtils.courseSkip(mActivity,null,mContext,item);
                }
            });
        }
    }

}
