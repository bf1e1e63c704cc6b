/*
 * Pages through knowledge points one per page, letting the user mark each point, collect it and
 * switch between normal and heart display modes. skipToCurrent posts the point list, start index
 * and label as a sticky EventBus event, and onEvent takes it once and builds the adapter. The
 * adapter calls back through OnDaibeiStudyListener: collect and study go to the server with the
 * shared loading dialog and answer through OnDaibeiStudyResultListener, and scrollTo moves pages.
 * With no label, or the nothing label, swiping is locked on a point whose isok is empty. A move
 * past the last page opens the finish screen or shows a hint.
 */
package com.zaldatra.wskj.function.daibei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.daibei.DaibeiConfig;
import com.zaldatra.wskj.function.daibei.adapter.DaibeiStudyViewPagerAdapter;
import com.zaldatra.wskj.function.daibei.bean.DaibeiChapterDetailBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiKmDetailBean;
import com.zaldatra.wskj.function.daibei.bean.DaibeiStudyMessageEvent;
import com.zaldatra.wskj.function.daibei.bean.LabelEnum;
import com.zaldatra.wskj.function.daibei.bean.ModelEnum;
import com.zaldatra.wskj.function.daibei.imp.OnDaibeiStudyListener;
import com.zaldatra.wskj.function.daibei.imp.OnDaibeiStudyResultListener;
import com.zaldatra.wskj.function.daibei.request.DaibeiRequest;
import com.zaldatra.wskj.function.daibei.view.NoSwipeViewPager;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaibeiStudyActivity extends BaseActivity implements OnDaibeiStudyListener {
    /**
     * Result codes the finish screen may return. FINISH is passed on to this screen's caller along
     * with the data, and CONTINUE leaves this screen as it is.
     */
    public static final int RESULT_CODE_FINISH = 0x42;
    public static final int RESULT_CODE_CONTINUE = 0x58;
    private static final int REQUEST_CODE_FINISH = 0x01;

    @BindView(R.id.viewPager)
    NoSwipeViewPager mViewPager;

    @BindView(R.id.tvNormal)
    TextView mTvNormal;
    @BindView(R.id.tvHeart)
    TextView mTvHeart;
    @BindView(R.id.flVideo)
    FrameLayout mFlVideo;
    private DaibeiStudyViewPagerAdapter mAdapter;

    /**
     * Only a default; onCreate replaces it with the mode saved in DaibeiConfig.
     */
    private ModelEnum mModelEnum = ModelEnum.noraml;
    /**
     * When null, reaching the end opens the finish screen; when set to anything but nothing, it
     * also frees swiping on every page.
     */
    private LabelEnum mLabelEnum;
    /**
     * Guards against taking the sticky event twice and building a second adapter.
     */
    private boolean mHaveData;
    /**
     * mViewPagerIndex holds the page where a drag began, or -1 when there is none. mIsFinishEnd
     * stays true only while that drag has not moved to another page. Together they detect a drag
     * past the last page.
     */
    private boolean mIsFinishEnd;
    private int mViewPagerIndex = -1;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daibei_study);
        ButterKnife.bind(this);
        // Registering here delivers any sticky event already posted, so mAdapter is null until
        // then.
        EventBus.getDefault().register(this);

        mModelEnum = DaibeiConfig.getDaibeiModel();
        // Safe before the adapter exists, because setModelShow skips the adapter while it is null.
        setModelShow();

        // 提示考分点学习完成
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // A scroll position other than the drag's start page means the user really moved,
                // so the overscroll flag is cleared.
                if (mViewPagerIndex != i) {
                    mIsFinishEnd = false;
                }
            }

            @Override
            public void onPageSelected(int i) {
                setCurrentItenInit(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 1 is dragging: remember the start page and assume a possible overscroll
                // until onPageScrolled proves otherwise.
                if (state == 1) {
                    mViewPagerIndex = mViewPager.getCurrentItem();
                    mIsFinishEnd = true;
                } else {
                    // 结束动画,末尾
                    if (mViewPagerIndex == mAdapter.getCount() - 1 && mIsFinishEnd) {
                        scrollTo(mViewPagerIndex + 1);
                    }

                    mIsFinishEnd = false;
                    mViewPagerIndex = -1;
                }
            }
        });
    }

    /**
     * Runs on every page selection and once at start. It loads the point's detail on demand and
     * decides whether swiping is allowed on this page.
     */
    private void setCurrentItenInit(int position) {
        mAdapter.initDaibeiShow(position);
        DaibeiChapterDetailBean.PointBean itemBean = mAdapter.getItemBean(position);
        // An empty detail means it is not loaded yet; getKMDetail stores the text on the bean, so
        // a revisited page is not fetched again.
        if (TextUtils.isEmpty(itemBean.detail)) {
            // 获取详情
            getKMDetail(itemBean, position);
        } else {
            mAdapter.showDaibeiDetail(position);
        }

        // 检查是否可以切换
        if (mLabelEnum != null && mLabelEnum != LabelEnum.nothing) {
            mViewPager.setCanSwipe(true);
        } else {
            if (!TextUtils.isEmpty(itemBean.isok)) {
                mViewPager.setCanSwipe(true);
            } else {
                mViewPager.setCanSwipe(false);
            }
        }
    }

    @OnClick({R.id.imgBack, R.id.tvNormal, R.id.tvHeart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack :
                finish();
                break;
            case R.id.tvNormal :
                // Changes only when the mode differs. It is saved to DaibeiConfig so the next
                // opening starts in the same mode.
                if (mModelEnum != ModelEnum.noraml) {
                    mModelEnum = ModelEnum.noraml;
                    DaibeiConfig.setDaibeiModel(mModelEnum);
                    setModelShow();
                }
                break;
            case R.id.tvHeart :
                if (mModelEnum != ModelEnum.heart) {
                    mModelEnum = ModelEnum.heart;
                    DaibeiConfig.setDaibeiModel(mModelEnum);
                    setModelShow();
                }
                break;
        }
    }

    private void setModelShow() {
        int colorSelect = getResources().getColor(R.color.title_one);
        int colorUnSelect = getResources().getColor(R.color.title_999);

        if (mModelEnum == ModelEnum.noraml) {
            mTvNormal.setTextColor(colorSelect);
            mTvNormal.setBackgroundResource(R.drawable.shape_white_2_bg);

            mTvHeart.setTextColor(colorUnSelect);
            mTvHeart.setBackground(null);
        } else {
            mTvHeart.setTextColor(colorSelect);
            mTvHeart.setBackgroundResource(R.drawable.shape_white_2_bg);

            mTvNormal.setTextColor(colorUnSelect);
            mTvNormal.setBackground(null);
        }

        if (mAdapter != null) {
            mAdapter.setModel(mModelEnum);
        }
    }

    /**
     * Because it is sticky with POSTING, an event posted before register() is delivered inside
     * that call, so fillData runs during onCreate.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(DaibeiStudyMessageEvent event) {
        if (mHaveData) {
            return;
        }

        mHaveData = true;

        // Removed so that a later registration does not receive the same point list again.
        EventBus.getDefault().removeStickyEvent(event);

        fillData(event);
    }

    private void fillData(DaibeiStudyMessageEvent event) {
        mLabelEnum = event.getLabelEnum();
        List<DaibeiChapterDetailBean.PointBean> list = event.getPointList();
        mAdapter = new DaibeiStudyViewPagerAdapter(this, list, mModelEnum, mFlVideo, this);
        mViewPager.setAdapter(mAdapter);

        // The start page is set up directly, so its detail and swipe state do not depend on a
        // page-change callback firing.
        setStudyCurrentItem(event.getStartPos());
        setCurrentItenInit(event.getStartPos());
    }

    @Override
    public void collect(final int position, final OnDaibeiStudyResultListener resultListener) {
        kmCollect(position, resultListener);
    }

    @Override
    public void scrollTo(int pos) {
        // Any pos at or beyond the count means the end of the list. Swiping is unlocked, and with
        // no label the finish screen opens for the course and chapter of the first point.
        if (pos >= mAdapter.getCount()) {
            // 是否可以滑动状态
            mViewPager.setCanSwipe(true);

            // 提示结束
            if (mLabelEnum == null) {
                DaibeiChapterDetailBean.PointBean bean = mAdapter.getItemBean(0);
                DaibeiStudyFinishActivity.skipToCurrent(this, REQUEST_CODE_FINISH, bean.course_id, bean.chapter_id);
            } else {
                finishTip();
            }
        } else {
            setStudyCurrentItem(pos);
        }
    }

    private void finishTip() {
        // Brief snackbar hint shown instead of the finish screen when a label is set.
        ToastUtil.snakeBarToast(this, "已经翻到最后一个知识点了", 2000);
    }

    @Override
    public void study(int position, String studyResult, OnDaibeiStudyResultListener resultListener) {
        kmStudy(position, studyResult, resultListener);
    }

    private void setStudyCurrentItem(int pos) {
        mViewPager.setCurrentItem(pos);
    }

    private void getKMDetail(final DaibeiChapterDetailBean.PointBean pointBean, final int position) {
        // No spinner is opened here, but dismissLoading still closes the shared one. If the
        // response or its km is null, detail stays empty and the page is still told to show.
        DaibeiRequest.getDaibeiKMDeatil(pointBean.course_id, pointBean.chapter_id, pointBean.km_id,
                new OnHttpServiceListener<DaibeiKmDetailBean>() {
                    @Override
                    public void result(DaibeiKmDetailBean daibeiKmDetailBean) {
                        dismissLoading(null);

                        if (daibeiKmDetailBean != null && daibeiKmDetailBean.km != null) {
                            pointBean.detail = daibeiKmDetailBean.km.detail;
                        }
                        mAdapter.showDaibeiDetail(position);
                    }

                    @Override
                    public void error(String str) {
                        dismissLoading(str);
                    }

                    @Override
                    public void notNet(String error) {
                        dismissLoading(error);
                    }
                });
    }

    /**
     * The flag flips: "1" becomes "0", and anything else, including null, becomes "1". Only on
     * success does the listener receive the new value. The bean itself is not changed here, and on
     * failure the listener is never called.
     */
    private void kmCollect(final int position, final OnDaibeiStudyResultListener resultListener) {
        showLoading();
        DaibeiChapterDetailBean.PointBean itemBean = mAdapter.getItemBean(position);

        // 判断收藏类型
        String currentCollect = itemBean.iscollect;
        if ("1".equals(currentCollect)) {
            currentCollect = "0";
        } else {
            currentCollect = "1";
        }
        final String finalCollect = currentCollect;

        DaibeiRequest.daibeiKMCollect(itemBean.course_id, itemBean.chapter_id, itemBean.km_id, currentCollect, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                if (resultListener != null) {
                    resultListener.result(finalCollect);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * studyResult goes to the server unchanged and is handed back to the listener only after a
     * successful reply.
     */
    private void kmStudy(final int position, final String studyResult, final OnDaibeiStudyResultListener resultListener) {
        showLoading();
        //  课程id, 章节id, 知识点id, 是否认识
        final DaibeiChapterDetailBean.PointBean itemBean = mAdapter.getItemBean(position);
        DaibeiRequest.daibeiKMStudy(itemBean.course_id, itemBean.chapter_id, itemBean.km_id, studyResult, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                if (resultListener != null) {
                    resultListener.result(studyResult);
                }
            }

            @Override
            public void error(String str) {
                dismissLoading(str);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    /**
     * One dialog instance is created on demand and reused by every request on this screen.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }

        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message only closes the dialog; any other text is also shown as a long
     * toast.
     */
    private void dismissLoading(String msg) {
        if (mCustomDialogUtil != null) {
            mCustomDialogUtil.dismissDialog();
        }

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLong(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FINISH) {
            // RESULT_OK restarts from the first page with the adapter's history cleared and the
            // mode reapplied. Any code other than the three named ones, such as a plain back,
            // closes this screen too.
            if (resultCode == RESULT_OK) {
                setModelShow();
                setStudyCurrentItem(0);
                mAdapter.clearHistory();
            } else if (resultCode == RESULT_CODE_FINISH) {
                setResult(RESULT_CODE_FINISH, data);
                finish();
            } else if (resultCode == RESULT_CODE_CONTINUE) {

            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate so that the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is posted before starting the activity, so it is waiting when onCreate registers.
     */
    public static void skipToCurrent(BaseActivity activity, int requestCode, List<DaibeiChapterDetailBean.PointBean> pointList, int startPos, LabelEnum labelEnum) {
        DaibeiStudyMessageEvent messageEvent = new DaibeiStudyMessageEvent(startPos, pointList, labelEnum);
        EventBus.getDefault().postSticky(messageEvent);
        activity.skipForResult(DaibeiStudyActivity.class, requestCode);
    }
}
