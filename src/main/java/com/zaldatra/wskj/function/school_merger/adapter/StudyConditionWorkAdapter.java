/*
 * Lists homework items and builds a different row for teachers and administrators than for
 * students. Teachers get three actions, view, correct and delay, and each one reports its
 * TopicViewTypeEnum through OnWorkClickListener. Students get a single enter button whose label
 * and action come from the homework state, and a colored state badge. A homework the student can
 * do that contains operation questions shows a dialog instead of calling the listener.
 */
package com.zaldatra.wskj.function.school_merger.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.school_merger.SchoolMergerConfig;
import com.zaldatra.wskj.function.school_merger.bean.WorkTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.TopicViewTypeEnum;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class StudyConditionWorkAdapter extends SuperAdapter<WorkTotalBean.WorkBean> {

    public interface OnWorkClickListener {
        /**
         * Called with the tapped homework, its row position and the action requested; the action
         * type decides what the receiver opens.
         */
        public void clickWOrkItem(WorkTotalBean.WorkBean workBean, int position, TopicViewTypeEnum topicViewTypeEnum);
    }

    private OnWorkClickListener mListener;

    public StudyConditionWorkAdapter(Context context, List<WorkTotalBean.WorkBean> items, OnWorkClickListener listener) {
        super(context, items, R.layout.item_school_merger_study_condition_work);
        mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WorkTotalBean.WorkBean item) {

        /*作业名称*/
        TextView tvName = holder.findViewById(R.id.tvName);
        // The deadline is shown as delivered in enddate, with no formatting.
        tvName.setText(item.title);

        /*截止时间*/
        TextView tvEndTime = holder.findViewById(R.id.tvEndTime);
        tvEndTime.setText("截止时间：" + item.enddate);

        /*查看详情*/
        TextView tvLookDetail = holder.findViewById(R.id.tvLookDetail);
        /*批改作业*/
        TextView tvCorrect = holder.findViewById(R.id.tvCorrect);
        /*作业延后*/
        TextView tvDelay = holder.findViewById(R.id.tvDelay);

        /*进入*/
        TextView tvEnter = holder.findViewById(R.id.tvEnter);
        /*状态*/
        TextView tvState = holder.findViewById(R.id.tvState);
        // hw_state is parsed once; only the values 2 to 5 change the badge color or button type
        // below.
        int state = DataConversionUtil.parseInteger(item.hw_state);
        int stateBackgroundId = R.mipmap.icon_school_merger_work_default_status;
        String stateStr = "";

        // Teachers and administrators share one branch. Their badge text stays empty with the
        // default background, since stateStr is only set for students.
        if (SchoolMergerConfig.isTeacher() || SchoolMergerConfig.isAdministrators()) {//老师
            TopicViewTypeEnum type = TopicViewTypeEnum.looking;//查看
            tvEnter.setVisibility(View.GONE);

            tvLookDetail.setVisibility(View.VISIBLE);
            tvCorrect.setVisibility(View.VISIBLE);
            tvDelay.setVisibility(View.VISIBLE);

            // The clicked view's id picks the action type; the three views are the only ones given
            // this listener, so type is always set when it is used.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = view.getId();
                    TopicViewTypeEnum type = null;
                    if (i == R.id.tvLookDetail) {//查看详情
                        type = TopicViewTypeEnum.looking;
                    } else if (i == R.id.tvCorrect) {//批改作业
                        type = TopicViewTypeEnum.correct;
                    } else if (i == R.id.tvDelay) {//作业延后
                        type = TopicViewTypeEnum.delay;
                    }
                    if (mListener != null) {
                        mListener.clickWOrkItem(item, layoutPosition, type);
                    }
                }
            };
            tvLookDetail.setOnClickListener(onClickListener);
            tvCorrect.setOnClickListener(onClickListener);
            tvDelay.setOnClickListener(onClickListener);
        } else {//学生
            tvEnter.setVisibility(View.VISIBLE);
            // The teacher actions are set INVISIBLE rather than GONE, so they keep their space in
            // the layout.
            tvLookDetail.setVisibility(View.INVISIBLE);
            tvCorrect.setVisibility(View.INVISIBLE);
            tvDelay.setVisibility(View.INVISIBLE);

            // Students get the result view unless the homework is in progress (state 2), which
            // switches the button to the do-homework action.
            TopicViewTypeEnum type = TopicViewTypeEnum.result;//结果

            if (state == 2) {//进行中
                type = TopicViewTypeEnum.doing;
                stateBackgroundId = R.drawable.shape_state_red;
            } else if (state == 3) {//未提交
                stateBackgroundId = R.drawable.shape_state_orange;
            } else if (state == 4) {//已批阅
                stateBackgroundId = R.drawable.shape_state_green;
            } else if (state == 5) {//未批阅
                stateBackgroundId = R.drawable.shape_state_gray;
            }

            // Graded homework (state 4) shows the score with a points suffix; every other state
            // shows the server's status text.
            stateStr = state == 4 ? item.getscore + "分" : item.status_desc;
            setTextButton(tvEnter, layoutPosition, item, type);
        }

        tvState.setText(stateStr);
        tvState.setBackgroundResource(stateBackgroundId);
    }

    /**
     * The button style and the action both follow typeEnum: doing gets a filled green button
     * labelled for doing homework, and any other type gets a plain text link to the details.
     */
    private void setTextButton(TextView textView, int layoutPosition, WorkTotalBean.WorkBean item, TopicViewTypeEnum typeEnum) {
        if (typeEnum == TopicViewTypeEnum.doing) {//可作业
            textView.setBackgroundResource(R.drawable.shape_ve_21_green_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setText("做作业");
        } else {
            textView.setBackground(null);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_dominant_hue));
            textView.setText("查看详情 >");
        }

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The homework can only be done on a desktop client when isoperation is anything
                // but "0", null included. In that case a tip dialog is shown and the listener is
                // not called.
                if (typeEnum == TopicViewTypeEnum.doing && !"0".equals(item.isoperation)) {//可作业且含有操作题
                    new DialogFactory.TipDialogBuilder(mContext)
                            .message("作业含有操作题，请用电脑客户端做题")
                            .message1TxtColorRes(R.color.color_dialog_message)
                            .negativeButtonTxtColor(R.color.title_tip).negativeButton("取消", null)
                            .positiveButtonTxtColor(R.color.color_dominant_hue).positiveButton("确定", null)
                            .build().create(true).show();
                } else {
                    if (mListener != null) {
                        mListener.clickWOrkItem(item, layoutPosition, typeEnum);
                    }
                }
            }
        });
    }
}
