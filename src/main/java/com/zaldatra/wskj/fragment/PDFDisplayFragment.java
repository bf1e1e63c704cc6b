/*
 * Downloads a document from a URL into local storage and shows it in a PDF viewer, switching the
 * screen between the viewer, a loading indicator and an empty or error panel. setFileUrl is the
 * entry point: it stores the URL and a file name taken from it, checks storage permission, then
 * calls fillData, which shows the viewer container and starts the download. On success a fresh
 * PDFView is built and the file is loaded through its configurator. Download and render failures
 * both go to setEmptyDefault with a type code. The views may not be bound yet when setFileUrl
 * runs, so some steps are posted to run 500 ms later.
 */
package com.zaldatra.wskj.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.util.DownloadFileInstance;
import com.zaldatra.wskj.util.UsesPermissionUtil;

import java.io.File;

public class PDFDisplayFragment extends BaseFragment {

    private RelativeLayout mRlPdf;
    private RelativeLayout mRlLoading;
    private LoadingView mLoadingView;
    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty;
    private TextView mTvEmptyBtn;

    private PDFView mPDFView;
    private PDFView.Configurator mConfigurator;

    private String TAG = "------------";
    /**
     * Set true only at the end of initViewsAndEvents, after every view field is assigned;
     * setFileUrl reads it to choose between loading now and loading after a 500 ms delay.
     */
    private boolean mIsInit;
    /**
     * The last non-empty URL given to setFileUrl; the retry button and the permission-granted
     * callback reload from it.
     */
    private String mFileUrl;
    /**
     * The text after the last '/' in mFileUrl, e.g. 'docs/a.pdf' gives 'a.pdf'; together with the
     * URL it names the local file.
     */
    private String mFileName;

    private CourseVideoLectureFragment.LectureVideoListener mLectureVideoListener;

    public void setLectureVideoListener(CourseVideoLectureFragment.LectureVideoListener lectureVideoListener) {
        this.mLectureVideoListener = lectureVideoListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_pdf_display;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mRlPdf = view.findViewById(R.id.rlPdf);
        mRlLoading = view.findViewById(R.id.rlLoading);
        mLoadingView = view.findViewById(R.id.loadingView);
        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, a tap asks for it instead, and
                // requestStoragePermissionsSuccess does the reload once it is granted.
                if (!UsesPermissionUtil.hasPermissoonStorage()) {
                    requestStoragePermissions();
                } else {
                    // The file stored for this URL and name is deleted before setFileUrl runs
                    // again, so the reload does not start from the old local copy.
                    if (!TextUtils.isEmpty(mFileUrl)) {
                        File file = DownloadFileInstance.getInstance(mContext).getLocalFile(mFileUrl, mFileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    setFileUrl(mFileUrl);
                }
            }
        });
        // The retry button stays hidden until setEmptyDefault shows it for an error type.
        mTvEmptyBtn.setVisibility(View.GONE);
        mIsInit = true;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    public void requestStoragePermissionsSuccess() {
        super.requestStoragePermissionsSuccess();
        setFileUrl(mFileUrl);
    }

    public void setFileUrl(String fileUrl) {
        Log.e("******", "----展示word文档----" + fileUrl);
        // A null or empty URL shows the no-content panel (type 1) and returns before the stored
        // URL and name are changed.
        if (TextUtils.isEmpty(fileUrl)){
            setEmptyDefault(1, null);
            return;
        }
        this.mFileUrl = fileUrl;
        this.mFileName = parseName(fileUrl);
        // The URL is stored before this check, so a retry or a later permission grant can reload
        // it.
        if (!UsesPermissionUtil.hasPermissoonStorage()) {
            setEmptyDefault(-1, "无读写权限");
            return;
        }
        // If the views are not bound yet, fillData is posted to run 500 ms later instead of
        // running now.
        if (mIsInit) {
            fillData();
        } else {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    fillData();
                }
            }, 500);
        }

    }

    private void fillData() {
        // The switch to the viewer state waits 500 ms when the container is still unbound, but the
        // download starts right away in both cases.
        if (mRlPdf == null) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    setEmptyDefault(0, null);
                }
            }, 500);
        } else {
            setEmptyDefault(0, null);
        }
        startDownload();
    }

    /**
     * 解析格式
     */
    private String parseFormat(String path) {
        // Returns the text after the last '.', e.g. 'a/b.pdf' gives 'pdf'; with no dot,
        // lastIndexOf gives -1 and the whole path comes back.
        return path.substring(path.lastIndexOf(".") + 1);
    }

    /**
     * 解析名称
     */
    private String parseName(String path) {
        String name = null;
        try {
            // lastIndexOf gives -1 when there is no '/', so the whole path becomes the name; a
            // path ending in '/' gives an empty name.
            name = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            // An empty name falls back to the current time in milliseconds. The finally block also
            // runs if the lookup throws, but the exception still propagates.
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(System.currentTimeMillis());
            }
        }
        return name;
    }

    /**
     * 展示文档
     */
    private void displayFile(File file) {
        // Each call removes the previous viewer and adds a new PDFView that fills the container,
        // so a second file never reuses the old view's state.
        mRlPdf.removeAllViews();
        mPDFView = null;
        mPDFView = new PDFView(mContext, null);
        mPDFView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mPDFView.fitToWidth();
        mRlPdf.addView(mPDFView);
        pdfFile(file);
    }

    private void pdfFile(File file) {
        // fromFile only returns a configurator; nothing is rendered until init calls load on it.
        mConfigurator = mPDFView.fromFile(file);
        init();
    }

    private void init() {
        // Vertical scrolling from the first page with double-tap zoom. Most listeners only log;
        // onError and onPageError switch to the exception panel (type 3) with the throwable's
        // message.
        mConfigurator
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        Log.d(TAG, "loadComplete: " + nbPages);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        Log.d(TAG, "onPageChanged :page = " + page + "  pageCount = " + pageCount);
                    }
                })
                .onPageScroll(new OnPageScrollListener() {
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {
                        Log.d(TAG, "onPageScrolled :page = " + page + "  positionOffset = " + positionOffset);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        setEmptyDefault(3, t.getMessage());
                        Log.d(TAG, "onError: " + t.getMessage());
                    }
                })
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        t.printStackTrace();
                        setEmptyDefault(3, t.getMessage());
                        Log.d(TAG, "onPageError :page = " + page + "  msg = " + t.getMessage());
                    }
                })
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        Log.d(TAG, "onInitiallyRendered :nbPages = " + nbPages + "  pageWidth = " + pageWidth + "  pageHeight = " + pageHeight);
                    }
                })
                .onTap(new OnTapListener() {
                    @Override
                    public boolean onTap(MotionEvent e) {
                        Log.d(TAG, "onTap: " + e.toString());
                        Log.d(TAG, "onTap: X = " + e.getX() + "  Y = " + e.getY());
                        // Returning false reports the tap as not handled by this listener.
                        return false;
                    }
                })
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .spacing(0) // in dp
                .load();
    }

    private void startDownload() {
        // The loading view is shown before the request and hidden by both the success and the
        // error callbacks; progress values go straight to its percentage display.
        mLoadingView.setVisibility(View.VISIBLE);
        DownloadFileInstance.getInstance(mContext).downloadFile(getActivity(), mFileUrl, mFileName, new DownloadFileInstance.onDownloadFileListener() {
            @Override
            public void downloadSuccess(File loadFile) {
                mLoadingView.setVisibility(View.GONE);
                displayFile(loadFile);
            }

            @Override
            public void downloadError(DownloadFileInstance.ErrorEnum ee) {
                mLoadingView.setVisibility(View.GONE);
                // The error enum supplies its own type code and message, which pick the panel
                // through the same codes listed for setEmptyDefault.
                setEmptyDefault(ee.getType(), ee.getMsg());
            }

            @Override
            public void dowanloading(int progress) {
                mLoadingView.updateLoadingLecturePercent(progress);
            }
        });
    }

    /**
     * @param type -> -1：无读写权限
     *             0：正常
     *             1：无内容
     *             2：无网络
     *             3:异常
     */
    public void setEmptyDefault(int type, String message) {
        // Called from setFileUrl before the views are bound: shown 500 ms later, as in fillData.
        if (mRlPdf == null) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    // The delayed attempt happens once: if the views are still unbound after 500
                    // ms, the state change is dropped.
                    if (mRlPdf != null) {
                        setEmptyDefault(type, message);
                    }
                }
            }, 500);
            return;
        }
        // Types -1, 2 and 3 show the error panel with a retry button, 1 shows the no-content panel
        // without one, and 0 shows the viewer; any other code changes nothing.
        if (type == -1) {
            mRlPdf.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(message);
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            // Type 0 leaves the loading container as it was.
            mRlPdf.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mRlPdf.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mRlPdf.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            // Type 2 ignores message and takes its text from a string resource.
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            mRlPdf.setVisibility(View.GONE);
            mRlLoading.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(message);
            mTvEmptyBtn.setText("点击重试");
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }
}
