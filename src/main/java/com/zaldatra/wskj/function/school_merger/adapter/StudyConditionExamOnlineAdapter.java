/*
 * Renders each online exam as a row with its name, time range, score and duration, a makeup
 * marker, and one action button. The button's label, background and mode depend on two things:
 * whether the user is a teacher or administrator, and the exam's state code. The mode and item are
 * captured when the row is bound. A tap is then gated in order: students are blocked for
 * not-started or ended exams, exams with operation questions get a tip dialog, and anything left
 * is forwarded to the OnExamClickListener.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.ExamTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.TopicViewTypeEnum;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionExamOnlineAdapter extends SuperAdapter<ExamTotalBean.ExamBean> {

    private OnExamClickListener mOnExamClickListener;

    public StudyConditionExamOnlineAdapter(Context context, List<ExamTotalBean.ExamBean> items, OnExamClickListener onExamClickListener) {
        super(context, items, R.layout.item_school_merger_study_condition_exam_online);
        this.mOnExamClickListener = onExamClickListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ExamTotalBean.ExamBean item) {
        TextView tvMakeUp = holder.findViewById(R.id.tvMakeUp);
        TextView tvName = holder.findViewById(R.id.tvName);
        TextView tvTime = holder.findViewById(R.id.tvTime);
        TextView tvScore = holder.findViewById(R.id.tvScore);
        TextView tvEnter = holder.findViewById(R.id.tvEnter);
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // between makeup and normal exams.
        int makeupVisble = View.INVISIBLE;
        int enterBg = R.drawable.shape_ve_21_green_bg;
        String enterStr = "";
        // Stays looking unless the student branch finds state 3; that path alone switches to
        // doing.
        TopicViewTypeEnum topicViewTypeEnum = TopicViewTypeEnum.looking;

        // For example, main_exam_id "12" shows the makeup marker, while "0" leaves it hidden.
        if (DataConversionUtil.parseInteger(item.main_exam_id) > 0) {
            makeupVisble = View.VISIBLE;
        }

        tvName.setText(item.exam);
        tvTime.setText(item.starttime + " 至 " + item.endtime);
        tvScore.setText("分数：" + item.score + "   时长：" + item.examlong);

        //SchoolMergerConfig.isTeacher() SchoolMergerConfig.isAdministrators() 为查看，其他的为去考试
        if (SchoolMergerConfig.isTeacher() || SchoolMergerConfig.isAdministrators()) {
            topicViewTypeEnum = TopicViewTypeEnum.looking;
            enterStr = "去查看";
        } else {

            // For everyone else, only state 3 keeps the green button in doing mode. States 6 and 2
            // get fixed grey labels, and any other state shows the server's status_desc on grey.
            if (item.state == 3) {
                topicViewTypeEnum = TopicViewTypeEnum.doing;
                enterStr = "去考试";
            } else {
                enterBg = R.drawable.shape_ve_21_gray_bg;
                if (item.state == 6) {
                    enterStr = "已结束";
                } else if (item.state == 2) {
                    enterStr = "未开始";
                } else {
                    enterStr = item.status_desc;
                }
            }

        }


        tvEnter.setBackgroundResource(enterBg);
        tvEnter.setText(enterStr);
        tvMakeUp.setVisibility(makeupVisble);
        // The mode variable is reassigned above, so an effectively final copy is needed for the
        // anonymous click listener to capture it.
        TopicViewTypeEnum finalTopicViewTypeEnum = topicViewTypeEnum;


        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A student tapping a not-started (2) or ended (6) exam gets no response. Other
                // roles continue to the checks below.
                if ((item.state == 2 || item.state == 6)) {
                    if (SchoolMergerConfig.isStudent()) {
                        return;
                    }
                }

                if (finalTopicViewTypeEnum == TopicViewTypeEnum.doing) {
                    // Any isoperation value other than "0", including null, shows the dialog and
                    // stops here, so the listener is not called for such exams.
                    if (!"0".equals(item.isoperation)) {

                        new DialogFactory.TipDialogBuilder(mContext)
                                .message("考试含有操作题，请用电脑客户端做题")
                                .message1TxtColorRes(R.color.color_dialog_message)
                                .negativeButtonTxtColor(R.color.title_tip)
                                .negativeButton("取消", null)
                                .positiveButtonTxtColor(R.color.color_dominant_hue)
                                .positiveButton("确定", null)
                                .build()
                                .create(true)
                                .show();
                        return;
                    }
                }

                // With no listener set, a tap that passes the checks above has no further effect.
                if (mOnExamClickListener != null) {
                    mOnExamClickListener.examClick(layoutPosition, item, finalTopicViewTypeEnum);
                }
            }
        });

    }


    /**
     * Receives the row position as captured at bind time, the exam, and the mode chosen for that
     * row.
     */
    public interface OnExamClickListener {
        void examClick(int pos, ExamTotalBean.ExamBean item, TopicViewTypeEnum topicViewTypeEnum);
    }
}
