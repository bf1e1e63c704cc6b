/*
 * Shows one of three lists, chosen by a top tab: homework, exercise books or evaluations. Work and
 * eval share StudyWorkAdapter and the same paged request, differing only in the WorkTypeEnum sent.
 * Exercise swaps in StudyExerciseAdapter, whose row clicks and delete buttons call back into
 * onItemClick and onDeleteBtnCilck. Changing tab replaces the adapter, recolours the tabs and
 * reloads. Each request remembers the adapter that was current when it was sent and drops its
 * result if the tab changed in the meantime. getData, called by the base fragment, dispatches on
 * the current type.
 */
package com.zaldatra.wskj.platform.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.adapter.DeleteBaseAdapter;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;
import com.zaldatra.wskj.function.book_work.adapter.StudyWorkAdapter;
import com.zaldatra.wskj.function.book_work.bean.StudentBookTotalBean;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.BookWorkRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.activity.BooksExerciseListActivity;
import com.zaldatra.wskj.platform.adapter.StudyExerciseAdapter;
import com.zaldatra.wskj.platform.request.StudyRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;

/**
 * 作业/练习
 */
public class TextBookStudyFragment extends CCRecyclerViewFragment implements DeleteBaseAdapter.IonSlidingViewClickListener {
    /**
     * The current tab. It defaults to work and decides both the adapter type and which request
     * getData sends.
     */
    private TextBookEnum mTextBookEnum = TextBookEnum.work;
    /**
     * Tab labels inflated in setTopTabView. setTbaState needs them to be set before it runs.
     */
    private TextView mTvWork,mTvExercise,mTvEval;
    /**
     * Replaced on every tab switch, so its concrete type follows mTextBookEnum:
     * StudyExerciseAdapter for exercise, StudyWorkAdapter otherwise.
     */
    private SuperAdapter mAdapter;
    @Override
    protected void lazyLoadGetDataMore(boolean isGetDataMore) {
        super.lazyLoadGetDataMore(isGetDataMore);
        if (mAdapter!=null&&mAdapter.getCount()<1){
            updateDataAll();
        }
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        int spa = DensityUtil.dp2px(mContext, 12f);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spa, spa, false, true));
        // The tab header is built first; it reads mTextBookEnum to colour the selected tab.
        setTopTabView();
        // Falls back to work if a null type was stored through setTextBookEnum.
        if (mTextBookEnum==null){
            mTextBookEnum = TextBookEnum.work;
        }
        // Installs the adapter that matches the stored type, so the recycler view has one before
        // any load.
        setTextBookEnum(mTextBookEnum);
        mPageIdEnum = PageIdEnum.study_work;
    }

    /**
     * 设置练习类型
     * @param textBookEnum
     */
    public void setTextBookEnum(TextBookEnum textBookEnum){
        // Only stores the type and swaps the adapter. It neither recolours the tabs nor loads
        // data, and it uses mRecyclerView, so the views must already be initialized.
        mTextBookEnum = textBookEnum;
        if (mTextBookEnum==TextBookEnum.exercise){
            setExerciseInit();
        }else {
            setWorkInit();
        }
    }

    private void setTopTabView(){
        View topView = LayoutInflater.from(mContext).inflate(R.layout.top_text_book_study_tab, null);
        mTvWork = topView.findViewById(R.id.tvWork);
        mTvExercise = topView.findViewById(R.id.tvExercise);
        mTvEval = topView.findViewById(R.id.tvEval);
        setTbaState();
        // A click on the tab that is already selected is ignored. Otherwise the order is: store
        // the type, recolour, swap the adapter, then reload, so that the reload's request captures
        // the new adapter.
        mTvWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTextBookEnum!=TextBookEnum.work){
                    mTextBookEnum = TextBookEnum.work;
                    setTbaState();
                    setWorkInit();
                    updateDataAll();

                }
            }
        });
        mTvExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTextBookEnum!=TextBookEnum.exercise){
                    mTextBookEnum = TextBookEnum.exercise;
                    setTbaState();
                    setExerciseInit();
                    updateDataAll();
                }
            }
        });
        mTvEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTextBookEnum!=TextBookEnum.eval){
                    mTextBookEnum = TextBookEnum.eval;
                    setTbaState();
                    // Eval reuses the work adapter; its item click picks WorkTypeEnum.eval from
                    // the current type.
                    setWorkInit();
                    updateDataAll();
                }
            }
        });
        addTopView(topView);
    }

    private void setExerciseInit(){
        // The fragment itself is passed as the sliding-view listener, so clicks and delete buttons
        // on exercise rows reach onItemClick and onDeleteBtnCilck here.
        mAdapter = new StudyExerciseAdapter(mContext, null, this, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setWorkInit(){
        mAdapter =  new StudyWorkAdapter(mContext,null,null);
        mRecyclerView.setAdapter(mAdapter);
        // Rows are StudentBookTotalBean.BookBean items. The list screen receives book_id and
        // hw_id, plus WorkTypeEnum.work on the work tab and eval otherwise.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                StudentBookTotalBean.BookBean bean = (StudentBookTotalBean.BookBean)mAdapter.getItem(position);
                StudentWorkListActivity.skipToCurrent(mContext,null,TextBookStudyFragment.this,-1,bean.book_id,bean.hw_id,mTextBookEnum==TextBookEnum.work? WorkTypeEnum.work:WorkTypeEnum.eval);
            }
        });
    }

    private void setTbaState(){
        int workColor = R.color.title_one;
        int exerciseColor = R.color.title_one;
        int evalColor = R.color.title_one;

        // The selected tab gets the theme colour and the other two get the default title colour.
        // Any type other than work or exercise is treated as eval.
        if (mTextBookEnum==TextBookEnum.exercise){
            exerciseColor = R.color.color_app_theme;
            workColor = R.color.title_one;
            evalColor = R.color.title_one;
        }else if (mTextBookEnum==TextBookEnum.work){
            workColor = R.color.color_app_theme;
            exerciseColor = R.color.title_one;
            evalColor = R.color.title_one;
        }else {
            workColor = R.color.title_one;
            exerciseColor = R.color.title_one;
            evalColor = R.color.color_app_theme;
        }
        mTvWork.setTextColor(mContext.getResources().getColor(workColor));
        mTvExercise.setTextColor(mContext.getResources().getColor(exerciseColor));
        mTvEval.setTextColor(mContext.getResources().getColor(evalColor));
    }

    @Override
    public void getData() {
        // Exercise and work go to their own requests; any other type loads the eval list.
        if (mTextBookEnum==TextBookEnum.exercise){
            getExerciseBook();
        }else if (mTextBookEnum==TextBookEnum.work){
            getWorkBookList(WorkTypeEnum.work);
        }else {
            getWorkBookList(WorkTypeEnum.eval);
        }

    }

    /**
     * 获取作业或评估列表
     * @param workTypeEnum
     */
    private void getWorkBookList(WorkTypeEnum workTypeEnum){
        showLoading();
        final  int pageNo = getPage();
        // Captured so that a response arriving after a tab switch is discarded instead of being
        // written into the new adapter. Loading is dismissed before that check, so the indicator
        // does not stay up.
        final SuperAdapter requestAdapter = mAdapter;
        BookWorkRequest.getStudentBookList(pageNo,workTypeEnum, new OnHttpServiceListener<StudentBookTotalBean>() {
            @Override
            public void result(StudentBookTotalBean data) {
                TextBookStudyFragment.this.dismissLoading(null);
                if (requestAdapter != mAdapter) {
                    return;
                }
                // A missing body or a total below 1 shows empty state 1.
                if (data==null||data.total<1){
                    setEmptyDefault(1);
                    return;
                }
                setEmptyDefault(0);
                if (data.data!=null&&data.data.size()>0){
                    // The first page replaces the rows and later pages append; the next page is
                    // current_page + 1, so 2 becomes 3. A positive total with no rows leaves both
                    // the list and the page counter as they are.
                    if (data.current_page<=1){
                        mAdapter.replaceAll(data.data);
                    }else {
                        mAdapter.addAll(data.data);
                    }
                    setPage(data.current_page+1);
                }
            }

            @Override
            public void error(String content) {
                dismissLoading(content);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String content) {
                dismissLoading(content);
                setEmptyDefault(2);
            }
        });
    }

    private void getExerciseBook(){
        showLoading();
        final  int pageNo = getPage();
        final SuperAdapter requestAdapter = mAdapter;
        StudyRequest.getBookExerciseList(pageNo, new OnHttpServiceListener<BooksListBean>() {
            @Override
            public void result(BooksListBean data) {
                dismissLoading(null);
                if (requestAdapter != mAdapter) {
                    return;
                }
                // A missing or empty list shows empty state 1 only when there is no body or this
                // is page 1. On later pages it just returns, so rows already loaded stay and the
                // page is not advanced.
                if(data==null||data.list==null||data.list.size()<=0){
                    if (data==null||data.page==1)
                    setEmptyDefault(1);
                    return;
                }
                // The empty state is cleared only on page 1, where the rows are replaced. Later
                // pages append; for example, page 3 appends and sets the next page to 4.
                if (data.page==1){
                    setEmptyDefault(0);
                    mAdapter.replaceAll(data.list);
                }else {
                    mAdapter.addAll(data.list);
                }

                setPage(data.page+1);
            }

            @Override
            public void error(String content) {
                dismissLoading(content);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String content) {
                dismissLoading(content);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the exercise adapter calls this, so rows are BooksListBean.BookBean. The book id is
        // passed under the BOOK_ID key to the exercise list screen.
        BooksListBean.BookBean bean = (BooksListBean.BookBean)mAdapter.getItem(position);
        skip("BOOK_ID", bean.book_id, BooksExerciseListActivity.class,false);
    }

    @Override
    public void onDeleteBtnCilck(View view, final int position) {
        // Deletion happens only from the positive button; the cancel button just closes the
        // dialog.
        new DialogFactory.TipDialogBuilder(mContext)
                .message("确认删除?")
                .negativeButtonTxtColor(R.color.color_app_theme)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteExerciseBook(position);
                    }
                })
                .build().create(true).show();
    }

    private void deleteExerciseBook(final int position){
        showLoading();
        // The row is read when the user confirms, using the position given by the delete button.
        BooksListBean.BookBean bean = (BooksListBean.BookBean)mAdapter.getItem(position);
        StudyRequest.deleteBookExercise(bean.book_id, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                TextBookStudyFragment.this.dismissLoading("删除成功");
                // Reloads after 1000 ms rather than removing the row locally. On failure only the
                // message is shown and the list stays as it is.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        updateDataAll();
                    }
                },1000);
            }

            @Override
            public void error(String content) {
                dismissLoading(content);
            }

            @Override
            public void notNet(String content) {
                dismissLoading(content);
            }
        });
    }

    /**
     * Tab types. Work and eval share one adapter and one request, differing only in the
     * WorkTypeEnum they send.
     */
    public enum TextBookEnum{
        work,
        exercise,
        eval
    }
}
