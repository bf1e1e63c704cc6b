/*
 * Shows one row per scoring sub-item with its description, full score and three score boxes for
 * self, classmate and teacher. Each box is enabled by its own flag and gets a watcher that caps
 * the value at fullscore, shows a toast when the cap applies, and stores the text into its own
 * bean field. Those fields are selfInputStudentScore, selfInputHelpScore and selfInputScore.
 * replaceWatcher keeps a single watcher per EditText across recycling by storing it in a tag keyed
 * by the view's id.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.TaskTotalBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 老师评分
 */
public class BookEvalStudentScoreTeacherAdapter extends SuperAdapter<TaskTotalBean.TaskStandardsubBean> {
    /**
     * These are fixed at construction, and each one enables one of the three score boxes.
     */
    private boolean mIsEditSelfScore,mIsEditHelpScore,mIsEditScore;
    public BookEvalStudentScoreTeacherAdapter(Context context, List<TaskTotalBean.TaskStandardsubBean> list,boolean isEditScore,boolean isEditSelfScore,boolean isEditHelpScore) {
        super(context, list, R.layout.item_book_eval_score_teacher);
        mIsEditScore = isEditScore;
        mIsEditSelfScore = isEditSelfScore;
        mIsEditHelpScore = isEditHelpScore;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TaskTotalBean.TaskStandardsubBean item) {
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        TextView tvScore = holder.findViewById(R.id.tvScore);
        EditText etSelfScore = holder.findViewById(R.id.etSelfScore);
        EditText etClassmateScore = holder.findViewById(R.id.etClassmateScore);
        EditText etTeacherScore = holder.findViewById(R.id.etTeacherScore);
        tvInfo.setText(item.taskcontent);
        tvScore.setText(item.fullscore);
        etSelfScore.setEnabled(mIsEditSelfScore);
        // The watcher is attached before the box is filled, so the seeding setText below already
        // runs it.
        replaceWatcher(etSelfScore, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String selfScore = etSelfScore.getText().toString();
                // Both values are compared as integers. With fullscore "10" and input "12", 12 >
                // 10, so the box is reset to "10" and a toast says the score cannot exceed 10. The
                // inner setText runs this watcher again, which finds 10 and stores "10", and then
                // the outer call also stores "10".
                if(DataConversionUtil.parseInteger(selfScore)> DataConversionUtil.parseInteger(item.fullscore)){
                    selfScore = item.fullscore;
                    etSelfScore.setText(item.fullscore);
                    ToastUtil.showLong(mContext,"评价分数不能大于"+item.fullscore);
                }
                // Whatever passes the cap is stored, including the seeded value from the setText
                // below, even if the user never touches the box.
                item.selfInputStudentScore = selfScore;
            }
        });
        // The seed comes from getSelfscore with the edit flag, and it goes through the cap check
        // above.
        etSelfScore.setText(item.getSelfscore(mIsEditSelfScore));
        etClassmateScore.setEnabled(mIsEditHelpScore);
        replaceWatcher(etClassmateScore, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This is the same cap logic as the self box, but the result goes to
                // selfInputHelpScore. The local name selfScore is only reused here.
                String selfScore = etClassmateScore.getText().toString();
                if(DataConversionUtil.parseInteger(selfScore)> DataConversionUtil.parseInteger(item.fullscore)){
                    selfScore = item.fullscore;
                    etClassmateScore.setText(item.fullscore);
                    ToastUtil.showLong(mContext,"评价分数不能大于"+item.fullscore);
                }
                item.selfInputHelpScore = selfScore;
            }
        });
        // Seeding goes through the classmate watcher, so selfInputHelpScore holds the shown value
        // from the first bind on.
        etClassmateScore.setText(item.getHelpScore(mIsEditHelpScore));

        etTeacherScore.setEnabled(mIsEditScore);
        replaceWatcher(etTeacherScore, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The teacher box is capped the same way, and its value is stored in
                // selfInputScore.
                String selfScore = etTeacherScore.getText().toString();
                if(DataConversionUtil.parseInteger(selfScore)> DataConversionUtil.parseInteger(item.fullscore)){
                    selfScore = item.fullscore;
                    etTeacherScore.setText(item.fullscore);
                    ToastUtil.showLong(mContext,"评价分数不能大于"+item.fullscore);

                }
                item.selfInputScore = selfScore;
            }
        });
        // The teacher watcher is already attached, so this seed also lands in selfInputScore.
        etTeacherScore.setText(item.getTopscore(mIsEditScore));

    }

    /**
     * The tag key is each EditText's own id, so the three boxes in a row keep separate slots. The
     * old watcher is removed before the new one is added, which leaves one watcher per box.
     */
    private static void replaceWatcher(EditText editText, TextWatcher watcher) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }
}
