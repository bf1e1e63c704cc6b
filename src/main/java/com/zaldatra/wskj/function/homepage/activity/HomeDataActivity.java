/*
 * Lists downloadable files for a group and category, with a header of category choices above a
 * paged RecyclerView. getData loads one page through FileRequest. Page 1 replaces the adapter's
 * rows, later pages append, and the next page number is stored for the following call. Picking a
 * category in the header calls typeChange, which switches mCategoryId and refreshes. Download
 * progress reaches the adapter through the ProfileInstanceBean listener registered in onCreate and
 * removed in onDestroy.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.function.homepage.adapter.HomeCourseListChildAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeCourseTotalBean;
import com.zaldatra.wskj.function.homepage.bean.HomeFileTotalBean;
import com.zaldatra.wskj.function.homepage.request.FileRequest;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataActivity extends CCRecyclerViewActivity implements ProfileInstanceBean.FileDownloadListener, HomeCourseListChildAdapter.OnItemClickListener {
    private DataCommonAdapter mAdapter;
    private int mCategoryId;
    private int mGroupId;
    /**
     * Passed by value to DataCommonAdapter when it is created in onCreate, so changing the field
     * later does not reach the existing adapter.
     */
    private int mType = 10;
    /**
     * Latest response, whose category list feeds the header. It is still null during the first
     * header build in onCreate.
     */
    private HomeFileTotalBean mHomeFileTotalBean;
    /**
     * Becomes true once a response supplies categories. After that, results stop building new
     * headers.
     */
    private boolean mHasType;

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        mGroupId = getIntent().getIntExtra("group_id", 0);
        mCategoryId = getIntent().getIntExtra("category_id", 0);
        setTitleLineVisible(View.VISIBLE);
        // Runs before any data exists, so the first header has an empty category list.
        setTopTypeView();
        int space = DensityUtil.dip2px(this, 12);
        // 12dp converted to pixels and used for both spacing arguments.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();
        // Turning off change animations keeps the frequent progress updates from animating every
        // item refresh.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mAdapter = new DataCommonAdapter(this, null, mType, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int type, ProfileListBean.ProfileBean profileBean, int pos) {
                // Every action needs a logged-in user; otherwise nothing else happens in this
                // listener.
                if (HomeLoginUtils.isLogin(HomeDataActivity.this)) {
                    if (type == 0) {//开始下载
                        mAdapter.addDownload(profileBean, pos);
                    } else if (type == 1) { //查看文件
                        mAdapter.oppenProfile(HomeDataActivity.this, pos, profileBean);
                    } else {  // 暂停或继续下载
                        mAdapter.pauseOrStartDownload(profileBean, pos);
                    }
                }
            }
        }, null);
        getRecyclerView().setAdapter(mAdapter);
        // The adapter must be attached before getData, since the result callback writes into
        // mAdapter.
        getData();

        //注册下载监听
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    private void setTopTypeView() {
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.item_recycleview, null);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<HomeCourseListChildAdapter.ViewType> viewLists = new ArrayList<>();
        HomeCourseTotalBean homeCourseTotalBean = new HomeCourseTotalBean();
        // The header always holds exactly one row, of news_type.
        viewLists.add(HomeCourseListChildAdapter.ViewType.news_type);
        if (mHomeFileTotalBean != null && mHomeFileTotalBean.category != null && mHomeFileTotalBean.category.size() > 0) {
            homeCourseTotalBean.typeCourseList = mHomeFileTotalBean.category;
            mHasType = true;
        } else {
            homeCourseTotalBean.typeCourseList = new ArrayList<>();
        }
        // Key 0 carries the group id and key 1 the category id, each only when positive. For
        // example, group 4 with category 0 gives {0=4}.
        Map<Integer, Integer> typeMap = new HashMap<>();
        if (mGroupId > 0) {
            typeMap.put(0, mGroupId);
        }
        if (mCategoryId > 0) {
            typeMap.put(1, mCategoryId);
        }
        recyclerView.setAdapter(new HomeCourseListChildAdapter(this, viewLists, homeCourseTotalBean, typeMap, 2, this));
        addTopView(recyclerView);
    }

    @Override
    public void getData() {
        showLoading();
        // Fetches the page held by the parent's page counter, which a non-empty result advances
        // through setPage.
        FileRequest.getFileList(getPage(), mCategoryId, new OnHttpServiceListener<HomeFileTotalBean>() {
            @Override
            public void result(HomeFileTotalBean homeFileTotalBean) {
                dismissLoading(null);
                mHomeFileTotalBean = homeFileTotalBean;
                // A null response, a null list or a null or empty data page all count as no data.
                if (mHomeFileTotalBean == null || mHomeFileTotalBean.list == null || mHomeFileTotalBean.list.data == null || mHomeFileTotalBean.list.data.size() <= 0) {
                    // The empty state is shown only when the response has no list or its page is
                    // at most 1. An empty later page keeps the rows already shown.
                    if (mHomeFileTotalBean == null || mHomeFileTotalBean.list == null || mHomeFileTotalBean.list.page <= 1) {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(0);
                    // Example: current_page 1 replaces all rows and sets the next page to 2; a
                    // following response with current_page 2 appends and sets 3.
                    if (mHomeFileTotalBean.list.current_page <= 1) {
                        mAdapter.replaceAll(mHomeFileTotalBean.list.data);
                    } else {
                        mAdapter.addAll(mHomeFileTotalBean.list.data);
                    }
                    setPage(mHomeFileTotalBean.list.current_page + 1);
                }
                // Until some response brings categories, each result builds a new header and
                // passes it to addTopView.
                if (!mHasType) {
                    setTopTypeView();
                }
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(2);
            }
        });
    }

    public static void skipToCurrent(Context context, String title, int groupId, int categoryID) {
        BQActivitySkipUtil.skip(context, new String[]{"title", "group_id", "category_id"},
                new Serializable[]{title, groupId, categoryID}, HomeDataActivity.class);
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int numberProgress,
                                 String percentProgress) {
        if (mAdapter!=null) {
            mAdapter.updateItem(task, profileBean, numberProgress, percentProgress);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mAdapter!=null){
            // Completion is reported as progress 100 with no percent text.
            mAdapter.updateItem(task, profileBean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    protected void onDestroy() {
        ProfileInstanceBean.removeFileDownloadListener(this);
        super.onDestroy();
    }

    @Override
    public void typeChange(Map<Integer, Integer> indexMap, int itemId) {
        // itemId becomes the category filter while the group id stays as it was, and refresh()
        // reloads the list with it.
        mCategoryId = itemId;
        refresh();
    }
}
