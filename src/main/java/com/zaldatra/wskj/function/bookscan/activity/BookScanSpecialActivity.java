/*
 * Shows one book's content as a mixed list and manages the video and floating AI button around it.
 * The intent supplies the book id, the pbcode and a BookScanTypeEnum. The type selects one of
 * three detail requests and how the response is flattened into adapter rows. Inline videos are
 * handled through the VideoManager singleton. They pause when the playing row scrolls out of full
 * view and resume when it returns. To go fullscreen, the player view is moved into a black holder
 * laid over the decor view. Tapping an advert item records its jump target, so onActivityResult
 * can repeat the jump after a login round trip.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.function.bookscan.adapter.BookScanSpecialAdapter;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTotalBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTypeEnum;
import com.zaldatra.wskj.function.bookscan.request.BookScanRequest;
import com.zaldatra.wskj.function.bookscan.utils.VideoManager;
import com.zaldatra.wskj.function.bookscan.view.DragView;
import com.zaldatra.wskj.function.homepage.bean.HomeDataSubGroupBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.function.revisiontwo.utils.AppPublicParamsUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScreenUtils;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desc :专项
 */
public class BookScanSpecialActivity extends CCRecyclerViewActivity implements BookScanSpecialAdapter.OnBookScanItemListener, VideoManager.OnVideoListener {
    /**
     * The two QR values come from the last successful response and stay null until then; they are
     * handed on to the book info screen and to advert jumps.
     */
    private String mBookId, mPbcode, mQRCode, mDefaultQRCode;
    private BookScanSpecialAdapter mAdapter;
    /**
     * Shared by both the player's place in the holder and the holder's place in the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null only while a video is fullscreen; videoSmall relies on this to ignore calls made
     * when not fullscreen.
     */
    private FrameLayout mFullscreenContainer;
    private BookScanTypeEnum mTypeEnum;
    @BindView(R.id.dragAi)
    DragView mDragAi;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Kept current by onConfigurationChanged; the scroll listener only pauses or resumes in
     * portrait.
     */
    private int mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Records the last action sent for the playing row (-1 none yet), so onStop/onResume is called
     * once per visibility change, not on every scroll event.
     */
    private int mScrollState = -1;
    private final int SCORLL_VISIBLE = 0;
    private final int SCORLL_GONE = 1;
    /**
     * Starts at -2 so the first scroll event treats the adapter's play position as new and resets
     * mScrollState.
     */
    private int mLastPaosition = -2;
    /**
     * Set in clickAdvItem and replayed in onActivityResult.
     */
    private BQHomeTotalBean.BQHomeAdvBean mAdvBean;//判断要跳转的页面

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消一般的顶部栏，在本布局中自定义一个
        StatusBarUtil.transparencyBar(this);
        mBookId = getIntent().getStringExtra("book_id");
        mPbcode = getIntent().getStringExtra("pbcode");
        mTypeEnum = (BookScanTypeEnum) getIntent().getSerializableExtra("type");
        setTitleLayoutVisible(View.GONE);
        setFreshHeaderColor(R.color.bookscan_color);
        setRefresh(false);
        setLoadMore(false);
        // The tsfy_review type uses 26dp spacing and all others use 12dp; the same pixel value
        // goes to the adapter so its layout matches the decoration.
        int space = DensityUtil.dp2px(this, (mTypeEnum != null && mTypeEnum == BookScanTypeEnum.tsfy_review) ? 26 : 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, 0, false, true));
        mAdapter = new BookScanSpecialAdapter(this, null, mTypeEnum, space, this);
        getRecyclerView().setAdapter(mAdapter);
        setScollListener();
        VideoManager.getInstance().setVideoListenter(this);
        setDragAiShow();
        setTopView();
        // Called directly rather than through pull-to-refresh, which is disabled above.
        getData();
    }


    /**
     * Places the AI button against the right edge: left margin is screen width minus 75dp and top
     * margin is 216dp, e.g. 1080px wide at density 3 gives 855px left and 648px top.
     */
    private void setDragAiShow() {
        int width = DensityUtil.dp2px(this, 75);
        int height = DensityUtil.dp2px(this, 216);
        int leftMargin = ScreenUtils.getWidth(this) - width;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDragAi.getLayoutParams();
        layoutParams.setMargins(leftMargin, height, 0, 0);
        mDragAi.setOnClickCallback(new DragView.OnClickCallback() {
            @Override
            public void onClick(View view) {
                AppPublicParamsUtils.skipToAi(BookScanSpecialActivity.this);
            }
        });
    }

    private void setTopView() {
        // The top bar replaces the title layout hidden in onCreate, so its back button is the
        // screen's own way to finish.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_book_scan_top, null);
        view.findViewById(R.id.imgTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addTopView(view);
    }

    @Override
    public void getData() {
        showLoading();
        OnHttpServiceListener httpServiceListener = new OnHttpServiceListener<BookScanTotalBean>() {
            @Override
            public void result(BookScanTotalBean bean) {
                dismissLoading(null);
                if (bean != null) {
                    // Raw list mixing the book header, page tag groups, sub-groups and tag
                    // entries; the adapter tells them apart by type.
                    List list = new ArrayList<>();
                    list.add(bean.book);
                    if (bean.pageTags != null && bean.pageTags.size() > 0) {
                        // The review type shows every page tag as returned; the other types pick
                        // only the tag matching bean.tagcode.
                        if (mTypeEnum == BookScanTypeEnum.tsfy_review) {
                            list.addAll(bean.pageTags);
                        } else {
                            for (HomeDataGroupBean pageTagsBean : bean.pageTags) {
                                // An empty tagcode matches no tag, leaving only the book header.
                                if (!TextUtils.isEmpty(bean.tagcode) && bean.tagcode.equals(pageTagsBean.tagcode) && pageTagsBean.tags_sub != null) {
                                    for (HomeDataSubGroupBean subItem : pageTagsBean.tags_sub) {
                                        // The functions sub-group becomes a single row and only
                                        // when its list is non-empty, while the items sub-group is
                                        // spread one row per entry, e.g. three entries give three
                                        // rows.
                                        if (subItem.tagsub_id == mAdapter.FUNCTIONS_TAGSUB_ID && subItem.tag_list != null && subItem.tag_list.size() > 0) {
                                            list.add(subItem);
                                        } else if (subItem.tagsub_id == mAdapter.ITEMS_TAGSUB_ID && subItem.tag_list != null) {
                                            list.addAll(subItem.tag_list);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.replaceAll(list);
                    // Stored on every successful load, so later clicks use the latest values.
                    mQRCode = bean.qrcode;
                    mDefaultQRCode = bean.qsyImg;
                    //判断右下角是否展示
                    setEmptyDefault(0);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
                setEmptyDefault(2);
            }
        };
        // pz and review types load by book id and pbcode; other types use getBookDetail with 0
        // when a book id is present, or the plan book request with no id when it is absent.
        if (mTypeEnum == BookScanTypeEnum.tsfy_pz || mTypeEnum == BookScanTypeEnum.tsfy_review) {
            BookScanRequest.getSpecialBookDetail(mBookId, mPbcode, httpServiceListener);
        } else if (!TextUtils.isEmpty(mBookId)) {
            BookScanRequest.getBookDetail(mBookId, 0, httpServiceListener);
        } else {
            BookScanRequest.getPlanBookDetail(httpServiceListener);
        }

    }

    @Override
    public void setEmptyDefault(int type) {
        super.setEmptyDefault(type);
        if (type == 0 && mTypeEnum == BookScanTypeEnum.tsfy_pz) {
            ImageGlideUtil.setDefaultInsideImage(this, mDragAi, "https://data.media-cdn.example/ggpz/aianswers.gif");
            mDragAi.setVisibility(View.VISIBLE);
        } else {
            mDragAi.setVisibility(View.GONE);
        }
    }

    //传统展示
    public static void skipToCurrent(Activity context, String bookId, String pbCode) {
        // Uses tsfy_default, which takes the getBookDetail or plan-book path in getData.
        skipToCurrent(context, bookId, pbCode, BookScanTypeEnum.tsfy_default);
    }


    //品致展示、专项练习展示
    public static void skipToCurrent(Activity context, String bookId, String pbCode, BookScanTypeEnum type) {
        // Keys and values are paired by index; onCreate reads back book_id, pbcode and type.
        BQActivitySkipUtil.skip(context,
                new String[]{"book_id", "pbcode", "type"},
                new Serializable[]{bookId, pbCode, type},
                BookScanSpecialActivity.class);
    }

    @Override
    public void clickAdvItem(HomeDataChildBean bean) {
        if (bean != null && bean.jump_items != null) {
            bean.jump_items.selfQRCode = mDefaultQRCode;
            bean.jump_items.share = bean.getShareBean();
            mAdvBean = bean.jump_items;
            BQSkipUtils.typeSkipNew(this, bean.jump_items, null);
        }
    }

    @Override
    public void skipBookInfo(BookDetailBean.DetailBean bean) {
        // mQRCode is still null if this runs before the first load succeeds.
        BookIntroductionActivity.skipToCurrent(this, bean, mQRCode);
    }


    /**
     * Checks the network before creating a dialog; each call replaces mVideoDialogUtil, so
     * lifecycle events reach only the newest dialog.
     */
    public void playVideo(String videoId, String title) {
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(this, this, videoId, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is resumed only while showing; the inline player singleton is always resumed.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        VideoManager.getInstance().onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onResume: the dialog is stopped only while showing, and the singleton always.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
        VideoManager.getInstance().onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mCurrentOrientation = newConfig.orientation;
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    protected int getBGColor() {
        return R.color.bookscan_color_bg;
    }

    private void setScollListener() {
        //设置随着列表滑动是否执行暂停和恢复播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getRecyclerView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Assumes the base class gave the list a LinearLayoutManager; another manager
                    // type would fail this cast.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = layoutManager.findLastCompletelyVisibleItemPosition();
                    int playPosition = mAdapter.mPlayPosition;
                    // A different playing row resets the state, so the next check sends a fresh
                    // stop or resume for it.
                    if (mLastPaosition != playPosition) {
                        mScrollState = -1;
                        mLastPaosition = playPosition;
                    }
                    // Does nothing when no row is playing (negative position) or in landscape.
                    if (playPosition >= 0 && mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {

                        // Only completely visible rows count: with first 2 and last 4, a playing
                        // row 5 is stopped, and once scrolling makes it fully visible it is
                        // resumed once.
                        if (first > playPosition || last < playPosition) { //不在当前页面
                            if (mScrollState != SCORLL_GONE) {
                                mScrollState = SCORLL_GONE;
                                VideoManager.getInstance().onStop();
                            }
                        } else { //在当前页面
                            if (mScrollState != SCORLL_VISIBLE) {
                                mScrollState = SCORLL_VISIBLE;
                                VideoManager.getInstance().onResume();
                            }
                        }

                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //只负责销毁当前播放的视频播放器
        VideoManager.getInstance().onRestroy();
    }

    @Override
    public void videoFull(AliyunVodPlayerView aliyunVodPlayerView) {
        mFullscreenContainer = new FullscreenHolder(this);
        mFullscreenContainer.addView(aliyunVodPlayerView, COVER_SCREEN_PARAMS);
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        decorView.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
        setStatusBarVisibility(false);
    }

    @Override
    public void videoSmall(AliyunVodPlayerView aliyunVodPlayerView) {
        if (mFullscreenContainer == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout viewGroup = (FrameLayout) getWindow().getDecorView();
        viewGroup.removeView(mFullscreenContainer);
        // Detaching the player from the holder lets the caller put it back into its inline
        // container.
        mFullscreenContainer.removeView(aliyunVodPlayerView);
        mFullscreenContainer = null;
    }

    /**
     * 设置状态栏是否可见
     */
    private void setStatusBarVisibility(boolean visible) {
        // The mask is always FLAG_FULLSCREEN, so a flag of 0 clears it and FLAG_FULLSCREEN sets
        // it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for fullscreen video that consumes every touch, so nothing reaches the list
     * underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && HomeLoginUtils.isLoginNoSkip() && mAdvBean != null) {
            BQSkipUtils.typeSkipNew(this, mAdvBean, null);
        }
    }
}
