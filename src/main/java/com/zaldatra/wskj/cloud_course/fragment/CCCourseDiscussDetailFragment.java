/*
 * Shows one discussion post and its replies in a list, with a reply editor at the bottom.
 * initViewsAndEvents reads the post, course id, start row and flags from the fragment arguments,
 * builds the adapter and loads page 1. getData puts the post at row 0 and a null entry at row 1
 * ahead of the replies, and copies the server's like and reply counts into the shared
 * mDiscussBean. The adapter calls back for likes, deletes, reports and replies; each request ends
 * by updating a row, reloading from page 1, or, when the post itself is deleted, finishing the
 * host activity with RESULT_DELETE.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.activity.DiscussReportActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCCourseDiscussDetailAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_course.request.CCCourseDiscussRequest;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.ArrayList;
import java.util.List;

public class CCCourseDiscussDetailFragment extends CCBaseEditRecycleviewFragment implements CCCourseDiscussDetailAdapter.CCCourseDiscussDetailListener{

    /**
     * The post this screen shows. Its chapter, section and post ids key every request, and getData
     * and thumb change its counts in place, so getDiscussBean returns the latest values.
     */
    private CCCourseDiscussTotalBean.DiscussBean mDiscussBean;
    private CCCourseDiscussDetailAdapter mAdapter;
    private String mMCId;
    /**
     * Picks the From value given to the adapter and is passed first to every request.
     */
    private boolean mIsFromSchool;
    private boolean mIsNew;

    public CCCourseDiscussDetailFragment() {

    }

    @Override
    protected void initViewsAndEvents(View v) {
        super.initViewsAndEvents(v);
        setRefresh(true);
        setLoadMore(false);
        setEditHint("回复…");
        setBottomButonText("回复");
        setBottomEditAndButton();

        mMCId = FragmentUtil.getString(this,"KEY_MC_ID");
        mDiscussBean = (CCCourseDiscussTotalBean.DiscussBean) FragmentUtil.getSerializable(this,"data");
        // The list screen stores its type code under this key: 0 when a row was opened, 1 when
        // reply was tapped. A value of 1 makes the first load scroll to row 1.
        mPosition = FragmentUtil.getInt(this,"position");
        mIsFromSchool = FragmentUtil.getBoolean(this,"IS_FROM_SCHOOL");
        mIsNew = FragmentUtil.getBoolean(this, "isNew");

        // The adapter starts with no rows; getData fills it.
        mAdapter = new CCCourseDiscussDetailAdapter(mContext,null,mIsNew, mIsFromSchool ? BaseCoursePlayTabActivity.From.school_course : BaseCoursePlayTabActivity.From.cloud_course,this);
        mRecyclerView.setAdapter(mAdapter);

        // Resets the data type and page before loading, so the first request asks for page 1.
        againGetData();
    }

    @Override
    public void getData() {
        showLoading();
        CCCourseDiscussRequest.getUserMoocReply(mIsFromSchool, getPage(),mMCId,mDiscussBean.chapter_id,mDiscussBean.chaptersub_id,mDiscussBean.post_id,new OnHttpServiceListener<CCCourseDiscussTotalBean>() {
            @Override
            public void result(CCCourseDiscussTotalBean data) {
                dismissLoading(null);
                // Resets the empty state to 0 before the checks below. It changes only when the
                // post is missing or the request fails.
                setEmptyDefault(0);
                if (data != null){
                    // No post in the response: the empty state shows getEmptyText and the reply
                    // bar is hidden. The return skips both the list update and the one-time
                    // scroll.
                    if (data.post == null){
                        setEmptyDefault(1);
                        setButtomViewVisible(View.GONE);
                        return;
                    }
                    setButtomViewVisible(View.VISIBLE);
                    // Copies the server's like count into the shared bean, so the header row shows
                    // it.
                    mDiscussBean.okcounts = data.post.okcounts;
                    if (data.list != null && data.list.size() > 0){
                        // Page 1 rebuilds the rows as post, null, replies. With 3 replies that is
                        // 5 rows, and replies start at row 2. Later pages only append replies.
                        if (data.page == 1) {
                            List<CCCourseDiscussTotalBean.DiscussBean> list = new ArrayList<>();
                            list.add(mDiscussBean);
                            list.add(null);
                            list.addAll(data.list);
                            mAdapter.replaceAll(list);
                        } else {
                            mAdapter.addAll(data.list);
                        }
                    } else {
                        // An empty page 1 leaves only the post. An empty later page keeps the rows
                        // already shown.
                        if (data.page == 1) {
                            List<CCCourseDiscussTotalBean.DiscussBean> list = new ArrayList<>();
                            list.add(mDiscussBean);
                            mAdapter.replaceAll(list);
                        }
                    }

                    // Stored as a string, e.g. a count of 7 becomes "7".
                    mDiscussBean.reply_counts = data.count + "";

                    setPage(data.page + 1);
                } else {
                    // A null response still shows the post alone, and the empty state stays 0.
                    List<CCCourseDiscussTotalBean.DiscussBean> list = new ArrayList<>();
                    list.add(mDiscussBean);
                    mAdapter.replaceAll(list);
                }
                // Scrolls once, only when the row exists. Example: opened with position 1 and page
                // 1 has replies, so there are at least 3 rows and it scrolls to row 1. With no
                // replies there is 1 row, so there is no scroll and mPosition stays 1 for the next
                // load.
                if (mPosition > 0 && mAdapter.getItemCount() > mPosition){
                    mRecyclerView.scrollToPosition(mPosition);
                    mPosition = 0;
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void sendAppraise() {
        // Asks for confirmation first. Only the positive button submits; the negative button has
        // no listener.
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否提交")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {

                    @Override
                    public void positiveClick() {
                        submitData();
                    }
                }).setNegative("否", R.color.color_dominant_hue, null)
                .show(true);
    }

    private void submitData(){
        final String text = getEditData();
        // Null or empty text stops here with a toast and sends no request.
        if (TextUtils.isEmpty(text)) {
            toast("内容不能为空");
            return;
        }
        showLoading();
        CCCourseDiscussRequest.addUserMoocReply(mIsFromSchool, mMCId,mDiscussBean.chapter_id,mDiscussBean.chaptersub_id,mDiscussBean.post_id,text, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("提交成功");
                // After 1000 ms the editor is cleared and the list reloads from page 1, so the new
                // reply shows.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setEditData("");
                        againGetData();
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void replyThumb(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        thumb(discussBean,position);
    }

    @Override
    public void discussThumb(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        thumb(discussBean,position);
    }

    @Override
    public void replyDelete(CCCourseDiscussTotalBean.DiscussBean discussBean,int position) {
        showLoading();
        // Uses the post's ids plus the clicked reply's reply_id. After success the list reloads
        // from page 1, so the position argument is not needed.
        CCCourseDiscussRequest.deleteDiscussReply(mIsFromSchool, mMCId,mDiscussBean.chapter_id,mDiscussBean.chaptersub_id,mDiscussBean.post_id,discussBean.reply_id,new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        againGetData();
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void discussDelete(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        showLoading();
        // Deletes the post shown, using mDiscussBean's ids. After 1000 ms the activity returns
        // RESULT_DELETE, which makes CCCourseDiscussFragment reload its list.
        CCCourseDiscussRequest.deleteDiscuss(mIsFromSchool, mMCId,mDiscussBean.chapter_id,mDiscussBean.chaptersub_id,mDiscussBean.post_id,new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        // The fragment may have left its activity during the delay; in that case
                        // there is nothing to finish.
                        if (activity == null) {
                            return;
                        }
                        activity.setResult(CCCourseDiscussFragment.RESULT_DELETE);
                        activity.finish();
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void discussReport(CCCourseDiscussTotalBean.DiscussBean discussBean, String reportContent, int position) {
        // Always reports the post shown, whichever row raised the callback.
        DiscussReportActivity.skipToCurrent(this, mDiscussBean,reportContent);
    }

    @Override
    public void discussReply(CCCourseDiscussTotalBean.DiscussBean discussBean) {
        showReplyEdit();
    }

    @Override
    public String getEmptyText() {
        // Shown when the response has no post.
        return "该讨论不存在";
    }

    private void againGetData(){
        // Page and data type must be reset before getData reads getPage().
        setDataType(0);
        setPage(1);
        getData();
    }

    /**
     * Start row from the arguments; set to 0 after the first scroll so later reloads stay in
     * place.
     */
    private int mPosition;

    /**
     * Sends the current isok and flips it only after the server succeeds. Example: isok 1,
     * okcounts "5" becomes isok 0, okcounts "4". Only that row is redrawn. Row 0 is mDiscussBean
     * itself, so a like on the post also updates the shared bean.
     */
    private void thumb(final CCCourseDiscussTotalBean.DiscussBean discussBean, final int position){
        showLoading();
        OnHttpServiceListener listener = new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                if (discussBean.isok == 1){
                    dismissLoading("取消点赞成功");
                    discussBean.isok = 0;
                    discussBean.okcounts = DataConversionUtil.parseInteger(discussBean.okcounts) - 1 + "";
                } else {
                    dismissLoading("点赞成功");
                    discussBean.isok = 1;
                    discussBean.okcounts = DataConversionUtil.parseInteger(discussBean.okcounts) + 1 + "";
                }
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        };
        // Position 0 holds the discussion itself, the other positions hold replies
        if (position == 0){
            CCCourseDiscussRequest.discussThumb(mIsFromSchool, mMCId,discussBean.chapter_id,discussBean.chaptersub_id,discussBean.post_id,discussBean.isok,listener);
        } else {
            // A reply uses the post's chapter and section ids with the reply's own post_id and
            // reply_id.
            CCCourseDiscussRequest.replyThumb(mIsFromSchool, mMCId,mDiscussBean.chapter_id,mDiscussBean.chaptersub_id,discussBean.post_id,discussBean.reply_id,discussBean.isok,listener);
        }
    }

    public CCCourseDiscussTotalBean.DiscussBean getDiscussBean() {
        return mDiscussBean;
    }
}
