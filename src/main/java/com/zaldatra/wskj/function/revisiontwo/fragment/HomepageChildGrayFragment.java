/*
 * Shows a homepage tab for the province, shop and e-book tabs. Groups come from a URL, a province
 * id and a page number taken from the fragment arguments. The first page builds the group list:
 * page tags, an optional function group after the banner, province fields stamped on each group,
 * and a digital-textbook group at the end. Later pages, used only by the e-book tab, append
 * e-books alone. The page counter is advanced from the server's current_page, so the next
 * load-more request asks for the following page. Video-play and scroll-state events go to the
 * listeners set by setHomepageListener.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageScrollListener;
import com.zaldatra.wskj.function.revisiontwo.adapter.HomepageChildGrayAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.CategoryBean;
import com.zaldatra.wskj.function.revisiontwo.bean.EbookBean;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageAdapterItemEnum;
import com.zaldatra.wskj.function.revisiontwo.enums.HomepageTypeEnum;
import com.zaldatra.wskj.function.revisiontwo.imp.HomepageListener;
import com.zaldatra.wskj.function.revisiontwo.request.HomeRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class HomepageChildGrayFragment extends CCRecyclerViewFragment {

    private String mUrl;
    private String mProvinceId;
    private String mProvince;
    private HomepageTypeEnum mTypeEnum;

    private HomepageChildGrayAdapter mAdapter;
    private HomepageListener mHomepageListener;
    private OnHomepageScrollListener mOnHomepageScrollListener;
    public void setHomepageListener(HomepageListener homepageListener, OnHomepageScrollListener scrollListener){
        mHomepageListener = homepageListener;
        mOnHomepageScrollListener = scrollListener;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isLoadMore) {
        super.lazyLoadGetDataMore(isLoadMore);
        // Refetches only while the adapter holds nothing, so repeated lazy-load callbacks leave a
        // filled list alone. The adapter is null before initViewsAndEvents.
        if (mAdapter != null && mAdapter.getItemCount()<1) {
            refreshData();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        mUrl = FragmentUtil.getString(this, "request_url");
        mTypeEnum = (HomepageTypeEnum) FragmentUtil.getSerializable(this, "home_type");
        // Only the e-book tab pages. getData routes any page above 1 to the append-only path.
        if (mTypeEnum == HomepageTypeEnum.ebook) {
            setLoadMore(true);
        } else {
            setLoadMore(false);
        }

        mProvinceId = FragmentUtil.getString(this, "liankao_province_id");
        mProvince = FragmentUtil.getString(this, "liankao_province");

        // Each item gets 12dp of spacing, converted to pixels for the device.
        int spacing = DensityUtil.dp2px(mContext, 12.0F);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(spacing, 0, true, true));

        mAdapter = new HomepageChildGrayAdapter(mContext, null, mTypeEnum, new BQSkipUtils.BQSkipSelectListener() {
            @Override
            public void playVideo(String cover, String path) {
                if (mHomepageListener != null) mHomepageListener.playVideo(cover, path);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mOnHomepageScrollListener != null) {
                    // Idle reports false, and dragging or settling reports true.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mOnHomepageScrollListener.onScrollState(false);
                    } else {
                        mOnHomepageScrollListener.onScrollState(true);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void getData() {
        // Without a URL, the empty state is shown with no request and no loading indicator.
        if (mUrl == null) {
            setEmptyDefault(1);
            return;
        }
        showLoading();
        // The province id and current page go with each request. The page becomes greater than 1
        // only after setPage below.
        HomeRequest.getHomeIndexData(mUrl, mProvinceId, getPage(),new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean data) {

                if (data != null) {

                    // 电子课本
                    if (mTypeEnum == HomepageTypeEnum.ebook && getPage()>1) {
                        // Appends only non-empty pages. For example, a response with current_page
                        // 2 sets the next request to page 3. An empty page leaves both the list
                        // and the page counter unchanged, and it returns before the empty-state
                        // code.
                        if (data.ebooks != null && data.ebooks.data != null && data.ebooks.data.size()>0) {
                            mAdapter.addAllEbookList(data.ebooks.data);
                            setPage(data.ebooks.current_page +  1);
                        }
                        dismissLoading(null);
                        return;
                    }

                    // Set to the banner position plus 1, or kept at 0 when no banner exists. It is
                    // where the function group is inserted.
                    int index = 0;

                    List<HomeDataGroupBean> list = new ArrayList<>();
                    if (data.pageTags != null) {
                        for (int i=0; i<data.pageTags.size(); i++) {
                            if (HomepageAdapterItemEnum.banner.getTagcode().equals(data.pageTags.get(i).tagcode)){
                                index = i+1;
                                break;
                            }
                        }
                        list.addAll(data.pageTags);
                    }

                    // 连考院/商城
                    List<CategoryBean> categoryBeanList = null;
                    // The function group is skipped for the e-book tab. It is also skipped for a
                    // shop whose categoryList is null or empty, and then categoryBeanList stays
                    // null. The other tabs always get the province function group.
                    if ((mTypeEnum != HomepageTypeEnum.shoppingMall || (data.categoryList != null && data.categoryList.size()>=1))
                            && mTypeEnum != HomepageTypeEnum.ebook) {
                        HomeDataGroupBean groupBean = new HomeDataGroupBean();
                        if (mTypeEnum == HomepageTypeEnum.shoppingMall) {
                            groupBean.tagcode = HomepageAdapterItemEnum.functionshop.getTagcode();
                            categoryBeanList = new ArrayList<>();
                            // 添加分类过滤掉零售分类
                            for (CategoryBean bean : data.categoryList) {
                                // Categories flagged "1" are dropped, and a null flag is kept. For
                                // example, [a(isretail "1"), b(null)] keeps only b.
                                if (!"1".equals(bean.isretail)) {
                                    categoryBeanList.add(bean);
                                }
                            }
                        } else {
                            groupBean.tagcode = HomepageAdapterItemEnum.functionLiankao.getTagcode();
                        }
                        // When the banner is last or pageTags is null, index cannot fall inside
                        // the list, so the group is appended.
                        if (data.pageTags != null && index != data.pageTags.size())
                            list.add(index, groupBean);
                        else
                            list.add(groupBean);
                    }


                    // 关联省份信息, tagcode 为空时按资讯处理
                    for (HomeDataGroupBean bean : list) {
                        // The loop runs after the function group is added, so it also gets the
                        // province fields. The textbook group added below does not. The beans from
                        // data.pageTags are changed in place.
                        bean.selfProvinceId = mProvinceId;
                        bean.selfProvince = mProvince;
                        if (TextUtils.isEmpty(bean.tagcode)) {
                            bean.tagcode = HomepageAdapterItemEnum.news.getTagcode();
                        }
                    }

                    // 数字教材
                    List<EbookBean> ebookBeanList = new ArrayList<>();
                    // The textbook group always goes last, whatever the banner position. Setting
                    // the page to current_page + 1 sends the next load-more to the append path
                    // above.
                    if (data.ebooks != null && data.ebooks.data != null && data.ebooks.data.size()>0) {
                        HomeDataGroupBean groupBean = new HomeDataGroupBean();
                        groupBean.tagcode = HomepageAdapterItemEnum.digitalTextbooks.getTagcode();
                        list.add(groupBean);
                        ebookBeanList.addAll(data.ebooks.data);
                        setPage(data.ebooks.current_page + 1);
                    }

                    // categoryBeanList is null unless a shop with categories was handled, while
                    // ebookBeanList is never null, only possibly empty.
                    mAdapter.replaceAllData(list, categoryBeanList, data.retail, ebookBeanList);
                    if (list.size()>0) {
                        setEmptyDefault(0);
                    } else {
                        setEmptyDefault(1);
                    }
                } else {
                    setEmptyDefault(1);
                }

                dismissLoading(null);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Errors use empty state 3 and missing network uses 2, each after the loading
                // indicator is dismissed with the message.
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
        // Turns on a custom background, using the colour resource returned by setBgId.
        return true;
    }

    @Override
    protected int setBgId() {
        return R.color.color_line_m;
    }
}
