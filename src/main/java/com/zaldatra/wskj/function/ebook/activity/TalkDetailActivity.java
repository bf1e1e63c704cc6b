/*
 * Shows one discussion topic and its replies in a paged list, with a topic header and a bottom
 * prompt that both open the reply editor. getData loads a page through TalkRequest, fills the
 * header and list, and reveals the header and prompt once a topic arrives. The activity is handed
 * as listener to the adapter and to TalkDetailReply2Dialog, and its OnTalkDetailClickListener
 * methods send reply and delete requests. Nested changes are made in place on the adapter's
 * ReplyBean and mirrored into the open reply dialog, while top-level additions and deletions
 * reload the list. The show-all dialog and the edit dialog share one one-second guard,
 * mDialogLastTime.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.ebook.adapter.TalkDetailReplyAdapter;
import com.zaldatra.wskj.function.ebook.adapter.TalkReplyTotalBean;
import com.zaldatra.wskj.function.ebook.dialog.TalkDetailReply2Dialog;
import com.zaldatra.wskj.function.ebook.dialog.TalkDetailReplyEdit2Dialog;
import com.zaldatra.wskj.function.ebook.listener.OnDeleteResult;
import com.zaldatra.wskj.function.ebook.listener.OnTalkDetailClickListener;
import com.zaldatra.wskj.function.ebook.listener.OnTalkReplyAddListener;
import com.zaldatra.wskj.function.ebook.request.TalkRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;

public class TalkDetailActivity extends CCRecyclerViewActivity implements OnTalkDetailClickListener {
    /**
     * Both ids are read from the launching Intent in onCreate and passed to every TalkRequest call
     * and to each reply edit dialog.
     */
    private String mCourseId;
    private String mTalkId;

    private TalkDetailReplyAdapter mAdapter;

    private TextView mTvTalk;//话题内容
    /**
     * Holds the current reply editor; showEditReplyDialog dismisses the previous one before
     * replacing it, and closeEditDialog dismisses it.
     */
    private TalkDetailReplyEdit2Dialog mReplyEditDialog;
    /**
     * Set only by showAllReply and kept afterward; the reply and delete callbacks forward changes
     * to it whenever it is non-null, so a dialog opened earlier still receives them.
     */
    private TalkDetailReply2Dialog mTalkDetailReplyDialog;
    /**
     * Time in milliseconds of the last accepted dialog open, shared by showAllReply and
     * showEditReplyDialog; it starts at 0, so the first open always passes.
     */
    private long mDialogLastTime;

    /**
     * refresh is called last, after the adapter and the header view exist, because the result
     * callback in getData writes to both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("question_bank_course_id");
        mTalkId = intent.getStringExtra("talk_id");

        setTitle("话题详情");
        setTitleLineVisible(View.VISIBLE);
        initTopView();
        initBottomView();
        setFreshHeaderColor(R.color.transparent);


        // It is used for both spacings.
        int dp12 = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp12, dp12,false,true));
        mAdapter = new TalkDetailReplyAdapter(this,this,null,this);
        getRecyclerView().setAdapter(mAdapter);
        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Builds the 39dp-high prompt bar in code; it starts hidden and getData reveals it once a
     * topic loads. Tapping it opens the editor with no target reply, and on success the whole list
     * is reloaded instead of being patched.
     */
    private void initBottomView(){
        TextView textView = new TextView(this);
        // -1 is MATCH_PARENT, so the bar spans the width minus the 12dp side margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dp2px(this, 39));
        int dp12 = DensityUtil.dp2px(this, 12);
        layoutParams.setMargins(dp12,DensityUtil.dp2px(this,8),dp12,dp12);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.shape_f3_corner_4);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setText("快来发布你的想法吧");
        textView.setGravity(Gravity.CENTER);
        setBottomViewBackgroundColor(Color.WHITE);
        addButtomView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditReplyDialog(null, null, new OnTalkReplyAddListener() {
                    @Override
                    public void addTalkReplySuccess(TalkReplyTotalBean.ChildBean childBean) {
                        reloadData();
                    }
                });
            }
        });
        setBottomView(View.GONE);
    }


    /**
     * Inflates the topic header; like the bottom prompt it stays hidden until a loaded bean
     * carries a topic, and tapping the topic text also opens a top-level reply editor.
     */
    private void initTopView() {
        View topView = LayoutInflater.from(this).inflate(R.layout.top_talk_detail, null);
        topView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        addTopView(topView);
        mTvTalk = topView.findViewById(R.id.tvTalk);
        mTvTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditReplyDialog(null, null, new OnTalkReplyAddListener() {
                    @Override
                    public void addTalkReplySuccess(TalkReplyTotalBean.ChildBean childBean) {
                        reloadData();
                    }
                });
            }
        });
        setTopViewVisible(View.GONE);
    }

    /**
     * Loads one page of replies for getPage(); the header is updated whenever the bean has a
     * topic, whether or not any replies exist.
     */
    @Override
    public void getData() {
        showLoading();
        TalkRequest.getTalkReplyList(mCourseId, getPage(), mTalkId, new OnHttpServiceListener<TalkReplyTotalBean>() {
            @Override
            public void result(TalkReplyTotalBean bean) {
                // Header and prompt are only made visible here and never hidden again, so a later
                // load without a topic leaves the previous text shown.
                if (bean != null && bean.talk != null) {
                    mTvTalk.setText("          " + bean.talk.talk);
                    setTopViewVisible(View.VISIBLE);
                    setBottomView(View.VISIBLE);
                }
                // A missing bean, missing data or a total of zero or less sets code 1; error and
                // notNet set 3 and 2 instead.
                if (bean == null || bean.data == null || bean.data.total <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    if (bean.data.data != null && bean.data.data.size() > 0) {
                        // Page 1 or lower replaces the list, later pages append, and the next page
                        // becomes current_page + 1: a response with current_page 2 appends and
                        // makes the next request ask for page 3. If total is positive but the page
                        // list is empty, neither the list nor the page changes.
                        if (bean.data.current_page <= 1) {
                            mAdapter.replaceAll(bean.data.data);
                        } else {
                            mAdapter.addAll(bean.data.data);
                        }
                        setPage(bean.data.current_page + 1);
                    }
                }
                dismissLoading(null);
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

    /**
     * The extra keys must match those read in onCreate; currentId is stored as the course id.
     */
    public static void skipToCurrent(Context mContext, String currentId, String talkId) {
        BQActivitySkipUtil.skip(mContext,
                new String[]{"question_bank_course_id", "talk_id"},
                new Serializable[]{currentId, talkId},
                TalkDetailActivity.class);
    }

    /**
     * A top-level reply is not removed locally; after a successful delete the list is reloaded one
     * second later, and the open reply dialog is not told.
     */
    @Override
    public void deleteReply(int parent, TalkReplyTotalBean.ReplyBean replyBean) {
        requestDeleteReply(replyBean.id, new OnDeleteResult() {
            @Override
            public void deleteSuccess() {
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        reloadData();
                    }
                },1000);
            }
        });
    }

    /**
     * Deletes a second-level reply by id; nothing changes locally until the server confirms and
     * deleteSuccess runs.
     */
    @Override
    public void deleteChild(int parent, int childPosition, TalkReplyTotalBean.ChildBean childBean) {
        requestDeleteReply(childBean.id, new OnDeleteResult() {
            @Override
            public void deleteSuccess() {
                // Removes the child at childPosition and redraws only row parent. If the indices no
                // longer fit the adapter data, the whole list is reloaded instead.
                TalkReplyTotalBean.ReplyBean replyBean = mAdapter.getItem(parent);
                if (replyBean != null
                    && replyBean.child != null
                    && replyBean.child.size() > childPosition) {
                    replyBean.child.remove(childPosition);
                    mAdapter.notifyItemChanged(parent);
                }else{
                    reloadData();
                }
                // The dialog is told about the removal even when the list was reloaded instead of
                // patched.
                if (mTalkDetailReplyDialog != null){
                    mTalkDetailReplyDialog.deleteChild(replyBean,childPosition);
                }
            }
        });
    }

    /**
     * Deletes a third-level reply, one nested inside the child at childPosition, addressed by
     * three indices.
     */
    @Override
    public void deleteChildTwo(int parent, int childPosition, int childChildPosition, TalkReplyTotalBean.ChildBean childBean) {
        requestDeleteReply(childBean.id, new OnDeleteResult() {
            @Override
            public void deleteSuccess() {
                TalkReplyTotalBean.ReplyBean replyBean = mAdapter.getItem(parent);
                if (replyBean != null
                    && replyBean.child != null
                    && replyBean.child.size() > childPosition) {
                    // If the outer indices fit but childChildPosition is out of range, nothing is removed and
                    // only the row is redrawn, without a reload.
                    if (replyBean.child.get(childPosition).child != null
                        && replyBean.child.get(childPosition).child.size() > childChildPosition) {
                        replyBean.child.get(childPosition).child.remove(childChildPosition);
                    }
                    mAdapter.notifyItemChanged(parent);
                }else{
                    reloadData();
                }
                // The dialog redraws the child at childPosition, which now holds the shortened
                // list.
                if (mTalkDetailReplyDialog != null){
                    mTalkDetailReplyDialog.notifyItemChangedChild(replyBean,childPosition);
                }
            }
        });
    }

    /**
     * Replies directly to a top-level reply; the new ChildBean is appended to replyBean.child,
     * creating the list if absent, and row parent is redrawn without a reload.
     */
    @Override
    public void replyToReply(int parent, TalkReplyTotalBean.ReplyBean replyBean) {
        showEditReplyDialog(replyBean, null, new OnTalkReplyAddListener() {
            @Override
            public void addTalkReplySuccess(TalkReplyTotalBean.ChildBean childBean) {
                // An empty two_layer is set to "1" here, while replies to a child set "0".
                if (TextUtils.isEmpty(childBean.two_layer)){
                    childBean.two_layer = "1";
                }

                if (replyBean.child == null){
                    replyBean.child = new ArrayList<>();
                }
                replyBean.child.add(childBean);
                mAdapter.notifyItemChanged(parent);
                if (mTalkDetailReplyDialog != null){
                    // The open dialog receives the same ReplyBean, whose child list already holds
                    // the new entry.
                    mTalkDetailReplyDialog.addReply(replyBean,childBean);
                }
            }
        });
    }

    /**
     * The ReplyBean is read from the adapter when the editor opens, and the callback appends to
     * that captured object.
     */
    @Override
    public void replyToChild(int parent, int childPosition, TalkReplyTotalBean.ChildBean childBean) {
        TalkReplyTotalBean.ReplyBean replyBean = mAdapter.getItem(parent);
        showEditReplyDialog(replyBean, childBean, new OnTalkReplyAddListener() {
            @Override
            public void addTalkReplySuccess(TalkReplyTotalBean.ChildBean childBean) {
                if (TextUtils.isEmpty(childBean.two_layer)){
                    childBean.two_layer = "0";
                }
                // The reply is appended to the child list at childPosition. If that child is gone, the
                // list is reloaded.
                if (replyBean != null
                    && replyBean.child != null
                    && replyBean.child.size() > childPosition) {
                    if (replyBean.child.get(childPosition).child == null) {
                        replyBean.child.get(childPosition).child = new ArrayList<>();
                    }
                    replyBean.child.get(childPosition).child.add(childBean);
                    mAdapter.notifyItemChanged(parent);
                }else{
                    reloadData();
                }
                if (mTalkDetailReplyDialog != null){
                    mTalkDetailReplyDialog.notifyItemChangedChild(replyBean,childPosition);
                }
            }
        });
    }

    @Override
    public void replyToChildTwo(int parent, int childPosition, int childChildPosition, TalkReplyTotalBean.ChildBean childBean) {
        // childChildPosition is not used. The reply is appended to the list under childPosition, the same as in
        // replyToChild.
        TalkReplyTotalBean.ReplyBean replyBean = mAdapter.getItem(parent);
        showEditReplyDialog(replyBean, childBean, new OnTalkReplyAddListener() {
            @Override
            public void addTalkReplySuccess(TalkReplyTotalBean.ChildBean childBean) {
                if (TextUtils.isEmpty(childBean.two_layer)){
                    childBean.two_layer = "0";
                }
                if (replyBean != null
                    && replyBean.child != null
                    && replyBean.child.size() > childPosition) {
                    if (replyBean.child.get(childPosition).child == null) {
                        replyBean.child.get(childPosition).child = new ArrayList<>();
                    }
                    replyBean.child.get(childPosition).child.add(childBean);
                    mAdapter.notifyItemChanged(parent);
                }else{
                    reloadData();
                }
                if (mTalkDetailReplyDialog != null){
                    mTalkDetailReplyDialog.notifyItemChangedChild(replyBean,childPosition);
                }
            }
        });
    }

    /**
     * Opens the dialog with all replies under row parent; a call within 1000 ms of the last dialog
     * open of either kind is ignored. Example: editor opened at t=0, showAllReply at t=700 returns
     * early, at t=1000 it opens.
     */
    @Override
    public void showAllReply(int parent) {
        long current = System.currentTimeMillis();
        if (current - mDialogLastTime < 1000){
            return;
        }
        mDialogLastTime = current;

        TalkReplyTotalBean.ReplyBean replyBean = mAdapter.getItem(parent);
        // A new dialog replaces the field on each call; the earlier one is not dismissed here.
        mTalkDetailReplyDialog = new TalkDetailReply2Dialog(this,this,replyBean,parent,this);
        mTalkDetailReplyDialog.show();
    }

    /**
     * Dismisses the editor if one was ever created; the field is kept, so a later call dismisses
     * the same dialog again.
     */
    @Override
    public void closeEditDialog() {
        if (mReplyEditDialog != null){
            mReplyEditDialog.dismiss();
        }
    }

    /**
     * replyBean and childBean name the reply being answered; the header and bottom prompt pass
     * null for both. Calls within one second of the last dialog open are dropped, and any earlier
     * editor is dismissed before a new one is made, so at most one editor is held.
     */
    private void showEditReplyDialog(TalkReplyTotalBean.ReplyBean replyBean, TalkReplyTotalBean.ChildBean childBean,
                                     OnTalkReplyAddListener onTalkReplyAddListener){
        long current = System.currentTimeMillis();
        if (current - mDialogLastTime < 1000){
            return;
        }
        mDialogLastTime = current;

        if (mReplyEditDialog != null){
            mReplyEditDialog.dismiss();
        }
        mReplyEditDialog = new TalkDetailReplyEdit2Dialog(mCourseId,mTalkId,replyBean,childBean, onTalkReplyAddListener);
        mReplyEditDialog.show(getSupportFragmentManager(),"TalkDetailReplyEditDialog");
    }

    /**
     * Sends the delete for one reply id; listener.deleteSuccess runs only on a server result,
     * after dismissLoading with the success text, while error and notNet just show the message and
     * leave local data unchanged.
     */
    private void requestDeleteReply(String replyId, OnDeleteResult listener){
        setDataType(0);
        showLoading();
        TalkRequest.deleteTalkReply(mCourseId, mTalkId, replyId, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                if (listener != null){
                    listener.deleteSuccess();
                }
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
