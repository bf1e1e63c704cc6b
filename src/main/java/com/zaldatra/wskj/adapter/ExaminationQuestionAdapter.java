/*
 * Renders one question as a list of rows whose Integer items are their own view types: a type and
 * counter row, the stem, one row per answer option, the answer-and-analysis row, and optionally a
 * button row that toggles that analysis. Whether the analysis row is in mData drives the marks on
 * every option, so adding or removing it is followed by refreshes of the option rows. Option taps
 * write the selection into the shared TopicBean's user_answer. The analysis row reads it back,
 * normalizes it and compares it with correct_answer, deriving correct_answer from the answers'
 * flags when it is empty.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.SubmitAskActivity;
import com.zaldatra.wskj.bean.TopicBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.GridSpacingItemDecoration;
import com.zaldatra.wskj.util.QuestionFeedbackPop;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.WebViewInitUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.ScrollWebView;
import com.zaldatra.wskj.view.WebviewScrollView;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExaminationQuestionAdapter extends SuperAdapter<Integer> {
    public static final int VIEW_TYPE_QTYPE = 0;
    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_OPTION = 2;
    public static final int VIEW_TYPE_ANLY = 3;
    public static final int VIEW_TYPE_BUTTON = 4;
    public static final int VIEW_TYPE_SPECIAL_BOTTOM = 5;
    /**
     * The question object is shared with the caller. Option taps and initAnly write user_answer
     * and correct_answer back into it.
     */
    private TopicBean mBean;

    /**
     * The caller's mode: TYPE_ANLY makes option taps do nothing, and TYPE_EXAM or TYPE_ANLY
     * together with a non-empty index shows the counter.
     */
    private int mExamType;

    public static final int TYPE_EXAM = 1;
    public static final int TYPE_ANLY = 2;


    /**
     * Selection mode, taken from the question's type_id when the type row binds. Option rows read
     * the value left by the last such bind, which is 0 before any bind.
     */
    private int mType;

    private ExamPointVideoAdapter.PlayExamPointListener mPlayExamPointListener;

    private String mIndex;

    /**
     * A value of 1 blocks asking a question from the analysis row.
     */
    private int mIsServer;

    public ExaminationQuestionAdapter(Context context, final List<Integer> items, TopicBean bean, int isServer, ExamPointVideoAdapter.PlayExamPointListener l) {
        // Delegates with exam type 0 and no index, so the counter stays hidden and option taps are
        // not blocked.
        this(context, items, bean, 0, null, isServer, l);
        mPlayExamPointListener = l;
    }

    public ExaminationQuestionAdapter(Context context,
                                      final List<Integer> items,
                                      TopicBean bean,
                                      int examType,
                                      String indexStr,
                                      int isServer,
                                      ExamPointVideoAdapter.PlayExamPointListener l) {
        super(context, items, new IMulItemViewType<Integer>() {
            @Override
            public int getViewTypeCount() {
                // A null item list gives a count of 0.
                return items == null ? 0 : items.size();
            }

            @Override
            public int getItemViewType(int position, Integer type) {
                // Each item is its own view type, so the list contents decide the layout of each
                // row.
                return type;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == VIEW_TYPE_QTYPE)
                    return R.layout.layout_exam_question_type;
                else if (viewType == VIEW_TYPE_TITLE)
                    return R.layout.layout_exam_question_title;
                else if (viewType == VIEW_TYPE_OPTION)
                    return R.layout.layout_exam_question_option;
                else if (viewType == VIEW_TYPE_SPECIAL_BOTTOM)
                    return R.layout.layout_exam_question_special_bottom;
                else if (viewType == VIEW_TYPE_BUTTON)
                    return R.layout.layout_exam_question_button;
                else
                    return R.layout.layout_exam_answer_and_anly;
            }
        });
        mBean = bean;
        mExamType = examType;
        mIndex = indexStr;
        mIsServer = isServer;
        mPlayExamPointListener = l;

    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        if (viewType == VIEW_TYPE_QTYPE) {
            TextView tvType = holder.findViewById(R.id.tvType);
            // type_id 7 maps to TYPE_EXAM, 2 to TYPE_ANLY and any other value to 0, while type 8
            // leaves mType as it was.
            if (mBean.type_id == 8) {
                //专项题，不改变题型
            } else if (mBean.type_id == 7) {
                mType = TYPE_EXAM;
            } else if (mBean.type_id == 2) {
                mType = TYPE_ANLY;
            } else {
                mType = 0;
            }

            if (TextUtils.isEmpty(mBean.typenm)) {
                tvType.setVisibility(View.GONE);
            } else {
                tvType.setText(mBean.typenm);
            }

            TextView tvIndex = holder.findViewById(R.id.tvIndex);
            // The counter is shown only with a non-empty index and an exam type of TYPE_EXAM or
            // TYPE_ANLY.
            if (TextUtils.isEmpty(mIndex) || (mExamType != TYPE_EXAM && mExamType != TYPE_ANLY)) {
                tvIndex.setVisibility(View.GONE);
            } else {
                tvIndex.setVisibility(View.VISIBLE);
                tvIndex.setText(Html.fromHtml(mIndex));
            }
        } else if (viewType == VIEW_TYPE_TITLE) {
            TextView tvTitle = holder.findViewById(R.id.tvTitle);
            // Falls back to subinfo when info is empty.
            if (!TextUtils.isEmpty(mBean.info))
                tvTitle.setText(mBean.info);
            else
                tvTitle.setText(mBean.subinfo);
        } else if (viewType == VIEW_TYPE_OPTION) {
            initOption(holder, layoutPosition);
        } else if (viewType == VIEW_TYPE_ANLY) {
            initAnly(holder);
        } else if (viewType == VIEW_TYPE_BUTTON) {
            initButtom(holder);
        }
    }

    private void initButtom(SuperViewHolder holder) {
        TextView tvButton = holder.findViewById(R.id.tvButton);
        // Kept boxed so that remove takes it as the item to remove rather than as a position.
        final Integer anly = VIEW_TYPE_ANLY;
        // Captured at bind time, so a tap acts on the analysis state seen when this row was last
        // bound.
        final boolean add;
        if (mData.contains(anly)) {
            tvButton.setText("隐藏答案");
            add = false;
        } else {
            tvButton.setText("查看答案");
            add = true;
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (add) {
                    // With no index, the analysis row is inserted before the last two rows;
                    // otherwise it goes before the last row. For example, with 6 rows and an empty
                    // index, it lands at position 4.
                    if (TextUtils.isEmpty(mIndex))
                        add(getItemCount() - 2, anly);

                    else
                        add(getItemCount() - 1, anly);

                } else
                    remove(anly);

                // Refreshes that same trailing position, then every option row so their marks
                // follow the new analysis state.
                if (TextUtils.isEmpty(mIndex))
                    notifyItemChanged(getItemCount() - 2);
                else
                    notifyItemChanged(getItemCount() - 1);
                for (int i = 0; i < getItemCount(); i++) {
                    if (getItem(i) == VIEW_TYPE_OPTION)
                        notifyItemChanged(i);
                }
            }
        });
    }

    private void initOption(SuperViewHolder holder, final int layoutPosition) {
        TextView tvIndex = holder.findViewById(R.id.tvIndex);
        TextView tvOption = holder.findViewById(R.id.tvOption);
        // Option rows start at position 2, after the type and title rows, so position 2 maps to
        // answers[0] and to the label from QuestionOptionUtil.AZ(0).
        final TopicBean.AnswerBean answerBean = mBean.answers.get(layoutPosition - 2);
        tvOption.setText(answerBean.ask);

        Integer index = answerBean.sortid;
        final String indexStr = QuestionOptionUtil.AZ(layoutPosition - 2);
        int result = -1;//-1 未显示解析
        // While the analysis row is present, each option gets a result: 2 when correct_answer
        // contains its label, 1 when only user_answer does, and 0 otherwise. Matching is by
        // substring.
        if (mData.contains(VIEW_TYPE_ANLY)) {
            //正确答案为空时，由answer为1的选项生成
            if (TextUtils.isEmpty(mBean.correct_answer)) {
                List<Integer> correctAnswerList = new ArrayList<>();
                for (int i = 0; i < mBean.answers.size(); i++) {
                    TopicBean.AnswerBean correctBean = mBean.answers.get(i);
                    if (1 == correctBean.answer) {
                        correctAnswerList.add(correctBean.sortid);
                    }
                }
                // The derived answer is written back into the shared bean, so later binds and
                // initAnly reuse it.
                mBean.correct_answer = QuestionOptionUtil.answerExerciseAZ(correctAnswerList);
            }
            if (mBean.correct_answer.contains(indexStr)) {
                result = 2;//正确答案
            } else if (!TextUtils.isEmpty(mBean.user_answer) && mBean.user_answer.contains(indexStr)) {
                result = 1;//错的
            } else {
                result = 0;
            }
        }
        boolean isSelect;
        // An option counts as selected when user_answer contains its label.
        if (!TextUtils.isEmpty(mBean.user_answer)) {
            isSelect = mBean.user_answer.contains(indexStr);
        } else {
            isSelect = false;
        }
        QuestionOptionUtil.setIndexState(mContext, tvIndex, indexStr, mType, isSelect, result);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In read-only mode, taps are ignored entirely.
                if (mExamType == TYPE_ANLY) return;

                boolean isSelect;
                if (!TextUtils.isEmpty(mBean.user_answer)) {
                    isSelect = mBean.user_answer.contains(indexStr);
                } else {
                    isSelect = false;
                }
                // Multi-select keeps user_answer as labels each followed by a space. Tapping a
                // selected option removes its label plus the space; otherwise the label and a
                // space are appended. For example, label L on an empty answer gives L followed by
                // a space.
                if (mType == TYPE_ANLY) {
                    if (isSelect)
                        mBean.user_answer = mBean.user_answer.replace(indexStr + " ", "");
                    else {
                        if (TextUtils.isEmpty(mBean.user_answer))
                            mBean.user_answer = indexStr + " ";
                        else
                            mBean.user_answer = mBean.user_answer + indexStr + " ";
                    }
                    notifyItemChanged(layoutPosition);
                    // Besides this row, only the analysis row needs a redraw, as the other options
                    // are unchanged.
                    if (mData.contains(VIEW_TYPE_ANLY)) {
                        for (int i = 0; i < getItemCount(); i++) {
                            if (getItem(i) == VIEW_TYPE_ANLY)
                                notifyItemChanged(i);
                        }
                    }
                } else {
                    // Single-select: the new label replaces the whole answer, so every option row
                    // is redrawn to clear the old mark, along with the analysis row.
                    if (!isSelect) {
                        mBean.user_answer = indexStr;
                        for (int i = 0; i < getItemCount(); i++) {
                            if (getItem(i) == VIEW_TYPE_OPTION ||
                                    getItem(i) == VIEW_TYPE_ANLY) {
                                notifyItemChanged(i);
                            }
                        }
                    } else {
                        // Clearing affects this row and the analysis row, because no other option was selected.
                        mBean.user_answer = "";
                        notifyItemChanged(layoutPosition);
                        for (int i = 0; i < getItemCount(); i++) {
                            if (getItem(i) == VIEW_TYPE_ANLY)
                                notifyItemChanged(i);
                        }
                    }
                }
            }
        });
    }

    private void initAnly(SuperViewHolder holder) {
        // Same derivation as in initOption; whichever binds first fills correct_answer.
        if (TextUtils.isEmpty(mBean.correct_answer)) {
            List<Integer> correctAnswerList = new ArrayList<>();
            for (int i = 0; i < mBean.answers.size(); i++) {
                TopicBean.AnswerBean correctBean = mBean.answers.get(i);
                if (1 == correctBean.answer) {
                    correctAnswerList.add(correctBean.sortid);
                }
            }
            mBean.correct_answer = QuestionOptionUtil.answerExerciseAZ(correctAnswerList);
        }
        // Normalizes the stored answer in place through QuestionOptionUtil.answerAZ, so the
        // equality test below and later option binds see the normalized form.
        mBean.user_answer = QuestionOptionUtil.answerAZ(mBean.user_answer);
        ImageView imgResult = holder.findViewById(R.id.imgResult);
        Log.e("--------","------****"+mBean.user_answer+"***---****"+mBean.correct_answer+"*****");
        // Shows the right icon only for a non-empty exact match of the two strings; a partial
        // multi-select answer shows the error icon.
        if (!TextUtils.isEmpty(mBean.user_answer) && mBean.user_answer.equals(mBean.correct_answer)) {
            imgResult.setImageResource(R.mipmap.icon_big_right);
        } else {
            imgResult.setImageResource(R.mipmap.icon_big_error);
        }

        TextView tvMyAnswer = holder.findViewById(R.id.tvMyAnswer);
        TextView tvRightAnswer = holder.findViewById(R.id.tvRightAnswer);
        // type_id 7 shows both answers through judgeStr, and other types show the raw label
        // strings.
        if (mBean.type_id == 7) {
            tvMyAnswer.setText("我的答案:" + QuestionOptionUtil.judgeStr(mBean, mBean.user_answer));
            tvRightAnswer.setText(QuestionOptionUtil.getRightAnswerLabelText(mContext) + QuestionOptionUtil.judgeStr(mBean, mBean.correct_answer));
        } else {
            tvMyAnswer.setText("我的答案:" + mBean.user_answer);
            tvRightAnswer.setText(QuestionOptionUtil.getRightAnswerLabelText(mContext) + mBean.correct_answer);
        }

        TextView tvAnlyTip = holder.findViewById(R.id.tvAnlyTip);
        ScrollWebView webView = holder.findViewById(R.id.webView);
        WebviewScrollView scrollview = holder.findViewById(R.id.scrollview);
        LinearLayout llContent = holder.findViewById(R.id.llContent);
        LinearLayout llOthers = holder.findViewById(R.id.llOthers);
        // With no analysis URL, the tip and web view are hidden. Otherwise the web view loads the
        // URL and is hooked into the surrounding scroll container.
        if (TextUtils.isEmpty(mBean.analysis_url)) {
            tvAnlyTip.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        } else {
            tvAnlyTip.setVisibility(View.VISIBLE);
            webView.loadUrl(mBean.analysis_url);
            webView.setVisibility(View.VISIBLE);
            WebViewInitUtil.initWebView(scrollview, webView, llContent, llOthers);
        }

        TextView tvPoint = holder.findViewById(R.id.tvPoint);
        LinearLayout llExamPoint = holder.findViewById(R.id.llExamPoint);
        // The exam-point block is hidden only when there is neither knowledge text nor any video.
        // With videos alone, just the text line is hidden.
        if (TextUtils.isEmpty(mBean.kms) && (mBean.videos == null || mBean.videos.size() < 1)) {
            llExamPoint.setVisibility(View.GONE);
        } else {
            llExamPoint.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mBean.kms)) {
                tvPoint.setVisibility(View.GONE);
            } else {
                tvPoint.setVisibility(View.VISIBLE);
                tvPoint.setText(mBean.kms);
            }

        }

        RecyclerView recyclerViewPoint = holder.findViewById(R.id.recyclerViewPoint);
        Object tag = recyclerViewPoint.getTag();
        // Tag 2 marks a recycled RecyclerView that is already set up, so the grid layout and
        // spacing decoration are added once instead of stacking a new decoration on every bind.
        if (tag == null || ((int) tag) != 2) {
            recyclerViewPoint.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerViewPoint.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(mContext, 12), true));
            recyclerViewPoint.setTag(2);
        }
        // A new video adapter is set on every bind, over the current videos list.
        recyclerViewPoint.setAdapter(new ExamPointVideoAdapter(mContext, mBean.videos, mPlayExamPointListener));

        holder.findViewById(R.id.tvErrorC).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new QuestionFeedbackPop(mContext, mBean.topic_id
                ).getData();
            }
        });
        holder.findViewById(R.id.tvLookQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An isServer value of 1 shows a toast instead of the ask screen. Otherwise
                // SubmitAskActivity opens with type 10 and the topic id.
                if (mIsServer == 1) {
                    ToastUtil.showLong(mContext, "没有提问权限");
                } else {
                    Intent intent = new Intent(mContext, SubmitAskActivity.class);
                    intent.putExtra("type", 10);
                    intent.putExtra("topicId", mBean.topic_id);
                    mContext.startActivity(intent);
                }

            }
        });
    }

}
