/*
 * Shows a paged course list filtered by a course type and a category id, both restored from
 * ConfigUtil when the view is built and saved back only after a request returns courses. A
 * category chooser overlay gets its tree from CourseRequest.getCoursCat on first open and caches
 * it in mBookCatBean. Picking an entry rewrites mCatId, mCatName and mType and reloads the list
 * from the first page through updateDataAll. The cart badge is refreshed on each resume. Opening a
 * course's detail screen records the tapped row in mPos, so the returned count can be written back
 * into that row.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CourseSearchListAcativity;
import com.zaldatra.wskj.commodity.adapter.BooksCategoryTwoAdapter;
import com.zaldatra.wskj.commodity.bean.BookCatBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.commodity.bean.CourseBean;
import com.zaldatra.wskj.commodity.bean.CourseListBean;
import com.zaldatra.wskj.commodity.request.CourseRequest;
import com.zaldatra.wskj.commodity.view.CategoryChooseView;
import com.zaldatra.wskj.platform.adapter.CCCourseAdapter;
import com.zaldatra.wskj.request.OrderRequest;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;

import me.grantland.widget.AutofitTextView;

import org.byteam.superadapter.OnItemClickListener;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方法描述：选课
 */
public class ChooseCourseFragment extends CCRecyclerViewFragment implements View.OnClickListener {
    private View mViewStatue;
    private ImageView mImgSelectType;
    private TextView mTvTitle;
    private ImageView mImgSearch;
    private ImageView mImgCart;
    private View mViewTitleLine;
    private AutofitTextView mTvRightNum;
    private CategoryChooseView mCategoryChooseView;
    private TextView mTvType;

    /**
     * Created in initViewsAndEvents, so the null check in lazyLoadGetDataMore covers calls made
     * before the view exists.
     */
    private CCCourseAdapter mAdapter;
    private String mCatId;
    private String mCatName;
    private int mType = 1;//1录播 2教材
    /**
     * Cached category tree; it is cleared whenever a first page is requested, so the next chooser
     * open downloads it again.
     */
    private BookCatBean mBookCatBean;
    /**
     * Row last opened for a detail result; it starts at 0 and is written just before the detail
     * screen launches.
     */
    private int mPos;

    @Override
    protected void lazyLoadGetDataMore(boolean isFirst) {
        super.lazyLoadGetDataMore(isFirst);
        // Reloads only when nothing is shown, for example when the first-time chooser path in
        // initViewsAndEvents skipped the initial load.
        if (mAdapter != null && mAdapter.getItemCount() == 0){
            updateDataAll();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        mCatId = ConfigUtil.getChooseCourseCatId();
        mCatName = ConfigUtil.getChooseCourseCatName();
        mType = ConfigUtil.getChooseCourseType();
        mViewStatue = view.findViewById(R.id.viewStatue);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewStatue.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        int space = DensityUtil.dip2px(mContext,12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space,space,true,true));
        mAdapter = new CCCourseAdapter(mContext, null,false);
        mRecyclerView.setAdapter(mAdapter);
        initViews(view);
        addListener();
        // When this flag is set, the chooser opens instead of loading the list; the list is then
        // loaded after a category is picked or by lazyLoadGetDataMore.
        if (ConfigUtil.getFirstChooseCourse()){
            showChooseType();
        }else {
            updateDataAll();
        }
    }

    /**
     * Re-reads the saved selection, closes the chooser and resets its data to the new type and
     * category, then reloads the list.
     */
    public void updateDataAndCatId() {
        mCatId = ConfigUtil.getChooseCourseCatId();
        mCatName = ConfigUtil.getChooseCourseCatName();
        mType = ConfigUtil.getChooseCourseType();
        mCategoryChooseView.setShow(false);
        // The chooser is refreshed only from an already cached tree; with no cache it gets new
        // data when it is next opened.
        if (mBookCatBean != null && mBookCatBean.cat != null && mBookCatBean.cat.size() > 0) {
            mCategoryChooseView.setData(mBookCatBean,mType,mCatId);
        }
        if (ConfigUtil.getFirstChooseCourse()){
            showChooseType();
        }
        mTvType.setText(TextUtils.isEmpty(mCatName) ? "课程分类" : mCatName);
        updateDataAll();
    }

    private void initViews(View view) {
        mCategoryChooseView = view.findViewById(R.id.categoryChooseView);
        mImgSelectType = view.findViewById(R.id.imgBack);
        mImgSelectType.setImageResource(R.mipmap.icon_select_type);
        mImgSelectType.setVisibility(View.GONE);
        mTvTitle = view.findViewById(R.id.tvTitle);
        mTvTitle.setText("选课");
        mTvTitle.setVisibility(View.GONE);
        mImgSearch = view.findViewById(R.id.imgRightTwo);
        mImgSearch.setImageResource(R.mipmap.icon_answering_search);
        mImgSearch.setVisibility(View.VISIBLE);
        mImgCart = view.findViewById(R.id.imgRight);
        mImgCart.setImageResource(R.mipmap.icon_shopping_cart_black);
        mImgCart.setVisibility(View.VISIBLE);
        mViewTitleLine = view.findViewById(R.id.viewTitleLine);
        mViewTitleLine.setVisibility(View.VISIBLE);
        mTvRightNum = view.findViewById(R.id.tvRightNum);
        mTvType = view.findViewById(R.id.tvType);
        mTvType.setText(TextUtils.isEmpty(mCatName) ? "课程分类" : mCatName);
        mTvType.setVisibility(View.VISIBLE);
    }

    private void addListener() {
        mCategoryChooseView.setBooksCateListener(new BooksCategoryTwoAdapter.BooksCateListener() {
            // A null selection clears the category but keeps mType, so the reload still uses the
            // last course type.
            @Override
            public void select(BookCatDetailBean booksCateBean) {
                mCategoryChooseView.setShow(false);
                if (booksCateBean == null) {
                    mCatId = null;
                    mCatName = null;
                } else {
                    mCatId = booksCateBean.cat_id;
                    mCatName = booksCateBean.getCatName();
                    mType = booksCateBean.type;
                }
                mTvType.setText(TextUtils.isEmpty(mCatName) ? "课程分类" : mCatName);
                updateDataAll();
            }
        });
        mImgSelectType.setOnClickListener(this);
        mImgCart.setOnClickListener(this);
        mImgSearch.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                CourseBean item = mAdapter.getItem(position);
                mPos = position;
                if (mType == 1) {
                    skipForResult("id",item.course_id, CloudCourseCommondityDetailActivity.class,false,REQUEST_UPDATE_COUNT);
                }else if (mType == 2) {
                    TextualCommondityDetailActivity.skipToCurrent(mContext,ChooseCourseFragment.this,null,REQUEST_UPDATE_COUNT,item.getTitle(),item.code);
                }
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        // On page 1 the cached category tree is dropped, so showChooseType fetches a fresh one.
        if (getPage() == 1) {
            mBookCatBean = null;
        }
        CourseRequest.getCourse(mType, mCatId,null ,getPage(), new OnHttpServiceListener<CourseListBean>() {
            @Override
            public void result(CourseListBean courseListBean) {
                dismissLoading(null);
                // A non-empty page saves the current type and category as the remembered choice;
                // an empty or failed request leaves the saved choice unchanged.
                if (courseListBean != null && courseListBean.list != null && courseListBean.list.size() > 0) {
                    ConfigUtil.setChooseCourseCatId(mType,mCatId,mCatName);
                    // Page 1 replaces the adapter contents and scrolls to the top; later pages
                    // append.
                    if (courseListBean.page == 1) {
                        setEmptyDefault(0);
                        mAdapter.replaceAll(courseListBean.list);
                        mRecyclerView.scrollToPosition(0);
                    } else {
                        mAdapter.addAll(courseListBean.list);
                    }
                    // The next request asks for the page after the one the server returned, for
                    // example page 2 leads to page 3; an empty page does not advance it.
                    ChooseCourseFragment.this.setPage(courseListBean.page + 1);
                }else if (courseListBean == null || courseListBean.page == 1){
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgRight:
                mCategoryChooseView.setShow(false);
                // The cart opens only for a logged-in user; the check comes from HomeLoginUtils.
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(BQShoppingCartActivity.class, false);
                }
                break;
            case R.id.imgRightTwo:
                mCategoryChooseView.setShow(false);
                // Search starts with the current category id and course type.
                skip(new String[]{"catId", "type"}, new Serializable[]{mCatId, mType}, CourseSearchListAcativity.class, false);
                break;
            case R.id.tvType:
                showChooseType();
                break;
        }
    }

    /**
     * Toggles the chooser: closes it if it is open, opens it from the cached tree, or downloads
     * the tree first.
     */
    private void showChooseType() {
        if (mCategoryChooseView.isShow()) {
            mCategoryChooseView.setShow(false);
        } else {
            if (mBookCatBean != null && mBookCatBean.cat != null && mBookCatBean.cat.size() > 0) {
                mCategoryChooseView.setData(mBookCatBean,mType,mCatId);
                mCategoryChooseView.setShow(true);
                // The first-choose flag is set whenever the chooser is opened with data.
                ConfigUtil.setFirstChooseCourse(true);
            } else {
                getChooseTypeData();
            }
        }
    }

    private void getChooseTypeData() {
        showLoading();
        CourseRequest.getCoursCat(new OnHttpServiceListener<BookCatBean>() {
            @Override
            public void result(BookCatBean bookCatBean) {
                dismissLoading(null);
                if (bookCatBean != null && bookCatBean.cat != null && bookCatBean.cat.size() > 0) {
                    mBookCatBean = bookCatBean;
                    // Calls showChooseType again now that the cache is filled; the chooser is
                    // still closed, so this opens it.
                    showChooseType();
                } else {
                    toast("暂无图书类别");
                }
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_choose_course;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so the badge reflects changes made on other screens.
        getCartNum();
    }

    private void getCartNum(){
        if (HomeLoginUtils.isLoginNoSkip()) {
            OrderRequest.getUserCartCount(new OnHttpServiceListener<String>() {
                @Override
                public void result(String s) {
                    int count = 0;
                    if (!TextUtils.isEmpty(s)){
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Reads the "counts" field; a missing field, an empty body or a parse
                            // failure leaves the count at 0.
                            count = jsonObject.optInt("counts");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A count of 0 or less hides the badge; 5 shows "5", and 150 shows "99+".
                    if (count <= 0){
                        mTvRightNum.setVisibility(View.GONE);
                    }else {
                        if (count > 99){
                            mTvRightNum.setText("99+");
                        }else {
                            mTvRightNum.setText(count + "");
                        }
                        mTvRightNum.setVisibility(View.VISIBLE);
                    }
                }

                // Request failures leave the badge as it was.
                @Override
                public void error(String errorInfo) {

                }

                @Override
                public void notNet(String error) {

                }
            });
        }else {
            mTvRightNum.setVisibility(View.GONE);
        }
    }

    private static final int REQUEST_UPDATE_COUNT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Writes the returned "count" extra into the usercounts field of the row at mPos and
        // redraws only that row; resultCode is not checked, so any result with data updates it.
        if (requestCode == REQUEST_UPDATE_COUNT) {
            if (data != null) {
                if (mPos >= 0) {
                    String count = data.getStringExtra("count");
                    mAdapter.getItem(mPos).usercounts = count;
                    mAdapter.notifyItemChanged(mPos);
                }
            }
        }
    }
}
