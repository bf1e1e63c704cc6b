/*
 * Implements a keyword search screen with paged results, pull-to-refresh and load-more, and a row
 * of category chips that the server sends back with each response. Any new search (the keyboard's
 * search action, the search button, the empty-state button or a chip tap) resets mPage to 1 and
 * sets mDateType to 0 before calling getData. The mDateType value also tells dismissLoading which
 * loading indicator to close. Each response replaces the current filter type and category list,
 * rebuilds the chips, then replaces or appends results and moves to the next page. Tapping a
 * result opens a detail screen chosen by its type.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.HomeMainSearchAdapter;
import com.zaldatra.wskj.bean.HomeMainSearchBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDetailActivity;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.FlowLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class HomeMainSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener, OnItemClickListener {


    private HomeMainSearchAdapter mAdapter;
    /**
     * Must be set before every getData call, because showLoading and dismissLoading choose their
     * indicator from it. Only 0 shows the blocking dialog; 1 and 2 rely on the refresh layout's
     * own header and footer.
     */
    private int mDateType;    // 0 第一次打开加载  1 刷新  2 加载
    private CustomDialogUtil mCustomDialogUtil;   // 加载进度
    private String mKeyWord;
    /**
     * Next page to request. It goes up only when a page returns items, so an empty load-more page
     * leaves it unchanged and the same page is asked for again next time.
     */
    private int mPage = 1;
    /**
     * Current category filter; -1 means none. It is overwritten by the server's type on every
     * successful response.
     */
    private int mType = -1;

    private FlowLayout mFlowLayout;
    private List<HomeMainSearchBean.CatBean> mCatList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.etSearch)
    EditText mEtSearch;

    @BindView(R.id.tvSearch)
    TextView mTvSearch;

    @BindView(R.id.viewM)
    View mViewM;

    @BindView(R.id.rlType)
    RelativeLayout mRlType;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;

    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;

    private InputMethodManager mManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main_search);
        ButterKnife.bind(this);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeMainSearchAdapter(this,null);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        addSearchListener();

        // Created in code and not attached yet; initTypeLayout adds it to mRlType only when there
        // are categories to show.
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);

        // The results header stays hidden until setEmptyDefault(0) shows it after a search returns
        // items.
        mViewM.setVisibility(View.GONE);
    }

    private void addSearchListener() {
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search button doubles as cancel. With text it reads 搜索 and searches; when
                // the text is cleared it reads 取消 and also drops the category filter.
                String keyWord = mEtSearch.getText().toString().trim();
                if(!TextUtils.isEmpty(keyWord)){
                    mTvSearch.setText("搜索");
                }else{
                    mTvSearch.setText("取消");
                    mType = -1;
                }
                mKeyWord = keyWord;
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mDateType = 0;
                    mPage = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.tvSearch,R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // The label decides the action, and setEmptyDefault sets it back to 取消 after every
                // response. A second tap therefore closes the screen unless the text has been
                // edited in between.
                if("取消".equals(mTvSearch.getText().toString())){
                    finish();
                }else{
                    mDateType = 0;
                    mPage = 1;
                    mKeyWord = mEtSearch.getText().toString().trim();
                    if(mManager.isActive()){
                        mManager.hideSoftInputFromWindow( mEtSearch.getApplicationWindowToken() , 0 );
                    }
                    getData();
                }
                break;
            case R.id.tvEmptyBtn:
                // The retry button keeps the current keyword but clears the category filter before
                // loading page 1 again.
                mDateType = 0;
                mPage = 1;
                mType = -1;
                getData();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {
        HomeMainSearchBean.SearchBean searchBean = mAdapter.getItem(position);
        // Types 1, 2, 4 and 5 open the same course goods detail screen with a fixed skip type.
        // Type 3 opens only when params is non-empty, and type 6 sends params under both keys. Any
        // other type does nothing.
        switch (searchBean.type){
            case 1:
            case 2:
            case 4:
            case 5:
                String[] keys = {"SKIP_TYPE_KEY", "CONTENT_ID","PARA2_ID","CODE"};
                Serializable[] values = {154,searchBean.content_id,searchBean.para2_id,searchBean.params};
                BQActivitySkipUtil.skip(context, keys, values, BQCourseGoodsDetailActivity.class);
                break;
            case 3:
                if(!TextUtils.isEmpty(searchBean.params)){
                    skip(new String[]{"title","wkId"},new Serializable[]{searchBean.title,searchBean.params},MicrolectureActivity.class,false);
                }
                break;
            case 6:
                skip(new String[]{"CC_CODE","KEY_MC_ID"},new String[]{searchBean.params,searchBean.params}, CCCourseDetailActivity.class,false);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {  // 加载
        mDateType = 2;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {  // 刷新
        mDateType = 1;
        mPage = 1;
        getData();
    }

    private void initTypeLayout(){
        // Removing mFlowLayout from mRlType first lets it be added again below. Adding a view that
        // still has a parent throws an IllegalStateException.
        mFlowLayout.removeAllViews();
        mRlType.removeAllViews();
        if(mCatList != null && mCatList.size() > 0){
            for(int i=0;i<mCatList.size();i++){
                View view = getLayoutInflater().inflate(R.layout.layout_search_type_item,null);
                mFlowLayout.addView(view);
                TextView tvType = (TextView) view.findViewById(R.id.tvType);
                tvType.setText(mCatList.get(i).name);
                HomeMainSearchBean.CatBean catBean = mCatList.get(i);
                // The chip whose type matches mType is shown as selected. Tapping it again sets
                // the filter to -1, and tapping another chip selects that chip's type; either way
                // a fresh page-1 search follows.
                if(catBean.type == mType){
                    tvType.setTextColor(getResources().getColor(R.color.color_select_text));
                    tvType.setBackgroundResource(R.drawable.shape_search_select_bg);
                }else{
                    tvType.setTextColor(getResources().getColor(R.color.color_unselect_text));
                    tvType.setBackgroundResource(R.drawable.shape_search_gray_bg);
                }
                tvType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(catBean.type == mType){
                            mType = -1;
                        }else{
                            mType = catBean.type;
                        }
                        mDateType = 0;
                        mPage = 1;
                        getData();
                    }
                });
            }
            mRlType.addView(mFlowLayout);
        }
    }

    private void getData(){
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The user id is sent only when the stored IS_LOGIN flag is true.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {  // 登录
            params.put("user_id", UserBean.getInstance().user_id);
        }
        if(!TextUtils.isEmpty(mKeyWord)){
            params.put("keyword",mKeyWord);
        }
        // Both -1 and 0 leave out the type parameter, so the server applies no category filter.
        if(mType != -1 && mType != 0){
            params.put("type",""+mType);
        }
        params.put("page",""+mPage);
        HttpServiceUtil.getDataReturnObject(params, "https://app.example/getSearchView" , HomeMainSearchBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                HomeMainSearchBean homeMainSearchBean = (HomeMainSearchBean) data;
                if(homeMainSearchBean != null){
                    mType = homeMainSearchBean.type;
                    mCatList = homeMainSearchBean.cats;
                }else{
                    mCatList = null;
                }
                initTypeLayout();
                if (homeMainSearchBean != null && homeMainSearchBean.list != null && homeMainSearchBean.list.size() > 0) {
                    // Page 1 replaces the adapter contents and later pages append to them.
                    // Example: the first search loads page 1 and sets mPage to 2, then each
                    // load-more appends the next page and adds 1 again.
                    if(mPage == 1){
                        mAdapter.replaceDataAll(homeMainSearchBean.list);
                    }else{
                        mAdapter.addAll(homeMainSearchBean.list);
                    }
                    mPage++;
                } else {  // 没数据
                    // An empty first page clears old results; an empty later page leaves the list
                    // as it is.
                    if(mPage == 1){
                        mAdapter.replaceDataAll(null);
                    }
                }
                // Chooses the empty state from the adapter's total count, so an empty load-more
                // page still shows the results already loaded.
                if (mAdapter.getItemCount() > 0) {
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // A server error shows its message as a toast and the error empty state with a
                // retry button; a missing network (notNet) shows no toast, only the no-network
                // state. Both clear the category chips.
                setEmptyDefault(3);
                mCatList = null;
                initTypeLayout();
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(null);
                setEmptyDefault(2);
                mCatList = null;
                initTypeLayout();
            }
        });
    }


    private void showLoading() {  // 开始加载
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        // Refresh and load-more (mDateType 1 and 2) show no dialog, because the refresh layout is
        // already showing its own indicator.
        if (mDateType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String msg) {  // 结束加载
        if (mDateType == 0) {  // 第一次进入
            mCustomDialogUtil.dismissDialog();
        } else if (mDateType == 1) {  // 下拉
            mRefreshLayout.finishRefresh(true);
        } else if (mDateType == 2) {  // 上拉
            mRefreshLayout.finishLoadMore(true);
        }
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * Type 0 shows the results, 1 shows "not found" with no button, 2 shows no network with a
     * refresh button, and any other value shows the server error state with a try-again button.
     */
    private void setEmptyDefault(int type){
        mTvSearch.setText("取消");
        if(type != 0){
            mViewM.setVisibility(View.GONE);
        }else{
            mViewM.setVisibility(View.VISIBLE);
        }
        if(type == 0){
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        }else if(type == 1){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_data);
            mImgEmpty.setVisibility(View.INVISIBLE);
            mTvEmpty.setText("未找到你要搜索的内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }else if(type == 2){
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_no_net);
            mImgEmpty.setVisibility(View.VISIBLE);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }else{
            mRefreshLayout.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_service_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
