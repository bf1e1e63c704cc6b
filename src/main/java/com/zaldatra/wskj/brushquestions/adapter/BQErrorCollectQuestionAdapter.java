/*
 * Binds rows of a question list with a collect toggle, a text preview of the question, and a row
 * tap. The toggle and the tap each hand the position and bean to BQErrorCollectQuestionListener;
 * the adapter changes no state itself. For questions QuestionOptionUtil.isMultiple accepts, the
 * preview is info. Otherwise it is the first sub-question's subinfo, or a fill-in sentence built
 * from its first answer when subinfo is empty.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.TextViewUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BQErrorCollectQuestionAdapter extends SuperAdapter<BQQuestionTypeBean.BQQuestionBean> {
    /**
     * 0 hides the collect button; any other value shows it.
     */
    private int mType;
    private BQErrorCollectQuestionListener mListener;

    public BQErrorCollectQuestionAdapter(Context context, List<BQQuestionTypeBean.BQQuestionBean> items, int type,BQErrorCollectQuestionListener listener) {
        super(context, items, R.layout.layout_bq_error_colloct_question_item);
        mType = type;
        mListener=listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final BQQuestionTypeBean.BQQuestionBean item) {
        TextViewUtil.setBackgroundShape((LinearLayout) holder.findViewById(R.id.llItem));
        TextView tvCollect = holder.findViewById(R.id.tvCollect);
        int collectImgRes = 0;
        String collectStatue = "";
        // Type 0 lists error questions, which have no collect button
        if (mType == 0) {
            tvCollect.setVisibility(View.GONE);
        } else {
            tvCollect.setVisibility(View.VISIBLE);
            // status 0 shows the uncollected label and icon; any other value shows the collected
            // state.
            if (item.status == 0) {
                collectImgRes = R.mipmap.icon_bq_question_small_collect;
                collectStatue = "收藏";
            } else {
                collectImgRes = R.mipmap.icon_bq_question_small_collected;
                collectStatue = "已收藏";
            }
            tvCollect.setText(collectStatue);
            tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(collectImgRes), null, null, null);
            // status is not flipped here; the listener gets the position and bean and handles the
            // change.
            tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.collect(layoutPosition,item);
                    }
                }
            });
        }
        TextView tvInfo = holder.findViewById(R.id.tvInfo);
        if (QuestionOptionUtil.isMultiple(item)) {
            tvInfo.setText(RegularUtil.dislodgeLabel(item.info));
        } else {
            // With no sub-questions the placeholder text is shown instead.
            if(item.topic_sub!=null&&item.topic_sub.size()>0){
                String subinfo = RegularUtil.dislodgeLabel(item.topic_sub.get(0).subinfo);
                int typeId=item.topic_sub.get(0).type_id;
                // When the stripped subinfo is empty and the first sub-question is type 3 or 9
                // with an answer, the prompt is rebuilt from ask and askend around a blank. Type 3
                // uses underscores, so ask "The sky is" and askend "." give "The sky is____.";
                // type 9 uses " （ ） ".
                if (TextUtils.isEmpty(subinfo)&&(typeId==3|| typeId==9)&&item.topic_sub.get(0).topic_answer!=null&&item.topic_sub.get(0).topic_answer.size()>0) {
                    BQQuestionTypeBean.BQTopicAnswerBean topicAnswerBean=item.topic_sub.get(0).topic_answer.get(0);
                    StringBuffer answer=new StringBuffer();
                    if(!TextUtils.isEmpty(topicAnswerBean.ask)) {
                        answer.append(topicAnswerBean.ask);
                    }
                    if(typeId==3) {
                        answer.append("____");
                    }else {
                        answer.append(" （ ） ");
                    }
                    if(!TextUtils.isEmpty(topicAnswerBean.askend)) {
                        answer.append(topicAnswerBean.askend);
                    }
                    subinfo=RegularUtil.dislodgeLabelExImg(answer.toString());
                }
                tvInfo.setText(subinfo);
            }else{
                tvInfo.setText("暂无题目");
            }

        }
        // The whole row opens the question, separate from the collect button's own listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.checkQuestion(layoutPosition,item);
                }
            }
        });
    }

    /**
     * collect comes from the collect button and checkQuestion from a row tap, each with the bound
     * position and bean.
     */
    public interface BQErrorCollectQuestionListener{
        void collect(int position,BQQuestionTypeBean.BQQuestionBean item);
        void checkQuestion(int position,BQQuestionTypeBean.BQQuestionBean item);
    }
}
