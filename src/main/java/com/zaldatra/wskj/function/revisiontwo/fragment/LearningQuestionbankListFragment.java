/*
 * Shows a paged list of question banks and opens a detail screen when a valid entry is tapped. The
 * base fragment drives loading: lazyLoadGetDataMore triggers refreshData when the tab becomes
 * visible, getData requests the page from getPage, and the response callback either replaces or
 * appends adapter items and then stores the next page number. setEmptyDefault is overridden so
 * that an empty result turns the empty-state button into a shortcut to the shopping mall, while
 * every other state makes the button reload the list.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.revisiontwo.activity.LearningQuestionBankDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.adapter.LearningQuestionbankAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.QuestionBankTotalBean;
import com.zaldatra.wskj.function.revisiontwo.request.LearningQuestionBankRequest;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

public class LearningQuestionbankListFragment extends CCRecyclerViewFragment {

    private LearningQuestionbankAdapter mAdapter;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean load) {
        super.lazyLoadGetDataMore(load);
        // Loads only while the adapter is still empty and isLoginNoSkip returns true, so a tab
        // that already holds items is not reloaded each time it becomes visible.
        if (mAdapter != null && mAdapter.getItemCount() < 1 && HomeLoginUtils.isLoginNoSkip()) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        final int dp12 = DensityUtil.dp2px(mContext, 12);
        ((RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams()).setMargins(0, dp12, 0, 0);
        mAdapter = new LearningQuestionbankAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                QuestionBankTotalBean.QuestionBankBean dataBean = mAdapter.getItem(position);
                // Entries that fail questionBankIsValid are ignored, so tapping them opens
                // nothing.
                if (!dataBean.questionBankIsValid()) {
                    return;
                }
                LearningQuestionBankDetailActivity.skipToCurrent(mContext, dataBean.show_title,
                        dataBean.cat_id, dataBean.zyclass, dataBean.kind_id, dataBean.kind,
                        dataBean.course_id, dataBean.course, BaseExamTabActivity.FROM.study, false);
            }
        });

    }

    @Override
    public void getData() {
        showLoading();
        LearningQuestionBankRequest.getLearningQuestionBankList(getPage(), null, new OnHttpServiceListener<QuestionBankTotalBean>() {
            @Override
            public void result(QuestionBankTotalBean responseBody) {
                // Empty-state code 1 is chosen when the body or its data is missing or total is
                // not positive; otherwise code 0 clears the empty state.
                if (responseBody != null && responseBody.data != null && responseBody.data.total > 0) {
                    setEmptyDefault(0);
                    if (responseBody.data.data != null && responseBody.data.data.size() > 0) {
                        // Page 1 or lower replaces the list and later pages append. For example,
                        // current_page 1 replaces and sets the next page to 2, while current_page
                        // 3 appends and sets 4. If total is positive but the page holds no rows,
                        // the page number is not advanced.
                        if (responseBody.data.current_page <= 1) {
                            mAdapter.replaceAll(responseBody.data.data);
                        } else {
                            mAdapter.addAll(responseBody.data.data);
                        }
                        setPage(responseBody.data.current_page + 1);
                    }
                } else {
                    setEmptyDefault(1);
                }
                dismissLoading(null);
            }

            @Override
            public void error(String errorMsg) {
                // A server error passes code 3 and a missing connection (notNet) passes code 2.
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void setEmptyDefault(final int type) {
        super.setEmptyDefault(type);
        TextView mEmptyBtn = getTvEmptyBtn();
        // Only code 1 changes the button text and shows the button; for other codes the text and
        // visibility stay as the base class set them.
        if (type == 1) {
            mEmptyBtn.setText("前往商城");
            mEmptyBtn.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on every call and captures this type, so the most
        // recent code decides whether a tap opens the mall or reloads everything through
        // updateDataAll.
        mEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    ConfigUtil.skipToMainActivityShoppingMall();
                } else {
                    updateDataAll();
                }
            }
        });
    }

}
