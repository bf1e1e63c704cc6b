/*
 * Runs a keyword search in one of two modes, taken from the intent "type" extra, which defaults to
 * certificate. Each reply carries a list of categories and the results for one of them.
 * dealwithSeelect settles which category is current, and fillData then rebuilds the category chips
 * in mRlType and picks an adapter for that category, either creating it on page 1 or appending to
 * it on later pages. mCatId and mSearchContentId are kept in step, so the next request asks for
 * the category that is shown as selected. Item clicks open a course detail screen for a result,
 * which reports back a count for row mPos, or follow a login and school-binding check for schools.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.activity.CSSchoolLoginActivity;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.adapter.BooksAdapter;
import com.zaldatra.wskj.commodity.bean.BooksListBean;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.platform.adapter.CCCourseAdapter;
import com.zaldatra.wskj.platform.adapter.SchoolHomeAdapter;
import com.zaldatra.wskj.platform.bean.SearchIndexBean;
import com.zaldatra.wskj.platform.request.PlatformRequest;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.view.FlowLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSearchActivity extends CCSearchNoTitleActivity {
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_CERTIFICATE = 1;
    /**
     * Bound by PlatformSearchActivity_ViewBinding, and holds the rebuilt FlowLayout of category
     * chips.
     */
    @BindView(R.id.rlType)
    RelativeLayout mRlType;

    private int mType;
    private FlowLayout mFlowLayout;
    private String mCatId;
    private SuperAdapter mAdapter;
    private SearchIndexBean mSearchIndexBean;
    private CSSChoolTotalBean.SchoolBean mSchoolBean;
    /**
     * Login is started with this code from a school click. onActivityResult then rechecks the
     * binding for mSchoolBean.
     */
    private static final int REQUEST_CODE_LOGIN = 1024;
    /**
     * Set only when a course row is clicked, so onActivityResult knows which row's count to
     * refresh.
     */
    private int mPos;
    private static final int REQUEST_UPDATE_COUNT = 0X0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A type value other than the two constants leaves the hint unset.
        int type = getIntent().getIntExtra("type", TYPE_CERTIFICATE);
        mType = type;
        if (type == TYPE_RECOMMEND) {
            setEditHint("输入你想查找的内容关键词");
        } else if (type == TYPE_CERTIFICATE) {
            setEditHint("搜索课程/图书/试题名称");
        }
        // Created in code and reused. initTypeLayout empties it and attaches it to mRlType again
        // on every reply.
        mFlowLayout = new FlowLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mFlowLayout.setLayoutParams(layoutParams);
        editTextGetFocus();
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A 12dp spacing, converted to pixels, is used for both spacing arguments.
        int spacingInPixels = DensityUtil.dip2px(this, 12.0F);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixels, true, true));
        return true;
    }

    @Override
    public void getData() {
        showLoading();
        // mSearchContentId is sent as the category, so a chip click or a server choice decides
        // which category the next request asks for.
        PlatformRequest.getSearchTab(getPage(), getKeyWord(), mSearchContentId, mType, new OnHttpServiceListener<SearchIndexBean>() {
            @Override
            public void result(SearchIndexBean searchIndexBean) {
                dismissLoading(null);
                // A reply with no categories shows empty state 1 on any page, and that also hides
                // the chip row through the override of setEmptyDefault.
                if (searchIndexBean != null && searchIndexBean.cats != null && searchIndexBean.cats.size() >= 1) {
                    setEmptyDefault(0);
                    mSearchIndexBean = searchIndexBean;
                    dealwithSeelect();
                    fillData();
                } else {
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

    /**
     * The server's cat_id is used if it is one of the returned cats, otherwise the first cat is
     * used. For example, a cat_id of "18" with cats "4" and "19" selects "4", and a null cat_id
     * also falls back to the first.
     */
    private void dealwithSeelect() {
        mCatId = mSearchIndexBean.cat_id;
        mSearchContentId = mSearchIndexBean.cat_id;
        boolean hasExit = false;
        for (BQHomeTotalBean.BQHomeCatBean catBean : mSearchIndexBean.cats) {
            if (catBean.cat_id.equals(mCatId)) {
                hasExit = true;
                break;
            }
        }
        if (!hasExit) {
            mCatId = mSearchIndexBean.cats.get(0).cat_id;
            mSearchContentId = mSearchIndexBean.cats.get(0).cat_id;
        }
    }

    @Override
    public void kekwordClear() {
        super.kekwordClear();
        // Clearing the category lets the server choose the category again for the next keyword.
        mSearchContentId = null;
    }

    private void fillData() {
        // The chips are built before the list so that the selected chip matches mCatId as fillData
        // reads it.
        initTypeLayout();
        if ("4".equals(mCatId)) {//图书
            // Page 1 builds a new adapter and sets it. Later pages append to the adapter made for
            // page 1, so the category must not change between pages. The page counter only moves
            // on when the page returned items.
            if (mSearchIndexBean.page == 1) {
                mAdapter = new BooksAdapter(this, mSearchIndexBean.book_list, false, new BooksAdapter.OnBookClickImp() {
                    @Override
                    public void click(BooksListBean.BookBean bean, int position) {
                        // This callback only records the search statistic.
                        statisticsUpdateSearch();
                    }
                }, mPageIdEnum);
                setAdapter(mAdapter);
            } else {
                mAdapter.addAll(mSearchIndexBean.book_list);
            }
            if (mSearchIndexBean.book_list != null && mSearchIndexBean.book_list.size() > 0) {
                setPage(mSearchIndexBean.page + 1);
            }
        } else if ("18".equals(mCatId)) {//课程
            if (mSearchIndexBean.page == 1) {
                mAdapter = new CCCourseAdapter(this, mSearchIndexBean.cur_list, true);
                setAdapter(mAdapter);
            } else {
                mAdapter.addAll(mSearchIndexBean.cur_list);
            }
            if (mSearchIndexBean.cur_list != null && mSearchIndexBean.cur_list.size() > 0) {
                setPage(mSearchIndexBean.page + 1);
            }
        } else if ("19".equals(mCatId)) {//学校
            if (mSearchIndexBean.page == 1) {
                mAdapter = new SchoolHomeAdapter(this, mSearchIndexBean.school_list);
                setAdapter(mAdapter);
            } else {
                mAdapter.addAll(mSearchIndexBean.school_list);
            }
            if (mSearchIndexBean.school_list != null && mSearchIndexBean.school_list.size() > 0) {
                setPage(mSearchIndexBean.page + 1);
            }
        } else if ("88".equals(mCatId) || "87".equals(mCatId) || "170".equals(mCatId)) {
            List<CourseBean> data;
            // These three categories share the course adapter. The recommend mode reads suit_list
            // and the certificate mode reads list.
            if (mType == TYPE_RECOMMEND) {
                data = mSearchIndexBean.suit_list;
            } else {
                data = mSearchIndexBean.list;
            }
            if (mSearchIndexBean.page == 1) {
                mAdapter = new CCCourseAdapter(this, data, true);
                setAdapter(mAdapter);
            } else {
                mAdapter.addAll(data);
            }
            if (data != null && data.size() > 0) {
                setPage(mSearchIndexBean.page + 1);
            }
        }
        // The empty state is decided from the adapter's total count, which overrides the 0 set in
        // the result callback. A category id that matches no branch leaves the previous adapter in
        // place.
        if (mAdapter != null && mAdapter.getItemCount() >= 1) {
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
        }
        // The listener is attached only on page 1, because only page 1 makes a new adapter.
        if (mAdapter != null && mSearchIndexBean.page == 1) {
            addItemClickItem();
        }
    }

    private void addItemClickItem() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Every click records the statistic. Book rows, with id "4", have no branch here
                // and get nothing else.
                statisticsUpdateSearch();
                if ("18".equals(mCatId)) {//课程
                    mPos = position;
                    CourseBean bean = (CourseBean) mAdapter.getItem(position);
                    // Started for a result so that the detail screen's count can update row mPos
                    // when it returns.
                    skipForResult("id", bean.course_id, CloudCourseCommondityDetailActivity.class, REQUEST_UPDATE_COUNT);
                } else if ("88".equals(mCatId) || "87".equals(mCatId) || "170".equals(mCatId)) {
                    mPos = position;
                    CourseBean bean = (CourseBean) mAdapter.getItem(position);
                    TextualCommondityDetailActivity.skipToCurrent(PlatformSearchActivity.this, null, PlatformSearchActivity.this, REQUEST_UPDATE_COUNT, bean.title, bean.code);
                } else if ("19".equals(mCatId)) {//学校
                    mSchoolBean = (CSSChoolTotalBean.SchoolBean) mAdapter.getItem(position);
                    // An is_bind value other than 0 or 1 does nothing. A user who is not logged in
                    // is sent to login first, and mSchoolBean is kept so onActivityResult can
                    // carry on.
                    if (mSchoolBean.is_bind == 1) {//已绑定
                        hasBindShool();
                    } else if (mSchoolBean.is_bind == 0) {
                        if (HomeLoginUtils.isLoginNoSkip()) {
                            hasNoBindSchool();
                        } else {
                            skipForResult(LoginActivity.class, REQUEST_CODE_LOGIN);
                        }
                    }
                }
            }
        });
    }

    private void initTypeLayout() {
        // mFlowLayout is detached from mRlType before it is added again, because Android rejects
        // adding a view that already has a parent.
        mFlowLayout.removeAllViews();
        mRlType.removeAllViews();
        for (int i = 0; i < mSearchIndexBean.cats.size(); i++) {
            final BQHomeTotalBean.BQHomeCatBean catBean = mSearchIndexBean.cats.get(i);
            View inflate = getLayoutInflater().inflate(R.layout.layout_search_type_item, null);
            mFlowLayout.addView(inflate);
            TextView textView = inflate.findViewById(R.id.tvType);
            textView.setText(catBean.cat_name);
            if (!TextUtils.isEmpty(mCatId) && mCatId.equals(catBean.cat_id)) {
                textView.setTextColor(getResources().getColor(R.color.color_select_text));
                textView.setBackgroundResource(R.drawable.shape_search_select_bg);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_unselect_text));
                textView.setBackgroundResource(R.drawable.shape_search_gray_bg);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the chip that is already selected does nothing. Any other chip sets
                    // both ids before the refresh, so the next request asks for that category.
                    if (!catBean.cat_id.equals(mCatId)) {
                        mCatId = catBean.cat_id;
                        mSearchContentId = catBean.cat_id;
                        updateDataAll();
                    }
                }
            });
        }
        mRlType.addView(mFlowLayout);
    }

    @Override
    public void setEmptyDefault(int type) {
        super.setEmptyDefault(type);
        // The chip row is visible only in state 0, when there are results. It is hidden when the
        // list is empty, when a request fails or when there is no network.
        if (type == 0) {
            mRlType.setVisibility(View.VISIBLE);
        } else {
            mRlType.setVisibility(View.GONE);
        }
    }

    private void hasNoBindSchool() {
        String schoolId = CloudSchoolConfig.getSchoolId();
        // If the school being opened is the one stored locally, the stored school data is cleared
        // before the school login screen opens.
        if (!TextUtils.isEmpty(schoolId) && schoolId.equals(mSchoolBean.partner_id)) {
            CloudSchoolConfig.setSchoolData("", "");
        }
        //没绑定，跳转登录
        skip(new String[]{"CS_SCHOOL_PARTNER_ID",
                "CS_SCHOOL_PARTNER"}, new Serializable[]{mSchoolBean.partner_id, mSchoolBean.partner}, CSSchoolLoginActivity.class, false);
    }

    private void hasBindShool() {
        CloudSchoolConfig.skipSchool(this, mSchoolBean.partner_id, mSchoolBean.partner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login branch only runs if the user is actually logged in when login returns.
        if (requestCode == REQUEST_CODE_LOGIN && HomeLoginUtils.isLoginNoSkip()) {//点击了学校，未登录，登录成功后的回调
            checkBind();
            updateDataAll();
        } else if (requestCode == REQUEST_UPDATE_COUNT && data != null && mPos >= 0) {
            String usercounts = data.getStringExtra("count");
            CourseBean bean = (CourseBean) mAdapter.getItem(mPos);
            bean.usercounts = usercounts;
            mAdapter.notifyItemChanged(mPos);
        }
    }

    private void checkBind() {
        // Does nothing if no school row was clicked before login.
        if (mSchoolBean == null) return;
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("user_id", UserBean.getInstance().user_id);
        map.put("partner_id", mSchoolBean.partner_id);
        HttpServiceUtil.getDataReturnData(map, "https://api.example", "/checkUserBindSchoolTab1V1", new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                // The reply is expected to be a JSON string. optInt gives 0 when "is_bind" is
                // missing, so that case goes to the school login screen, and a parse failure is
                // only logged.
                if (o == null || !(o instanceof String)) return;
                try {
                    JSONObject jsonObject = new JSONObject((String) o);
                    if (jsonObject.optInt("is_bind") == 1) {
                        hasBindShool();
                    } else {
                        hasNoBindSchool();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_search;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }
}
