/*
 * Pages through a list of study points in a ViewPager, inflating one item_daibei_study page per
 * point with its index, collect icon, name and an optional WebView detail. Each live page is kept
 * in mViewMap under its position, so setModel, showDaibeiDetail, initDaibeiShow and clearHistory
 * can restyle pages that already exist, and destroyItem drops the entry again. Button taps go to
 * OnDaibeiStudyListener. Its result callbacks write the new state into the PointBean before
 * restyling the page, so a page rebuilt later shows the same badge and icon. In heart mode the
 * detail stays hidden until the point is marked and then a Next button appears; in other modes
 * marking moves on to the next page after one second.
 */
package com.zaldatra.wskj.function.daibei.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.bean.WebviewTypeEnum;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;
import com.zaldatra.wskj.function.daibei.bean.ModelEnum;
import com.zaldatra.wskj.function.daibei.imp.OnDaibeiStudyListener;
import com.zaldatra.wskj.function.daibei.imp.OnDaibeiStudyResultListener;
import com.zaldatra.wskj.util.QuestionOptionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaibeiStudyViewPagerAdapter extends PagerAdapter {

    /**
     * Set as the tag of rlDetail once a WebView has been added; showDaibeiDetail reads this
     * Boolean tag to avoid building the detail twice.
     */
    private final boolean TAG_DETAIL = true;//标签 是否显示过

    private BaseActivity mActivity;

    private List<DaibeiChapterDetailBean.PointBean> mData;

    /**
     * Live pages keyed by pager position, filled in instantiateItem and emptied in destroyItem, so
     * the public update methods reach only pages the pager currently holds.
     */
    private Map<Integer, View> mViewMap;

    /**
     * ModelEnum.heart hides the detail area and shows a Next button after marking. Any other
     * value, null included, shows the detail and advances automatically after marking.
     */
    private ModelEnum mModelEnum;

    /**
     * Container passed to QuestionOptionUtil together with each detail WebView.
     */
    private FrameLayout mFlVideo;

    private OnDaibeiStudyListener mOnDaibeiStudyListener;

    public DaibeiStudyViewPagerAdapter(BaseActivity activity, List<DaibeiChapterDetailBean.PointBean> data,
                                       ModelEnum modelEnum, FrameLayout flVideo,
                                       OnDaibeiStudyListener onDaibeiStudyListener) {
        super();
        this.mActivity = activity;
        this.mData = data;
        mViewMap = new HashMap<>();
        this.mModelEnum = modelEnum;
        this.mFlVideo = flVideo;
        this.mOnDaibeiStudyListener = onDaibeiStudyListener;
    }

    /**
     * Reads straight from the list, so position must lie in 0..getCount()-1.
     */
    public DaibeiChapterDetailBean.PointBean getItemBean(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Restyles all live pages at once through modelChange; pages created later pick up the mode in
     * setInitViewShow.
     */
    public void setModel(ModelEnum modelEnum) {
        this.mModelEnum = modelEnum;
        modelChange();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        for (View view : mViewMap.values()) {
            // The tag is the position set in instantiateItem. The loop stops right after the
            // removal, so it never keeps iterating the map it just changed.
            if (view.getTag() != null && (int) view.getTag() == position) {
                mViewMap.remove(position);
                break;
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; it is added to the pager container below, after its content
        // is filled in.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_daibei_study, null, false);
        //赋值
        setInfoShow(view, position);
        container.addView(view);
        // The position tag lets destroyItem match this view to its map entry.
        view.setTag(position);
        mViewMap.put(position, view);
        return view;
    }

    private void setInfoShow(View view, final int position) {
        final DaibeiChapterDetailBean.PointBean pointBean = getItemBean(position);
        TextView tvIndex = view.findViewById(R.id.tvIndex);
        // Shows a 1-based counter: position 0 in a 5-point list reads "1" next to "/5".
        tvIndex.setText(position + 1 + "");
        TextView tvTotal = view.findViewById(R.id.tvTotal);
        tvTotal.setText("/" + getCount());
        final ImageView imgCollect = view.findViewById(R.id.imgCollect);
        setCollectState(imgCollect, pointBean.iscollect);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(pointBean.km);
        View viewLine = view.findViewById(R.id.viewLine);
        final RelativeLayout rlDetail = view.findViewById(R.id.rlDetail);
        // The detail is built up front when the point has content; a point with an empty detail
        // leaves rlDetail empty.
        if (!TextUtils.isEmpty(pointBean.detail)) {
            addWebviewDetail(rlDetail, pointBean);
        }
        final ImageView imgLabel = view.findViewById(R.id.imgLabel);
        final TextView tvMaster = view.findViewById(R.id.tvMaster);
        final TextView tvNotUnder = view.findViewById(R.id.tvNotUnder);
        final TextView tvNext = view.findViewById(R.id.tvNext);
        //判断显示
        setInitViewShow(position, view, rlDetail);
        //点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The listener decides the outcome: the icon and the bean change only when it
                    // calls back, and only to the value it returns.
                    case R.id.imgCollect:
                        if (mOnDaibeiStudyListener != null) {
                            mOnDaibeiStudyListener.collect(position, new OnDaibeiStudyResultListener() {

                                @Override
                                public void result(String iscollect) {
                                    pointBean.iscollect = iscollect;
                                    setCollectState(imgCollect, iscollect);
                                }
                            });
                        }
                        break;
                    case R.id.tvMaster:
                        if (mOnDaibeiStudyListener != null) {
                            // Reports "1" (mastered) or "0" (not understood) to the listener. The
                            // returned string is not read; the bean's isok gets the fixed value
                            // and the page switches to its marked state.
                            mOnDaibeiStudyListener.study(position, "1", new OnDaibeiStudyResultListener() {

                                @Override
                                public void result(String studyResult) {
                                    pointBean.isok = "1";
                                    setLabel(LabelEnum.under, position, imgLabel, tvMaster, tvNotUnder, tvNext, rlDetail);
                                }
                            });
                        }
                        break;
                    case R.id.tvNotUnder:
                        if (mOnDaibeiStudyListener != null) {
                            mOnDaibeiStudyListener.study(position, "0", new OnDaibeiStudyResultListener() {

                                @Override
                                public void result(String studyResult) {
                                    pointBean.isok = "0";
                                    setLabel(LabelEnum.notunder, position, imgLabel, tvMaster, tvNotUnder, tvNext, rlDetail);
                                }
                            });
                        }
                        break;
                    case R.id.tvNext:
                        if (mOnDaibeiStudyListener != null) {
                            // Asks the listener to move to the next page; this adapter does not
                            // check that position + 1 is below getCount().
                            mOnDaibeiStudyListener.scrollTo(position + 1);
                        }
                        break;
                }
            }
        };
        tvMaster.setOnClickListener(listener);
        tvNotUnder.setOnClickListener(listener);
        tvNext.setOnClickListener(listener);
        imgCollect.setOnClickListener(listener);
    }

    /**
     * Builds the unmarked look of a page from the mode and the bean: the detail is hidden in heart
     * mode, then the badge and buttons come from setLabel with LabelEnum.nothing.
     */
    private void setInitViewShow(int position, View view, RelativeLayout rlDetail) {
        if (mModelEnum != null && mModelEnum == ModelEnum.heart) {
            rlDetail.setVisibility(View.GONE);
        } else {
            rlDetail.setVisibility(View.VISIBLE);
        }
        final ImageView imgLabel = view.findViewById(R.id.imgLabel);
        final TextView tvMaster = view.findViewById(R.id.tvMaster);
        final TextView tvNotUnder = view.findViewById(R.id.tvNotUnder);
        final TextView tvNext = view.findViewById(R.id.tvNext);
        setLabel(LabelEnum.nothing, position, imgLabel, tvMaster, tvNotUnder, tvNext, rlDetail);
    }

    private void addWebviewDetail(final RelativeLayout rlDetail, DaibeiChapterDetailBean.PointBean pointBean) {
        rlDetail.setTag(TAG_DETAIL);
        // Clearing first keeps repeated calls from stacking a second WebView in the same area.
        rlDetail.removeAllViews();
        WebView mWebView = new WebView(mActivity);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlDetail.addView(mWebView);
        // The loading indicator is not added to rlDetail here; it is passed to QuestionOptionUtil
        // together with the WebView.
        final LoadingView loadingView = new LoadingView(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        loadingView.setLayoutParams(layoutParams);
        //设置webview背景为透明
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        QuestionOptionUtil.initQuestionWebview(mActivity, mWebView,
                WebviewTypeEnum.daibei, loadingView,
                mFlVideo, null, null,
                pointBean.detail, null, null, false);
    }

    private void setCollectState(ImageView imgCollect, String iscollect) {
        // Any value other than "1", including null, shows the grey icon.
        if ("1".equals(iscollect)) {
            imgCollect.setImageResource(R.mipmap.icon_daibei_collect_green);
        } else {
            imgCollect.setImageResource(R.mipmap.icon_daibei_collect_gray);
        }
    }

    /**
     * Has two states. With nothing or null, the badge follows the bean's isok and both mark
     * buttons are offered. With under or notunder, the badge is set directly, the buttons are
     * hidden and the detail is revealed.
     */
    private void setLabel(LabelEnum labelEnum, final int position, final ImageView imgLabel, TextView tvMaster,
                          TextView tvNotUnder, TextView tvNext, RelativeLayout rlDetail) {
        if (labelEnum == null || labelEnum == LabelEnum.nothing) {
            String isok = getItemBean(position).isok;
            // An isok that is "" or null hides the badge, "1" shows the medal, and any other value
            // such as "0" shows the not-understood badge.
            if (TextUtils.isEmpty(isok)) {
                imgLabel.setVisibility(View.GONE);
            } else if ("1".equals(isok)) {
                imgLabel.setImageResource(R.mipmap.icon_daibei_master_medal);
                imgLabel.setVisibility(View.VISIBLE);
            } else {
                imgLabel.setImageResource(R.mipmap.icon_daibei_not_understand);
                imgLabel.setVisibility(View.VISIBLE);
            }
            tvMaster.setVisibility(View.VISIBLE);
            tvNotUnder.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        } else {
            if (labelEnum == LabelEnum.under) {
                imgLabel.setImageResource(R.mipmap.icon_daibei_master_medal);
            } else if (labelEnum == LabelEnum.notunder) {
                imgLabel.setImageResource(R.mipmap.icon_daibei_not_understand);
            }
            imgLabel.setVisibility(View.VISIBLE);
            tvMaster.setVisibility(View.GONE);
            tvNotUnder.setVisibility(View.GONE);
            // Shown even in heart mode, so marking a point reveals the detail that setInitViewShow
            // hid.
            rlDetail.setVisibility(View.VISIBLE);
            if (mModelEnum == ModelEnum.heart) {
                tvNext.setVisibility(View.VISIBLE);
            } else {
                // After a 1000 ms delay the listener is asked to move the pager to position + 1.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnDaibeiStudyListener != null) {
                            mOnDaibeiStudyListener.scrollTo(position + 1);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Resets the detail area and the buttons of every live page for the new mode; imgLabel keeps
     * its current image and visibility.
     */
    private void modelChange() {
        if (mModelEnum == null) {
            return;
        }
        if (mViewMap == null || mViewMap.values() == null) {
            return;
        }
        for (View view : mViewMap.values()) {
            RelativeLayout rlDetail = view.findViewById(R.id.rlDetail);
            TextView tvMaster = view.findViewById(R.id.tvMaster);
            TextView tvNotUnder = view.findViewById(R.id.tvNotUnder);
            TextView tvNext = view.findViewById(R.id.tvNext);
            //设置显示
            if (mModelEnum == ModelEnum.heart) {
                rlDetail.setVisibility(View.GONE);
            } else {
                rlDetail.setVisibility(View.VISIBLE);
            }
            tvMaster.setVisibility(View.VISIBLE);
            tvNotUnder.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the detail WebView for a live page on demand. Returns early if the page is not in
     * mViewMap, if the point has no detail, or if the Boolean tag shows a WebView was already
     * added.
     */
    public void showDaibeiDetail(Integer pageIndex) {
        if (mViewMap == null || !mViewMap.containsKey(pageIndex)) {
            return;
        }
        DaibeiChapterDetailBean.PointBean daibeiBean = getItemBean(pageIndex);
        if (TextUtils.isEmpty(daibeiBean.detail)) {
            return;
        }
        View view = mViewMap.get(pageIndex);
        RelativeLayout rlDetail = view.findViewById(R.id.rlDetail);
        if (rlDetail.getTag() != null && rlDetail.getTag() instanceof Boolean && (boolean) rlDetail.getTag()) {
            //已显示过了
            return;
        }
        addWebviewDetail(rlDetail, daibeiBean);
    }

    /**
     * Returns a live page to its unmarked look for the current mode; a page not in mViewMap is
     * skipped.
     */
    public void initDaibeiShow(Integer pageIndex) {
        if (mViewMap == null || !mViewMap.containsKey(pageIndex)) {
            return;
        }
        DaibeiChapterDetailBean.PointBean daibeiBean = getItemBean(pageIndex);
        View view = mViewMap.get(pageIndex);
        RelativeLayout rlDetail = view.findViewById(R.id.rlDetail);
        setInitViewShow(pageIndex, view, rlDetail);
    }

    /**
     * Resets every live page through setLabel with LabelEnum.nothing. That branch reads isok from
     * the bean, which is not cleared here, so badges still reflect earlier marks while the mark
     * buttons reappear and Next is hidden. Detail visibility is left unchanged.
     */
    public void clearHistory() {
        if (mViewMap == null || mViewMap.values() == null) {
            return;
        }
        for (Integer position : mViewMap.keySet()) {
            View view = mViewMap.get(position);
            final RelativeLayout rlDetail = view.findViewById(R.id.rlDetail);
            final ImageView imgLabel = view.findViewById(R.id.imgLabel);
            final TextView tvMaster = view.findViewById(R.id.tvMaster);
            final TextView tvNotUnder = view.findViewById(R.id.tvNotUnder);
            final TextView tvNext = view.findViewById(R.id.tvNext);
            setLabel(LabelEnum.nothing, position, imgLabel, tvMaster, tvNotUnder, tvNext, rlDetail);
        }
    }

}
