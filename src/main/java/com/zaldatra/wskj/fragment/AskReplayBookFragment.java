/*
 * Lists questions asked about books, one server page at a time, filtered by a content type, a
 * reply status chosen by three tabs, a book and a chapter. Every filter change, page button,
 * pull-to-refresh or successful return from the reply screen funnels into getData. getData fetches
 * a page, fills the counts, list, page label and prev/next buttons, and stores the book and
 * chapter lists that feed the two picker popups. The mRefresh flag, set before each call, decides
 * whether progress shows as a modal dialog or in the pull-to-refresh header. An empty page after
 * the first retries one page earlier; otherwise an empty-state panel shows no data, no network or
 * an error.
 */
package com.zaldatra.wskj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.AskRepleSubmitActivity;
import com.zaldatra.wskj.adapter.AllAnsweringListAdapter;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.request.AskReplyHomeRequest;
import com.zaldatra.wskj.util.AskChoosePopUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.io.Serializable;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class AskReplayBookFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the reply screen; onActivityResult compares against it.
     */
    private static final int REQUEST_CODE_ASK_REPLY = 0;
    private TextView mTvBook, mTvUnReply, mTvReply, mTvMyReply, mTvUnReplyNum, mTvReplyNum, mTvMyReplyNum, mTvIndex, mTvTotal, mTvChapter;
    private LinearLayout mLlUnReply, mLlReply, mLlMyReply;
    private RecyclerView mRecyclerView;
    private AllAnsweringListAdapter mAllAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Sent as the type of every list request and as contentId to the reply screen.
     */
    private int mType = 4;          //默认类型
    /**
     * updateStates highlights the unreplied tab for 1, the replied tab for 2, and the my-replies
     * tab for any other value.
     */
    private int mStatus = 1;        //传递默认值，查询所有未回复
    private int mPage = 1;          //传递默认值，查询第一页
    /**
     * While this holds "-1", no book is chosen and the chapter picker refuses to open.
     */
    private String mBookId = "-1";  //图书id
    /**
     * Null until a chapter is picked; reset to an empty string whenever a new book is picked.
     */
    private String mChapterId;      //章节id
    /**
     * Replaced by every non-null response. Until the first one arrives it is null, and the book
     * picker only toasts.
     */
    private List<AskListBean.BookBean> mBooks;   //请求到的书籍
    private List<AskListBean.ChapterBean> mChapters;  //全部章节
    private ImageView mImgLast, mImgNext;  //上一页下一页
    /**
     * True only for pull-to-refresh requests. Every other getData caller either sets it false
     * first or runs before any refresh has set it.
     */
    private boolean mRefresh;
    private LinearLayout mLlEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty, mTvEmptyBtn;

    /**
     * Values set here reach the first fetch only if this runs before initViewsAndEvents. A later
     * call changes only the next fetch and does not reload by itself.
     */
    public AskReplayBookFragment setType(int type, int status) {
        mType = type;
        mStatus = status;
        return this;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ask_reply_book;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mCustomDialogUtil = new CustomDialogUtil();
        //图书标题，章节标题
        mTvBook = rootView.findViewById(R.id.tvType);
        rootView.findViewById(R.id.rlType).setOnClickListener(this);
        mTvChapter = rootView.findViewById(R.id.tvYear);
        rootView.findViewById(R.id.rlYear).setOnClickListener(this);
        //问题状态
        mLlUnReply = rootView.findViewById(R.id.llUnReply);
        mLlUnReply.setOnClickListener(this);
        mTvUnReply = rootView.findViewById(R.id.tvUnReply);
        mTvUnReplyNum = rootView.findViewById(R.id.tvUnReplyNum);
        mLlReply = rootView.findViewById(R.id.llReply);
        mLlReply.setOnClickListener(this);
        mTvReply = rootView.findViewById(R.id.tvReply);
        mTvReplyNum = rootView.findViewById(R.id.tvReplyNum);
        mLlMyReply = rootView.findViewById(R.id.llMyReply);
        mLlMyReply.setOnClickListener(this);
        mTvMyReply = rootView.findViewById(R.id.tvMyReply);
        mTvMyReplyNum = rootView.findViewById(R.id.tvMyReplyNum);
        //页码
        mImgLast = rootView.findViewById(R.id.imgLast);
        mImgLast.setOnClickListener(this);
        mTvIndex = rootView.findViewById(R.id.tvIndex);
        mTvTotal = rootView.findViewById(R.id.tvTotal);
        mImgNext = rootView.findViewById(R.id.imgNext);
        mImgNext.setOnClickListener(this);
        //默认
        mLlEmpty = rootView.findViewById(R.id.llEmpty);
        mImgEmpty = rootView.findViewById(R.id.imgEmpty);
        mTvEmpty = rootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = rootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(this);
        //更新列表
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled; paging uses the prev and next buttons instead.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout requestBody) {
                // Refresh reloads page 1 with the current filters and finishes through the refresh
                // header rather than the dialog.
                mRefresh = true;
                getData(mType, mStatus, "", mBookId, mChapterId, 1);
            }
        });
        //recyclerView
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(mContext, 10.0F)));
        mAllAdapter = new AllAnsweringListAdapter(mContext, null);
        mRecyclerView.setAdapter(mAllAdapter);
        mAllAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                AskListBean.AskBean bean = (AskListBean.AskBean) mAllAdapter.getItem(position);
                String[] keyArray = {"askId", "contentId", "title"};
                // The reply screen gets the question id, the current type as contentId and a fixed
                // title. It is started for result so that a successful reply reloads the list.
                Serializable[] valueArray = {bean.ask_id, mType, "图书提问"};
                skipForResult(keyArray, valueArray, AskRepleSubmitActivity.class, false, REQUEST_CODE_ASK_REPLY);
            }
        });
        mTvBook.setText("请选择图书");
        mTvChapter.setText("请选择章节");
        //更新列表
        getData(mType, mStatus, "", mBookId, mChapterId, 1);
    }

    /**
     * 更新全部
     */
    public void updateAll() {
        // Full reload from page 1 with the dialog, used after any filter change or a successful
        // reply.
        mRefresh = false;
        getData(mType, mStatus, "", mBookId, mChapterId, 1);
    }

    /**
     * page is final so the callback can record it and compute the page to step back to.
     */
    private void getData(int type, int status, String bookContent, String bookId, String chapterId, final int page) {
        showLoading();
        //根据类型获取所有问题列表信息
        AskReplyHomeRequest.getAdminAskList(type, status, bookContent, bookId, chapterId, page, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                AskListBean bean = (AskListBean) o;
                //设置未回复数量
                if (bean != null) {
                    // mPage changes only on a non-null response, so after a failure the retry
                    // button asks again for the previously shown page.
                    mPage = page;
                    mBooks = bean.books;
                    mChapters = bean.chapters;
                    //标题数量
                    mTvUnReplyNum.setText("(" + bean.notask_counts + ")");
                    mTvReplyNum.setText("(" + bean.ask_counts + ")");
                    mTvMyReplyNum.setText("(" + bean.userask_counts + ")");
                    //更新列表
                    mAllAdapter.replaceAllData(bean.list);
                    //页码
                    mTvIndex.setText("" + bean.page);
                    //上一页按钮
                    if (mPage <= 1) {
                        mImgLast.setImageResource(R.mipmap.icon_last_unable);
                        mImgLast.setClickable(false);
                    } else {
                        mImgLast.setImageResource(R.mipmap.icon_last_able);
                        mImgLast.setClickable(true);
                    }
                    //题库总页码
                    int total = bean.counts / bean.limit + (bean.counts % bean.limit > 0 ? 1 : 0);
                    mTvTotal.setText("/" + total);
                    //下一页按钮
                    if (mPage >= total) {
                        mImgNext.setImageResource(R.mipmap.icon_next_unable);
                        mImgNext.setClickable(false);
                    } else {
                        mImgNext.setImageResource(R.mipmap.icon_next_able);
                        mImgNext.setClickable(true);
                    }
                } else {
                    //标题数量
                    mTvUnReplyNum.setText("(0)");
                    mTvReplyNum.setText("(0)");
                    mTvMyReplyNum.setText("(0)");
                }
                //更新列表
                if (mAllAdapter.getItemCount() > 0) {
                    setEmptyDefault(0);
                } else {
                    // An empty page beyond the first steps back one page; for example, an empty
                    // page 3 reloads page 2. This repeats until a page has items or page 1 is
                    // reached.
                    if (page > 1) {
                        mRefresh = false;
                        getData(mType, mStatus, "", mBookId, mChapterId, page - 1);
                    } else {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // An error shows the exception panel (state 3), and no network shows state 2; both
                // keep a retry button.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    private void showLoading() {
        // Every request except pull-to-refresh shows the modal dialog.
        if (!mRefresh) {
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    private void dismissLoading(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            toast(toast);
        }
        // Mirrors showLoading using the same flag, so the dialog or the header that was started is
        // the one closed.
        if (!mRefresh) {
            mCustomDialogUtil.dismissDialog();
        } else {
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLast: //上一页
                mRefresh = false;
                // This relies on the previous button being made unclickable on page 1, which keeps
                // the page from going below 1.
                getData(mType, mStatus, "", mBookId, mChapterId, mPage - 1);
                break;
            case R.id.imgNext: //下一页
                mRefresh = false;
                getData(mType, mStatus, "", mBookId, mChapterId, mPage + 1);
                break;
            case R.id.llMyReply://我的回复
                // Re-tapping the active status does nothing; a new status restyles the tabs and
                // reloads from page 1 through updateStates.
                if (mStatus == 3) {
                    return;
                }
                mStatus = 3;
                updateStates();
                break;
            case R.id.llReply:  //所有回复
                if (mStatus == 2) {
                    return;
                }
                mStatus = 2;
                updateStates();
                break;
            case R.id.llUnReply:  //未回复
                if (mStatus == 1) {
                    return;
                }
                mStatus = 1;
                updateStates();
                break;
            case R.id.rlType://图书/科目选择
                selectBook();
                break;
            case R.id.rlYear://章节/年份选择
                // Chapters can be picked only after a book has replaced the "-1" default in
                // selectBook.
                if (!TextUtils.isEmpty(mBookId) && "-1".equals(mBookId)) {
                    toast("请选择图书");
                    return;
                }
                selectChapter();
                break;
            case R.id.tvEmptyBtn:
                mRefresh = false;
                // The retry button reloads the current page with the dialog.
                getData(mType, mStatus, "", mBookId, mChapterId, mPage);
                break;
        }
    }

    /**
     * 清空所有状态
     */
    private void clearStates() {
        int noSelectColorInt = getResources().getColor(R.color.title_one);
        mLlUnReply.setBackgroundResource(R.drawable.shape_ask_reply_unselect);
        mTvUnReply.setTextColor(noSelectColorInt);
        mTvUnReplyNum.setTextColor(noSelectColorInt);
        mLlReply.setBackgroundResource(R.drawable.shape_ask_reply_unselect);
        mTvReply.setTextColor(noSelectColorInt);
        mTvReplyNum.setTextColor(noSelectColorInt);
        mLlMyReply.setBackgroundResource(R.drawable.shape_ask_reply_unselect);
        mTvMyReply.setTextColor(noSelectColorInt);
        mTvMyReplyNum.setTextColor(noSelectColorInt);
    }

    /**
     * 状态切换
     */
    private void updateStates() {
        // Resets all three tabs to the unselected style, then highlights the tab for mStatus, then
        // reloads page 1.
        clearStates();
        int selectColorInt = getResources().getColor(R.color.color_dominant_hue);
        if (mStatus == 1) {
            mLlUnReply.setBackgroundResource(R.drawable.shape_bq_answer);
            mTvUnReply.setTextColor(selectColorInt);
            mTvUnReplyNum.setTextColor(selectColorInt);
        } else if (mStatus == 2) {
            mLlReply.setBackgroundResource(R.drawable.shape_bq_answer);
            mTvReply.setTextColor(selectColorInt);
            mTvReplyNum.setTextColor(selectColorInt);
        } else {
            mLlMyReply.setBackgroundResource(R.drawable.shape_bq_answer);
            mTvMyReply.setTextColor(selectColorInt);
            mTvMyReplyNum.setTextColor(selectColorInt);
        }
        updateAll();
    }

    /**
     * 选择图书
     */
    private void selectBook() {
        //所有图书（从请求到的数据中获取）
        if (mBooks == null || mBooks.size() < 1) {
            toast("暂无图书");
            return;
        }
        AskChoosePopUtil.askBookPop(mContext, mBooks, new AskChoosePopUtil.SelectListener() {
            @Override
            public void select(int pos) {
                AskListBean.BookBean bookBean = mBooks.get(pos);
                //设置当前选中的科目
                mTvBook.setText(bookBean.title);
                mBookId = bookBean.book_id; //获取图书id
                // The chapter filter is dropped because it belonged to the previous book; the next
                // response supplies that book's chapter list.
                mChapterId = ""; //清空章节id，根据条件搜索
                mTvChapter.setText("请选择章节");
                updateAll();
            }
        });
    }

    /**
     * 选择章节
     */
    private void selectChapter() {
        //所有章节（从请求到的数据中获取）
        if (mChapters == null || mChapters.size() < 1) {
            toast("暂无章节");
            return;
        }
        AskChoosePopUtil.askPointPop(mContext, mChapters, new AskChoosePopUtil.SelectListener() {
            @Override
            public void select(int pos) {
                // pos indexes the chapter list as it stood when the popup was built.
                AskListBean.ChapterBean chapterBean = mChapters.get(pos);
                //设置当前选中的年份或章节
                mTvChapter.setText(chapterBean.bchapter);
                mChapterId = chapterBean.chapter_id;
                updateAll();
            }
        });
    }

    /**
     * 设置默认页面
     *
     * @param state 0代表有数据，1代表没有数据，2代表没有网络，其他代表请求异常
     */
    private void setEmptyDefault(int state) {
        if (state == 0) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLlEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mRefreshLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无提问");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
            // No data hides the action button. The no-network and error states show it with
            // different labels, and tapping it reloads.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (state == 2) {
            mRefreshLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回复界面返回
        if (requestCode == REQUEST_CODE_ASK_REPLY && resultCode == Activity.RESULT_OK) {
            updateAll();
        }
    }
}
