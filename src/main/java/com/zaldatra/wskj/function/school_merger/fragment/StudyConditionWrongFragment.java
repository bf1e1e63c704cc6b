/*
 * Shows a paged list of wrongly answered questions for one course and question type, with a bottom
 * bar to select, mark, delete or practise them. getData loads pages through WrongRequest and fills
 * StudyConditionWrongAdapter. Selection lives in mSelectMap, keyed by each item's getOnleKey(),
 * and is shared by the bar buttons and the adapter callbacks. Practice is a two-step chain:
 * assembleWrongPracticePaper asks the server to build a paper, then getPaperTopic fetches it and
 * opens the exam screen. The exam screen's result comes back through onActivityResult, which
 * reloads the list.
 */
package com.zaldatra.wskj.function.school_merger.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.function.school_merger.activity.SpecialPracticeActivity;
import com.zaldatra.wskj.function.school_merger.activity.StudyConditionWrongTabActivity;
import com.zaldatra.wskj.function.school_merger.adapter.StudyConditionWrongAdapter;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.school_merger.bean.TopicTypeBean;
import com.zaldatra.wskj.function.school_merger.bean.WrongDeleteBean;
import com.zaldatra.wskj.function.school_merger.bean.WrongTotalBean;
import com.zaldatra.wskj.function.school_merger.enums.PracticeTypeEnum;
import com.zaldatra.wskj.function.school_merger.request.WrongRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.QuestionOptionUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.TipUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyConditionWrongFragment extends CCRecyclerViewFragment implements StudyConditionWrongAdapter.OnWrongListener{
    /**
     * Created in initViewsAndEvents, so it is null before then; lazyLoadGetDataMore checks for
     * this.
     */
    private StudyConditionWrongAdapter mAdapter;
    private FunctionTypeEnum mFunctionTypeEnum;
    private String mCourseId;
    private String mTypeId;
    /**
     * Set from TopicTypeBean.isToicSign(mTypeId). When true, every delete path sends a mark
     * request with is_sign 0 instead of a delete request.
     */
    private boolean mIsMark;



    private ConstraintLayout mClBottom;
    private View mViewBottomLine;
    private TextView mTvSelectAll,mTvMark,mTvDelete,mTvPractice;

    /**
     * Selected items keyed by getOnleKey(), each holding the paper_id and topic_id that the batch
     * requests need. deleteTopic(Map) can replace this instance with the map the adapter passes
     * in.
     */
    private Map<String, WrongDeleteBean> mSelectMap = new HashMap<>();

    @Override
    protected void lazyLoadGetDataMore(boolean isSearchData) {
        super.lazyLoadGetDataMore(isSearchData);
        // Skips the refresh when the views have not been set up yet, because refreshData would
        // reach getData and its use of mAdapter.
        if(mAdapter!=null)
            refreshData();
    }

    @Override
    protected void initViewsAndEvents(View v) {
        super.initViewsAndEvents(v);
        setRefreshLayout(R.color.transparent);
        // Arguments must be present before the adapter is built, because the adapter takes both
        // the function type and the mark flag in its constructor.
        mFunctionTypeEnum = (FunctionTypeEnum) FragmentUtil.getSerializable(this,"function_type_enum");
        mCourseId = FragmentUtil.getString(this,"course_id");
        mTypeId = FragmentUtil.getString(this,"topic_type_id");
        mIsMark = TopicTypeBean.isToicSign(mTypeId);

        int normalSpace = DensityUtil.dp2px(mContext, 12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(normalSpace, normalSpace, true,true));

        // The adapter starts with null data; rows arrive through replaceAll or addAll in getData.
        mAdapter = new StudyConditionWrongAdapter(mContext,null,mFunctionTypeEnum,mIsMark,this);
        mRecyclerView.setAdapter(mAdapter);

        initBotttomOperateView(v);
    }

    private void initBotttomOperateView(View v){
        mClBottom = v.findViewById(R.id.clBottom);
        mViewBottomLine = v.findViewById(R.id.viewBottomLine);
        mTvSelectAll = v.findViewById(R.id.tvSelectAll);
        mTvMark = v.findViewById(R.id.tvMark);
        // The mark button appears only for the schoolMerger function type, and only when the list
        // is not already the marked-topics list. Otherwise it stays INVISIBLE, so it still keeps
        // its space in the bottom bar.
        if(mFunctionTypeEnum == FunctionTypeEnum.schoolMerger){
            if(mIsMark) {
                mTvMark.setVisibility(View.INVISIBLE);
            }else {
                mTvMark.setVisibility(View.VISIBLE);
                mTvMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mSelectMap.size()< 1) {
                            ToastUtil.showLong(mContext,"没有选中的题目，无法标记");
                            return;
                        }
                        // Position -1 tells markTopicUpdate to treat this as a batch and update
                        // every loaded row whose key is in the selection. The last argument, 1,
                        // marks the topics.
                        markTopicUpdate(-1,null,mSelectMap,1);
                    }
                });
            }
        }else {
            mTvMark.setVisibility(View.INVISIBLE);
        }

        mTvDelete = v.findViewById(R.id.tvDelete);
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSelectMap.size()< 1) {
                    ToastUtil.showLong(mContext,"没有选中的题目，无法删除");
                    return;
                }
                // Passing null as the single item makes deleteTopicTip act on the whole selection.
                deleteTopicTip(null,mSelectMap,"确认删除选中题目？");
            }
        });
        mTvPractice = v.findViewById(R.id.tvPractice);
        mTvPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mSelectMap.size()< 1) {
                    ToastUtil.showLong(mContext,"没有选中的题目，无法练习");
                    return;
                }
                assembleWrongPracticePaper(null,mSelectMap);
            }
        });

        mTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works as a toggle. If the selection already covers every loaded row, it is
                // cleared. Otherwise it is rebuilt from all rows in the adapter. Only loaded pages
                // can be selected, so rows that have not been fetched are never included.
                if(mSelectMap.size() >= mAdapter.getItemCount()){
                    mSelectMap.clear();
                    mAdapter.setSelectIdList(mSelectMap,true);
                }else{
                    mSelectMap.clear();
                    for(WrongTotalBean.WrongBean data : mAdapter.getData()){
                        mSelectMap.put(data.getOnleKey(),new WrongDeleteBean(data.paper_id,data.topic_id));
                    }
                    mAdapter.setSelectIdList(mSelectMap,true);
                }
                showSelectAll();
            }
        });
    }

    private boolean isSelectAll(){
        // Uses >= rather than == so the button also shows "deselect all" if the map holds more
        // keys than there are rows. With zero rows and an empty map this returns true.
        return mSelectMap.size() >= mAdapter.getItemCount();
    }

    private void showSelectAll(){
        mTvSelectAll.setText(isSelectAll()?"取消全选":"全选");
    }

    @Override
    public void getData() {
        // A first-page load starts a fresh list, so any selection made on the old list is dropped
        // before the request goes out.
        if(getPage() <= 1){
            mSelectMap.clear();
            mAdapter.setSelectIdList(mSelectMap,false);
        }

        showLoading();
        WrongRequest.getWrongList(mFunctionTypeEnum,getPage(),mCourseId, mTypeId, new OnHttpServiceListener<WrongTotalBean>() {
            @Override
            public void result(WrongTotalBean wrongTotalBean) {
                dismissLoading(null);
                // total drives the empty state: 0 or a null response shows empty type 1, which
                // also hides the bottom bar through setEmptyDefault.
                if(wrongTotalBean != null && wrongTotalBean.total > 0) {
                    setEmptyDefault(0);
                    if(wrongTotalBean.data!=null && wrongTotalBean.data.size() > 0){
                        if(wrongTotalBean.current_page <= 1) {
                            mAdapter.replaceAll(wrongTotalBean.data);
                        }else{
                            // When everything is selected before a new page is added, the new rows
                            // are added to the selection as well, so select-all stays true. For
                            // example, with 20 rows loaded and 20 selected, a page of 10 grows the
                            // map to 30 before addAll brings the adapter to 30. isSelectAll is
                            // checked before addAll on purpose, so it compares against the old
                            // count.
                            if(isSelectAll()){
                                for(WrongTotalBean.WrongBean data : wrongTotalBean.data){
                                    mSelectMap.put(data.getOnleKey(),new WrongDeleteBean(data.paper_id,data.topic_id));
                                }
                            }
                            mAdapter.addAll(wrongTotalBean.data);
                        }
                        // The next page number comes from the server's current_page, not from the
                        // local counter. An empty data list leaves the page unchanged.
                        setPage(wrongTotalBean.current_page + 1);
                    }
                    showSelectAll();
                }else
                    setEmptyDefault(1);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void setEmptyDefault(int type) {
        super.setEmptyDefault(type);
        if(type ==0) {
            mClBottom.setVisibility(View.VISIBLE);
            mViewBottomLine.setVisibility(View.VISIBLE);
        }else{
            mClBottom.setVisibility(View.GONE);
            mViewBottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_school_merger_study_condition_wrong;
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    public void deleteTopic(WrongTotalBean.WrongBean data) {
        // The single-item delete uses the same confirm dialog as the batch delete, with the
        // selection map left null.
        deleteTopicTip(data,null,"确认删除？");
    }

    @Override
    public void reviewTopic(WrongTotalBean.WrongBean data) {
        WrongRequest.showSingleTopic(mContext,mFunctionTypeEnum,mCourseId,data.paper_id,data.topic_id);
    }

    @Override
    public void reanswerTopic(WrongTotalBean.WrongBean data) {
        assembleWrongPracticePaper(data,null);
    }

    // 相同考点训练
    @Override
    public void praticeSamePoint(WrongTotalBean.WrongBean data) {
        // A chapter_id that parses to 0 or below means there is no chapter to practise, so the
        // activity is not opened. Request code 2 brings its result back through onActivityResult.
        if(DataConversionUtil.parseInteger(data.chapter_id)<=0){
            toast("暂无相同考点练习");
            return;
        }
        SpecialPracticeActivity.skipToCurrent(this,mFunctionTypeEnum,mCourseId,data.chapter_id, PracticeTypeEnum.samepoint,2);
    }

    @Override
    public void deleteTopic(Map<String, WrongDeleteBean> selectMap) {
        // The adapter owns row selection here. The fragment takes over the adapter's map, and
        // later bar actions read that map.
        mSelectMap = selectMap;
        showSelectAll();
    }

    @Override
    public void markTopic(int position,WrongTotalBean.WrongBean data) {
        // Toggles the mark: is_sign 1 becomes 0, and any other value becomes 1.
        markTopicUpdate(position,data,null,data.is_sign == 1 ? 0 : 1);
    }


    private void markTopicUpdate(int position,WrongTotalBean.WrongBean data, Map<String, WrongDeleteBean> selectMap,int is_sign){
        setDataType(0);
        showLoading();
        WrongRequest.markWrong(mCourseId,data, selectMap, is_sign,new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                // In mark mode a request with is_sign 0 stands for deletion, so the list is
                // reloaded instead of being patched in place.
                if(mIsMark) {
                    dismissLoading("删除成功");
                    refreshData();
                }else {
                    dismissLoading(is_sign == 1?"标记成功":"取消标记成功");
                    // A negative position means a batch. Each loaded row whose key is in selectMap
                    // gets the new flag, then the selection is cleared and the whole list is
                    // redrawn. The null check covers a call with position -1 and only single data,
                    // where no row is patched.
                    if(position < 0){
                        List<WrongTotalBean.WrongBean> wrongList = mAdapter.getData();
                        for(WrongTotalBean.WrongBean wrongBean : wrongList){
                            if(selectMap!=null && selectMap.containsKey(wrongBean.getOnleKey())) {
                                wrongBean.is_sign = is_sign;
                            }
                        }
                        mSelectMap.clear();
                        mAdapter.notifyDataSetChanged();
                        showSelectAll();
                    }else {
                        // For a single row only that item is updated and redrawn. This relies on
                        // the position still matching the adapter contents when the response
                        // arrives.
                        WrongTotalBean.WrongBean wrongBean = mAdapter.getItem(position);
                        wrongBean.is_sign = is_sign;
                        mAdapter.notifyItemChanged(position);
                    }
                }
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

    private void deleteTopicTip(WrongTotalBean.WrongBean singleData, Map<String, WrongDeleteBean> selectMap, String tipStr){
        TipUtils.dialogTip(mContext, tipStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirmation decides the path. In mark mode, unmarking with is_sign 0 takes
                // the place of deletion. Otherwise the wrong-question record is deleted.
                if(mIsMark){
                    markTopicUpdate(-1,singleData,selectMap,0);
                }else
                    deleteTopicUpdate(singleData,selectMap);
            }
        });
    }

    private void deleteTopicUpdate(WrongTotalBean.WrongBean singleData, Map<String, WrongDeleteBean> selectMap){
        setDataType(0);
        showLoading();
        WrongRequest.deleteWrong(mFunctionTypeEnum, mCourseId, singleData, selectMap, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading("删除成功");
                // After a delete the list is reloaded rather than edited, so paging and selection
                // start again from the first page.
                refreshData();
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

    // 组试卷
    private void assembleWrongPracticePaper(WrongTotalBean.WrongBean singleData, Map<String, WrongDeleteBean> selectMap){
        setDataType(0);
        showLoading();
        WrongRequest.assembleWrongPracticePaper(mFunctionTypeEnum, mCourseId, singleData, selectMap, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                // The loading indicator stays on here. getPaperTopic dismisses it when the second
                // request finishes, so the user sees one loading period for both calls.
                getPaperTopic();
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

    // 获取试题并去做题
    private void getPaperTopic(){
        WrongRequest.getWrongPaperTopic(mFunctionTypeEnum,mCourseId, new OnHttpServiceListener<TopicTotalBean>() {
            @Override
            public void result(TopicTotalBean topicTotalBean) {
                dismissLoading(null);
                // A null response or an empty topic list shows a toast and stops; the exam screen
                // is not opened.
                if (topicTotalBean == null || topicTotalBean.topic_list == null || topicTotalBean.topic_list.size() < 1) {
                    toast("试题即将上传，敬请期待");
                    return;
                }

                // Builds the exam-screen settings. It has an answer sheet and submission, but no
                // shown answers, feedback or continue-from-report. The paper runs in
                // chapter-exercise mode with the school-merger report state.
                BQQuestionTotalBean bqQuestionTotalBean = new BQQuestionTotalBean();
                bqQuestionTotalBean.topic_list = topicTotalBean.topic_list;

                bqQuestionTotalBean.selfDefineBean = new BQQuestionTotalBean.SelfBean();
                bqQuestionTotalBean.selfDefineBean.selfHasAnswer = false;
                bqQuestionTotalBean.selfDefineBean.selfHasSheet = true;
                bqQuestionTotalBean.selfDefineBean.selfHasSubmit = true;
                bqQuestionTotalBean.selfDefineBean.selfHasFeedBack = false;
                bqQuestionTotalBean.selfDefineBean.selfIsSchoolMerger = true;
                bqQuestionTotalBean.selfDefineBean.selfSheetShowTopic = true;
                bqQuestionTotalBean.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;
                bqQuestionTotalBean.selfDefineBean.model = BQQuestionTotalBean.ExamModel.chapter_exercise;
                bqQuestionTotalBean.selfDefineBean.functionTypeEnum = mFunctionTypeEnum;
                bqQuestionTotalBean.selfDefineBean.selfWordMap = new HashMap<>();
                bqQuestionTotalBean.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
                // learningCenter sends the course id as e_id with the ebook endpoints. Every other
                // function type sends it as course_id with the school endpoints. The endpoints are
                // used later for submitting and for fetching the report.
                if(mFunctionTypeEnum == FunctionTypeEnum.learningCenter) {
                    bqQuestionTotalBean.selfDefineBean.selfWordMap.put("e_id",mCourseId);
                    bqQuestionTotalBean.selfDefineBean.submitUrl = "/api/v1/ebook/topic/submitZcExam";
                    bqQuestionTotalBean.selfDefineBean.getReportUrl = "/api/v1/ebook/topic/zcPaperReport";
                } else {
                    bqQuestionTotalBean.selfDefineBean.selfWordMap.put("course_id",mCourseId);
                    bqQuestionTotalBean.selfDefineBean.submitUrl = "/school/topic/submitZcTmpExam";
                    bqQuestionTotalBean.selfDefineBean.getReportUrl = "/school/topic/zcTmpPaperReport";
                }
                // The paper id is sent as the fixed string "0", since the request names no stored
                // paper.
                bqQuestionTotalBean.selfDefineBean.selfWordMap.put("paper_id","0");
                bqQuestionTotalBean.selfDefineBean.sourse = "学校-练习";
                bqQuestionTotalBean.selfDefineBean.selfHasReportContinue = false;
                bqQuestionTotalBean.selfDefineBean.selfIsShowAutoTip = false;
                bqQuestionTotalBean.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;
                // Request code 2 matches the code that onActivityResult handles for returning from
                // an exam.
                QuestionOptionUtil.skipToExamForResult(StudyConditionWrongFragment.this,bqQuestionTotalBean,2);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 only reloads this list.
        if(requestCode == 1){
            refreshData();
        }else if (requestCode == 2){
            FragmentActivity activity = getActivity();
            // If the host is StudyConditionWrongTabActivity, the activity reloads itself instead
            // of only this fragment. Any other host falls back to refreshing this list.
            if(activity!=null && activity instanceof StudyConditionWrongTabActivity){
                ((StudyConditionWrongTabActivity) activity).getData();
            }else
                refreshData();
        }
    }

}
