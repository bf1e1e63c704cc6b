/*
 * Binds each BQTopicAnswerBean row in one of two modes fixed at construction. In the right-answer
 * mode it shows item.answer and hides the result icon. In the other mode it shows the user's
 * answer, or "未作答" when that is empty, with a right or error icon.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;

import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Describe: 答案解析内窗口
 */

public class AnswerResultAdapter extends SuperAdapter<BQQuestionTypeBean.BQTopicAnswerBean> {

    /**
     * Chosen once in the constructor; applies to every row.
     */
    private boolean mIsRightAnswer;
    private Map<String, List<String>> mAnswerMap;

    public AnswerResultAdapter(Context context, List<BQQuestionTypeBean.BQTopicAnswerBean> items, Map<String, List<String>> map, boolean isRightAnswer) {
        super(context, items, R.layout.item_answer_result);
        this.mIsRightAnswer = isRightAnswer;
        this.mAnswerMap = map;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, final int layoutPosition, final BQQuestionTypeBean.BQTopicAnswerBean item) {
        ImageView imgResult = (ImageView) viewHolder.findViewById(R.id.imgResult);
        TextView tvAnswer = (TextView) viewHolder.findViewById(R.id.tvAnswer);
        if (mIsRightAnswer){
            imgResult.setVisibility(View.GONE);
            tvAnswer.setText(item.answer);
        }else {
            imgResult.setVisibility(View.VISIBLE);
            tvAnswer.setText(TextUtils.isEmpty(item.user_answer) ? "未作答" : item.user_answer);
            // The right icon appears only when user_answer_isok equals "1"; any other value, null
            // included, shows the error icon.
            imgResult.setImageResource("1".equals(item.user_answer_isok) ? R.mipmap.icon_bq_answer_right : R.mipmap.icon_sg_answer_error);
        }
    }
}
