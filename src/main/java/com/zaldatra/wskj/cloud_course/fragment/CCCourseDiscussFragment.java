/*
 * Shows a paged list of discussion posts for one course chapter section, with an editor at the
 * bottom for writing a new post. setData holds the course and chapter ids in fields, and getData
 * and the other requests read them from there, so it must be called before any load.
 * lazyLoadGetDataMore loads page 1 the first time the list is empty. Adapter callbacks like,
 * delete or report a post, or open CCCourseDiscussDetailActivity for a result. onActivityResult
 * either copies the detail screen's counts back into the row it opened or reloads the list after a
 * delete.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.app.Activity;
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
import com.zaldatra.wskj.cloud_course.request.CCCourseDiscussRequest;
import com.zaldatra.wskj.cloud_school.activity.BaseCoursePlayTabActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.io.Serializable;
import java.util.ArrayList;

public class CCCourseDiscussFragment extends CCBaseEditRecycleviewFragment implements CCCourseDiscussAdapter.CCCourseDiscussListener{

    private String mMCid;
    private String mCode;
    private String mMCTitle;
    private String mChapterId;
    private String mChapterTitle;
    private String mChaptersubId;
    private String mChapterSubTitle;
    private CCCourseDiscussAdapter mAdapter;
    private boolean mIsFromSchool;
    /**
     * Request code for the detail screen. RESULT_DELETE (2) differs from Activity.RESULT_OK (-1)
     * and RESULT_CANCELED (0); the detail fragment returns it after deleting the post.
     */
    private static final int REQUEST_CODE_REFRESH = 0x0000;
    public static final int RESULT_DELETE = 0x0002;

    public CCCourseDiscussFragment() {

    }

    /**
     * Returns this so the call can be chained after the constructor. Every request reads these
     * fields, so this must run before the first load.
     */
    public CCCourseDiscussFragment setData(boolean isFromSchool, String MCId, String code, String MCTitle, String chapterId, String chapterTitle, String chaptersubId, String chapterSubTitle){
        this.mMCid = MCId;
        this.mCode = code;
        this.mMCTitle = MCTitle;
        this.mChapterId = chapterId;
        this.mChapterTitle = chapterTitle;
        this.mChaptersubId = chaptersubId;
        this.mChapterSubTitle = chapterSubTitle;
        this.mIsFromSchool = isFromSchool;
        return this;
    }

    @Override
    protected boolean setBg() {
        return true;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean first) {
        super.lazyLoadGetDataMore(first);
        // mAdapter is null until initViewsAndEvents runs. Loading only when there are no rows
        // keeps a list that is already filled from reloading each time the tab is shown.
        if (mAdapter != null && mAdapter.getItemCount() < 1){
            againGetData();
        }
    }

    @Override
    protected void initViewsAndEvents(View v) {
        super.initViewsAndEvents(v);
        setEditHint("写讨论…");
        setBottomButonText("写讨论");
        setBottomEditAndButton();

        mAdapter = new CCCourseDiscussAdapter(mContext,null,CCCourseDiscussAdapter.TYPE_ONE, mIsFromSchool ? BaseCoursePlayTabActivity.From.school_course : BaseCoursePlayTabActivity.From.cloud_course,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
        showLoading();
        CCCourseDiscussRequest.getUserMoocDiscuss(mIsFromSchool, getPage(), mMCid,mChapterId,mChaptersubId,new OnHttpServiceListener<CCCourseDiscussTotalBean>() {
            @Override
            public void result(CCCourseDiscussTotalBean data) {
                dismissLoading(null);
                if (data != null){
                    if (data.list != null && data.list.size() > 0){
                        // A page with rows clears the empty state. Page 1 replaces the rows and
                        // scrolls to the top; later pages append.
                        setEmptyDefault(0);
                        if (data.page == 1) {
                            mAdapter.replaceAll(data.list);
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            mAdapter.addAll(data.list);
                        }
                    } else {
                        // An empty later page keeps the rows already shown; an empty first page
                        // clears the rows and shows the empty view.
                        if (data.page == 1) {
                            mAdapter.replaceAll(new ArrayList<>());
                            setEmptyDefault(1);
                        }
                    }
                    // The next load asks for the page after the one returned, e.g. page 2 after
                    // page 1.
                    setPage(data.page + 1);
                } else {
                    // A null response shows the empty state but keeps any rows already in the
                    // adapter.
                    setEmptyDefault(1);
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
        CCCourseDiscussRequest.addUserMoocDiscuss(mIsFromSchool, mMCid,mChapterId,mChaptersubId,text, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading("提交成功");
                // After 1000 ms the editor is cleared and the list reloads from page 1, where the
                // new post appears.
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

    private void againGetData(){
        // Page and data type are reset before getData reads getPage().
        setPage(1);
        setDataType(0);
        getData();
    }

    /**
     * Row last opened on the detail screen, -1 until then. onActivityResult writes the returned
     * counts into this row.
     */
    private int mPosition = -1;

    private void skipReplyOrDetail(CCCourseDiscussTotalBean.DiscussBean discussBean,int type,int position){
        mPosition = position;
        // The "position" extra carries the type code (0 detail, 1 reply), not the row. The detail
        // fragment uses it to scroll to row 1 when reply was tapped. The row is kept in mPosition
        // instead.
        skipForResult(new String[]{"KEY_MC_ID","data","position","IS_FROM_SCHOOL"},new Serializable[]{mMCid,discussBean,type,mIsFromSchool},CCCourseDiscussDetailActivity.class,false,REQUEST_CODE_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK with data, the returned bean's likes, like flag and reply count are copied
        // into the opened row, and only that row is redrawn. Example: row 3 opened with "5" likes
        // and liked there, so row 3 shows "6".
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK){
            if (data != null && mAdapter.getItemCount() > mPosition){
                CCCourseDiscussTotalBean.DiscussBean discussBean = (CCCourseDiscussTotalBean.DiscussBean) data.getSerializableExtra("data");
                mAdapter.getItem(mPosition).okcounts = discussBean.okcounts;
                mAdapter.getItem(mPosition).isok = discussBean.isok;
                mAdapter.getItem(mPosition).reply_counts = discussBean.reply_counts;
                mAdapter.notifyItemChanged(mPosition);
            }
        } else if (requestCode == REQUEST_CODE_REFRESH && resultCode == RESULT_DELETE){
            againGetData();
        }
    }

    @Override
    public void discussThumb(final CCCourseDiscussTotalBean.DiscussBean discussBean, final int position) {
        showLoading();
        // Sends the current isok and flips it only after success. Example: isok 0, okcounts "5"
        // becomes isok 1, okcounts "6".
        CCCourseDiscussRequest.discussThumb(mIsFromSchool, mMCid,discussBean.chapter_id,discussBean.chaptersub_id,discussBean.post_id,discussBean.isok,new OnHttpServiceListener<Object>() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                if (discussBean.isok == 1){
                    discussBean.isok = 0;
                    discussBean.okcounts = DataConversionUtil.parseInteger(discussBean.okcounts) - 1 + "";
                } else {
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
        });
    }

    @Override
    public void discussReply(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        // Type 1 makes the detail screen open scrolled to the replies.
        skipReplyOrDetail(discussBean,1,position);
    }

    @Override
    public void discussDetail(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        skipReplyOrDetail(discussBean,0,position);
    }

    @Override
    public void discuseeDelete(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {
        showLoading();
        // Uses the fragment's chapter and section ids with the clicked post's post_id. After
        // success the list reloads from page 1 after 1000 ms.
        CCCourseDiscussRequest.deleteDiscuss(mIsFromSchool, mMCid,mChapterId,mChaptersubId,discussBean.post_id,new OnHttpServiceListener() {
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
    public void discuseeReport(CCCourseDiscussTotalBean.DiscussBean discussBean, int position) {//举报
        // Reports the adapter's item at the given position with no preset report content.
        DiscussReportActivity.skipToCurrent(this,mAdapter.getItem(position),null);
    }
}
