/*
 * Shows homepage search results for a keyword, with a row of category chips above a result list,
 * and records each search. onCreate loads saved history and hot hint words, then either fills the
 * search box from the launching intent or refreshes directly. getData sends the keyword, the
 * selected category id and the page to the server. fillData then rebuilds the chips and replaces
 * or appends the list items. The search box cannot be edited in place: tapping it opens
 * HomepageSearchActivity for a result, and the keyword that comes back is written into the box
 * again. mCatId and mSearchCatId are kept equal and are changed only by a server reply or a chip
 * tap.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.app.Activity;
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
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.FlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomepageDataSearchActivity extends CCSearchNoTitleActivity implements HomepageSearchTipAdapter.OnSearchListener, HomeSearchDataAdapter.OnDetailItemClickListener {

    /**
     * Request code for the keyword-entry screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SEARCH = 102;
    /**
     * Request code passed when opening a course or suit detail screen from a result item.
     */
    private static final int REQUEST_UPDATE_COUNT = 100;
    @BindView(R.id.hintLayout)
    AutoHintLayout mHintLayout;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    @BindView(R.id.tvCancel)
    TextView mTvCancel;

    private HomeSearchDataAdapter mAdapter;
    @BindView(R.id.rlType)
    RelativeLayout mRlType;
    private FlowLayout mFlowLayout;
    /**
     * Shared search-history store, taken from SearchHistoryInstanceBean.getInstance() in onCreate
     * and used for reading, adding and clearing history.
     */
    private SearchHistoryInstanceBean mInstanceBean;
    /**
     * History type read from the "type" intent extra; it scopes both the history loaded in
     * onCreate and clearHistory.
     */
    private SearchHistoryInstanceBean.Type mType;
    /**
     * Latest server reply. It is only set when it holds at least one category, so dealwithSeelect
     * and initTypeLayout can read cats safely.
     */
    private SearchIndexBean mSearchIndexBean;
    /**
     * Category whose chip is drawn as selected.
     */
    private String mCatId;
    /**
     * Category id sent with homeSearch; id "4" also makes the adapter render items as books rather
     * than courses.
     */
    private String mSearchCatId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homepage_search_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history store must be set before mType is used to read history below.
        mInstanceBean = SearchHistoryInstanceBean.getInstance();
        setViewListener();
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12), 0));
        List<SearchTipBean> searchTypes = new ArrayList<>();
        // mType comes from the intent extra written by skipToCurren under the key "type".
        mType = (SearchHistoryInstanceBean.Type) getIntent().getSerializableExtra("type");
        List<String> historyTipList = mInstanceBean.getSearchData(mType);
        if (historyTipList != null && historyTipList.size() > 0) {
            searchTypes.add(new SearchTipBean(HomepageSearchTipAdapter.ViewType.hostory, historyTipList));
        }
        // Fetches hot words for the rotating hint; this runs alongside the search below.
        getHotTip();
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);
        // The adapter must exist before setEditText or refreshData, because the search callback
        // fills it through fillData.
        mAdapter = new HomeSearchDataAdapter(this, null, this);
        getRecyclerView().setBackgroundColor(Color.parseColor("#f7f7f7"));
        getRecyclerView().setAdapter(mAdapter);
        // A keyword passed in by skipToCurren is put into the box; with none, the list is
        // refreshed with an empty keyword.
        String searchWord = getIntent().getStringExtra("SEARCH_WORD");
        if (!TextUtils.isEmpty(searchWord)) {
            setEditText(searchWord);
        } else {
            refreshData();
        }

    }

    /**
     * Clears the box's own hint so it does not overlap the AutoHintLayout, then cycles the given
     * words at the HomepageConfig.SEARCH_SWITCH_TIME interval.
     */
    private void steHintLayout(List<String> data) {
        setEditHint("");
        mHintLayout.bindData(data.toArray(new String[0]));
        mHintLayout.startSwitch(HomepageConfig.SEARCH_SWITCH_TIME);
    }

    @Override
    public boolean hasSelfSearchListener(final EditText editText) {
        editText.setHint("请输入");
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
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
                // The trimmed text decides whether the delete icon shows, so input of only spaces
                // hides it, and keyWordChange receives the trimmed word.
                String keyWords = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(keyWords)) {
                    mImgDelete.setVisibility(View.VISIBLE);
                } else {
                    mImgDelete.setVisibility(View.GONE);
                }
                keyWordChange(keyWords);
            }
        });
        View.OnClickListener skipToCurrent = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens HomepageSearchActivity for a result with the current keyword and the
                // record map as JSON. onActivityResult later takes the chosen word from the
                // "SEARCH_WORD" extra.
                HomepageSearchActivity.skipToCurren(HomepageDataSearchActivity.this, null, HomepageDataSearchActivity.this, REQUEST_CODE_SEARCH, SearchHistoryInstanceBean.Type.homepage, getKeyWord(), ConfigUtil.getJsonData(getRecordMap()));
            }
        };
        mHintLayout.setOnClickListener(skipToCurrent);
        editText.setOnClickListener(skipToCurrent);
        return true;
    }

    private void setViewListener() {
        super.setListener();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tvCancel:
                        finish();
                        break;
                    case R.id.imgDelete:
                        // Clearing the box fires the text watcher, which hides the delete icon and
                        // passes an empty keyword to keyWordChange.
                        setEditText("");
                        break;
                }
            }
        };
        mImgDelete.setOnClickListener(onClickListener);
        mTvCancel.setOnClickListener(onClickListener);
    }

    @Override
    public void getData() {
        if (isHomepageSearch()) {
            showLoading();
            SearchRequest.homeSearch(mSearchCatId, getKeyWord(), getPage(), new OnHttpServiceListener<SearchIndexBean>() {
                @Override
                public void result(SearchIndexBean result) {
                    dismissLoading(null);
                    // A null reply or one with no categories shows empty state 1 and records the
                    // keyword with a result flag of 0; mSearchIndexBean keeps its previous value.
                    if (result == null || result.cats == null || result.cats.size() < 1) {
                        setEmptyDefault(1);
                        UserRecordRequest.recordUserSearch(getKeyWord(), 0);
                        return;
                    }
                    setEmptyDefault(0);
                    mSearchIndexBean = result;
                    // dealwithSeelect must run before fillData so that the chip highlight and the
                    // book or course choice use the category the server returned.
                    dealwithSeelect();
                    fillData();
                }

                @Override
                public void error(String errorMsg) {
                    dismissLoading(errorMsg);
                    setEmptyDefault(3);
                }

                @Override
                public void notNet(String errorMsg) {
                    dismissLoading(errorMsg);
                    setEmptyDefault(2);
                }
            });
        }
    }

    /**
     * The reply's page number chooses the action: 1 or less replaces the list, and anything higher
     * appends to it. Only a first page with items adds a non-empty keyword to history and records
     * a hit (flag 1). Any page that leaves the list empty records a miss (flag 0).
     */
    private void fillData() {
        initTypeLayout();
        if (mSearchIndexBean.page <= 1) {
            mAdapter.replceAllData(mSearchIndexBean, "4".equals(mSearchCatId) ? HomeSearchDataAdapter.Type.book : HomeSearchDataAdapter.Type.course);
        } else {
            mAdapter.addAllData(mSearchIndexBean, "4".equals(mSearchCatId) ? HomeSearchDataAdapter.Type.book : HomeSearchDataAdapter.Type.course);
        }
        if (mAdapter.getItemCount() > 0) {
            setEmptyDefault(0);
            if (mSearchIndexBean.page <= 1) {
                if (!TextUtils.isEmpty(getKeyWord()))
                    mInstanceBean.addSearch(SearchHistoryInstanceBean.Type.homepage, getKeyWord());
                UserRecordRequest.recordUserSearch(getKeyWord(), 1);
            }
        } else {
            setEmptyDefault(1);
            UserRecordRequest.recordUserSearch(getKeyWord(), 0);
        }
    }

    private void initTypeLayout() {
        // mRlType is cleared as well as the flow layout. This detaches mFlowLayout from its old
        // parent, since Android refuses to add a view that already has one.
        mFlowLayout.removeAllViews();
        mRlType.removeAllViews();
        for (int i = 0; i < mSearchIndexBean.cats.size(); i++) {
            final BQHomeTotalBean.BQHomeCatBean catBean = mSearchIndexBean.cats.get(i);
            View view = getLayoutInflater().inflate(R.layout.layout_search_type_item, null);
            mFlowLayout.addView(view);
            TextView tvType = view.findViewById(R.id.tvType);
            tvType.setText(catBean.cat_name);
            // A chip is drawn as selected only when mCatId is non-empty and equal to its cat_id;
            // an empty mCatId leaves every chip unselected.
            if (TextUtils.isEmpty(mCatId) || !mCatId.equals(catBean.cat_id)) {
                tvType.setTextColor(getResources().getColor(R.color.color_unselect_text));
                tvType.setBackgroundResource(R.drawable.shape_search_gray_bg);
            } else {
                tvType.setTextColor(getResources().getColor(R.color.color_select_text));
                tvType.setBackgroundResource(R.drawable.shape_search_select_bg);
            }
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the chip that is already selected does nothing. Any other chip sets
                    // both ids before updateDataAll, so the next request uses the new category.
                    if (!catBean.cat_id.equals(mCatId)) {
                        mCatId = catBean.cat_id;
                        mSearchCatId = catBean.cat_id;
                        updateDataAll();
                    }
                }
            });
        }
        mRlType.addView(mFlowLayout);
    }

    /**
     * Uses the category the server reports, unless that id is missing from cats. getData only
     * calls this when cats has at least one entry, so get(0) always exists. For example, with
     * cat_id "9" and cats ["2","4"], both ids become "2".
     */
    private void dealwithSeelect() {
        mCatId = mSearchIndexBean.cat_id;
        mSearchCatId = mSearchIndexBean.cat_id;
        boolean isHave = false;
        for (BQHomeTotalBean.BQHomeCatBean catBean : mSearchIndexBean.cats) {
            if (catBean.cat_id.equals(mCatId)) {
                isHave = true;
                break;
            }
        }
        // Fall back to the first category when the returned one isn't in the list
        if (!isHave) {
            mCatId = mSearchIndexBean.cats.get(0).cat_id;
            mSearchCatId = mSearchIndexBean.cats.get(0).cat_id;
        }

    }

    private boolean isHomepageSearch() {
        return true;
    }

    private void getHotTip() {
        // The no-data and error branches leave the hint layout unbound and keep the box's own
        // hint.
        setDateType(0);
        showLoading();
        SearchRequest.getSearchHotList(new OnHttpServiceListener<List<String>>() {
            @Override
            public void result(List<String> result) {
                dismissLoading(null);
                if (result == null || result.size() <= 0) {
                    return;
                }
                steHintLayout(result);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
            }
        });
    }

    // 搜索完成取操作
    @Override
    public void isSearchDo() {
        super.isSearchDo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadRecord(true);
    }


    /**
     * Builds the extras "type", "SEARCH_WORD" and "KEY_RECORD_INFO" that onCreate reads. A
     * negative request code, or having neither an activity nor a fragment, gives a plain start
     * through context, and nothing starts if context is also null. Otherwise the activity is used
     * before the fragment: for example, code 102 with both given goes through
     * baseActivity.skipForResult.
     */
    public static void skipToCurren(Context context, BaseFragment baseFragment, BaseActivity baseActivity, int requestCode, SearchHistoryInstanceBean.Type type, String keyWord, String historyWord){
        String[] keys = new String[]{"type", "SEARCH_WORD", "KEY_RECORD_INFO"};
        Serializable[] values = new Serializable[]{type, keyWord, historyWord};
        if (requestCode < 0 || (baseActivity == null && baseFragment == null)) {
            if (context != null) BQActivitySkipUtil.skip(context, keys, values, HomepageDataSearchActivity.class);
        } else if (baseActivity != null) {
            baseActivity.skipForResult(keys, values, HomepageDataSearchActivity.class, requestCode);
        } else
            baseFragment.skipForResult(keys, values, HomepageDataSearchActivity.class, false, requestCode);
    }

    @Override
    public void clearHistory() {
        mInstanceBean.deleteAllSearch(mType);
    }

    @Override
    public void chooseSearchItem(String word) {
        setEditText(word);
        isSearchDo();
    }

    @Override
    public void onItemClick(HomeSearchDataAdapter.Type type, Object bean) {
        // Book items open nothing. Course items open the course detail by course_id, suit items
        // open the textual detail by title and code, and any other type is ignored.
        if (type == HomeSearchDataAdapter.Type.book) {
            return;
        }
        if (type == HomeSearchDataAdapter.Type.course) {
            skipForResult("id", ((CourseBean) bean).course_id, CloudCourseCommondityDetailActivity.class, REQUEST_UPDATE_COUNT);
        } else if (type == HomeSearchDataAdapter.Type.suit) {
            CourseBean vipCourseBean = (CourseBean) bean;
            TextualCommondityDetailActivity.skipToCurrent(this, null, this, REQUEST_UPDATE_COUNT, vipCourseBean.title, vipCourseBean.code);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when it comes back OK with data; a cancelled keyword screen
        // leaves the current search as it is.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            String keyWord = data.getStringExtra("SEARCH_WORD");
            setEditText(keyWord);
        }
    }
}
