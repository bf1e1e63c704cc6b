/*
 * Binds one row per scoring standard, showing its content and full score plus a score input whose
 * behaviour follows the ScoreStateEnum given at construction. The gone state hides the input and
 * its label, visible shows it read-only, and any other state makes it editable. Editable inputs
 * cap the typed number at fullscore and store the text in the item's selfInputScore. ScoreShowEnum
 * picks which stored score fills the input: the item's own score or the classmate's.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookEvalScoreChildAdapter extends SuperAdapter<TaskTotalBean.TaskStandardsubBean> {

    /**
     * Fixed when the adapter is built and applied the same way to every row.
     */
    private BookEvalScoreGroupAdapter.ScoreStateEnum mScoreStateEnum;
    private BookEvalScoreGroupAdapter.ScoreShowEnum mScoreShowEnum;


    public BookEvalScoreChildAdapter(Context context, List<TaskTotalBean.TaskStandardsubBean> items, BookEvalScoreGroupAdapter.ScoreStateEnum stateEnum, BookEvalScoreGroupAdapter.ScoreShowEnum scoreShowEnum) {
        super(context, items, R.layout.item_book_eval_child_score);
        mScoreStateEnum = stateEnum;
        mScoreShowEnum = scoreShowEnum;
    }

    @Override
    public void onBind(SuperViewHolder superViewHolder, int viewType, int layoutPosition, TaskTotalBean.TaskStandardsubBean item) {
        TextView tvInfo = superViewHolder.findViewById(R.id.tvInfo);
        tvInfo.setText(item.taskcontent);
        TextView tvTScore = superViewHolder.findViewById(R.id.tvTScore);
        tvTScore.setText("分值：" + item.fullscore);

        TextView tvEtScoreLabel = superViewHolder.findViewById(R.id.tvEtScoreLabel);
        EditText etScore = superViewHolder.findViewById(R.id.etScore);

        int visibility = View.VISIBLE;

        // A recycled row may still carry the previous item's watcher under this tag; removing it
        // keeps edits from writing into the old item.
        Object oldWatcher = etScore.getTag(R.id.etScore);
        if (oldWatcher instanceof TextWatcher) {
            etScore.removeTextChangedListener((TextWatcher) oldWatcher);
        }

        if (mScoreStateEnum == BookEvalScoreGroupAdapter.ScoreStateEnum.gone) {
            visibility = View.GONE;
        } else if (mScoreStateEnum == BookEvalScoreGroupAdapter.ScoreStateEnum.visible) {
            etScore.setEnabled(false);
        } else {
            etScore.setEnabled(true);
            //输入框内容发生改变
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String score = etScore.getText().toString();
                    // Example: fullscore "10" and input "12" parse to 12 > 10, so the text resets
                    // to "10" and a toast shows. The nested setText runs this watcher again with
                    // "10", which passes, so the loop stops.
                    if (DataConversionUtil.parseInteger(score) > DataConversionUtil.parseInteger(item.fullscore)) {
                        score = item.fullscore;
                        etScore.setText(item.fullscore);
                        ToastUtil.showLong(mContext, "评价分数不能大于" + item.fullscore);
                    }
                    item.selfInputScore = score;
                }
            };
            etScore.addTextChangedListener(watcher);
            etScore.setTag(R.id.etScore, watcher);
        }

        tvEtScoreLabel.setVisibility(visibility);
        etScore.setVisibility(visibility);

        // In the editable state this runs after the watcher is attached, so filling the text also
        // copies the stored score, capped at fullscore, into selfInputScore.
        if (mScoreShowEnum == BookEvalScoreGroupAdapter.ScoreShowEnum.self) {
            etScore.setText(item.selfscore);
        } else if (mScoreShowEnum == BookEvalScoreGroupAdapter.ScoreShowEnum.classmate) {
            etScore.setText(item.helpscore);
        }


    }


}
