/*
 * Shows a list of scoring groups, where each row is either a nested list of score items or a
 * free-text box, picked by whether the bean's inputEnum is null. A score row builds a child
 * RecyclerView backed by a new BookEvalScoreChildAdapter, which gets the adapter's current state
 * and show modes. An input row writes each edit straight back into the bean's editContent. The
 * row's TextWatcher is kept in the EditText's tag, so a recycled view can drop the watcher left by
 * the previous row.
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

public class BookEvalScoreGroupAdapter extends SuperAdapter<TaskTotalBean.TaskStandardBean> {
    /**
     * Passed to every child adapter created in onBind, so it reaches only rows bound after it
     * changes.
     */
    private ScoreStateEnum mScoreStateEnum;
    private ScoreShowEnum mScoreShowEnum;

    public BookEvalScoreGroupAdapter(Context context, List<TaskTotalBean.TaskStandardBean> taskStandardBeans, ScoreStateEnum scoreStateEnum,ScoreShowEnum scoreShowEnum) {
        // The view type comes from inputEnum: null gives the score ordinal (0), and any value
        // gives the input ordinal (1).
        super(context, taskStandardBeans, new SimpleMulItemViewType<TaskTotalBean.TaskStandardBean>() {
            @Override
            public int getItemViewType(int position, TaskTotalBean.TaskStandardBean taskStandardBean) {
                if (taskStandardBean.inputEnum == null) {
                    return ScoreGroupEnum.score.ordinal();
                } else {
                    return ScoreGroupEnum.input.ordinal();
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == ScoreGroupEnum.score.ordinal()) {
                    return R.layout.item_book_eval_group_score;
                }
                return R.layout.item_book_eval_group_input;
            }
        });
        mScoreStateEnum = scoreStateEnum;
        mScoreShowEnum = scoreShowEnum;
    }

    /**
     * Nothing is notified here, so rows already on screen keep the child adapter built with the
     * old value until they are bound again.
     */
    public void setScoreStateEnum(ScoreStateEnum scoreStateEnum) {
        mScoreStateEnum = scoreStateEnum;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TaskTotalBean.TaskStandardBean item) {
        TextView tvName = holder.findViewById(R.id.tvName);
        tvName.setText(item.title);
        if (viewType == ScoreGroupEnum.score.ordinal()) {
            RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A recycled holder already carries the decoration added on its last bind. Removing it
            // first keeps the 12dp spacing from stacking, and this works because this method adds
            // exactly one.
            if(recyclerView.getItemDecorationCount()>0){
                recyclerView.removeItemDecorationAt(0);
            }
            int marginDp = DensityUtil.dp2px(mContext, 12);
            recyclerView.addItemDecoration(new SpacesItemDecoration(marginDp, marginDp, true, true));
            // A fresh child adapter is made on each bind, so it reads the current mScoreStateEnum
            // and mScoreShowEnum.
            recyclerView.setAdapter(new BookEvalScoreChildAdapter(mContext, item.sub, mScoreStateEnum,mScoreShowEnum));
        } else {
            EditText edit = holder.findViewById(R.id.edit);
            // The previous bind's watcher is stored under the R.id.edit tag. Removing it before
            // setText keeps the old watcher from copying this row's text into another row's bean.
            Object oldWatcher = edit.getTag(R.id.edit);
            if (oldWatcher instanceof TextWatcher) {
                edit.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            edit.setHint(item.editHint);
            // The text is set while no watcher is attached, so filling the box does not run
            // afterTextChanged.
            edit.setText(item.editContent);
            edit.setEnabled(item.editEnable);
            TextView tvEditNum = holder.findViewById(R.id.tvEditNum);
            if (item.inputEnum == InputEnum.selfInput&& item.editEnable) {
                tvEditNum.setVisibility(View.VISIBLE);
                // The counter uses the stored text's length, for example "abc" shows "3/300" and
                // null shows "0/300".
                String content = item.editContent == null ? 0 + "" : item.editContent.length() + "";
                tvEditNum.setText(content + "/" + 300);
                // Only an editable self-input row gets the 300-character cap. setFilters replaces
                // the whole array, so a recycled view loses any cap from an earlier row.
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
                    // Writing into the bean keeps typed text when the row scrolls away and is
                    // bound again. The counter is updated even when it is hidden.
                    item.editContent = edit.getText().toString();
                    tvEditNum.setText(item.editContent.length() + "/" + 300);
                }
            };
            // The tag is stored so the next bind of this view can find and remove this watcher.
            edit.setTag(R.id.edit, watcher);
            edit.addTextChangedListener(watcher);
        }
    }


    /**
     * The ordinals serve as view types, so the order of these constants decides the numbers 0 and
     * 1.
     */
    enum ScoreGroupEnum {
        score, input
    }

    /**
     * Passed on unchanged to BookEvalScoreChildAdapter, and its effect is decided there.
     */
    public enum ScoreStateEnum {
        visible, gone, showAndEdit
    }

    public enum ScoreShowEnum {
        self,classmate, teacher
    }
}
