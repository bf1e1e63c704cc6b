/*
 * Shows the chapter list of one exam module as a single, non-paged list. It loads the list from
 * the chapter endpoint for the kind, course and module ids given to the constructor. A tap on an
 * entry first checks login. A free chapter builds a question request and starts the question
 * screen with REQUEST_CODE_UPDATE. A chapter that is not free shows the purchase prompt instead.
 * When any activity returns with that request code, the fragment reloads the list so it shows
 * progress made while answering.
 */
package com.zaldatra.wskj.textual.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.adapter.BQChapterPracticeAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQChapterTotelBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class ChapterPracticeFragment extends CCRecyclerViewFragment implements VELoadListener{

    /**
     * Takes every id the requests need; the no-argument constructor below leaves them all null and
     * the module id 0, so it is only usable if these fields are set some other way.
     */
    @SuppressLint("ValidFragment")
    public ChapterPracticeFragment(int modelId, String title, String classId, String kindId, String courseId, String courseName, BaseExamTabActivity.FROM from){
        this.mModelId = modelId;
        this.mTitle = title;
        this.mClassId = classId;
        this.mKindId = kindId;
        this.mCourseId = courseId;
        this.mCourseName = courseName;
        this.mFrom = from;
    }

    public ChapterPracticeFragment(){}
    
    /**
     * Request code passed to the question screen and checked in onActivityResult to trigger a
     * reload.
     */
    public static final int REQUEST_CODE_UPDATE = 11;
    
    private TextView mTvPercent;
    private ProgressBar mProgressBar;

    private BQChapterPracticeAdapter mAdapter;

    private int mModelId;//试题模块id
    private String mTitle;

    private String mClassId;
    private String mKindId;
    private String mCourseId;
    private String mCourseName;
    private BaseExamTabActivity.FROM mFrom;

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        mTvPercent = view.findViewById(R.id.tvPercent);
        mProgressBar = view.findViewById(R.id.progressBar);

        // The chapter endpoint returns the whole list in one response, so paging is turned off.
        setLoadMore(false);

        mAdapter = new BQChapterPracticeAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // A user who is not logged in gets nothing more from the tap; the argument 2 is
                // handed on to HomeLoginUtils unchanged.
                if(!HomeLoginUtils.isLogin(getActivity(), 2)) return;
                BQChapterTotelBean.BQChapterBean item = mAdapter.getItem(position);
                // Only chapters with isfree equal to 1 open the questions; any other value,
                // including 0, leads to the purchase prompt.
                if(item.isfree == 1){
                    setDataType(0);

                    // These parameters are sent with the topic-list request and are also kept in
                    // selfBean.selfWordMap, so the question screen gets the same values.
                    Map<String,String> params = new HashMap<>();
                    params.put("user_id", UserBean.getInstance().user_id);
                    params.put("paper_id",item.paper_id+"");
                    params.put("appset_id",mModelId+"");
                    params.put("class_id",mClassId);
                    params.put("kind_id",mKindId);
                    params.put("course_id",mCourseId);
                    params.put("course_name",mCourseName);

                    BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
                    selfBean.selfWordMap = params;
                    selfBean.model = BQQuestionTotalBean.ExamModel.chapter_exercise;
                    selfBean.appset_id = mModelId;
                    selfBean.sourse = mTitle;

                    // Feature switches for the question screen: collecting, answer sheet, submit,
                    // feedback, notes, advert and ask are on, and showing the answer straight away
                    // is off.
                    selfBean.selfHasCollect = true;
                    selfBean.selfHasAnswer = false;
                    selfBean.selfHasSheet = true;
                    selfBean.selfHasSubmit = true;
                    selfBean.selfHasFeedBack = true;
                    selfBean.selftHasNotes = true;
                    selfBean.selfHasAdvert = true;
                    selfBean.selftHasNotes = true;
                    selfBean.selfHasAsk = true;
                    selfBean.from = mFrom;

                    selfBean.reportName = "答题情况";
                    selfBean.reportState = BQQuestionTotalBean.ReportState.exam;
                    // Passes this fragment both as the caller that starts the next screen, so the
                    // REQUEST_CODE_UPDATE result comes back here, and as the VELoadListener for
                    // the load.
                    VEQuestionRequest.getTopicList(ChapterPracticeFragment.this, selfBean.selfWordMap, selfBean, true, REQUEST_CODE_UPDATE, false, ChapterPracticeFragment.this);

                }else{
                    // Sends the class, kind and course name to the shop with the exam label, so
                    // the purchase page opens on this subject's exam goods.
                    toBuyTip(mClassId, mKindId, mCourseName, TextualShoppingCenterActivity.ShopLabel.exam, mFrom);
                }
            }
        });

        refreshData();
    }

    @Override
    public void getData() {
        showLoading();

        Map<String,String> param = new HashMap<>();
        // user_id is sent only for a logged-in user, so a guest still receives the chapter list,
        // without any per-user data.
        if(HomeLoginUtils.isLoginNoSkip()) param.put("user_id",UserBean.getInstance().user_id);
        param.put("kind_id",mKindId);
        param.put("course_id",mCourseId);
        param.put("appset_id",mModelId+"");
        HttpServiceUtil.getDataReturnObject(param, "https://app.coursehost.example", "/getChapterListTab1V1", BQChapterTotelBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                BQChapterTotelBean totelBean = (BQChapterTotelBean)obj;
                // setEmptyDefault codes, used the same way in every fragment here: 0 shows the
                // list, 1 the empty state, 3 a request error, and 2 no network.
                if(totelBean != null && totelBean.list != null && totelBean.list.size() > 0){
                    mAdapter.replaceAll(totelBean.list);
                    setEmptyDefault(0);

                }else{
                    setEmptyDefault(1);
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

    @Override
    protected boolean setBg() {
        return false;
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_chapter_practice;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so backing out of the question screen without submitting
        // still refreshes the list.
        if(requestCode == REQUEST_CODE_UPDATE){
            refreshData();
        }
    }
}
