/*
 * Runs the home-page search screen, which swaps one RecyclerView between two adapters: a tip list
 * of saved history plus server hot words while the search box has focus, and a paged result list
 * with a category chip row once focus leaves the box. The focus listener installed in
 * hasSelfSearchListener does this swap, and isSearchDo clears focus so that running a search lands
 * on the results view. getData fetches one page for mSearchContentId, dealwithSeelect fixes which
 * category is selected, and fillData builds the chips, fills or appends rows and moves the page
 * counter. The shared fields mSearchContentId, mCatId and mSearchRecord carry state between the
 * search action, the category chips and the usage record that is sent once per search.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.homepage.adapter.HomeSearchDataAdapter;
import com.zaldatra.wskj.function.homepage.adapter.HomepageSearchTipAdapter;
import com.zaldatra.wskj.function.homepage.bean.SearchHistoryInstanceBean;
import com.zaldatra.wskj.function.homepage.bean.SearchTipBean;
import com.zaldatra.wskj.function.homepage.request.SearchRequest;
import com.zaldatra.wskj.function.homepage.request.UserRecordRequest;
import com.zaldatra.wskj.function.homepage.util.HomepageConfig;
import com.zaldatra.wskj.function.homepage.view.edit_hint_layout.AutoHintLayout;
import com.zaldatra.wskj.platform.bean.SearchIndexBean;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for tip-list actions (pick a word, clear history) and for result-row
 * clicks.
 */
public class HomepageSearchActivity extends CCSearchNoTitleActivity implements HomepageSearchTipAdapter.OnSearchListener, HomeSearchDataAdapter.OnDetailItemClickListener {
    /**
     * Intent extra key that onActivityResult reads for a returned search word when the request
     * code is REQUEST_CODE_SEARCH.
     */
    public static final String KEY_SEARCHWORD = "SEARCH_WORD";
    private static final int REQUEST_UPDATE_COUNT=100;
    private static final int REQUEST_CODE_SEARCH=102;
    /**
     * Tracks which adapter is attached: -1 means none yet, 0 the tip adapter and 1 the result
     * adapter. The two setRecyclerView methods return early when their mode is already active, so
     * repeated focus events do not reattach adapters.
     */
    private int mAdapterType=-1;
    private SearchHistoryInstanceBean.Type mType;
    private SearchHistoryInstanceBean mInstanceBean;
    private HomepageSearchTipAdapter mTipAdapter;
    private HomeSearchDataAdapter mDataAdapter;
    @BindView(R.id.rlType)
    RelativeLayout mRlType;

    @BindView(R.id.hintLayout)
    AutoHintLayout mHintLayout;
    private FlowLayout mFlowLayout;

    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;
    /**
     * Set to true by isSearchDo and set back to false by setSearchReord, so each search sends at
     * most one record.
     */
    private boolean mSearchRecord;//是否记录用户的操作
    /**
     * Holds the category id whose chip is drawn as selected; it is compared with each chip's
     * cat_id in initTypeLayout and on chip clicks.
     */
    private String mCatId;
    private SearchIndexBean mSearchIndexBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActualTimeSearch(false);
        mInstanceBean=SearchHistoryInstanceBean.getInstance();
        // Selects which history list SearchHistoryInstanceBean reads and clears; it is null if the
        // caller passed no "type" extra.
        mType= (SearchHistoryInstanceBean.Type) getIntent().getSerializableExtra("type");

        String keyword=getIntent().getStringExtra("keyword");
        if(!TextUtils.isEmpty(keyword)){
            setEditText(keyword);
        }
        setViewListener();
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,12),0));
        // Must run before getHotTip, because the hot-word callback adds items to mTipAdapter,
        // which is created here.
        setRecyclerViewHotTip();//默认为搜索热词
        getHotTip();
        editTextGetFocus();
        setEditorActionListener();
        setCurrentPage(null,"searchPage");
    }



    /**
     * Loads hot words once, then sends them to both the tip list and the rotating hint over the
     * search box; an empty or null list leaves both unchanged.
     */
    private void getHotTip() {
        setDateType(0);
        showLoading();
        SearchRequest.getSearchHotList(new OnHttpServiceListener<List<String>>() {
            @Override
            public void result(List<String> object) {
                dismissLoading(null);
                if(object!=null && object.size()>0){
                    mTipAdapter.addHotItem(object);
                    steHintLayout(object);
                }
            }

            @Override
            public void error(String errorString) {
                dismissLoading(errorString);
            }

            @Override
            public void notNet(String errorString) {
                dismissLoading(errorString);
            }
        });
    }

    /**
     * Switches to tip mode: it hides the category row, builds the tip adapter with a history
     * section only when saved history exists, or on later calls reloads history into the existing
     * adapter, and turns off refresh and load-more.
     */
    private void setRecyclerViewHotTip() {
        if(mAdapterType==0) {
            return;
        }
        mRlType.setVisibility(View.GONE);
        setEmptyDefault(0,null);
        if(mTipAdapter==null){
            List<SearchTipBean> tipList=new ArrayList<>();
            List<String> list=mInstanceBean.getSearchData(mType);
            if (list != null && list.size() > 0) {
                tipList.add(new SearchTipBean(HomepageSearchTipAdapter.ViewType.hostory,list));
            }
            mTipAdapter=new HomepageSearchTipAdapter(this,tipList,this);
        }else{
            mTipAdapter.addHistory(mInstanceBean.getSearchData(mType));
        }
        getRecyclerView().setBackgroundColor(Color.WHITE);
        getRecyclerView().setAdapter(mTipAdapter);
        mAdapterType=0;
        setRefresh(false);
        setLoadMore(false);
    }

    /**
     * Switches to result mode with a grey background and enables pull-to-refresh and load-more for
     * paging through getData.
     */
    private void setRecyclerViewData() {
        if(mAdapterType==1) {
            return;
        }
        mRlType.setVisibility(View.VISIBLE);
        // The chip FlowLayout and the result adapter are created together the first time only;
        // initTypeLayout and fillData depend on both existing.
        if(mDataAdapter==null) {
            mFlowLayout=new FlowLayout(this);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            mFlowLayout.setLayoutParams(params);
            mDataAdapter=new HomeSearchDataAdapter(this,null,this);
        }
        getRecyclerView().setBackgroundColor(Color.parseColor("#f7f7f7"));
        getRecyclerView().setAdapter(mDataAdapter);
        mAdapterType=1;
        setRefresh(true);
        setLoadMore(true);
    }

    /**
     * Installs this screen's own editor listeners and returns true; the delete icon starts hidden
     * and shows only while the trimmed text is not empty.
     */
    @Override
    public boolean hasSelfSearchListener(EditText editText) {
        mImgDelete.setVisibility(View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string=editText.getText().toString().trim();
                if(!TextUtils.isEmpty(string)){
                    mImgDelete.setVisibility(View.VISIBLE);
                }else{
                    mImgDelete.setVisibility(View.GONE);
                }
                // Passes the trimmed text on every edit, so text made only of spaces is handled as
                // an empty keyword.
                keyWordChange(string);
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus decides the mode: gaining focus shows tips and losing focus shows results,
                // so clearing focus is how a search reaches the result list.
                if(hasFocus){
                    setRecyclerViewHotTip();
                }else{
                    setRecyclerViewData();
                }
            }
        });
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextGetFocus();
            }
        };
        // A tap on the rotating hint overlay or on the box puts focus back, which returns the
        // screen to the tip list.
        mHintLayout.setOnClickListener(listener);
        editText.setOnClickListener(listener);
        return true;
    }

    /**
     * Clears the EditText's own hint so that only the AutoHintLayout words show, then rotates them
     * every HomepageConfig.SEARCH_SWITCH_TIME.
     */
    private void steHintLayout(List<String> object) {
        setEditHint("");
        mHintLayout.bindData(object.toArray(new String[0]));
        mHintLayout.startSwitch(HomepageConfig.SEARCH_SWITCH_TIME);
    }

    /**
     * Cancel first clears a non-empty query and refocuses the box; it closes the screen only when
     * the query is already empty. The delete icon always clears and refocuses.
     */
    private void setViewListener() {
        super.setListener();
        View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tvCancel:
                        String string=getEditSearchText();
                        if(!TextUtils.isEmpty(string)){
                            setEditText("",false);
                            editTextGetFocus();
                        }else{
                            finish();
                        }
                        break;
                    case R.id.imgDelete:
                        setEditText("",false);
                        editTextGetFocus();
                        break;
                }
            }
        };
        mImgDelete.setOnClickListener(listener);
        mTvCancel.setOnClickListener(listener);
    }

    /**
     * Requests one page of results for the current category id (null means all), keyword and page.
     * Error and no-network results set empty states 3 and 2.
     */
    @Override
    public void getData() {
        showLoading();
        SearchRequest.homeSearch(mSearchContentId, getKeyWord(), getPage(), new OnHttpServiceListener<SearchIndexBean>() {
            @Override
            public void result(SearchIndexBean object) {
                dismissLoading(null);
                // A reply with no categories counts as no result: it shows empty state 1 and
                // records the search with way 0.
                if(object==null || object.cats==null || object.cats.size()<1){
                    setEmptyDefault(1);
                    setSearchReord(0);
                    return;
                }
                setEmptyDefault(0);
                mSearchIndexBean=object;
                // The selection must be fixed before fillData, because initTypeLayout highlights
                // mCatId and the adapter type depends on mSearchContentId.
                dealwithSeelect();
                fillData();
            }

            @Override
            public void error(String errorString) {
                dismissLoading(errorString);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String errorString) {
                dismissLoading(errorString);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void setEmptyDefault(int emptyState) {
        super.setEmptyDefault(emptyState);
        if(emptyState==0){
            mRlType.setVisibility(View.VISIBLE);
        }else{
            mRlType.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the chips, then fills the result adapter as books when the category id is "4" and
     * as courses otherwise.
     */
    private void fillData() {
        initTypeLayout();
        // Page 1 or lower replaces all rows and scrolls to the top, so a new keyword or category
        // never shows stale rows; later pages append.
        if(mSearchIndexBean.page<=1) {
            mDataAdapter.replceAllData(mSearchIndexBean,"4".equals(mSearchContentId) ? HomeSearchDataAdapter.Type.book:HomeSearchDataAdapter.Type.course);
            getRecyclerView().scrollToPosition(0);
        }else
            mDataAdapter.addAllData(mSearchIndexBean,"4".equals(mSearchContentId) ? HomeSearchDataAdapter.Type.book:HomeSearchDataAdapter.Type.course);
        // When rows exist after a first page, the keyword is saved to home-page history and the
        // search is recorded with way 1; zero rows show empty state 1 and record way 0.
        if(mDataAdapter.getItemCount()>0){
            if(mSearchIndexBean.page<=1) {
                if("4".equals(mSearchContentId)){
                    if(!TextUtils.isEmpty(getKeyWord())) {
                        mInstanceBean.addSearch(SearchHistoryInstanceBean.Type.homepage, getKeyWord());
                    }
                }else if(!TextUtils.isEmpty(getKeyWord())) {
                    mInstanceBean.addSearch(SearchHistoryInstanceBean.Type.homepage, getKeyWord());
                }
                setSearchReord(1);
            }
            //设置加载更多
            if("4".equals(mSearchContentId) && mSearchIndexBean.book_list!=null && mSearchIndexBean.book_list.size()>0){
                // The next page number goes up only if this reply held items in the list for its
                // category, book_list for "4" and cur_list otherwise. Example: page 2 with 10
                // books sets the next page to 3, and an empty book_list leaves it at 2.
                setPage(mSearchIndexBean.page+1);
            }else if(!TextUtils.isEmpty(mSearchContentId) && mSearchIndexBean.cur_list!=null && mSearchIndexBean.cur_list.size()>0){
                setPage(mSearchIndexBean.page+1);
            }
        }else{
            setEmptyDefault(1);
            setSearchReord(0);
        }
    }
    //初始化上部的类别
    private void initTypeLayout() {
        // Both containers are cleared first because the same FlowLayout is added back into mRlType
        // after each reply.
        mFlowLayout.removeAllViews();
        mRlType.removeAllViews();
        for(int i=0;i<mSearchIndexBean.cats.size();i++){
            final BQHomeTotalBean.BQHomeCatBean catBean = mSearchIndexBean.cats.get(i);
            View inflate = getLayoutInflater().inflate(R.layout.layout_search_type_item, null);
            mFlowLayout.addView(inflate);
            TextView tvType = (TextView) inflate.findViewById(R.id.tvType);
            tvType.setText(catBean.cat_name);
            // A chip is highlighted only when its cat_id matches mCatId; all others get the grey
            // style.
            if(!TextUtils.isEmpty(mCatId) && mCatId.equals(catBean.cat_id)){
                tvType.setTextColor(getResources().getColor(R.color.color_select_text));
                tvType.setBackgroundResource(R.drawable.shape_search_select_bg);
            }else{
                tvType.setTextColor(getResources().getColor(R.color.color_unselect_text));
                tvType.setBackgroundResource(R.drawable.shape_search_gray_bg);
            }
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already selected chip does nothing; any other chip sets both ids
                    // and reloads all data from the first page.
                    if(!catBean.cat_id.equals(mCatId)){
                        mCatId = catBean.cat_id;
                        mSearchContentId=catBean.cat_id;
                        updateDataAll();
                    }
                }
            });
        }
        mRlType.addView(mFlowLayout);
    }

    /**
     * Uses the reply's cat_id as the selection when it matches one of the returned categories,
     * else falls back to the first category. Example: cats "1" and "4" with cat_id "7" select "1".
     * The caller has already checked that cats is not empty.
     */
    private void dealwithSeelect() {
        mCatId=mSearchIndexBean.cat_id;
        mSearchContentId=mSearchIndexBean.cat_id;
        boolean isCs=false;
        for(BQHomeTotalBean.BQHomeCatBean bean:mSearchIndexBean.cats){
            if(bean.cat_id.equals(mCatId)){
                isCs=true;
                break;
            }
        }
        if(!isCs){
            mCatId=mSearchIndexBean.cats.get(0).cat_id;
            mSearchContentId=mSearchIndexBean.cats.get(0).cat_id;
        }

    }

    @Override
    public void isSearchDo() {
        super.isSearchDo();
        // The text currently shown by the rotating hint, used as the query when the user searches
        // with an empty box.
        String hintString = mHintLayout.getCurrentText();
        if(TextUtils.isEmpty(getKeyWord()) && !TextUtils.isEmpty(hintString)){//如果没有输入内容，则使用当前显示的提示词
            setEditText(hintString);
        }
        // Clearing focus fires the focus listener, which switches the list to result mode.
        editClearFoces();
        mSearchRecord=true;
        mSearchContentId=null;//默认搜索全部
    }

    //记录用户的操作行为
    private void setSearchReord(int way) {
        // Sends the keyword and way only when a search is pending, then clears the flag so paging
        // or category changes do not record again.
        if(mSearchRecord){
            UserRecordRequest.recordUserSearch(getKeyWord(),way);
        }
        mSearchRecord=false;
    }

    @Override
    public void kekwordClear() {
        super.kekwordClear();
        // Resets the category filter so the next search covers all categories.
        mSearchContentId=null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the page usage record when the screen is destroyed.
        uploadRecord(true);

    }



    /**
     * 跳到当前页
     */
    public static void skipToCurren(Context context,BaseFragment fragment,BaseActivity activity,int requestCode, SearchHistoryInstanceBean.Type type,String keyword,String recordInfo){
        // These extra keys must match those read in onCreate: "type" for the history list and
        // "keyword" for the initial query.
        String[] params={"type","keyword", "KEY_RECORD_INFO"};
        Serializable[] values={type,keyword,recordInfo};
        // A negative request code, or neither a fragment nor an activity, means a plain start
        // through the context; nothing starts if the context is also null.
        if(requestCode<0 || (activity==null && fragment==null)) {
            if(context!=null)
                BQActivitySkipUtil.skip(context,params,values,HomepageSearchActivity.class);

            return ;
        }
        // If both are given, the activity takes precedence over the fragment for starting for a
        // result.
        if(activity!=null)
            activity.skipForResult(params,values,HomepageSearchActivity.class,requestCode);
        else
            fragment.skipForResult(params,values,HomepageSearchActivity.class,false,requestCode);
    }

    /**
     * Deletes the saved history for this screen's type and removes the history section from the
     * tip list.
     */
    @Override
    public void clearHistory() {
        mInstanceBean.deleteAllSearch(mType);
        mTipAdapter.removeItem(HomepageSearchTipAdapter.ViewType.hostory);
    }

    @Override
    public void chooseSearchItem(String searchKey) {
        // A picked tip is run as a full search: it fills the box, clears focus to show results and
        // then reloads from the first page.
        setEditText(searchKey);
        isSearchDo();
        updateDataAll();
    }

    @Override
    public void onItemClick(HomeSearchDataAdapter.Type type, Object data) {
        statisticsUpdateSearch();
        // Only course and suit rows open a detail screen, each for a result with
        // REQUEST_UPDATE_COUNT; book rows only trigger the statistics call.
        if (type == HomeSearchDataAdapter.Type.course) {
            CourseBean course=(CourseBean)data;
            skipForResult("id",course.course_id, CloudCourseCommondityDetailActivity.class,REQUEST_UPDATE_COUNT);
        } else if (type == HomeSearchDataAdapter.Type.suit) {
            CourseBean suit=(CourseBean)data;
            TextualCommondityDetailActivity.skipToCurrent(this,null,this,REQUEST_UPDATE_COUNT,suit.title, suit.code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes a search word handed back by a screen started with REQUEST_CODE_SEARCH and places
        // it in the box.
        if(requestCode==REQUEST_CODE_SEARCH && resultCode==RESULT_OK && data!=null){
            String key=data.getStringExtra(KEY_SEARCHWORD);
            setEditText(key);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage_search_data;
    }
}
