/*
 * Shows the same two kinds of group row as BookEvalScoreGroupAdapter and reuses its ScoreGroupEnum
 * for view types. Score rows nest a BookEvalStudentScoreTeacherAdapter, and input rows edit the
 * bean's editContent. The three edit flags are set through setIsEditScore and copied into each
 * child adapter at bind time, so they must be set before rows are bound for them to take effect.
 * Input rows keep their TextWatcher in the EditText's tag so a recycled view can remove the
 * previous row's watcher.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.function.book_work.enun.InputEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 给学生评分使用
 */
public class BookEvalStudentScoreDeatilAdapter extends SuperAdapter<TaskTotalBean.TaskStandardBean> {
    /**
     * All three flags default to false. Without a call to setIsEditScore, every score box in the
     * child rows is disabled.
     */
    private boolean mIsEditScore,mIsEditSelfScore,mIsEditHelpScore;

    /**
     * The order is teacher score, self score, then classmate score. Nothing is notified, so rows
     * already bound keep the flags they were built with.
     */
    public void setIsEditScore(boolean isEditScore,boolean isEditSelfScore,boolean isEditHelpScore) {
        mIsEditScore = isEditScore;
        mIsEditSelfScore = isEditSelfScore;
        mIsEditHelpScore = isEditHelpScore;
    }

    public BookEvalStudentScoreDeatilAdapter(Context context, List<TaskTotalBean.TaskStandardBean> taskStandardBeans) {
        // A null inputEnum selects the score layout and any other value selects the text-input
        // layout, the same choice the group adapter makes.
        super(context, taskStandardBeans, new SimpleMulItemViewType<TaskTotalBean.TaskStandardBean>() {
            @Override
            public int getItemViewType(int position, TaskTotalBean.TaskStandardBean taskStandardBean) {
                if (taskStandardBean.inputEnum == null) {
                    return BookEvalScoreGroupAdapter.ScoreGroupEnum.score.ordinal();
                } else {
                    return BookEvalScoreGroupAdapter.ScoreGroupEnum.input.ordinal();
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == BookEvalScoreGroupAdapter.ScoreGroupEnum.score.ordinal()) {
                    return R.layout.item_book_eval_group_score;
                }
                return R.layout.item_book_eval_group_input;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TaskTotalBean.TaskStandardBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        if (viewType == BookEvalScoreGroupAdapter.ScoreGroupEnum.score.ordinal()) {
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // This drops the decoration from the holder's previous bind so the spacing is not
            // added twice to a recycled list.
            if(recyclerView.getItemDecorationCount()>0){
                recyclerView.removeItemDecorationAt(0);
            }
            int marginDp = DensityUtil.dp2px(mContext, 12);
            recyclerView.addItemDecoration(new SpacesItemDecoration(marginDp, marginDp, true, true));
            // Each bind makes a new child adapter holding a copy of the three flags as they are at
            // this moment.
            recyclerView.setAdapter(new BookEvalStudentScoreTeacherAdapter(mContext, item.sub,mIsEditScore,mIsEditSelfScore,mIsEditHelpScore));
        } else {

            EditText edit = holder.findViewById(R.id.edit);
            // A watcher left by an earlier bind would otherwise keep writing into the earlier
            // row's bean while this row is edited.
            Object oldWatcher = edit.getTag(R.id.edit);
            if (oldWatcher instanceof TextWatcher) {
                edit.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            edit.setHint(item.editHint);
            // The text is filled before the new watcher is added, so seeding it does not overwrite
            // editContent.
            edit.setText(item.editContent);
            edit.setEnabled(item.editEnable);
            TextView tvEditNum = holder.findViewById(R.id.tvEditNum);
            if (item.inputEnum == InputEnum.selfInput&& item.editEnable) {
                tvEditNum.setVisibility(View.VISIBLE);
                // For example, stored text of length 12 shows "12/300", and null shows "0/300".
                String content = item.editContent == null ? 0 + "" : item.editContent.length() + "";
                tvEditNum.setText(content + "/" + 300);
                // The 300-character cap applies only to editable self-input rows. Other rows get
                // only the emoji filter, which replaces any cap left from a recycled row.
                edit.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext), EditInputFilterUtil.limitLength(300)});
            } else {
                tvEditNum.setVisibility(View.GONE);
                edit.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(mContext)});
            }

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit is copied into the bean, which holds the row's text between
                    // binds.
                    item.editContent = edit.getText().toString();
                    tvEditNum.setText(item.editContent.length() + "/" + 300);
                }
            };
            // Here the watcher is added before the tag is set, unlike the group adapter, but both
            // steps finish before the next bind reads the tag.
            edit.addTextChangedListener(watcher);
            edit.setTag(R.id.edit, watcher);


        }
    }
}
