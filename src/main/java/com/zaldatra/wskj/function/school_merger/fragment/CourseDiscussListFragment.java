/*
 * Lists a course's discussions page by page and lets the user like, delete, open or post them.
 * Loading is lazy: lazyLoadGetDataMore calls refreshData only while the adapter is empty. Opening
 * a discussion, or tapping reply, starts CourseDiscussDetailActivity with 0 as the last argument,
 * and onActivityResult reloads on request code 0. A like changes is_click and the count locally
 * after the server succeeds. Deleting a discussion or posting a new one reloads the list one
 * second after success.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.adapter.CCCourseDiscussAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCBaseEditRecycleviewFragment;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.function.school_merger.activity.CourseDiscussDetailActivity;
import com.zaldatra.wskj.function.school_merger.bean.DiscussTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.DiscussTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.DiscussRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.TipUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 课程讨论
 */
public class CourseDiscussListFragment extends CCBaseEditRecycleviewFragment
        implements CCCourseDiscussAdapter.CCCourseDiscussListener {
    /**
     * The request code that onActivityResult checks; it equals the 0 passed when the detail screen
     * is opened.
     */
    private static final int REQUEST_CODE_REFRESH = 0;
    private CCCourseDiscussAdapter mAdapter;
    private String mCourseId;
    private String mChapterId;
    private String mChaptersubId;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        mCourseId = FragmentUtil.getString(this,"course_id");
        mChapterId = FragmentUtil.getString(this,"chapter_id");
        mChaptersubId = FragmentUtil.getString(this,"chaptersub_id");
        setButtonEditNew();
        int space = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new CCCourseDiscussAdapter(mContext, null,
                BaseCoursePlayTabActivity.From.school_course == null ? 0 : 1, BaseCoursePlayTabActivity.From.school_course,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isRun) {
        super.lazyLoadGetDataMore(isRun);
        // The list loads only when it is empty, so coming back to the tab keeps the rows and
        // scroll already there.
        if (mAdapter != null && mAdapter.getItemCount() < 1){
            refreshData();
        }
    }

    /**
     * Only stores the new chapter ids; it does not reload.
     */
    public void changeVideo(String chapterId,String chaptersubId){
        mChapterId = chapterId;
        mChaptersubId = chaptersubId;
    }

    @Override
    public void discussThumb(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        showLoading();
        // A discussion-level like: type disucss with the post id and no reply id.
        DiscussRequest.courseDiscussThumb(mCourseId,DiscussTypeEnum.disucss, discussBean.getPostId(),null, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                // This list toggles on is_click, whereas the detail screen toggles on isok. For
                // example, is_click 0 with okcounts "2" becomes is_click 1 and "3".
                if (discussBean.is_click == 1){
                    dismissLoading("取消点赞成功");
                    discussBean.is_click = 0;
                    discussBean.okcounts = (DataConversionUtil.parseInteger(discussBean.okcounts) - 1) + "";
                } else {
                    dismissLoading("点赞成功");
                    discussBean.is_click = 1;
                    discussBean.okcounts = (DataConversionUtil.parseInteger(discussBean.okcounts) + 1) + "";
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
        });
    }

    @Override
    public void discussReply(CCCourseDiscussTotalBean.DiscussBean discussBean,int position) {
        // Reply opens the detail screen with isKeyboard 1; discussDetail passes 0.
        skipReplyOrDetail(discussBean,1,position);
    }

    @Override
    public void discussDetail(CCCourseDiscussTotalBean.DiscussBean discussBean,int position) {
        skipReplyOrDetail(discussBean,0,position);
    }

    @Override
    public void discuseeDelete(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        showLoading();
        DiscussRequest.courseDiscussDelete(mCourseId,discussBean.getPostId(), new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("删除成功");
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

    /**
     * Reporting does nothing in this list.
     */
    @Override
    public void discuseeReport(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {

    }

    /**
     * Row that was last opened in the detail screen.
     */
    private int mPosition = -1;
    private void skipReplyOrDetail(CCCourseDiscussTotalBean.DiscussBean discussBean,int isKeyboard,int position){
        mPosition = position;
        CourseDiscussDetailActivity.skipToCurrent(this,mCourseId,discussBean.getPostId(),isKeyboard,discussBean,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends only on the request code, not on resultCode, so any return from the
        // detail screen refreshes.
        if (requestCode == REQUEST_CODE_REFRESH){
            // 刷新数据
            refreshData();
        }
    }

    @Override
    public void getData() {
        showLoading();
        DiscussRequest.getCourseDiscussList(getPage(),mCourseId, new OnHttpServiceListener<DiscussTotalBean>() {
            @Override
            public void result(DiscussTotalBean data) {
                dismissLoading(null);
                // If total is positive but the page holds no items, nothing changes and the page
                // number stays the same.
                if (data != null && data.total > 0){
                    if (data.data != null && data.data.size() > 0){
                        setEmptyDefault(0);
                        // Page one replaces the rows and later pages append; the next request asks
                        // for current_page + 1.
                        if (data.current_page <= 1) {
                            mAdapter.replaceAll(data.data);
                        } else {
                            mAdapter.addAll(data.data);
                        }
                        setPage(data.current_page + 1);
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
    public void sendAppraise() {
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
     * A new discussion is posted with only the course id and the text; after one second the input
     * is cleared and the list reloads.
     */
    private void submitData(String info){
        showLoading();
        DiscussRequest.courseDiscussAdd(mCourseId, info, new OnHttpServiceListener() {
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
}
