/*
 * Builds a PK quiz score report in which each Integer in the list is itself the view type. A value
 * of 1 binds a ranking card, and any other value binds the answer-result card. The ranking card
 * fills a nested VEPKReportRankAdapter from the total bean's pk_list, shows at most five ranks at
 * first, and adds a toggle row that swaps between the short list and the full list. The answer
 * card tallies sub-questions into correct, wrong, not-done and essay counters. It lets the user
 * pick one counter as a filter and passes that choice into a nested BQExamReportAdapter. Taps on
 * the analysis images and on answer items go to the host through VEPKReportListener.
 */
package com.zaldatra.wskj.vocational_education.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQAnswerSheetAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQExamReportAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.QuestionOptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class VEPKReportAdapter extends SuperAdapter<Integer> {
    public static final int MSG_TYPE_RANK = 1;
    public static final int MSG_TYPE_ANSWER = 2;

    /**
     * Controls essay counting: when false, every sub-question that is not auto-graded counts as
     * not done, and the essay counter is never shown.
     */
    private boolean mVisibleEssay = true;
    /**
     * Source of every value shown here; setQuestionResultNum, getRankList and onBind read its
     * lists again on each bind.
     */
    private BQQuestionTotalBean mTotalBean;
    //0未做数量，1正确数量，2错误数量，3主观题数量，-1未选中
    private int mSelectState = -1;
    /**
     * Tallies shared by setQuestionResultNum and initSection; they are fields so initSection can
     * add to them, and they are zeroed at the start of each count so a rebind does not add onto
     * the previous totals.
     */
    private int doneNum = 0, wrongNum = 0, notDoneNum = 0, essayNum = 0;
    private VEPKReportListener mVEPKReportListener;

    /**
     * Callbacks to the host: allAnly fires on the all-analysis image, errAnly on the
     * error-analysis image, and itemClick is forwarded unchanged from the answer-sheet items.
     */
    public interface VEPKReportListener {
        void allAnly();

        void errAnly();

        void itemClick(int result, String tag);
    }

    /**
     * totalBean and its topic_list must be non-null before an answer row binds, because onBind
     * reads topic_list.size() directly.
     */
    public VEPKReportAdapter(Context context, List<Integer> itemList, BQQuestionTotalBean totalBean, VEPKReportListener VEPKReportListener) {
        super(context, itemList, new SimpleMulItemViewType<Integer>() {
            @Override
            public int getItemViewType(int position, Integer item) {
                // The stored Integer is returned as the view type, so the caller picks each row's
                // card by the value it adds, e.g. MSG_TYPE_RANK followed by MSG_TYPE_ANSWER.
                return item;
            }

            @Override
            public int getLayoutId(int viewType) {
                // Only 1 maps to the ranking layout; MSG_TYPE_ANSWER and any other value get the
                // list layout.
                if (viewType == MSG_TYPE_RANK) {
                    return R.layout.layout_ve_pk_report_info;
                } else {
                    return R.layout.layout_ve_pk_report_list;
                }
            }
        });
        this.mTotalBean = totalBean;
        this.mVEPKReportListener = VEPKReportListener;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, Integer itemData) {
        // On the ranking card, score, accuracy and time come from the total bean, while the avatar
        // and name come from the UserBean singleton.
        if (viewType == MSG_TYPE_RANK) {
            ((TextView) holder.findViewById(R.id.tvRank)).setText(mTotalBean.ranking);
            ImageView imgHead = holder.findViewById(R.id.imgHead);
            ImageGlideUtil.setCircleImage(mContext, imgHead, UserBean.getInstance().user_head);
            ((TextView) holder.findViewById(R.id.tvName)).setText(UserBean.getInstance().user_name);
            ((TextView) holder.findViewById(R.id.tvGetScore)).setText(mTotalBean.right_score);
            ((TextView) holder.findViewById(R.id.tvRate)).setText(mTotalBean.accuracy + "%");
            ((TextView) holder.findViewById(R.id.tvTime)).setText(getTime(mTotalBean.total_time));

            final RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Starts collapsed: getRankList(false) returns at most five ranks.
            final VEPKReportRankAdapter reportRankAdapter = new VEPKReportRankAdapter(mContext, getRankList(false));
            //超过5个，加更多
            if (mTotalBean.pk_list != null && mTotalBean.pk_list.size() > 5) {
                // The null item becomes the toggle row at index 5, and both the click handler and
                // the rank adapter read index 5 as the collapsed state.
                reportRankAdapter.add(null);
            }
            recyclerView.setAdapter(reportRankAdapter);
            // Nested scrolling is turned off so the outer report list scrolls as one piece.
            recyclerView.setNestedScrollingEnabled(false);
            //点击更多，切换数据
            reportRankAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int viewType, int layoutPosition) {
                    if (viewType == VEPKReportRankAdapter.MSG_TYPE_MORE) {
                        //更多 收起
                        if (layoutPosition == 5) {
                            // From collapsed, expand to the full list, which getRankList(true)
                            // already ends with the null toggle; e.g. eight ranks put the toggle
                            // at index 8.
                            reportRankAdapter.replaceAll(getRankList(true));
                        } else {
                            // From expanded, go back to five ranks and add the toggle again, which
                            // puts it back at index 5.
                            reportRankAdapter.replaceAll(getRankList(false));
                            reportRankAdapter.add(null);
                        }
                    }
                }
            });
        } else {
            // Refreshes the counters and their highlight from mSelectState; a counter tap runs
            // this whole branch again through notifyItemChanged.
            setQuestionResultNum(holder, layoutPosition);
            final RecyclerView recyclerView = holder.findViewById(R.id.recyclerView);
            recyclerView.getTag();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // The nested adapter gets a list as long as topic_list, with every entry
            // MSG_TYPE_ANSWER.
            List<Integer> mList = new ArrayList<>();
            for (int i = 0; i < mTotalBean.topic_list.size(); i++) {
                mList.add(MSG_TYPE_ANSWER);
            }
            // A new adapter is built on each bind, so a changed mSelectState takes effect when the
            // row is rebound.
            BQExamReportAdapter reportAdapter = new BQExamReportAdapter(mContext, mList, mTotalBean, mSelectState, new BQAnswerSheetAdapter.AnswerSheetItemClickListener() {
                @Override
                public void itemClick(int selectPosition, String type) {
                    if (mVEPKReportListener != null) {
                        mVEPKReportListener.itemClick(selectPosition, type);
                    }
                }
            });
            recyclerView.setAdapter(reportAdapter);
            //按钮点击事件
            ImageView imgVideoAnly = holder.findViewById(R.id.imgVideoAnly);
            ImageView imgAllAnly = holder.findViewById(R.id.imgAllAnly);
            ImageView imgErrorAnly = holder.findViewById(R.id.imgErrorAnly);
            // Without video analysis, the video image is removed and the other two images switch
            // to their big icons; for any nonzero isvideo the layout's own icons stay.
            if (mTotalBean.isvideo == 0) {
                imgVideoAnly.setVisibility(View.GONE);
                imgAllAnly.setImageResource(R.mipmap.icon_bq_all_anly_big);
                imgErrorAnly.setImageResource(R.mipmap.icon_bq_error_anly_big);
            }
            // Handlers are attached only when a listener exists; with a null listener the analysis
            // images do nothing.
            if (mVEPKReportListener != null) {
                imgAllAnly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVEPKReportListener.allAnly();
                    }
                });
                imgErrorAnly.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVEPKReportListener.errAnly();
                    }
                });
            }
        }
    }

    /**
     * get rank list
     *
     * @param isMore Is the display list complete(only for more than 5)
     */
    private List<BQQuestionTotalBean.VEPKRankBean> getRankList(boolean isMore) {
        // Three cases, e.g. with 8 ranks: false gives ranks 0 to 4, true gives all 8 plus a
        // trailing null toggle, and 5 or fewer ranks come back whole when the argument is false. A
        // null pk_list gives an empty list.
        List<BQQuestionTotalBean.VEPKRankBean> rankBeanList = new ArrayList<>();
        if (mTotalBean.pk_list != null) {
            if (!isMore && mTotalBean.pk_list.size() > 5) {
                // addAll copies the five into a new list, so later add and replaceAll calls change
                // only that list and leave pk_list as it is.
                rankBeanList.addAll(mTotalBean.pk_list.subList(0, 5));
            } else if (isMore) {
                rankBeanList.addAll(mTotalBean.pk_list);
                rankBeanList.add(null);
            } else {
                rankBeanList.addAll(mTotalBean.pk_list);
            }
        }
        return rankBeanList;
    }

    /*
     * 秒转时分秒
     */
    private String getTime(int seconds) {
        // Splits seconds into hours, minutes and seconds. E.g. 3725 gives minute 62, so hour 1,
        // minute 2 and second 3725-3600-120 = 5; 125 gives 0, 2 and 5. Zero or negative input
        // leaves all three at 0.
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (seconds > 0) {
            minute = seconds / 60;
            if (minute < 60) {
                second = seconds % 60;
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = seconds - hour * 3600 - minute * 60;
            }
        }
        // Each part is passed through DataUtils.unitFormat and the parts are joined with colons.
        return DataUtils.unitFormat(hour) + ":" + DataUtils.unitFormat(minute) + ":" + DataUtils.unitFormat(second);
    }

    /**
     * Also rebuilds the counters' tap handler on each bind; position is this row's layout
     * position, so a tap rebinds only this row.
     */
    private void setQuestionResultNum(final SuperViewHolder holder, final int position) {
        TextView tvDoneNum = holder.findViewById(R.id.tvDoneNum);
        TextView tvNotDoneNum = holder.findViewById(R.id.tvNotDoneNum);
        TextView tvWrongNum = holder.findViewById(R.id.tvWrongNum);
        // Reset before counting, because this runs on every rebind of the row.
        doneNum = 0;
        wrongNum = 0;
        notDoneNum = 0;
        essayNum = 0;
        if (mTotalBean != null && mTotalBean.topic_list != null && mTotalBean.topic_list.size() > 0) {
            for (BQQuestionTypeBean typeBean : mTotalBean.topic_list) {
                if (typeBean.list != null && typeBean.list.size() > 0) {
                    // A question that QuestionOptionUtil.isMultiple rejects but that has
                    // sub-entries is counted once, from its first sub-entry only; otherwise each
                    // sub-entry is counted on its own.
                    for (BQQuestionTypeBean.BQQuestionBean questionBean : typeBean.list) {
                        //多小题，单独处理
                        if (!QuestionOptionUtil.isMultiple(questionBean) && questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
                            // When isauto is 1, initSection decides between correct, wrong and not
                            // done; any other isauto counts as essay if answered and essays are
                            // shown, and as not done otherwise.
                            if (questionBean.topic_sub.get(0).isauto == 1) {
                                initSection(questionBean.topic_sub.get(0));
                            } else {
                                if (mVisibleEssay && QuestionOptionUtil.hasAnswer(questionBean.topic_sub.get(0))) {
                                    essayNum++;
                                } else {
                                    notDoneNum++;
                                }
                            }
                        } else {
                            // A question with a null or empty topic_sub adds nothing to any
                            // counter.
                            if (questionBean.topic_sub != null && questionBean.topic_sub.size() > 0) {
                                for (BQQuestionTypeBean.BQTopicSubBean subBean : questionBean.topic_sub) {
                                    if (subBean.isauto == 1) {
                                        initSection(subBean);
                                    } else {
                                        if (mVisibleEssay && QuestionOptionUtil.hasAnswer(subBean)) {
                                            essayNum++;
                                        } else {
                                            notDoneNum++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Tapping the counter that is already selected falls through to the last branch and clears
        // the filter, while tapping another counter selects it. notifyItemChanged then rebinds
        // this row, which recounts and passes the new state to a new answer adapter.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tvDoneNum && mSelectState != 1) {//正确数量
                    mSelectState = 1;
                } else if (id == R.id.tvNotDoneNum && mSelectState != 0) {//未做数量
                    mSelectState = 0;
                } else if (id == R.id.tvWrongNum && mSelectState != 2) {//错误数量
                    mSelectState = 2;
                } else if (id == R.id.tvEssayNum && mSelectState != 3) {//主观题数量
                    mSelectState = 3;
                } else {//-1 点击时：点击选中的Item，恢复默认样式
                    mSelectState = -1;
                }
                notifyItemChanged(position);
            }
        };

        // Every counter starts with the title_tip colour, and only the one matching mSelectState
        // gets the theme colour; -1 leaves all of them at title_tip.
        int doneColor = R.color.title_tip;
        int notDoneColor = R.color.title_tip;
        int wrongColor = R.color.title_tip;
        int essayColor = R.color.title_tip;
        if (mSelectState == 0) {//未做数量
            notDoneColor = R.color.color_app_theme;
        } else if (mSelectState == 1) {//正确数量
            doneColor = R.color.color_app_theme;
        } else if (mSelectState == 2) {//错误数量
            wrongColor = R.color.color_app_theme;
        } else if (mSelectState == 3) {//主观题数量
            essayColor = R.color.color_app_theme;
        }
        tvDoneNum.setText("正确(" + doneNum + ")");
        tvNotDoneNum.setText("未做(" + notDoneNum + ")");
        tvWrongNum.setText("错误(" + wrongNum + ")");
        tvNotDoneNum.setTextColor(mContext.getResources().getColor(notDoneColor));
        tvDoneNum.setTextColor(mContext.getResources().getColor(doneColor));
        tvWrongNum.setTextColor(mContext.getResources().getColor(wrongColor));

        // The essay counter, its divider and its tap handler are set up only when essays are shown
        // and at least one was counted.
        if (mVisibleEssay && essayNum > 0) {
            View viewEssay = holder.findViewById(R.id.viewEssay);
            TextView tvEssayNum = holder.findViewById(R.id.tvEssayNum);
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

    /*
     * 初始化计数
     */
    private void initSection(BQQuestionTypeBean.BQTopicSubBean subBean) {
        // Report mode judges correctness: user_status 1 counts as correct, otherwise
        // QuestionOptionUtil.initChildSection returning 1 counts as wrong, and any other result
        // counts as not done.
        if (mTotalBean.selfDefineBean.isReport) {
            if (subBean != null && subBean.user_status == 1) {
                doneNum = doneNum + 1;
            } else {
                if (QuestionOptionUtil.initChildSection(subBean) == 1) {
                    wrongNum = wrongNum + 1;
                } else {
                    notDoneNum = notDoneNum + 1;
                }
            }
        } else {
            // Outside report mode only done and not done are tracked, and a null sub-entry counts
            // as not done.
            if (subBean == null) {
                notDoneNum = notDoneNum + 1;
            } else {
                // For type_id 3, 4, 5, 6 or 9, a brief_answer entry or answer_img data counts as
                // done. Otherwise a non-empty user_answer counts as done, and an empty or null one
                // counts as not done.
                if ((subBean.type_id == 4 || subBean.type_id == 5 || subBean.type_id == 3 || subBean.type_id == 6 || subBean.type_id == 9) && (
                        (subBean.brief_answer != null && subBean.brief_answer.size() > 0) || QuestionOptionUtil.mapHasData(subBean.answer_img))) {
                    doneNum = doneNum + 1;
                } else {
                    if (subBean.user_answer != null && subBean.user_answer.size() > 0) {
                        doneNum = doneNum + 1;
                    } else {
                        notDoneNum = notDoneNum + 1;
                    }
                }
            }
        }
    }
}
