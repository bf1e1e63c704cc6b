/*
 * Shows one exam question as a list of RecyclerView rows, where each Integer item is the row's own
 * view type, so the item list sets which rows appear and in what order. The type row sets mType
 * (single, judgement or multiple choice), which option rows then read for their look and click
 * behaviour. Option clicks change the selection saved in the bean and rebind the rows that depend
 * on it. The button row inserts or removes the answer-and-analysis row and sets the bean's
 * showAnly flag, which option rows use to mark right and wrong choices.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.SubmitAskActivity;
import com.zaldatra.wskj.bean.AnswerBean;
import com.zaldatra.wskj.bean.QuestionDetailBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.QuestionFeedbackPop;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.ScrollWebView;
import com.zaldatra.wskj.view.WebviewScrollView;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * @title: 题目详情
 */
public class SIngleQuestionItemAdapter extends SuperAdapter<Integer> {
    /**
     * A row's view type equals its item value; getLayoutId maps any value other than 0 to 3 to the
     * button layout.
     */
    public static final int VIEW_TYPE_QTYPE = 0;
    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_OPTION = 2;
    public static final int VIEW_TYPE_ANLY = 3;
    public static final int VIEW_TYPE_BUTTON = 4;

    /**
     * Question being shown; its saveBean holds the chosen sortids and the showAnly flag, and click
     * handlers here change both.
     */
    private QuestionDetailBean mBean;

    //0 单选 1 判断 2 多选
    private int mType;

    public SIngleQuestionItemAdapter(Context context, final List<Integer> items,
                                     QuestionDetailBean bean) {
        // getViewTypeCount reports the size of the list passed to the constructor, and
        // getItemViewType returns the item itself.
        super(context, items, new IMulItemViewType<Integer>() {
            @Override
            public int getViewTypeCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public int getItemViewType(int i, Integer t) {
                return t;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_QTYPE) {//题目类型 单选 多选
                    return R.layout.layout_exam_question_type;
                } else if (viewType == VIEW_TYPE_TITLE) {//题目题干
                    return R.layout.layout_exam_question_title;
                } else if (viewType == VIEW_TYPE_OPTION) {//题目选项
                    return R.layout.layout_exam_question_option;
                } else if (viewType == VIEW_TYPE_ANLY) {//答案与解析
                    return R.layout.layout_exam_answer_and_anly;
                } else {
                    return R.layout.layout_exam_question_button;
                }
            }
        });

        this.mBean = bean;
        // bean and bean.saveBean must be non-null. The selection list is created here so later
        // contains, add and clear calls have a list to work on.
        if (this.mBean.saveBean.selectList == null) {
            this.mBean.saveBean.selectList = new ArrayList<>();
        }
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == VIEW_TYPE_QTYPE) {
            TextView tvType = (TextView) holder.findViewById(R.id.tvType);
            String type;
            // Any type code other than 8, 7 or 2 falls through to single choice.
            if ("8".equals(mBean.type)) {//不定项
                type = "不定项";
                mType = 2;
            } else if ("7".equals(mBean.type)) {//判断
                type = "判断题";
                // mType is only assigned while the type row binds, and option rows read it for
                // their look and click behaviour. Type "8" is handled as multiple choice.
                mType = 1;
            } else if ("2".equals(mBean.type)) {//多选
                type = "多选题";
                mType = 2;
            } else {//单选
                type = "单选题";
                mType = 0;
            }
            tvType.setText(type);
        } else if (viewType == VIEW_TYPE_TITLE) {
            TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
            tvTitle.setText(mBean.info);
        } else if (viewType == VIEW_TYPE_OPTION) {
            TextView tvIndex = (TextView) holder.findViewById(R.id.tvIndex);
            TextView tvOption = (TextView) holder.findViewById(R.id.tvOption);
            // Assumes the type and title rows sit at positions 0 and 1. Position 2 maps to
            // answers[0] with sortId 1, position 3 to answers[1] with sortId 2, and so on.
            int index = layoutPosition - 2;

            tvOption.setText(mBean.answers.get(index).ask);
            final Integer sortId = index + 1;
            String textIndex = QuestionOptionUtil.AZ(index);

            // flag stays -1 while the analysis is hidden. Otherwise it is 2 for a correct option,
            // 1 for a chosen wrong option and 0 for any other, checked in that order, so a chosen
            // correct option gets 2.
            int flag = -1;
            if (mBean.saveBean.showAnly) {
                // The correct answer is collected once from the sortids of answers whose answer
                // field is 1, then turned into the same label form as textIndex. initAnly fills
                // the same cache if it binds first.
                if (mRightList == null) {
                    mRightList = new ArrayList<>();

                    for (int i = 0; i < mBean.answers.size(); i++) {
                        AnswerBean itemBean = mBean.answers.get(i);
                        if (1 == itemBean.answer) {
                            mRightList.add(itemBean.sortid);
                        }
                    }

                    mRight = QuestionOptionUtil.answerAZ(mRightList);
                }

                // String containment: the option counts as correct when its label appears in the
                // joined correct-answer string.
                if (mRight.contains(textIndex)) {
                    flag = 2;
                } else if (mBean.saveBean.selectList != null && mBean.saveBean.selectList.contains(sortId)) {
                    flag = 1;
                } else {
                    flag = 0;
                }
            }

            // Selection is passed apart from flag, so a chosen option still shows as selected
            // while the analysis is hidden.
            QuestionOptionUtil.setIndexState(mContext, tvIndex, textIndex, mType,
                    mBean.saveBean.selectList.contains(sortId), flag);

            final int position = layoutPosition;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multiple choice toggles this sortId; remove gets the boxed Integer, so it
                    // removes by value, not by index. Only this row and the analysis row need
                    // rebinding.
                    if (mType == 2) {
                        if (mBean.saveBean.selectList.contains(sortId)) {
                            mBean.saveBean.selectList.remove(sortId);
                        } else {
                            mBean.saveBean.selectList.add(sortId);
                        }
                        notifyItemChanged(position);

                        for (int i = 0; i < getItemCount(); i++) {
                            if (getItem(i) == VIEW_TYPE_ANLY) {
                                notifyItemChanged(i);
                            }
                        }
                    } else {
                        // Single choice or judgement: picking a new option replaces the whole
                        // selection, so every option row is rebound to clear the old highlight,
                        // and the analysis row is rebound too.
                        if (!mBean.saveBean.selectList.contains(sortId)) {
                            mBean.saveBean.selectList.clear();
                            mBean.saveBean.selectList.add(sortId);
                            for (int i = 0; i < getItemCount(); i++) {
                                if (getItem(i) == VIEW_TYPE_OPTION || getItem(i) == VIEW_TYPE_ANLY) {
                                    notifyItemChanged(i);
                                }
                            }
                        } else {
                            // Tapping the already chosen option again clears the selection,
                            // leaving no answer.
                            mBean.saveBean.selectList.clear();
                            notifyItemChanged(position);
                            for (int i = 0; i < getItemCount(); i++) {
                                if (getItem(i) == VIEW_TYPE_ANLY) {
                                    notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            });
        }
        //答案与解析
        else if (viewType == VIEW_TYPE_ANLY) {
            initAnly(holder);
        } else {
            TextView tvButton = (TextView) holder.findViewById(R.id.tvButton);
            boolean add = false;

            // The label and the click action are both set at bind time from whether an analysis
            // row is present. The click rebinds the last row, so the two stay in step.
            if (mData.contains(VIEW_TYPE_ANLY)) {
                tvButton.setText("隐藏答案");
            } else {
                tvButton.setText("查看答案");
                add = true;
            }

            final boolean add2 = add;
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (add2) {
                        mBean.saveBean.showAnly = true;
                        // Inserts just before the last item, the button row. For example, with 7
                        // items the analysis row goes to position 6 and the button moves to 7.
                        add(getItemCount() - 1, VIEW_TYPE_ANLY);
                    } else {
                        mBean.saveBean.showAnly = false;
                        // boxed so the item is removed, not the position
                        remove(Integer.valueOf(VIEW_TYPE_ANLY));
                    }
                    // Option rows are rebound so their flags follow showAnly, and the last row,
                    // the button, so its label flips.
                    for (int i = 0; i < getItemCount(); i++) {
                        if (getItem(i) == VIEW_TYPE_OPTION) {
                            notifyItemChanged(i);
                        }
                    }
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Correct answer cached as a label string and as sortids. They are set when first null and
     * never cleared.
     */
    private String mRight;
    private List<Integer> mRightList;
    private int mIsServer;
    private void initAnly(SuperViewHolder holder){
        TextView tvMyAnswer = (TextView) holder.findViewById(R.id.tvMyAnswer);

        //答案
        String myOption = QuestionOptionUtil.answerAZ(mBean.saveBean.selectList);
        if (mRightList == null) {
            mRightList = new ArrayList<>();

            for (int i = 0; i < mBean.answers.size(); i++) {
                AnswerBean itemBean = mBean.answers.get(i);
                if (1 == itemBean.answer) {
                    mRightList.add(itemBean.sortid);
                }
            }

            mRight = QuestionOptionUtil.answerAZ(mRightList);
        }

        ImageView imgResult = (ImageView) holder.findViewById(R.id.imgResult);
        // Only an exact match of the whole selection string counts as right, so a partial
        // multiple-choice answer gets the error icon.
        if (myOption.equals(mRight)) {
            imgResult.setImageResource(R.mipmap.icon_big_right);
        } else {
            imgResult.setImageResource(R.mipmap.icon_big_error);
        }

        TextView tvRightAnswer = (TextView) holder.findViewById(R.id.tvRightAnswer);

        // Judgement questions show both answers as text through judgeStr instead of the bare
        // option labels.
        if ("7".equals(mBean.type)) {//判断
            tvMyAnswer.setText("我的答案:" + QuestionOptionUtil.judgeStr(mBean.answers, myOption));
            tvRightAnswer.setText(QuestionOptionUtil.getRightAnswerLabelText(mContext)
                    + QuestionOptionUtil.judgeStr(mBean.answers, mRight));
        } else {
            tvMyAnswer.setText("我的答案:" + myOption);
            tvRightAnswer.setText(QuestionOptionUtil.getRightAnswerLabelText(mContext) + mRight);
        }

        TextView tvAnlyTip = (TextView) holder.findViewById(R.id.tvAnlyTip);
        TextView tvAnly = (TextView) holder.findViewById(R.id.tvAnly);
        ScrollWebView mWebView = (ScrollWebView) holder.findViewById(R.id.webView);
        WebviewScrollView scrollView = (WebviewScrollView) holder.findViewById(R.id.scrollview);
        LinearLayout llContent = (LinearLayout) holder.findViewById(R.id.llContent);
        LinearLayout llOthers = (LinearLayout) holder.findViewById(R.id.llOthers);

        //题目解析
        if (!TextUtils.isEmpty(mBean.subanalysis)) {//题目解析
            tvAnlyTip.setVisibility(View.VISIBLE);
            tvAnly.setVisibility(View.VISIBLE);
            tvAnly.setText(mBean.subanalysis);
        } else {//无题目解析
            tvAnlyTip.setVisibility(View.GONE);
            tvAnly.setVisibility(View.GONE);
        }
        // The web view is hidden on every bind; the analysis text goes only into tvAnly.
        mWebView.setVisibility(View.GONE);
//题目重点
        LinearLayout llExamPoint = (LinearLayout) holder.findViewById(R.id.llExamPoint);
        if (TextUtils.isEmpty(mBean.kms)) {
            llExamPoint.setVisibility(View.GONE);
        } else {
            llExamPoint.setVisibility(View.VISIBLE);

            TextView tvPoint = (TextView) holder.findViewById(R.id.tvPoint);
            tvPoint.setText(mBean.kms);
        }
//相关视频
        RecyclerView mRecyclerView = (RecyclerView) holder.findViewById(R.id.recyclerViewPoint);

        mRecyclerView.setVisibility(View.GONE);
        // Views are recycled, so tag 2 marks a RecyclerView that already has its 3-column grid and
        // 12dp spacing. Without the check, each rebind would add another item decoration.
        Object tag = mRecyclerView.getTag();
        if (tag == null || (int) tag != 2) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(mContext, 12f), true));
            mRecyclerView.setTag(2);
        }

        // A new adapter with null arguments is set on each bind while the list stays hidden.
        mRecyclerView.setAdapter(new ExamPointVideoAdapter(mContext, null, null));

        holder.findViewById(R.id.tvErrorC).setOnClickListener(new View.OnClickListener() {//纠错
            @Override
            public void onClick(View v) {
                // Feedback needs a topic id, taken from the first answer, so the click does
                // nothing when answers is null or empty.
                if (mBean.answers != null && mBean.answers.size() > 0) {
                    new QuestionFeedbackPop(mContext
                            , mBean.answers.get(0).topic_id).getData();
                }
            }
        });

        holder.findViewById(R.id.tvLookQ).setOnClickListener(new View.OnClickListener() {//提问
            @Override
            public void onClick(View v) {
                // is_server equal to 1 blocks asking. Otherwise SubmitAskActivity opens with type
                // 10 and this question's topic_id.
                if(mBean.is_server == 1){
                    ToastUtil.showLong(mContext,"没有提问权限");
                }else {
                    Intent intent = new Intent(mContext, SubmitAskActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("topicId", mBean.topic_id);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
