/*
 * Shows a list of question-bank modules fetched from a server, with pull-to-refresh and an
 * empty-state panel. getData sends one request, and its callback either fills the adapter and
 * keeps the group-topic list or switches the empty panel to a no-data, no-network or request-error
 * state. mDataType is set before each getData call and decides whether loading shows a blocking
 * dialog (0) or ends the pull-to-refresh header (1). Taps come back through skip, which picks a
 * screen by appset_id, shows a purchase prompt or organizing dialog, or requests a topic list;
 * mNeedUpdate makes the next onResume reload.
 */
package com.zaldatra.wskj.vocational_education.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.activity.BQSpecialExerciseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointPracticeActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChapterPracticeActivity;
import com.zaldatra.wskj.vocational_education.activity.VECoursePracticeActivity;
import com.zaldatra.wskj.vocational_education.adapter.VEStudyQuestionBankAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEHomeStudyPaperBean;
import com.zaldatra.wskj.vocational_education.dialog.VEActivationDialog;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VEStudyQuestionBankFragment extends BaseFragment implements OnRefreshListener , VEStudyQuestionBankAdapter.VEStudyQuestionBankListener, VELoadListener {

    /**
     * Set this before every getData call, because showLoading and dismissLoading both read it to
     * choose between the dialog and the refresh header.
     */
    private int mDataType = 0;//0 初次，1 刷新

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    /**
     * Retry button of the empty panel; it is hidden for the no-data state and shown for the
     * network and request-error states.
     */
    private TextView mTvEmptyBtn;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private VEStudyQuestionBankAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * group_topic_types from the last successful load; skip needs it non-empty before it opens the
     * organizing dialog for appset_id 350.
     */
    private List<VEHomeStudyPaperBean.GroupTopicBean> mOrginazeGoupList;
    /**
     * Public one-shot flag, set when the organizing dialog opens so that the next onResume reloads
     * once and then clears it.
     */
    public boolean mNeedUpdate;

    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_ve_question_bank;
    }

    @Override
    protected void initViewsAndEvents(View mRootView) {

        mLLEmpty = mRootView.findViewById(R.id.llEmpty);
        mImgEmpty = mRootView.findViewById(R.id.imgEmpty);
        mTvEmpty = mRootView.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = mRootView.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry goes through the blocking dialog, since the refresh header was not pulled.
                mDataType = 0;
                getData();
            }
        });

        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is used; the whole list arrives in one request with no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data until replaceAll runs after the first response; this fragment
        // receives the item taps through skip.
        mAdapter = new VEStudyQuestionBankAdapter(mContext, null,this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Null-guarded because it can be called before initViewsAndEvents has found the layout.
     */
    public void setEnableRefresh(boolean enable){
        if(mRefreshLayout != null){
            mRefreshLayout.setEnableRefresh(enable);
        }
    }

    public void clearData(){
        // Acts only when items exist; after clearing, the panel shows the no-data state (code 1).
        if(mAdapter != null && mAdapter.getItemCount() > 0){
            mAdapter.clear();
            setEmptyDefault(1);
        }
    }


    @Override
    protected void lazyLoadGetDataMore(boolean isVisibleToUser) {
        super.lazyLoadGetDataMore(isVisibleToUser);
        // Fetches only while the list is empty, so showing an already filled tab again does not
        // refetch.
        if (mAdapter != null && mAdapter.getItemCount() < 1) {
            mDataType = 0;
            getData();
        }
    }

    public void aginGetData(){
        mDataType = 0;
        getData();
    }

    /**
     * 获取数据
     */
    public void getData() {
        showLoading();
        Map<String, String> map = VocationalEducationConfig.getMap();
        map.put("is_switch","1");
        HttpServiceUtil.getDataReturnObject(map, "https://app.questionbank.example", "/getAppTopicIndex", VEHomeStudyPaperBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                VEHomeStudyPaperBean paperBean= (VEHomeStudyPaperBean) result;
                // A null bean or a null or empty models_arr counts as no data (code 1); the stored
                // group list then keeps its previous value.
                if(paperBean != null && paperBean.models_arr != null && paperBean.models_arr.size() > 0){
                    setEmptyDefault(0);
                    mOrginazeGoupList = paperBean.group_topic_types;
                    mAdapter.replaceAll(paperBean.models_arr);
                }else{
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorDesc) {
                dismissLoading(errorDesc);
                // Request failure maps to code 3, whose button offers to try again.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorDesc) {
                dismissLoading(errorDesc);
                // No network maps to code 2, whose button offers a refresh.
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        mDataType = 1;
        getData();
    }

    @Override
    public void skip(VEHomeStudyPaperBean.ModelBean item) {
        // names and values are parallel extras: names[i] keys values[i]. For example appset_id 15
        // opens VECoursePracticeActivity with VE_SHOP_FREOM_VE=true, appset_id=15 and
        // VE_TITLE=title.
        String[] names = {"VE_SHOP_FREOM_VE","appset_id","VE_TITLE"};
        Serializable[] values = {true,item.appset_id,item.title};
        // Stays null for 350, 352 and unlisted ids, so for those the launch at the end does
        // nothing.
        Class clazz = null;
        if(item.appset_id == 346){
            clazz = BQSpecialExerciseActivity.class;
        }else if(item.appset_id == 345){
            clazz = BQTestPointPracticeActivity.class;
        }else if(item.appset_id == 344|| item.appset_id == 347||item.appset_id == 348||item.appset_id == 16||item.appset_id == 349){
            clazz = VEChapterPracticeActivity.class;
        }else if(item.appset_id == 15){
            clazz = VECoursePracticeActivity.class;
        }else if(item.appset_id == 350){
            //组卷
            if(item.is_jurisdiction == 0){
                new DialogFactory.TipDialogBuilder(mContext)
                        .message("购买"+VocationalEducationConfig.getCourseName()+"题库，立享高效刷题！")
                        .message1TxtColorRes(R.color.color_dialog_message)
                        .negativeButtonTxtColor(R.color.title_tip)
                        .negativeButton("取消",null)
                        .positiveButtonTxtColor(R.color.color_dominant_hue)
                        .positiveButton("立即购买", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                BQSkipUtils.skipToShop(mContext, "170");
                            }
                        })
                        .build()
                        .create(true).show();
            }else{
                if(mOrginazeGoupList != null && mOrginazeGoupList.size() > 0){
                    // Uses the blocking dialog for the reload that onResume triggers on return.
                    mDataType = 0;
                    mNeedUpdate = true;
                    VEActivationDialog.VEOrganizingPaperSuccess(getActivity(),item.appset_id, item.title,mOrginazeGoupList,this);
                }else{
                    toast("试题即将上传，敬请期待");
                }
            }
        }else if(item.appset_id == 348 || item.appset_id == 352){
            //模拟
            if(TextUtils.isEmpty(item.paper_id)){
                toast("试题即将上传，敬请期待");
                return;
            }else{
                BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
                if(item.appset_id == 348){
                    selfBean.reportState = BQQuestionTotalBean.ReportState.pk;
                }else{
                    selfBean.reportState = BQQuestionTotalBean.ReportState.exam;
                }
                // Request parameters are a fresh config map plus appset_id, paper_id and
                // paper_token; this fragment is passed as the load listener.
                selfBean.selfWordMap = VocationalEducationConfig.getMap();
                selfBean.selfWordMap.put("appset_id",item.appset_id+"");
                selfBean.selfWordMap.put("paper_id",item.paper_id);
                selfBean.selfWordMap.put("paper_token",item.paper_token);
                selfBean.sourse = item.title;
                selfBean.selfHasSheet = true;
                selfBean.selfHasSubmit = true;
                selfBean.selfHasFeedBack = true;
                selfBean.appset_id = item.appset_id;
                VEQuestionRequest.getTopicList(getActivity(),selfBean.selfWordMap,selfBean,false,-1,false,this);
            }
        }else if(item.appset_id == 353){
            clazz = BQTestPointPracticeActivity.class;
        }

        if(clazz != null){
            // Launched for a result with request code 1.
            BQActivitySkipUtil.skipForResult(getActivity(),names,values,clazz,1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so that one dialog visit causes exactly one reload.
        if (mNeedUpdate) {
            mNeedUpdate = false;
            mDataType = 0;
            getData();
        }
    }


    @Override
    public void showLoading() {
        // Only the initial or retry load shows the dialog, which is created on first use and
        // reused; during a refresh the header shows progress.
        if(mDataType == 0){
            if (mCustomDialogUtil == null) {
                mCustomDialogUtil = new CustomDialogUtil();
            }
            mCustomDialogUtil.showDialog(mContext);
        }
    }

    @Override
    public void dismissLoading(String toast) {
        // Mirrors showLoading by mDataType; with 0 it relies on the dialog that showLoading
        // created.
        if(mDataType == 1){
            mRefreshLayout.finishRefresh(true);
        }else{
            mCustomDialogUtil.dismissDialog();
        }
        // A success passes null, so only error messages are toasted.
        if(!TextUtils.isEmpty(toast)){
            toast(toast);
        }
    }

    /**
     * @param code 0 正常，1，无数据，2 网络断开，3请求异常
     */
    private void setEmptyDefault(int code) {
        // Any code other than 0, 1 or 2 falls into the request-error branch.
        if (code == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (code == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("试题即将上传，敬请期待");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (code == 2) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(mContext.getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
