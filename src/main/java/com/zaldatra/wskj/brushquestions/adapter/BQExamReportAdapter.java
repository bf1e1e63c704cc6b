/*
 * Feeds a RecyclerView for an exam or exercise report in which each Integer item is itself the
 * view type: a score header, an exercise header, a per-question-type answer grid, or an exercise
 * answer block. Answer grids come from mTotalBean through the five-argument initSection, which
 * turns each question or sub-question into a numbered key with a result code. The header counters
 * come from setQuestionResultNum, which tallies the same data into the doneNum, wrongNum,
 * notDoneNum and essayNum fields. Tapping a counter changes the shared mSelectState filter and
 * calls notifyDataSetChanged, so every grid is rebuilt with only the keys whose result code
 * matches.
 */
package com.zaldatra.wskj.brushquestions.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * 考试报告适配器
 */

public class BQExamReportAdapter extends SuperAdapter<Integer> {
    /**
     * Report data read by every bind; topic_list holds question types in display order, each with
     * its questions and their topic_sub entries.
     */
    private BQQuestionTotalBean mTotalBean;
    /**
     * Each item in the list is one of these values and is returned unchanged as its view type.
     */
    public static final int TYPE_TOP = 0, TYPE_EXERCISE_TOP = 1, TYPE_ANSWER = 2,TYPE_EXERCISE_ANSWER=3;
    /**
     * Recomputed in each TYPE_ANSWER bind and set to 0 when the filter changes; it only decides
     * whether a grid's top spacer shows.
     */
    private int mShowNum;
    /**
     * Receives grid taps; it may be null, and each call site checks for that.
     */
    private BQAnswerSheetAdapter.AnswerSheetItemClickListener mListener;
    //筛选值
    private int mSelectState = -1;
    /**
     * Tallies filled by setQuestionResultNum and the one-argument initSection; they are zeroed at
     * the start of each count, so rebinding does not accumulate.
     */
    private int doneNum = 0, wrongNum = 0, notDoneNum = 0,essayNum=0;
    /**
     * Gates result code 3 and the essay counter; the constructor sets it to true.
     */
    private boolean mVisibleEssay;


    /**
     * Builds the adapter with no filter (-1), so every answer key is shown.
     */
    public BQExamReportAdapter(Context context, List<Integer> items, BQQuestionTotalBean totalBean, BQAnswerSheetAdapter.AnswerSheetItemClickListener listener) {
        this(context, items, totalBean, -1, listener);
    }

    public BQExamReportAdapter(Context context, List<Integer> items, BQQuestionTotalBean totalBean, int selectState, final BQAnswerSheetAdapter.AnswerSheetItemClickListener listener) {
        super(context, items, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int i, Integer o) {
                // Because the item is the view type, the item list alone decides which rows appear
                // and in what order.
                return o;
            }

            @Override
            public int getLayoutId(int viewType) {
                // A value outside the four types maps to layout id 0.
                return viewType == TYPE_TOP ? R.layout.layout_bq_exam_report_one_item :
                        viewType == TYPE_ANSWER ? R.layout.layout_bq_answer_sheet_item : viewType==TYPE_EXERCISE_TOP?R.layout.layout_bq_exercise_report_top_item:
                                viewType==TYPE_EXERCISE_ANSWER?R.layout.layout_bq_exercise_answer_item:0;
            }
        });
        mTotalBean = totalBean;
        mListener = listener;
        mVisibleEssay = true;
        mSelectState = selectState;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, Integer item) {
        //题型答题卡
        if (viewType == TYPE_ANSWER) {
            // A header row, when present, is assumed to sit at position 0, so the position shifts
            // down by one to index topic_list; e.g. items [TYPE_TOP, TYPE_ANSWER, TYPE_ANSWER]
            // bind positions 1 and 2 to types 0 and 1.
            if (mData.contains(TYPE_TOP)||mData.contains(TYPE_EXERCISE_TOP)) {
                layoutPosition = layoutPosition - 1;
            }
            final BQQuestionTypeBean bean = mTotalBean.topic_list.get(layoutPosition);
            // finalPos is the topic_list index handed to the listener and used to count earlier
            // visible grids.
            final int finalPos = layoutPosition;
            TextView tvType = (TextView) holder.findViewById(R.id.tvType);
            // Falls back to ps_title when the type has no type_name.
            tvType.setText(!TextUtils.isEmpty(bean.type_name) ? bean.type_name : bean.ps_title);

            RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);
            // Seven numbered cells per row; nested scrolling is off so the outer list does the
            // scrolling.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
            recyclerView.setNestedScrollingEnabled(false);
            List<String> section = new ArrayList<>();
            HashMap<String, Integer> doneSection = new HashMap<>();
            // section receives keys in order and doneSection maps each key to its result code,
            // both already filtered by mSelectState.
            initSection(bean, layoutPosition, section, doneSection, mSelectState);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            boolean visibleSection;
            // A type left with no keys under the current filter is collapsed to zero size as well
            // as GONE, so its row takes no space in the outer list.
            if (section.size() > 0) {
                holder.itemView.setVisibility(View.VISIBLE);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                visibleSection = true;
            } else {
                holder.itemView.setVisibility(View.GONE);
                lp.height = 0;
                lp.width = 0;
                visibleSection = false;
            }
            final BQAnswerSheetSectionAdapter sectionAdapter = new BQAnswerSheetSectionAdapter(mContext, section, doneSection);
            recyclerView.setAdapter(sectionAdapter);
            sectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int pos) {
                    // Passes the topic_list index and the tapped key string, such as "5-2" or "4".
                    if (mListener != null)
                        mListener.itemClick(finalPos, sectionAdapter.getItem(pos));
                }
            });

            View viewTopM = holder.findViewById(R.id.viewTopM);
            if (visibleSection) {
                // Set to 1 plus the number of earlier visible sections, so the first visible
                // section sees mShowNum == 1 and gets no top spacer.
                mShowNum = 1;
                // Rebuilds each earlier type's keys with the same filter into throwaway
                // collections, only to see whether they are empty.
                for (int i = 0; i < finalPos; i++) {
                    List<String> prevSection = new ArrayList<>();
                    initSection(mTotalBean.topic_list.get(i), i, prevSection, new HashMap<String, Integer>(), mSelectState);
                    if (prevSection.size() > 0) mShowNum++;
                }
            }
            // The spacer separates visible grids, so it is hidden on collapsed rows and on the
            // first visible one.
            if (!visibleSection || mShowNum == 1) {
                viewTopM.setVisibility(View.GONE);
            } else {
                viewTopM.setVisibility(View.VISIBLE);
            }

        } else if (viewType == TYPE_EXERCISE_ANSWER) {
            // Fills the counters and filter labels that this layout shares with the score header.
            setQuestionResultNum(holder);
            RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.recyclerView);

            // Bookwork reports show one flat grid for the whole paper instead of one grid per
            // type.
            if (mTotalBean.selfDefineBean.isBookWork) {//同步作业
                ((LinearLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = DensityUtil.dp2px(mContext, 6);
                recyclerView.setBackgroundColor(Color.WHITE);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
                recyclerView.setNestedScrollingEnabled(false);
                final List<String> section;
                // The map carries the ordered keys under "key1" and the key-to-result map under
                // "key2"; a null or empty map leaves section null.
                final Map<String, Object> sectionMap = QuestionOptionUtil.getQuestionSection(mTotalBean,
                        mTotalBean.selfDefineBean.isReport, mVisibleEssay);
                Map<String, Integer> doneSection = null;
                if (sectionMap != null && sectionMap.size() > 0) {
                    section = (List<String>) sectionMap.get("key1");
                    doneSection = (Map<String, Integer>) sectionMap.get("key2");
                } else {
                    section = null;
                }
                final BQAnswerSheetSectionAdapter sectionAdapter = new BQAnswerSheetSectionAdapter(mContext, section, doneSection);
                recyclerView.setAdapter(sectionAdapter);
                sectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int viewType, int pos) {
                        if (mListener != null) {
                            String updateSection = sectionAdapter.getItem(pos);
                            // Keys here carry a '*': the part before the first one goes to
                            // DataConversionUtil.parseInteger and the rest is passed as the key,
                            // so "2*5-1" gives parseInteger("2") and "5-1".
                            mListener.itemClick(DataConversionUtil.parseInteger(updateSection.substring(0, updateSection.indexOf("*"))), updateSection.substring(updateSection.indexOf("*") + 1, updateSection.length()));
                        }
                    }
                });
            } else {//练习跟检测
                // Other reports nest another instance of this adapter with one TYPE_ANSWER row per
                // type, no header, and the current filter and listener; a filter tap on this
                // adapter rebinds this row and so creates a fresh nested adapter with the new
                // filter.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setNestedScrollingEnabled(false);
                List<Integer> items = new ArrayList<>();
                for (int i = 0; i < mTotalBean.topic_list.size(); i++) {
                    items.add(TYPE_ANSWER);
                }
                recyclerView.setAdapter(new BQExamReportAdapter(mContext, items, mTotalBean, mSelectState, mListener));
            }
        } else if (viewType == TYPE_TOP) {//考试报告模块
            TextView tvGetScore = (TextView) holder.findViewById(R.id.tvGetScore);
            // The score is wrapped in an HTML font tag so only the number is drawn red.
            tvGetScore.setText(Html.fromHtml("得分 <font color='#EC5959'>" + mTotalBean.right_score + "</font> 分"));

            TextView tvTotalScore = (TextView) holder.findViewById(R.id.tvTotalScore);
            tvTotalScore.setText(mTotalBean.total_score);

            TextView tvRate = (TextView) holder.findViewById(R.id.tvRate);
            tvRate.setText(mTotalBean.accuracy + "%");

            TextView tvTime = (TextView) holder.findViewById(R.id.tvTime);
            tvTime.setText(getTime(mTotalBean.total_time));
            setQuestionResultNum(holder);

            TextView tvTip = (TextView) holder.findViewById(R.id.tvTip);
            StringBuffer sb = new StringBuffer();
            // When isauto is not 1 the paper has subjective items, so a note says the score covers
            // objective types only.
            if (mTotalBean.isauto != 1)
                sb.append("*该考试科目含主观题，由于主观题不支持判分，因此得分(率)仅以客观题型为准。");
            if (!TextUtils.isEmpty(mTotalBean.tips)) {
                // With both notes present, a newline separates them and the text is left-aligned;
                // otherwise gravity is not changed here.
                if (mTotalBean.isauto != 1) {
                    sb.append("\n");
                    tvTip.setGravity(Gravity.LEFT);
                }
                sb.append("*" + mTotalBean.tips);
            }
            // The tip view hides when neither note applies.
            if (TextUtils.isEmpty(sb.toString())) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setText(sb.toString());
                tvTip.setVisibility(View.VISIBLE);
            }
        }else if (viewType==TYPE_EXERCISE_TOP){//练习报告模块topItem
            TextView tvTotleNum=(TextView)holder.findViewById(R.id.tvTotleNum);
            tvTotleNum.setText(""+mTotalBean.total_count);
            TextView tvRightNum=(TextView)holder.findViewById(R.id.tvRightNum);
            tvRightNum.setText(""+mTotalBean.right_count);

            TextView tvTip = (TextView) holder.findViewById(R.id.tvTip);
            // The tip shows only when isauto is not 1.
            if (mTotalBean.isauto != 1)
                tvTip.setVisibility(View.VISIBLE);
            else
                tvTip.setVisibility(View.GONE);

            ImageView imgTopLabel=(ImageView)holder.findViewById(R.id.imgTopLabel);
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.icon_bq_exercise_report_top);
            // Scales the label image to the screen width less 24 dp while keeping the drawable's
            // aspect ratio; e.g. a 1080 px screen at density 3 leaves 1008 px, and a 750×300
            // drawable gives 1008×300/750 = 403 px.
            int height= (int) ((DensityUtil.getScreenWidth(mContext)-DensityUtil.dp2px(mContext,24) )* 1.0 * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)imgTopLabel.getLayoutParams();
            layoutParams.height=height;
        }
    }

    /**
     * Splits a second count into hours, minutes (d) and seconds, each passed to
     * DataUtils.unitFormat; e.g. 3725 gives d = 62, so h = 1, d = 2 and s = 3725 − 3600 − 120 = 5,
     * while 125 gives 0, 2 and 5. Zero or negative input yields all zeros.
     */
    private String getTime(int second) {
        int h = 0;
        int d = 0;
        int s = 0;
        if (second > 0) {
            d = second / 60;
            if (d >= 60) {
                h = d / 60;
                d = d % 60;
                s = second - h * 3600 - d * 60;
            } else {
                s = second % 60;
            }
        }
        return DataUtils.unitFormat(h) + ":" + DataUtils.unitFormat(d) + ":" + DataUtils.unitFormat(s);
    }

    /**
     * Numbers questions across the whole paper: child starts at the count of questions in every
     * earlier type, and each question adds one. A multi-part question yields one key per sub-item
     * as "number-subIndex", and a single question yields one key holding just its number. Results
     * are 1 correct, 2 wrong, 3 answered subjective and 0 otherwise. E.g. if earlier types hold 3
     * questions, a single question here becomes "4" and a following two-part one "5-1" and "5-2".
     */
    private void initSection(BQQuestionTypeBean typeBean, int position, List<String> section, Map<String, Integer> doneSection, int selectState) {
        int child = 0;
        for (int i = 0; i < position; i++) {
            child += mTotalBean.topic_list.get(i).list == null ? 0 : mTotalBean.topic_list.get(i).list.size();
        }
        // A type with no questions adds nothing, leaving both collections empty.
        if (typeBean.list == null || typeBean.list.size() <= 0) return;
        for (int i = 0; i < typeBean.list.size(); i++) {
            BQQuestionTypeBean.BQQuestionBean bean = typeBean.list.get(i);
            if (QuestionOptionUtil.isMultiple(bean)) {
                child++;
                // The question is counted in child even when it has no sub-items, so later numbers
                // stay aligned.
                if (bean == null || bean.topic_sub == null || bean.topic_sub.size() <= 0)
                    continue;
                for (int j = 0; j < bean.topic_sub.size(); j++) {
                    BQQuestionTypeBean.BQTopicSubBean msBean = bean.topic_sub.get(j);
                    int result;
                    if (msBean.isauto == 1) {
                        if (msBean.user_status == 1) {
                            result = 1;
                        } else {
                            int selectResult = QuestionOptionUtil.initChildSection(msBean);
                            // An objective sub-item not marked correct counts as wrong only when
                            // initChildSection returns 1; otherwise it is not done.
                            result = selectResult == 1 ? 2 : 0;
                        }
                    } else if (mVisibleEssay && QuestionOptionUtil.hasAnswer(msBean)) {
                        result = 3;
                    } else {
                        result = 0;
                    }
                    String key = child + "-" + (j + 1);
                    if (selectState == -1||selectState==result) {
                        section.add(key);
                        doneSection.put(key, result);
                    }

                }
            } else {
                child++;
                int result;
                // A single question with no sub-item still gets a key, with result 0.
                if (bean == null || bean.topic_sub == null || bean.topic_sub.size() <= 0) {
                    result = 0;
                } else {
                    // Only the first sub-item decides a single question's result.
                    BQQuestionTypeBean.BQTopicSubBean ssBean = bean.topic_sub.get(0);
                    if (ssBean.isauto == 1) {
                        if (ssBean.user_status == 1) {
                            result = 1;
                        } else {
                            int selectResult = QuestionOptionUtil.initChildSection(ssBean);
                            result = selectResult == 1 ? 2 : 0;
                        }
                    } else if (mVisibleEssay && QuestionOptionUtil.hasAnswer(ssBean))
                        result = 3;
                    else
                        result = 0;
                }
                if(selectState == -1||selectState==result){
                    section.add(child + "");
                    doneSection.put(child + "", result);
                }
            }
        }

    }

    /**
     * Recounts all four tallies from mTotalBean, writes them into the counter labels, colours the
     * active filter, and wires each label to switch the filter.
     */
    private void setQuestionResultNum(SuperViewHolder holder) {
        TextView tvDoneNum = (TextView) holder.findViewById(R.id.tvDoneNum);
        TextView tvNotDoneNum = (TextView) holder.findViewById(R.id.tvNotDoneNum);
        TextView tvWrongNum = (TextView) holder.findViewById(R.id.tvWrongNum);

        // Reset first because each bind of a header row calls this again.
        doneNum = wrongNum = notDoneNum = essayNum = 0;

        //设置正确，未做，错误的题数
        if (mTotalBean != null && mTotalBean.topic_list != null && mTotalBean.topic_list.size() > 0) {
            for (BQQuestionTypeBean typeBean : mTotalBean.topic_list) {
                if (typeBean.list != null && typeBean.list.size() > 0) {
                    for (BQQuestionTypeBean.BQQuestionBean bqQuestionBean : typeBean.list) {
                        // Single questions are judged by their first sub-item and multi-part
                        // questions by every sub-item. Objective items go to the one-argument
                        // initSection, and subjective items count as essay when answered, else as
                        // not done. A question with no sub-items adds to no counter.
                        if (!QuestionOptionUtil.isMultiple(bqQuestionBean) && bqQuestionBean.topic_sub != null && bqQuestionBean.topic_sub.size() > 0) {
                            if (bqQuestionBean.topic_sub.get(0).isauto == 1) {
                                initSection(bqQuestionBean.topic_sub.get(0));
                            } else {    //主观题
                                if (mVisibleEssay && QuestionOptionUtil.hasAnswer(bqQuestionBean.topic_sub.get(0))) {
                                    essayNum++;
                                } else
                                    notDoneNum++;
                            }
                        } else {
                            if (bqQuestionBean.topic_sub != null && bqQuestionBean.topic_sub.size() > 0) {
                                for (BQQuestionTypeBean.BQTopicSubBean mSection : bqQuestionBean.topic_sub) {
                                    if (mSection.isauto == 1) {
                                        initSection(mSection);
                                    } else {//主观题
                                        if (mVisibleEssay && QuestionOptionUtil.hasAnswer(mSection)) {
                                            essayNum++;
                                        } else
                                            notDoneNum++;
                                    }
                                }
                            }
                        }

                    }
                }
            }

        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Tapping a counter selects its filter (correct 1, not done 0, wrong 2, essay 3);
                // tapping the already active one clears it to -1.
                if (id == R.id.tvDoneNum && mSelectState != 1)
                    mSelectState = 1;
                else if (id == R.id.tvNotDoneNum && mSelectState != 0)
                    mSelectState = 0;
                else if (id == R.id.tvWrongNum && mSelectState != 2)
                    mSelectState = 2;
                else if (id == R.id.tvEssayNum && mSelectState != 3)
                    mSelectState = 3;
                else
                    mSelectState = -1;
                // Resetting mShowNum and refreshing the whole list rebuilds every grid and header
                // under the new filter.
                mShowNum = 0;
                notifyDataSetChanged();
            }
        };
        int notDoneColor, wrongColor, doneColor, essayColor;
        // The active filter's label uses the theme colour and the rest use title_tip.
        if (mSelectState == 1) {
            doneColor = R.color.color_app_theme;
            wrongColor = notDoneColor = essayColor = R.color.title_tip;
        } else if (mSelectState == 2) {
            wrongColor = R.color.color_app_theme;
            notDoneColor = essayColor = doneColor = R.color.title_tip;
        } else if (mSelectState == 0) {
            notDoneColor = R.color.color_app_theme;
            doneColor = wrongColor = essayColor = R.color.title_tip;
        } else if (mSelectState == 3) {
            essayColor = R.color.color_app_theme;
            notDoneColor = doneColor = wrongColor = R.color.title_tip;
        } else {
            notDoneColor = doneColor = wrongColor = essayColor = R.color.title_tip;
        }

        tvDoneNum.setText("正确(" + doneNum + ")");
        tvNotDoneNum.setText("未做(" + notDoneNum + ")");
        tvWrongNum.setText("错误(" + wrongNum + ")");
        tvNotDoneNum.setTextColor(mContext.getResources().getColor(notDoneColor));
        tvDoneNum.setTextColor(mContext.getResources().getColor(doneColor));
        tvWrongNum.setTextColor(mContext.getResources().getColor(wrongColor));


        // The essay label and its divider are shown only when some answered subjective item
        // exists; otherwise their visibility is not touched here.
        if (mVisibleEssay&&essayNum>0) {
            View viewEssay = holder.findViewById(R.id.viewEssay);
            TextView tvEssayNum = (TextView) holder.findViewById(R.id.tvEssayNum);
            viewEssay.setVisibility(View.VISIBLE);
            tvEssayNum.setVisibility(View.VISIBLE);
            tvEssayNum.setText("主观题(" + essayNum + ")");
            tvEssayNum.setOnClickListener(listener);
            tvEssayNum.setTextColor(mContext.getResources().getColor(essayColor));
        }

        tvDoneNum.setOnClickListener(listener);
        tvNotDoneNum.setOnClickListener(listener);
        tvWrongNum.setOnClickListener(listener);
    }

    /**
     * Adds one objective sub-item to the tallies. In report mode it counts as correct, wrong
     * (initChildSection returns 1) or not done; outside report mode it counts only as done or not
     * done, and wrongNum is left unchanged.
     */
    private void initSection(BQQuestionTypeBean.BQTopicSubBean topicSubBean) {
        if (mTotalBean.selfDefineBean.isReport) {
            if (topicSubBean != null && topicSubBean.user_status == 1)
                doneNum++;
            else {
                int error = QuestionOptionUtil.initChildSection(topicSubBean);
                if (error == 1) {//报告
                    wrongNum++;
                } else {
                    notDoneNum++;
                }
            }
        } else {//检测跟练习
            if (topicSubBean == null)
                notDoneNum++;
            else {
                // For these type_id values, a brief_answer entry or image answer data also counts
                // as done, besides user_answer.
                if (topicSubBean.type_id == 4 || topicSubBean.type_id == 5 ||
                        topicSubBean.type_id == 3 || topicSubBean.type_id == 6 || topicSubBean.type_id == 9) {
                    if ((topicSubBean.brief_answer != null && topicSubBean.brief_answer.size() > 0) ||
                            QuestionOptionUtil.mapHasData(topicSubBean.answer_img)) {
                        doneNum++;
                    } else if (topicSubBean.user_answer != null && topicSubBean.user_answer.size() > 0) {
                        doneNum++;
                    } else {
                        notDoneNum++;
                    }

                } else {
                    if (topicSubBean.user_answer != null && topicSubBean.user_answer.size() > 0)
                        doneNum++;
                    else
                        notDoneNum++;
                }
            }

        }
    }
}
