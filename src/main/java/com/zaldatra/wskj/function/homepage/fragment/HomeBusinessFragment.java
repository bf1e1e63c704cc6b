/*
 * Builds the business franchise home page on the shared recycler fragment. It adds two stacked
 * background images, a label placed under the status bar, and phone and online-service buttons,
 * then loads page tags for "investmentPage". fillData always wraps whatever arrives between a
 * fixed banner and three web entries, so those four rows appear even when the request fails. The
 * fragment is its own click, skip and statistics listener for the adapter. It routes taps to
 * detail screens, a web page, the publish screen or a video dialog, and forwards resume and stop
 * to that dialog.
 */
package com.zaldatra.wskj.function.homepage.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.function.homepage.activity.HomeCloudCourseActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeNewsActivity;
import com.zaldatra.wskj.function.homepage.activity.HomePublishActivity;
import com.zaldatra.wskj.function.homepage.adapter.HomepageChildAdapter;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBaseGroupBean;
import com.zaldatra.wskj.function.homepage.bean.HomeDataBean;
import com.zaldatra.wskj.function.homepage.bean.HomeVajraDistricTotalBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageClickListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageListener;
import com.zaldatra.wskj.function.homepage.imp.OnHomepageStatisticsListener;
import com.zaldatra.wskj.function.homepage.request.HomeRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.util.CellPhoneUtil;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 招商加盟
 *
 */
public class HomeBusinessFragment extends CCRecyclerViewFragment implements OnHomepageClickListener, BQSkipUtils.BQSkipSelectListener,
        OnHomepageStatisticsListener {

    private HomepageChildAdapter mAdapter;
    /**
     * Only the most recent video dialog is kept. Each playVideo call replaces it, and onResume and
     * onStop forward to it only while it is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Set through setOnHomepageScrollListener, which returns this for chaining. It must be set
     * before initViewsAndEvents, because the adapter receives the listener's value when it is
     * constructed.
     */
    private OnHomepageListener mOnHomepageListener;
    public HomeBusinessFragment() {
    }

    public HomeBusinessFragment setOnHomepageScrollListener(OnHomepageListener listener){
        this.mOnHomepageListener=listener;
        return this;
    }


    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        setFreshHeaderColor(R.color.transparent);
        // Load-more is off because the whole page comes from one response, and getData always
        // sends the same arguments.
        setLoadMore(false);
        setBgLayout();
        setTopView();
        setBottomView(view);
        // The page id must be assigned before the adapter is built, because the adapter takes it
        // as a constructor argument. Detail skips later pass it on as well.
        mPageIdEnum = PageIdEnum.home_bussiness;
        mAdapter = new HomepageChildAdapter(mContext, null, 0, mPageIdEnum, mOnHomepageListener, this, this, this);
        mRecyclerView.setAdapter(mAdapter);
        setCurrentPage(null, "investmentPage");
        getData();
        mViewUrl = "https://api.sample.example/api/v1/getIndexInfo";
    }

    private void setBottomView(View view){
        view.findViewById(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CellPhoneUtil.callPhoneNoPermission(getActivity(),"13800000000");
            }
        });
        view.findViewById(R.id.rlService).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Type 1 selects the online-service branch of getPublicParams.
              getPublicParams(1);
            }
        });
    }


    /**
     * Two full-width images stacked vertically form the background, each stretched with FIT_XY.
     * The container is handed to the base fragment through addBgView.
     */
    private void setBgLayout() {
        ImageView imgOne = getBgImageView(R.mipmap.icon_home_business_bg1);
        ImageView imgSecond = getBgImageView(R.mipmap.icon_home_business_bg2);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(imgOne);
        linearLayout.addView(imgSecond);
        addBgView(linearLayout);
    }

    private ImageView getBgImageView(int drawable) {
        ImageView image = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        image.setLayoutParams(layoutParams);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(drawable);
        return image;
    }

    private void setTopView() {
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setImageResource(R.mipmap.icon_home_business_label);
        // The top padding is the status bar height plus 25dp, which keeps the label below the
        // status bar. For example, a 72px status bar at 3x density gives 72 + 75 = 147px.
        int paddingTop = StatusBarUtil.getStatusBarHeight(getActivity()) + DensityUtil.dp2px(mContext, 25);
        image.setPadding(DensityUtil.dp2px(mContext,12),paddingTop, 0, DensityUtil.dp2px(mContext, 4));
        addTopView(image);
    }

    @Override
    public void getData() {
        showLoading();
        HomeRequest.getHomeData("investmentPage", 0, new OnHttpServiceListener<HomeDataBean>() {
            @Override
            public void result(HomeDataBean homeDataBean) {
                dismissLoading(null);
                fillData(homeDataBean);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // A failed request or missing network still calls fillData(null), so the banner
                // and the three fixed entries are shown without server data.
                fillData(null);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                fillData(null);
            }
        });
    }

    private void fillData(HomeDataBean data) {
        // Rows are ordered as follows: the banner with no URL, then every server tag in its
        // received order, then the publish entry, the teacher entry and the institution entry.
        // replaceAll swaps the whole list, so repeated loads do not duplicate rows.
        List<HomeDataGroupBean> list = new ArrayList<>();
        HomeDataGroupBean bannerBean = getH5Bean(R.mipmap.icon_home_business_banner, null);
        list.add(bannerBean);
        if (data != null && data.pageTags != null && data.pageTags.size() > 0) {
            if (data != null && data.pageTags != null && data.pageTags.size() > 0) {
                for (HomeDataGroupBean dataBean : data.pageTags) {
                    list.add(dataBean);
                }
            }
        }
        // "-1" is not a real URL. businessClick reads it as the signal to open the publish screen
        // instead of a web page.
        HomeDataGroupBean publishBean = getH5Bean(R.mipmap.icon_home_business_publish, "-1");
        list.add(publishBean);
        HomeDataGroupBean teacherBean = getH5Bean(R.mipmap.icon_home_business_teacher, "https://m.sample.example/tech", "教师服务");
        list.add(teacherBean);
        HomeDataGroupBean coorpBean = getH5Bean(R.mipmap.icon_home_business_coorp, "https://m.sample.example/comp", "机构入驻");
        list.add(coorpBean);
        mAdapter.replaceAll(list);

    }

    /**
     * Every entry built here gets tagcode "self_h5". h5_img is an Object so it can hold a drawable
     * resource id. This two-argument form leaves h5_title null.
     */
    private HomeDataGroupBean getH5Bean(Object h5ImgResource, String url) {
        HomeDataGroupBean bean = new HomeDataGroupBean();
        bean.tagcode = "self_h5";
        bean.h5_img = h5ImgResource;
        bean.h5_url = url;
        return bean;
    }

    private HomeDataGroupBean getH5Bean(Object h5ImgResource, String url, String h5_title) {
        HomeDataGroupBean bean = new HomeDataGroupBean();
        bean.tagcode = "self_h5";
        bean.h5_img = h5ImgResource;
        bean.h5_url = url;
        bean.h5_title = h5_title;
        return bean;
    }

    /**
     * 详情
     */
    @Override
    public void skipToDetail(HomepageChildAdapter.DetailType detailType, HomeDataChildBean data) {
        // A certificate type takes priority over the content number and goes to skipPlatform when
        // a listener exists. Otherwise the number picks the target: 2 or 3 plays the video only
        // when an avid is present, 4 opens the book detail, 7 and 18 follow their notes, and 8 or
        // 5 open the item URL in ActionUrlActivity with its share data. Any other number does
        // nothing.
        int num = DataConversionUtil.parseInteger(data.getItemContentId());
        if (detailType == HomepageChildAdapter.DetailType.certificate) {
            if (mOnHomepageListener != null) {
                mOnHomepageListener.skipPlatform(3, mPageIdEnum);
            }
        } else if (num == 2 || num == 3) {
            if (!TextUtils.isEmpty(data.getAvid())) {
                playVideo(data.getAvid(), data.getItemTitle());
            }
        } else if (num == 4) {
            BookCommodityDetailActivity.skipToCurrent(mContext, data.getItemBookId(), mPageIdEnum);
        } else if (num == 7) {//文创
            TextualCommondityDetailActivity.skipToCurrent(mContext, data.getItemTitle(), data.getItemCode(), mPageIdEnum);
        } else if (num == 18) {//云课详情
            CloudCourseCommondityDetailActivity.skipToCurrent(mContext, data.getItemId(), mPageIdEnum);
        } else if (num == 8||num==5) {
            String[] key = {"url", "share", "KEY_PRE_PAGE_ID_ENUM"};
            Serializable[] values = {data.getItemURL(), data.getShareBean(), mPageIdEnum};
            BQActivitySkipUtil.skip(mContext, key, values, ActionUrlActivity.class);

        }
    }


    @Override
    public void skipToCloudCourse(HomeDataBaseGroupBean parentBean, String showViewType, int childSize, int rowNum) {
        // Forwards the view type, child count and row count together with this page's id.
        HomeCloudCourseActivity.skipToCurrent(mContext, showViewType, 0, childSize, rowNum, mPageIdEnum);

    }

    @Override
    public void skipChooseCourse(HomeDataBaseGroupBean parentBean, String showViewType, int childSize, HomeCourseListFragment.Label label, String search) {

    }

    @Override
    public void skipToNews(HomeDataBaseGroupBean parentBean, String showViewType, int childSize) {
        // Forwards the view type and child count together with this page's id.
        HomeNewsActivity.skipToCurrent(mContext, showViewType, 0, childSize, mPageIdEnum);
    }

    @Override
    public void skipToWelfList(HomeDataBaseGroupBean parentBean, String showViewType, int childSize) {

    }

    @Override
    public void vajraDistricClick(HomeDataBaseGroupBean parentBean, HomeVajraDistricTotalBean.VajraDistricBean vajraDistric) {

    }

    @Override
    public void businessClick(HomeDataGroupBean data) {
        // Entries with an empty URL, such as the top banner built with null, do nothing on tap.
        if (TextUtils.isEmpty(data.h5_url)) {
            return;
        }
        // The "-1" marker opens the publish screen. Any other URL opens in ActionUrlActivity with
        // "right" set to true and the entry's title, which is null for entries built without one.
        if ("-1".equals(data.h5_url)){
            HomePublishActivity.skipToCurrent(mContext);
            toRecordPtop(null,null);
        }else {
            toRecordPtop(null,null);
            String[] key = {"url", "right", "title"};
            Serializable[] values = {data.h5_url, true,data.h5_title};
            BQActivitySkipUtil.skip(mContext, key, values, ActionUrlActivity.class);
        }
        toRecordPtop(null,null);
    }

    @Override
    public void addStatisticsMore(HomeDataBaseGroupBean parentBean) {

    }

    @Override
    public void advStatisticsClick(HomeDataChildBean childBean) {
    }

    @Override
    public void playVideo(String videoId, String title) {
        // Connectivity is checked first, so no video dialog is created while offline and the user
        // only sees a toast.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, videoId, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    protected boolean setBg() {
        return true;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home_business;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding only while the dialog is showing means a dialog that was already closed is
        // not resumed or stopped.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    /**
     * 1在线客服，2微信公众号
     * @param type
     */
    private void getPublicParams(int type) {
        setDataType(0);
        showLoading();
        // The result is cast to PublicParamsBean. Type 1 opens service_url in
        // OnlineConsultationActivity and type 2 shows the official-account dialog. For either
        // type, a null bean or an empty URL produces only a toast. Any other type just hides
        // loading.
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                PublicParamsBean bean= (PublicParamsBean)data;
                if (type==1){
                    if (bean!=null&&!TextUtils.isEmpty(bean.service_url)){
                        skip("url",bean.service_url, OnlineConsultationActivity.class,false);
                    }else {
                        toast("暂无在线客服");
                    }
                }else if (type==2){
                    if (bean!=null&&!TextUtils.isEmpty(bean.official_account_url)){
                        WorkStudyExplainDialog.weixinOfficialAccmount(mContext,bean.official_account_url);
                    }else {
                      toast("暂无微信公众号");
                    }
                }

            }

            @Override
            public void error(String ERRORMSG) {
                // Failures only pass the message to dismissLoading. No consultation screen or
                // account dialog is opened.
                dismissLoading(ERRORMSG);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }
}
