/*
 * Shows one article: it fetches the article's detail by id, category and code, loads the article
 * page into a WebView, and fills an ad banner, a list of related articles and a paged comment list
 * below it. Data flows from getData into fillData. A failed request shows an empty-state panel,
 * and the text on that panel's button later decides whether tapping it retries or leaves. Posting
 * a comment, liking the article and liking a comment all share one loading dialog through
 * showLoading and dismissLoading, keyed on mDataType. Script in the page calls back through a
 * bridge named "Android" to open other screens. Full-screen web video is hosted in a separate
 * frame, and the back key unwinds that frame and then web history before the activity finishes.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.QuestionBankActivity;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.adapter.BQHomeMainNewsAdapter;
import com.zaldatra.wskj.brushquestions.adapter.BQNewsAppraiseAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQArticleResultBean;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.brushquestions.request.BQHomeArticleRequest;
import com.zaldatra.wskj.brushquestions.request.BQHomeRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEActivationActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyDataActivity;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;
import com.zaldatra.wskj.vocational_education.bean.VENewsSkipBean;
import com.zaldatra.wskj.vocational_education.bean.VEYearTotalBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Implements the appraise adapter's thumb listener so that likes tapped on comment rows are sent
 * from here. It also implements the load-more listener so that pulling the footer fetches the next
 * comment page.
 */
public class BQNewsDetailActivity extends BaseActivity implements BQNewsAppraiseAdapter.BQAppraiseThumbListener, OnLoadMoreListener {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.flVideo)
    FrameLayout mFLVideo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.imgAdv)
    ImageView mImgAdv;
    @BindView(R.id.clImage)
    ConstraintLayout mClImage;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llLabel)
    LinearLayout mLlLabel;
    @BindView(R.id.recyclerViewAppraise)
    RecyclerView mRecyclerViewAppraise;
    @BindView(R.id.etAppraise)
    EditText mEtAppraise;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.tvAppraiseNum)
    TextView mTvAppraiseNum;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    @BindView(R.id.imgLove)
    ImageView mImgLove;
    @BindView(R.id.rlImage)
    RelativeLayout mRlImage;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btnSend)
    Button mBtnSend;
    /**
     * Created fresh for each video play and kept so that onStop and onResume can forward lifecycle
     * calls to whichever dialog is showing.
     */
    private VideoDialogUtil mVideoDialogUtil;

    private BQHomeMainNewsAdapter mAdapter;
    private BQNewsAppraiseAdapter mAppraiseAdapter;

    /**
     * Screen y of the NestedScrollView's top, measured lazily by scrollByDistance; 0 means it has
     * not been measured yet.
     */
    private int nestedScrollViewTop;
    /**
     * Row of the related-article list last clicked; updataLookNum uses it to find the row whose
     * view count is bumped.
     */
    private int mPosition;

    /**
     * Non-null only while the WebView's full-screen video view sits in mFLVideo. Both inCustomView
     * and onShowCustomView rely on that.
     */
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    private boolean mCanBack = true;
    private static final boolean mEnableProgressBar = true;
    /**
     * Reset to true when a page starts and set to false on any reported load error, so
     * onReceivedTitle does not overwrite the title with an error page's title.
     */
    private boolean mLoadSuccess = true;

    private static final int REQUEST_CODE_LOGIN = 1;
    /**
     * Null until the first successful getData. Clicks on like, share and the ad check for null
     * before using it.
     */
    private BQArticleDetailBean mDetailBean;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Taken from the intent (default 0) and replaced by the server's article_id after getData
     * succeeds, so comment posts and comment pages use the server's id.
     */
    private int mArticleId;
    private String mCatId;
    private String mCode;
    /**
     * 0 means requests show the modal dialog; 2 means a load-more is running, so dismissLoading
     * finishes the refresh footer instead. sendAppraise sets it to 0 and onLoadMore sets it to 2;
     * other requests keep whatever value was last set.
     */
    private int mDataType = 0;
    /**
     * Next comment page to request. It starts at 1 and grows only when a non-empty page arrives,
     * so an empty result leaves it in place and the next load-more asks for the same page again.
     */
    private int mPage = 1;
    /**
     * Volatile because onPageStarted writes it on the UI thread while isArticlePage reads it from
     * the thread that runs HtmlToAndroid.
     */
    private volatile String mPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bqnews_detail);
        ButterKnife.bind(this);

        // A missing article_id arrives as 0; the empty-state retry in onClick then reloads the
        // WebView instead of calling getData.
        mArticleId = getIntent().getIntExtra("article_id", 0);
        mCatId = getIntent().getStringExtra("cat_id");
        mCode = getIntent().getStringExtra("code");

        mCustomDialogUtil = new CustomDialogUtil();
        // Placeholder title; onReceivedTitle replaces it once the page reports its own title.
        mTvTitle.setText("示例学院");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both lists sit inside the NestedScrollView, so their own nested scrolling is off and the
        // outer view does all scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new BQHomeMainNewsAdapter(this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Type 4 items are played in the video dialog by their avid. Every other type
                // opens a new instance of this activity for the clicked article's id, category and
                // code, and only that path bumps the view count here; playVideo bumps it itself.
                BQHomeTotalBean.BQHomeArticleBean bean = (BQHomeTotalBean.BQHomeArticleBean) mAdapter.getItem(position);
                mPosition = position;
                if (bean.type == 4) {
                    if (bean.video != null && !TextUtils.isEmpty(bean.video.avid)) {
                        playVideo(bean.video.avid, bean.title, bean.pagetag_id);
                    } else {
                        toast("暂无视频");
                    }
                } else {
                    skip(new String[]{"article_id", "cat_id", "code"},
                            new Serializable[]{mAdapter.getItem(position).article_id, mAdapter.getItem(position).cat_id, mAdapter.getItem(position).code},
                            BQNewsDetailActivity.class, false);
                    updataLookNum();
                }
                // Runs on both paths, including when a video item has no avid and only the toast
                // is shown.
                mAdapter.updateClickPostion(position);
            }
        });
        mEtAppraise.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(this)});
        mRecyclerViewAppraise.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAppraise.setNestedScrollingEnabled(false);
        // The third argument registers this activity as the thumb listener, so appraiseThumb
        // receives the adapter's like taps.
        mAppraiseAdapter = new BQNewsAppraiseAdapter(this, null, this);
        mRecyclerViewAppraise.setAdapter(mAppraiseAdapter);

        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);

        // initWebView must run before getData, because fillData loads the URL into the WebView as
        // soon as the detail arrives.
        initWebView();
        initEdit();
        // Pull-to-refresh is disabled and only load-more is wired, which drives comment paging
        // through onLoadMore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(this);
        getData();
    }

    private void playVideo(String avId, String title, int pagetagId) {
        // Returns before anything is counted when offline, so neither the server nor the local
        // view count changes.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(this, "网络连接失败，请检查网络");
            return;
        }
        // Reports the play to the server, then bumps the local count on the row stored in
        // mPosition before the dialog opens.
        BQHomeRequest.addSeeVideoNum(pagetagId);
        updataLookNum();
        mVideoDialogUtil = new VideoDialogUtil(this, this, avId, null, title);
        mVideoDialogUtil.show();
    }

    private void updataLookNum() {
        // The count is a string. Only a numeric value is incremented, for example "41" becomes
        // "42". A non-numeric value stays as it is, but the row is still redrawn.
        String lookcounts = mAdapter.getItem(mPosition).lookcounts;
        if (RegularUtil.isNumeric(lookcounts)) {
            int num = DataConversionUtil.parseInteger(lookcounts);
            mAdapter.getItem(mPosition).lookcounts = (num + 1) + "";
        }
        mAdapter.notifyItemChanged(mPosition);
    }

    private void initEdit() {
        // Watches layout changes to infer whether the soft keyboard is open. While it is open, the
        // image/like row is swapped for the send button.
        mEtAppraise.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mEtAppraise.getWindowVisibleDisplayFrame(r);
                int screenHeight = mEtAppraise.getRootView().getHeight();
                //计算出可见屏幕的高度
                int displayHeight = r.bottom;
                //获得屏幕高度和可见高度的差值
                int heightDifference = screenHeight - displayHeight;
                // Worked example: root height 2000 and visible bottom 1200 give a difference of
                // 800, which is above 200, so the keyboard counts as shown. A difference of 0 with
                // the keyboard closed restores the image row.
                if (heightDifference > 200) {  //当屏幕高度和可见高度的差值大于一定值时，键盘显示了
                    mRlImage.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.VISIBLE);
                    mBtnSend.setClickable(true);
                } else {
                    mRlImage.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.GONE);
                }
            }
        });
        // Sending happens on touch-down, not on release. Returning false leaves the event
        // unconsumed, so the button's normal press handling still runs.
        mBtnSend.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (HomeLoginUtils.isLogin(BQNewsDetailActivity.this)) {
                        // 触发点击事件后要做的处理
                        sendAppraise();
                    }
                }
                return false;
            }
        });
    }

    private void sendAppraise() {
        String etAppraise = mEtAppraise.getText().toString();
        // Empty text is rejected before any request. Text containing only spaces is not empty and
        // is sent as typed.
        if (TextUtils.isEmpty(etAppraise)) {
            toast("请输入评论");
            return;
        }
        // Resetting to 0 makes the post show the modal dialog even if a load-more ran earlier.
        mDataType = 0;
        showLoading();
        BQHomeArticleRequest.articlePost(mArticleId, etAppraise, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading("评论成功");
                BQArticleResultBean bean = (BQArticleResultBean) object;
                // The new comment is prepended to the top of the list. After 200 ms, giving the
                // list time to lay out, the view scrolls down to the comment list.
                if (bean.postDetail != null) {
                    mAppraiseAdapter.add(0, bean.postDetail);
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            mRecyclerViewAppraise.getLocationOnScreen(location);
                            scrollByDistance(location[1]);
                        }
                    }, 200);
                }
                mEtAppraise.setText("");
                mTvAppraiseNum.setVisibility(View.VISIBLE);
                // Keeping the server's count on mDetailBean lets backLast return the updated
                // number to the caller.
                mDetailBean.postcounts = bean.postcounts;
                // The count is shown even when it was hidden before because the article had no
                // comments.
                mTvAppraiseNum.setText(bean.postcounts);
            }

            @Override
            public void error(String text) {
                dismissLoading(text);
            }

            @Override
            public void notNet(String text) {
                dismissLoading(text);
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.imgLove, R.id.imgShare, R.id.tvEmptyBtn, R.id.imgAppraise, R.id.clImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.imgAppraise:
                // The 200 ms delay matches the one after posting. It measures the comment list's
                // screen position only after pending layout work has run.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        mRecyclerViewAppraise.getLocationOnScreen(location);
                        scrollByDistance(location[1]);
                    }
                }, 200);
                break;
            case R.id.imgLove:
                // Both a loaded detail and a logged-in user are required. HomeLoginUtils.isLogin
                // is checked second, so it is not called before the detail exists.
                if (mDetailBean != null && HomeLoginUtils.isLogin(this)) {
                    articleThumb();
                }
                break;
            case R.id.imgShare:
                if (mDetailBean != null && mDetailBean.share != null) {
                    UmengShareUtils.shareCustomize(this, mDetailBean.share.share_img,
                            mDetailBean.share.share_title,
                            mDetailBean.share.share_info, mDetailBean.share.share_url);
                } else {
                    toast("暂无分享信息");
                }
                break;
            case R.id.tvEmptyBtn:
                // The button's current text records which empty state setEmptyDefault chose. The
                // no-content text means leave the screen; any other text means retry.
                if (getResources().getString(R.string.empty_no_data_button).equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    // A positive id refetches the detail. With no id, only the WebView page is
                    // reloaded.
                    if (mArticleId > 0) {
                        getData();
                    } else {
                        mWebView.reload();
                    }
                }
                break;
            case R.id.clImage:
                if (mDetailBean == null) {
                    break;
                }
                // The ad bean decides where the tap leads. A video ad plays in the dialog here
                // without the play counting that playVideo does.
                BQSkipUtils.typeSkip(this, mDetailBean.advs, new BQSkipUtils.BQSkipSelectListener() {
                    @Override
                    public void playVideo(String avId, String title) {
                        if (!NetUtil.isNetworkConnected()) {
                            ToastUtil.showLong(BQNewsDetailActivity.this, "网络连接失败，请检查网络");
                            return;
                        }
                        mVideoDialogUtil = new VideoDialogUtil(BQNewsDetailActivity.this, BQNewsDetailActivity.this, avId, null, title);
                        mVideoDialogUtil.show();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void backLast() {
        // A result is set only once a detail with a non-zero id has loaded. postcounts is attached
        // only when it is numeric. Otherwise the activity finishes without setting a result.
        if (mDetailBean != null && mDetailBean.article_id != 0) {
            Intent intent = new Intent();
            if (RegularUtil.isNumeric(mDetailBean.postcounts)) {
                intent.putExtra("postcounts", mDetailBean.postcounts);
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop only while a dialog is showing, so a dismissed dialog from an earlier
        // play is left alone.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onStop();
        }
    }

    private void articleThumb() {
        showLoading();
        // Toggles the like: a current value of 1 sends 0 (unlike), and any other value sends 1.
        final int thumb = mDetailBean.is_thumb == 1 ? 0 : 1;
        BQHomeArticleRequest.articleDetail(mDetailBean.code, thumb, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                String toast = thumb == 1 ? "点赞成功" : "取消点赞成功";
                dismissLoading(toast);
                // The local like state and the heart icon change only after the server accepts, so
                // a failed request leaves both as they were.
                mDetailBean.is_thumb = thumb;
                fillThumb();
            }

            @Override
            public void error(String text) {
                dismissLoading(text);
            }

            @Override
            public void notNet(String text) {
                dismissLoading(text);
            }
        });
    }

    public void scrollByDistance(int distance) {
        // Measures the scroll view's top once and reuses it. Example: target at screen y 1500 and
        // scroll view top at 200 give a scroll of 1300 pixels down.
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            mNsContent.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        int mDistance = distance - nestedScrollViewTop;
        // The same offset is passed as the fling velocity and as the smooth-scroll distance.
        mNsContent.fling(mDistance);
        mNsContent.smoothScrollBy(0, mDistance);
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        // Lets page media start without a user tap on the page.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptEnabled(true);

        // Exposes this activity's @JavascriptInterface methods to page script under the name
        // "Android"; onDestroy removes the name again.
        mWebView.addJavascriptInterface(this, "Android");
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(mWebViewClient);


        // Above API 21, https pages may load passive http resources such as images and media,
        // while http scripts stay blocked. API 21 itself and lower take the
        // other branch, which only unblocks network images.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            mWebView.getSettings().setBlockNetworkImage(!true);
        }

    }

    /**
     * Below API 26 the client loads each navigated URL into this same WebView itself and reports
     * it handled. From API 26 on, returning false lets the WebView load it.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            mLoadSuccess = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the URL each new page starts with; isArticlePage compares this URL's host
            // with the article's.
            mPageUrl = url;
            mLoadSuccess = true;
        }
    };
    WebChromeClient mWebChromeClient = new WebChromeClient() {
        // Loading view for web video, inflated on first request and then reused.
        private View xprogressvideo;
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 100 hides the bar; any lower value shows it and sets it, on a scale of 0 to
            // 100 set in onCreate.
            if (mEnableProgressBar) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Keeps the previous title when the new one is empty or the load reported an error.
            if (!TextUtils.isEmpty(s) && mLoadSuccess) {
                mTvTitle.setText(s);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The orientation switch and hiding the WebView happen before the check below, so a
            // second request still applies them while the first video stays in place.
            BQNewsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mWebView.setVisibility(View.INVISIBLE);

            // 如果已有视图存在，立即结束新的视图
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The page's full-screen view is attached to mFLVideo, and its callback is kept so
            // that onHideCustomView can tell the WebView it has been closed.
            mFLVideo.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            mFLVideo.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {

            // Returns early when no custom view is showing, so a repeated hide does not call the
            // stored callback twice.
            if (xCustomView == null)
                return;

            BQNewsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            xCustomView.setVisibility(View.GONE);
            mFLVideo.removeView(xCustomView);
            xCustomView = null;
            mFLVideo.setVisibility(View.GONE);
            // Tells the WebView that full-screen playback has ended, after the view has been
            // detached and cleared.
            xCustomViewCallback.onCustomViewHidden();
            mWebView.setVisibility(View.VISIBLE);
        }

        //视频加载时进程loading
        @Override
        public View getVideoLoadingProgressView() {
            if (xprogressvideo == null) {
                LayoutInflater inflater = LayoutInflater.from(BQNewsDetailActivity.this);
                xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return xprogressvideo;
        }
    };

    protected void onLeftBackward() {
        backLast();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; goBack decides between closing video, web history
        // and leaving.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 判断回退
     */
    private void goBack() {
        // Priority order: close full-screen video first, then step back in web history, then leave
        // through backLast with its result.
        if (inCustomView()) {
            hideCustomView();
        } else if (mCanBack) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                onLeftBackward();
            }
        } else {
            onLeftBackward();
        }
    }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        mWebChromeClient.onHideCustomView();
        // Portrait is requested again here even though onHideCustomView already does it when a
        // view was showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any full-screen video view before the WebView is torn down.
        if (mFLVideo != null) {
            mFLVideo.removeAllViews();
        }
        if (mWebView != null) {
            // Stops loading and removes the bridge before destroy. Setting the field to null marks
            // the WebView as gone for later null checks.
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("Android");
            mWebView.destroy();
            mWebView = null;
        }
    }

    @JavascriptInterface
    public void HtmlToAndroid(String videoDataStr) {
        Log.e("-------", "----视频111----" + videoDataStr);
        if (TextUtils.isEmpty(videoDataStr)) return;
        // Ignores calls unless the current page is on the same host as the article URL.
        if (!isArticlePage()) return;
        try {
            VENewsSkipBean skipBean = JSON.parseObject(videoDataStr, VENewsSkipBean.class);
            if (skipBean != null) {

                // For type 1, which screen opens depends on ActivityCollector.editActivity for
                // VocationalEducationMainActivity and then for BrushQuestionsMainActivity. Each
                // branch stores the class and kind in config only when the relevant field is
                // present, and then opens the shop with para2id.
                if (skipBean.type == 1) {
                    if (ActivityCollector.editActivity(VocationalEducationMainActivity.class)) {
                        skipToVEHome(skipBean);
                    } else if (ActivityCollector.editActivity(BrushQuestionsMainActivity.class)) {
                        if (!TextUtils.isEmpty(skipBean.course_id)) {
                            VocationalEducationConfig.setShopClassIdName(skipBean.class_id, skipBean.class_name);
                            VocationalEducationConfig.setShopKindIdName(skipBean.kind_id, skipBean.kind);

                            BrushQuestionsConfig.setClassIDName(skipBean.class_id, skipBean.class_name);
                            BrushQuestionsConfig.setKindIDName(skipBean.kind_id, skipBean.kind);
                            BrushQuestionsConfig.setCourseIDName(skipBean.course_id, skipBean.class_name);
                        }
                        BQSkipUtils.skipToShop(this, skipBean.para2id + "");
                    } else {
                        if (!TextUtils.isEmpty(skipBean.kind)) {
                            VocationalEducationConfig.setShopClassIdName(skipBean.class_id, skipBean.class_name);
                            VocationalEducationConfig.setShopKindIdName(skipBean.kind_id, skipBean.kind);
                        }
                        BQSkipUtils.skipToShop(this, skipBean.para2id + "");
                    }
                } else if (skipBean.type == 2) {
                    // Passes 154 as SKIP_TYPE_KEY together with the page's content id, para2id and
                    // params.
                    BQActivitySkipUtil.skip(context,
                            new String[]{"SKIP_TYPE_KEY", "CONTENT_ID",
                                    "PARA2_ID", "CODE"},
                            new Serializable[]{154, skipBean.content_id,
                                    skipBean.para2id, skipBean.params},
                            BQCourseGoodsDetailActivity.class);
                } else if (skipBean.type == 3) {
                    // kind_id arrives as a string and is parsed to an int for the teacher screen.
                    BQActivitySkipUtil.skip(context,
                            new String[]{"kind_id", "teacher_id"},
                            new Serializable[]{DataConversionUtil.parseInteger(skipBean.kind_id), skipBean.params},
                            BQTeacherDetailActivity.class);
                } else if (skipBean.type == 4) {
                    if (!TextUtils.isEmpty(skipBean.course_id)) {
                        BrushQuestionsConfig.setClassIDName(skipBean.class_id, skipBean.class_name);
                        BrushQuestionsConfig.setKindIDName(skipBean.kind_id, skipBean.kind);
                        BrushQuestionsConfig.setCourseIDName(skipBean.course_id, skipBean.class_name);
                    }
                    BQSkipUtils.skipBrushQuestion(this);
                } else if (skipBean.type == 5) {
                    skipToVEHome(skipBean);
                } else if (skipBean.type == 6) {
                    if (HomeLoginUtils.isLogin(this)) {
                        if (!TextUtils.isEmpty(skipBean.kind)) {
                            VocationalEducationConfig.setClassIDName(skipBean.class_id, skipBean.class_name);
                            VocationalEducationConfig.setKindIDName(skipBean.kind_id, skipBean.kind);
                            VocationalEducationConfig.setCourseIDName(skipBean.course_id, skipBean.class_name);
                            // Clears the selected year so that the data screen does not keep a
                            // year chosen for another course.
                            VocationalEducationConfig.setSelectYear("");
                        }
                        BQSkipUtils.skipVocationalEducation(this,
                                new String[]{"SKIP_TYPE_KEY", "VE_TITLE"},
                                new Serializable[]{6, "提分资料"},
                                VEMyDataActivity.class);
                    }
                } else if (skipBean.type == 7) {
                    if (HomeLoginUtils.isLogin(this)) {
                        if (!TextUtils.isEmpty(skipBean.kind)) {
                            BrushQuestionsConfig.setClassIDName(skipBean.class_id, skipBean.class_name);
                            BrushQuestionsConfig.setKindIDName(skipBean.kind_id, skipBean.kind);
                            BrushQuestionsConfig.setCourseIDName(skipBean.course_id, skipBean.class_name);
                        }
                        BQSkipUtils.skipBrushQuestion(this, 188);
                    }
                } else if (skipBean.type == 8) {
                    if (HomeLoginUtils.isLogin(this)) {
                        // is_course is true only when para2id equals 87.
                        BQActivitySkipUtil.skip(this, "is_course", skipBean.para2id == 87, VEActivationActivity.class);
                    }
                } else if (skipBean.type == 9) {
                    // Opens the params value in ActionUrlActivity only when it is non-empty.
                    if (!TextUtils.isEmpty(skipBean.params)) {
                        BQActivitySkipUtil.skip(this, "url", skipBean.params, ActionUrlActivity.class);
                    }
                } else if (skipBean.type == 10) {
                    if (HomeLoginUtils.isLogin(this)) {
                        if (!TextUtils.isEmpty(skipBean.kind)) {
                            VocationalEducationConfig.setClassIDName(skipBean.class_id, skipBean.class_name);
                            VocationalEducationConfig.setKindIDName(skipBean.kind_id, skipBean.kind);
                            VocationalEducationConfig.setCourseIDName(skipBean.course_id, skipBean.class_name);
                        }
                        // The year from the page is set even when kind is empty and the class and
                        // kind settings are left as they were.
                        VocationalEducationConfig.setSelectYear(skipBean.syear);
                        skip("VE_MODEL_TYPE", 10, VocationalEducationMainActivity.class, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("-------", "-----异常-----" + e.getMessage());
        }
    }

    private boolean isArticlePage() {
        // Copies both fields into locals so that the checks and the host comparison use one
        // consistent snapshot while the UI thread may be changing them.
        BQArticleDetailBean detailBean = mDetailBean;
        String pageUrl = mPageUrl;
        if (detailBean == null || TextUtils.isEmpty(detailBean.article_detail_url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String articleHost = Uri.parse(detailBean.article_detail_url).getHost();
        // Hosts are compared ignoring case. A missing article host, a missing detail, or an empty
        // URL on either side gives false.
        return articleHost != null && articleHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private void skipToVEHome(VENewsSkipBean skipBean) {
        // With a kind, the class, kind and course are stored for both the shop and regular
        // settings, and the kind's years are fetched before navigating. Without a kind, navigation
        // happens at once with the current settings.
        if (!TextUtils.isEmpty(skipBean.kind)) {
            VocationalEducationConfig.setShopClassIdName(skipBean.class_id, skipBean.class_name);
            VocationalEducationConfig.setShopKindIdName(skipBean.kind_id, skipBean.kind);

            VocationalEducationConfig.setClassIDName(skipBean.class_id, skipBean.class_name);
            VocationalEducationConfig.setKindIDName(skipBean.kind_id, skipBean.kind);
            VocationalEducationConfig.setCourseIDName(skipBean.course_id, skipBean.class_name);

            showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("kind_id", skipBean.kind_id);
            HttpServiceUtil.getDataReturnObject(map, "https://app.example", "/getKindSyears", VEYearTotalBean.class,
                    new OnHttpServiceListener() {
                        @Override
                        public void result(Object object) {
                            dismissLoading(null);
                            VEYearTotalBean data = (VEYearTotalBean) object;
                            // Keeps the selected year if it is in the returned list; otherwise
                            // picks the first. Example: selected X with list [Y, X] keeps X, while
                            // list [Y, Z] sets Y. An empty or missing list clears the year.
                            if (data != null && data.syears != null && data.syears.size() >= 1) {
                                boolean newSyear = false;
                                String syear = VocationalEducationConfig.getSelectYear();
                                if (!TextUtils.isEmpty(syear)) {
                                    for (QuestionBankBean.YearBean yearBean : data.syears) {
                                        if (syear.equals(yearBean.syear)) {
                                            newSyear = true;
                                            break;
                                        }
                                    }
                                }
                                if (!newSyear) {
                                    VocationalEducationConfig.setSelectYear(data.syears.get(0).syear);
                                }
                            } else {
                                VocationalEducationConfig.setSelectYear("");
                            }

                            // Type 1 goes to the shop with para2id; any other type, such as 5,
                            // goes to the vocational education screen.
                            if (skipBean.type == 1) {
                                BQSkipUtils.skipToShop(BQNewsDetailActivity.this, skipBean.para2id + "");
                            } else {
                                BQSkipUtils.skipVocationalEducation(BQNewsDetailActivity.this);
                            }

                        }

                        @Override
                        public void error(String text) {
                            // On error or no network only the toast appears, and no screen is
                            // opened.
                            dismissLoading(text);
                        }

                        @Override
                        public void notNet(String text) {
                            dismissLoading(text);
                        }
                    });
        } else {
            if (skipBean.type == 1) {
                BQSkipUtils.skipToShop(BQNewsDetailActivity.this, skipBean.para2id + "");
            } else {
                BQSkipUtils.skipVocationalEducation(BQNewsDetailActivity.this);
            }
        }
    }

    private void skipQuestionBank() {
        skip(QuestionBankActivity.class, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled as a login return, opening the question bank if the
        // stored login flag is now set. Every other result is forwarded to the share SDK for its
        // callbacks.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if ((SPUtil.getShareBooleanData("IS_LOGIN"))) {
                skipQuestionBank();
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getData() {
        showLoading();
        // Passes the intent's id, category and code. Success with a bean hides the empty panel; a
        // null bean shows the no-content state (1), an error shows the request-error state (3),
        // and no network shows the offline state (2).
        BQHomeArticleRequest.getArticleDetail(mArticleId, mCatId, mCode, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                BQArticleDetailBean bean = (BQArticleDetailBean) object;
                if (bean != null) {
                    setEmptyDefault(0);
                    mDetailBean = bean;
                    // Adopts the server's id so that later comment posts and pages use it.
                    mArticleId = bean.article_id;
                    fillData();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String text) {
                dismissLoading(text);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String text) {
                dismissLoading(text);
                setEmptyDefault(2);
            }
        });
    }

    private void fillData() {
        //加载页面
        mWebView.loadUrl(mDetailBean.article_detail_url);
        // The ad shows only when its type is above 0; otherwise the whole ad block is hidden.
        if (mDetailBean.advs != null && mDetailBean.advs.type > 0) {
            ImageGlideUtil.setImage(this, mImgAdv, mDetailBean.advs.img);
        } else {
            mClImage.setVisibility(View.GONE);
        }

        if (mDetailBean.otherArticleList != null && mDetailBean.otherArticleList.size() > 0) {
            mAdapter.replaceAll(mDetailBean.otherArticleList);
        } else {
            mLlLabel.setVisibility(View.GONE);
        }

        // The first comment page comes with the detail. mPage advances only when that page had
        // comments, so the first load-more asks for page 2; otherwise it asks for page 1 again.
        mAppraiseAdapter.replaceAll(mDetailBean.commentList);
        if (mDetailBean.commentList != null && mDetailBean.commentList.size() > 0) {
            mPage++;
        }

        // A count that is empty or exactly "0" hides the badge.
        if (TextUtils.isEmpty(mDetailBean.postcounts) || "0".equals(mDetailBean.postcounts)) {
            mTvAppraiseNum.setVisibility(View.GONE);
        } else {
            mTvAppraiseNum.setVisibility(View.VISIBLE);
            mTvAppraiseNum.setText(mDetailBean.postcounts);
        }
        fillThumb();
    }

    private void fillThumb() {
        // Only is_thumb 1 shows the filled heart; any other value shows the empty one.
        if (mDetailBean.is_thumb == 1) {
            mImgLove.setImageResource(R.mipmap.icon_bq_appraise_love);
        } else {
            mImgLove.setImageResource(R.mipmap.icon_bq_appraise_unlove);
        }
    }

    private void showLoading() {
        // Only requests made while mDataType is 0 show the dialog; a load-more relies on the
        // footer's own indicator.
        if (mDataType == 0) {
            mCustomDialogUtil.showDialog(this);
        }
    }

    private void dismissLoading(String text) {
        // The load-more footer is finished only in mode 2; every other mode dismisses the dialog.
        // A null or empty text dismisses without a toast.
        if (mDataType == 2) {
            mRefreshLayout.finishLoadMore(true);
        } else {
            mCustomDialogUtil.dismissDialog();
        }
        if (!TextUtils.isEmpty(text)) {
            toast(text);
        }
    }

    /**
     * 0 hides the panel; 1 means no content, and the button leaves the screen; 2 means no network,
     * and the button refreshes. Any other value means a request error, and the button retries. The
     * button text set here is what onClick checks later.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_data_button));
        } else if (type == 2) {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

    @Override
    public void appraiseThumb(BQArticleDetailBean.BQArticleCommentBean bean, final int position, final BQNewsAppraiseAdapter.BQAppraiseThumbResultListener resultListener) {
        // Does nothing when the user is not logged in. Like articleThumb, it sends the toggled
        // value: 1 becomes 0, and any other value becomes 1.
        if (HomeLoginUtils.isLogin(this)) {
            showLoading();
            final int thumb = bean.is_thumb == 1 ? 0 : 1;
            BQHomeArticleRequest.articleCommentDetail(bean.articlepost_id, thumb, new OnHttpServiceListener() {
                @Override
                public void result(Object object) {
                    String toast = thumb == 1 ? "点赞成功" : "取消点赞成功";
                    dismissLoading(toast);
                    BQArticleResultBean bean = (BQArticleResultBean) object;
                    // Hands the server's like count and state back to the adapter through its
                    // listener; this method does not change the row's bean.
                    if (resultListener != null && bean != null) {
                        resultListener.appraiseThumbResult(bean.okcounts, bean.is_thumb);
                    }
                }

                @Override
                public void error(String text) {
                    dismissLoading(text);
                }

                @Override
                public void notNet(String text) {
                    dismissLoading(text);
                }
            });
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Switches to load-more mode, so the footer is finished instead of the dialog when the
        // request ends.
        mDataType = 2;
        getCommentList();
    }

    private void getCommentList() {
        showLoading();
        BQHomeArticleRequest.getArticleComment(mArticleId, mPage, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                BQArticleDetailBean bean = (BQArticleDetailBean) object;
                if (bean != null && bean.commentList != null && bean.commentList.size() > 0) {
                    // Page 1 replaces the list, which happens when the detail brought no comments;
                    // later pages append to it.
                    if (mPage == 1) {
                        mAppraiseAdapter.replaceAll(bean.commentList);
                    } else {
                        mAppraiseAdapter.addAll(bean.commentList);
                    }
                    mPage++;
                }
            }

            @Override
            public void error(String text) {
                dismissLoading(text);
            }

            @Override
            public void notNet(String text) {
                dismissLoading(text);
            }
        });
    }

}
