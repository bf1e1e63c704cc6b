/*
 * Shows one course discussion with its replies in a paged list, and lets the user like, delete,
 * report or reply. initViewsAndEvents reads the course id, post id, a starting scroll row and the
 * discussion bean from the fragment arguments, then builds the adapter and calls refreshData.
 * getData puts the discussion bean in the first row on page one and appends replies on later
 * pages. Like, delete and reply actions call DiscussRequest: a like patches the tapped row in
 * place, while a reply delete or a new reply reloads the list one second after success. Deleting
 * the whole discussion sets result code 2 on the host activity and closes it.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.activity.DiscussReportActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCCourseDiscussDetailAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCBaseEditRecycleviewFragment;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.function.school_merger.bean.DiscussReplyTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.DiscussTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.DiscussRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.TipUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论详情
 */
public class CourseDiscussDetailFragment extends CCBaseEditRecycleviewFragment
        implements CCCourseDiscussDetailAdapter.CCCourseDiscussDetailListener {
    /**
     * Row to scroll to after a load; -1 means no scroll is pending.
     */
    private int mPosition; // 开始时跳入的位置
    private CCCourseDiscussDetailAdapter mAdapter;
    private String mCourseId;
    private String mPostId; // 讨论id
    /**
     * The discussion itself, taken from the arguments; it becomes the first row, its counts are
     * overwritten from the server, and the report screen receives it.
     */
    private CCCourseDiscussTotalBean.DiscussBean mDiscussBean;

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        mCourseId = FragmentUtil.getString(this,"course_id");
        mPostId = FragmentUtil.getString(this,"post_id");
        mPosition = FragmentUtil.getInt(this, "position");
        mDiscussBean = (CCCourseDiscussTotalBean.DiscussBean) FragmentUtil.getSerializable(this,"data");
        setEditHint("回复…");
        setBottomButonText("回复");
        setBottomEditAndButton();
        // The adapter starts with no data; every row comes from getData.
        mAdapter = new CCCourseDiscussDetailAdapter(mContext, null, true,
                BaseCoursePlayTabActivity.From.school_course,this);
        mRecyclerView.setAdapter(mAdapter);
        refreshData();
    }

    @Override
    public void replyThumb(CCCourseDiscussTotalBean.DiscussBean data, int position) {
        // Reply likes reuse discussThumb, which always sends DiscussTypeEnum.reply with mPostId
        // and the row's reply id.
        discussThumb(data,position);
    }

    @Override
    public void discussThumb(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        setDataType(0);
        showLoading();
        DiscussRequest.courseDiscussThumb(mCourseId,DiscussTypeEnum.reply, mPostId,discussBean.getReplyId(), new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                // Local state flips only after the server succeeds, and the direction follows
                // isok. For example, isok 1 with okcounts "5" becomes isok 0 and "4"; isok 0 with
                // "5" becomes isok 1 and "6".
                if (discussBean.isok == 1){
                    dismissLoading("取消点赞成功");
                    discussBean.isok = 0;
                    discussBean.okcounts = (DataConversionUtil.parseInteger(discussBean.okcounts) - 1) + "";
                } else {
                    dismissLoading("点赞成功");
                    discussBean.isok = 1;
                    discussBean.okcounts = (DataConversionUtil.parseInteger(discussBean.okcounts) + 1) + "";
                }
                // Only the tapped row is redrawn, so the rest of the list keeps its state.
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
        });
    }

    @Override
    public void replyDelete(CCCourseDiscussTotalBean.DiscussBean data, int position) {
        setDataType(0);
        showLoading();
        DiscussRequest.courseDiscussReplyDelete(mCourseId,mPostId,data.getReplyId(), new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("");
                // The reload runs 1000 ms after success, not right away.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                },1000);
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
    public void discussDelete(CCCourseDiscussTotalBean.DiscussBean data, int position) {
        setDataType(0);
        showLoading();
        // The delete request takes the tapped bean's post_id, not mPostId.
        DiscussRequest.courseDiscussDelete(mCourseId,data.post_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        // The activity can be gone by the time the one-second delay ends;
                        // returning early avoids calling setResult on null.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // Result code 2 tells the launching screen that the discussion was
                        // deleted.
                        activity.setResult(2);
                        activity.finish();
                    }
                },1000);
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
    public void discussReport(CCCourseDiscussTotalBean.DiscussBean data, String replyId, int position) {
        // The report screen always gets mDiscussBean, whichever row was tapped; replyId picks out
        // the reply.
        DiscussReportActivity.skipToCurrent(this,mDiscussBean,replyId);
    }

    @Override
    public void discussReply(CCCourseDiscussTotalBean.DiscussBean data) {
        // This only opens the input; the reply is sent later through sendAppraise and submitData.
        showReplyEdit();
    }

    @Override
    public void getData() {
        showLoading();
        DiscussRequest.courseDiscussReplyList(getPage(),mCourseId, mPostId, new OnHttpServiceListener<DiscussReplyTotalBean>() {
            @Override
            public void result(DiscussReplyTotalBean data) {
                dismissLoading(null);
                // The discussion counts as existing only when the response has a post with a
                // non-empty id. Otherwise empty state 1 shows the text from getEmptyText.
                if (data != null && data.post != null && !TextUtils.isEmpty(data.post.getPostId())){
                    setEmptyDefault(0);
                    List<CCCourseDiscussTotalBean.DiscussBean> list = new ArrayList<>();
                    // The header's like count, reply count and is_click are copied from the server
                    // only when a reply block is present.
                    if (data.reply != null){
                        mDiscussBean.okcounts = data.post.okcounts;
                        mDiscussBean.replies = data.post.replies;
                        mDiscussBean.is_click = data.post.is_click;
                    }
                    // With no replies the list is [discussion, null, null]; the adapter draws the
                    // null rows.
                    if (data.reply == null || data.reply.total < 1) {
                        // 无回复时的占位项
                        list.add(mDiscussBean);
                        list.add(null);
                        list.add(null);
                        mAdapter.replaceAll(list);
                    } else if (data.reply.data != null && data.reply.data.size() > 0){
                        // Page one is [discussion, null, replies...], so replies start at index 2.
                        // With 3 replies the list has 5 rows.
                        if (data.reply.current_page <= 1) {
                            list.add(mDiscussBean);
                            list.add(null);
                            list.addAll(data.reply.data);
                            mAdapter.replaceAll(list);
                            // Page one resets the pending scroll to the top row.
                            mPosition = 0;
                        } else {
                            // Later pages append only replies, with no header rows.
                            list.addAll(data.reply.data);
                            mAdapter.addAll(list);
                        }
                        // The page advances only when replies arrived, so an empty page leaves the
                        // page number where it was.
                        setPage(data.reply.current_page + 1);
                    }

                    // The scroll happens once: with mPosition 3 and 5 rows it scrolls to 3, and
                    // setting -1 stops later pages from scrolling again.
                    if (mPosition >= 0 && mAdapter.getItemCount() >mPosition){
                        mRecyclerView.scrollToPosition(mPosition);
                        mPosition = -1;
                    }
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Error shows empty state 3, and no network shows state 2.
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
    public String getEmptyText() {
        return "该讨论不存在";
    }

    @Override
    public void sendAppraise() {
        // Empty input is rejected with a toast before the confirmation dialog.
        final String info = getEditData();
        if (TextUtils.isEmpty(info)){
            toast("内容不能为空");
            return;
        }
        TipUtils.dialogTipYesOrNo(mContext, "是否提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitData(info);
            }
        });
    }

    /**
     * Posts the reply; after one second it clears the input and reloads so the new reply appears.
     */
    private void submitData(String info){
        setDataType(0);
        showLoading();
        DiscussRequest.courseDiscussReplyAdd(mCourseId,mPostId, info, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("提交成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        setEditData("");
                        refreshData();
                    }
                },1000);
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

    /**
     * Returns the discussion bean, including counts that getData has updated.
     */
    public CCCourseDiscussTotalBean.DiscussBean getDiscussBean(){
        return mDiscussBean;
    }
}
