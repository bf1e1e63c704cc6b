/*
 * Shows a paged list of discussion posts for one course section and lets the user post, like,
 * delete, report and open a post. setData fixes the course, chapter and section ids and derives
 * mIsFromSchool, which every request passes first. getData loads the page from getPage(): page 1
 * replaces the list, later pages are appended, and the next page becomes o.page + 1. After a post
 * or delete succeeds, the fragment waits one second and calls againGetData, which resets to page 1
 * and reloads. Any result from the detail screen reloads in the same way.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDiscussDetailActivity;
import com.zaldatra.wskj.cloud_course.activity.DiscussReportActivity;
import com.zaldatra.wskj.cloud_course.adapter.CCCourseDiscussAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCBaseEditRecycleviewFragment;
import com.zaldatra.wskj.cloud_course.request.CCCourseDiscussRequest;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;

/**
 * @description: 课程下的讨论
 */
public class CourseDiscussFragment extends CCBaseEditRecycleviewFragment implements CCCourseDiscussAdapter.CCCourseDiscussListener {

    private BaseCoursePlayTabActivity.From mFrom;

    private String mMCid;//课程m_c
    private String mCode;//企业码或者，来源码
    private String mMCTitle;//课程名称

    private String mChapterId;
    private String mChapterTitle;

    private String mChaptersubId;
    private String mChapterSubTitle;


    /**
     * True only when the source is school_course; it is passed as the first argument of every
     * discussion request in this fragment.
     */
    private boolean mIsFromSchool;//是否来自云校

    /**
     * @param mcId            课程m_id
     * @param code            企业码或者来源码
     * @param mcTitle         课程名
     * @param chapterId       章id
     * @param chapterTitle    章名称
     * @param chaptersunbId   节id
     * @param chapterSubTitle 节名称
     * @param from            来源
     * @return
     */
    public CourseDiscussFragment setData(String mcId, String code, String mcTitle, String chapterId, String chapterTitle, String chaptersunbId, String chapterSubTitle, BaseCoursePlayTabActivity.From from) {
        mMCid = mcId;
        mCode = code;
        mMCTitle = mcTitle;

        mChapterId = chapterId;
        mChapterTitle = chapterTitle;

        mChaptersubId = chaptersunbId;
        mChapterSubTitle = chapterSubTitle;
        mFrom = from;
        mIsFromSchool = from == BaseCoursePlayTabActivity.From.school_course;
        return this;
    }

    private CCCourseDiscussAdapter mAdapter;

    @Override
    protected void initViewsAndEvents(View root) {
        super.initViewsAndEvents(root);
        setEditHint("写讨论…");
        setButtonEditNew();
        // A null source gives a white background and the TYPE_ONE layout. Any source gives 12dp
        // item spacing and the TYPE_TWO layout, and the adapter also receives the source itself.
        if (mFrom == null) {
            setBgColor(R.color.white);
        } else {
            int px = DensityUtil.dp2px(mContext, 12f);
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(px, px, true, true));
        }
        mAdapter = new CCCourseDiscussAdapter(mContext, null, mFrom == null ? CCCourseDiscussAdapter.TYPE_ONE : CCCourseDiscussAdapter.TYPE_TWO, mFrom, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        // The page number comes from the base class; againGetData sets it to 1, and each
        // successful result moves it to the returned page plus one.
        CCCourseDiscussRequest.getUserMoocDiscuss(mIsFromSchool, getPage(), mMCid, mChapterId, mChaptersubId, new OnHttpServiceListener<CCCourseDiscussTotalBean>() {
            @Override
            public void result(CCCourseDiscussTotalBean o) {
                dismissLoading(null);
                if (o != null) {

                    if (o.list != null && o.list.size() > 0) {
                        setEmptyDefault(0);
                        // Example: a reply with page 1 replaces the list and scrolls to the top. A
                        // reply with page 3 is appended, and setPage(4) makes the next load ask
                        // for page 4.
                        if (o.page == 1) {
                            mAdapter.replaceAll(o.list);
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            mAdapter.addAll(o.list);
                        }
                    } else if (o.page == 1) {
                        setEmptyDefault(1);
                    }
                    setPage(o.page + 1);
                } else {
                    // A null body is treated like an empty list.
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String e) {
                dismissLoading(e);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void sendAppraise() {
        //主评->写了内容才能弹框，让提交，否则不弹出
        if (TextUtils.isEmpty(getEditData())) {
            toast("内容不能为空");
            return;
        }
        // Submission happens only from the "是" button. "否" gets no listener, so choosing it sends
        // nothing.
        new BasePosNavDialog(mContext, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                .setContent("是否提交")
                .setPositive("是", new BasePosNavDialog.PositiveListener() {
                    @Override
                    public void positiveClick() {
                        submitData();
                    }
                })
                .setNegative("否", R.color.color_dominant_hue, null)
                .show(true);
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // The text is read again after confirmation, so the request sends what the box holds at
        // that moment.
        final String content = getEditData();
        showLoading();
        CCCourseDiscussRequest.addUserMoocDiscuss(mIsFromSchool, mMCid, mChapterId, mChaptersubId, content, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("提交成功");
                // After a one-second delay, the input box is cleared and the list reloads from
                // page 1, so the new post is fetched from the server rather than inserted locally.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        //清空输入框
                        setEditData("");
                        againGetData();
                    }
                }, 1000);

            }

            @Override
            public void error(String e) {
                dismissLoading(e);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    /**
     * Resetting to page 1 makes getData replace the list instead of appending to it. The same path
     * follows posting, deleting and returning from the detail screen.
     */
    private void againGetData() {
        setPage(1);
        setDataType(0);
        getData();
    }

    private int mPosition = -1;

    private static final int REQUEST_CODE_REFRESH = 0;

    private void skipReplyOrDetail(CCCourseDiscussTotalBean.DiscussBean discussBean, int type, int position) {
        mPosition = position;
        // Keys pair with values by index. "position" carries the type, 1 for reply and 0 for
        // detail, not the row position, and "isNew" is always true.
        String[] key = {"KEY_MC_ID", "data", "position", "IS_FROM_SCHOOL", "isNew"};
        Serializable value[] = {mMCid, discussBean, type, mIsFromSchool, true};
        skipForResult(key, value, CCCourseDiscussDetailActivity.class, false, REQUEST_CODE_REFRESH);
    }

    public static final int RESULT_DELETE = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request reloads the list, including a cancelled return, because
        // resultCode is not checked.
        if (requestCode == REQUEST_CODE_REFRESH) {
            //刷新数据
            againGetData();
        }
    }

    @Override
    public void discussThumb(CCCourseDiscussTotalBean.DiscussBean discussBean, final int position) {
        showLoading();
        // This request uses the post's own chapter and section ids, not the fragment's. It sends
        // the current isok, before toggling.
        CCCourseDiscussRequest.discussThumb(mIsFromSchool, mMCid, discussBean.chapter_id, discussBean.chaptersub_id, discussBean.post_id, discussBean.isok, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // Example: isok 1 and okcounts "5" become isok 0 and "4". isok 0 and "5" become
                // isok 1 and "6". The count changes only after the request succeeds.
                if (discussBean.isok == 1) {
                    dismissLoading("取消点赞成功");
                    discussBean.isok = 0;
                    int ok = DataConversionUtil.parseInteger(discussBean.okcounts);
                    discussBean.okcounts = (ok - 1) + "";
                } else {
                    dismissLoading("点赞成功");
                    discussBean.isok = 1;
                    int ok = DataConversionUtil.parseInteger(discussBean.okcounts);
                    discussBean.okcounts = (ok + 1) + "";
                }
                // Only the changed row is rebound; the list is not reloaded for a like.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void error(String e) {
                dismissLoading(e);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void discussReply(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        skipReplyOrDetail(discussBean, 1, position);
    }

    @Override
    public void discussDetail(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        skipReplyOrDetail(discussBean, 0, position);
    }

    @Override
    public void discuseeDelete(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        showLoading();
        // Unlike discussThumb, deletion sends the fragment's chapter and section ids together with
        // the post id.
        CCCourseDiscussRequest.deleteDiscuss(mIsFromSchool, mMCid, mChapterId, mChaptersubId, discussBean.post_id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                // The removed row is not deleted locally; it disappears when the delayed reload
                // fetches page 1 again.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        againGetData();
                    }
                }, 1000);
            }

            @Override
            public void error(String e) {
                dismissLoading(e);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    public void discuseeReport(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        // The report screen gets the adapter's item at position rather than the discussBean passed
        // in.
        DiscussReportActivity.skipToCurrent(this, mAdapter.getItem(position), null);
    }
}
