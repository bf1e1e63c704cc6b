/*
 * Shows a paged list of questions the user answered wrongly (type 0) or collected (any other
 * type). The two lists come from one request call, with the endpoint path chosen in onCreate.
 * onCreate reads the intent extras, sets up the list and calls refreshData. getData asks for the
 * page from getPage(), then replaces or appends rows and moves the page counter on. The adapter
 * calls back collect and checkQuestion: a collect change sends a request, flips the row's local
 * flag and reloads a second later. Opening a question wraps it as a one-question exam, and the
 * list reloads when that screen returns RESULT_OK.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQErrorCollectQuestionAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQErrorQuestionBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.brushquestions.request.BQCollectRequest;
import com.zaldatra.wskj.brushquestions.request.BQErrorQuestionRequest;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的错题 / 我的收藏
 */

public class MyExamCollectActivity extends CCRecyclerViewActivity implements BQErrorCollectQuestionAdapter.BQErrorCollectQuestionListener {

    /**
     * Request code used when opening the answer screen; onActivityResult reloads the list only for
     * this code together with RESULT_OK.
     */
    public final static int REQUEST_CODE_UPDATE = 11;
    private BQErrorCollectQuestionAdapter mAdapter;
    /**
     * 0 selects the wrong-question list and any other value the collect list; checkQuestion also
     * uses it to pick the exam model.
     */
    private int mType;
    private String mTitle;
    private String mKindId, mCourseId;
    /**
     * mUrl is the endpoint path picked from mType in onCreate; mTypeId is only passed through to
     * the list request.
     */
    private String mUrl, mTypeId;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "type" extra defaults to 0, which gives wrong-question mode.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            mTitle = "我的错题";
            mUrl = "/getUserErrorTopic";
        } else {
            mTitle = "我的收藏";
            mUrl = "/getUserCollectTopic";
        }
        mKindId = getIntent().getStringExtra("kind_id");
        mCourseId = getIntent().getStringExtra("course_id");
        mTypeId = getIntent().getStringExtra("type_id");
        // The visible title comes from the "title" extra; mTitle is used only as the source label
        // in checkQuestion.
        setTitle(getIntent().getStringExtra("title"));
        int itemSpace = DensityUtil.dp2px(this, 8);
        // 8dp is converted to pixels once and used for both spacing arguments.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(itemSpace, itemSpace, true, true));
        // The adapter starts without data; rows arrive through getData.
        mAdapter = new BQErrorCollectQuestionAdapter(this, null, 1, this);
        getRecyclerView().setAdapter(mAdapter);
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        OnHttpServiceListener onHttpServiceListener = new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                BQErrorQuestionBean data = (BQErrorQuestionBean) result;
                // Page 1 replaces all rows and later pages append, then the next request asks for
                // page + 1. For example, a reply for page 2 with ten topics appends them and calls
                // setPage(3).
                if (data != null && data.topic_list != null && data.topic_list.size() > 0) {
                    if (data.page == 1) {
                        mAdapter.replaceAll(data.topic_list);
                    } else {
                        mAdapter.addAll(data.topic_list);
                    }
                    setPage(data.page + 1);
                    setEmptyDefault(0);
                } else {
                    // An empty reply on page 1, or a null reply, shows empty state 1. An empty
                    // later page means the end of the list, so state 0 keeps the rows already
                    // shown.
                    if (data == null || data.page == 1) {
                        setEmptyDefault(1);
                    } else {
                        setEmptyDefault(0);
                    }
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // A server error (state 3) and a missing network (state 2) get different empty
                // states.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        };
        // The same request method serves both lists; only mUrl differs.
        BQErrorQuestionRequest.getUserErrorTopic(mKindId, mCourseId, mTypeId, getPage(), mUrl, onHttpServiceListener);
    }

    @Override
    public void collect(final int postion, final BQQuestionTypeBean.BQQuestionBean item) {
        // A status of 1 asks for confirmation before the request; any other status sends it
        // straight away.
        if (item.status == 1) {
            new DialogFactory.TipDialogBuilder(this)
                    .message("是否取消收藏？")
                    .message1TxtColorRes(R.color.color_dialog_message)
                    .negativeButtonTxtColor(R.color.color_dominant_hue)
                    .negativeButton("否", null)
                    .positiveButtonTxtColor(R.color.color_dominant_hue)
                    .positiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelcollect(postion, item);
                        }
                    })
                    .build()
                    .create(true).show();
        } else {
            cancelcollect(postion, item);
        }
    }

    private void cancelcollect(final int position, final BQQuestionTypeBean.BQQuestionBean item) {
        showLoading();
        // The item's status is sent before it is flipped locally in the success callback.
        BQCollectRequest.questionCollect(mKindId, mCourseId, item.topic_id, item.status, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                // On success the adapter's row at this position toggles between 1 and 0 and is
                // redrawn.
                if (item.status == 1) {
                    mAdapter.getItem(position).status = 0;
                } else {
                    mAdapter.getItem(position).status = 1;
                }
                mAdapter.notifyItemChanged(position);
                dismissLoading("取消收藏成功");
                // The whole list is reloaded from the server one second after a successful change.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 1000);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void checkQuestion(int position, BQQuestionTypeBean.BQQuestionBean data) {
        //跳转到答题界面
        List<BQQuestionTypeBean.BQQuestionBean> lists = new ArrayList<>();
        // The single question goes into one type group inside a total bean, the nested shape that
        // skipToExamForResult receives.
        lists.add(data);
        List<BQQuestionTypeBean> list = new ArrayList<>();
        BQQuestionTypeBean qt = new BQQuestionTypeBean();
        qt.list = lists;
        list.add(qt);
        BQQuestionTotalBean mTotalBean = new BQQuestionTotalBean();
        mTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
        //关联这个题目
        mTotalBean.selfDefineBean.selfWordMap = new HashMap<>();
        // The map links the question to the current user and to this screen's kind and course ids.
        mTotalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        mTotalBean.selfDefineBean.selfWordMap.put("kind_id", mKindId);
        mTotalBean.selfDefineBean.selfWordMap.put("course_id", mCourseId);
        mTotalBean.selfDefineBean.selfHasCollect = true;
        mTotalBean.selfDefineBean.selfHasAdvert = true;
        mTotalBean.selfDefineBean.selftHasNotes = false;
        mTotalBean.selfDefineBean.selfHasAsk = false;
        mTotalBean.selfDefineBean.hasBottom = false;
        // The exam model mirrors mType: 0 gives the error model, anything else the collect model.
        mTotalBean.selfDefineBean.model = mType == 0 ? BQQuestionTotalBean.ExamModel.error : BQQuestionTotalBean.ExamModel.collect;
        mTotalBean.selfDefineBean.sourse = mTitle;
        mTotalBean.selfDefineBean.selfHasAnswer = true;
        mTotalBean.selfDefineBean.showAnly = true;
        mTotalBean.selfDefineBean.selfHasFeedBack = true;
        mTotalBean.topic_list = list;
        // The screen is started with REQUEST_CODE_UPDATE so its result can trigger a reload here.
        QuestionOptionUtil.skipToExamForResult(this, mTotalBean, REQUEST_CODE_UPDATE, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results other than RESULT_OK, leave the list unchanged.
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    public static void skipToCurent(Context context, BaseFragment baseFragment, BaseActivity baseActivity, int requestCode, String title,
                                    int type, String kind_id, String course_id, String type_id) {
        String[] keys = {"title", "type", "kind_id", "course_id", "type_id"};
        // Values pair with keys by index; the int type is boxed to an Integer, so it fits the
        // Serializable array.
        Serializable[] values = {title, type, kind_id, course_id, type_id};
        // A request code of 0 or less starts the screen without a result. Otherwise the fragment
        // is tried first, then the activity; if both are null, nothing starts.
        if (requestCode <= 0) {
            BQActivitySkipUtil.skip(context, keys, values, MyExamCollectActivity.class);
        } else {
            if (baseFragment != null)
                baseFragment.skipForResult(keys, values, MyExamCollectActivity.class, false, requestCode);
            else if (baseActivity != null)
                baseActivity.skipForResult(keys, values, MyExamCollectActivity.class, requestCode);
        }
    }
}
