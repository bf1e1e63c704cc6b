/*
 * Shows a book's list of file entries in a RecyclerView and turns taps on them into downloads,
 * opening, playback, preview or sharing, with the behaviour chosen by the integer type given to
 * setData. setData must run before initViewsAndEvents, because the adapter is built there from
 * mData and mType. After the adapter exists, the fragment registers as a shared download listener
 * and pushes each progress or finish event into the adapter, and it unregisters in onDestroy. A
 * purchase path submits an order and hands the returned payment detail to Alipay or the WeChat
 * SDK. The WeChat outcome is picked up in onResume from WSKJApplication.mIsWeiXinPayMsg.
 */
package com.zaldatra.wskj.commodity.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.liulishuo.okdownload.DownloadTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.adapter.ProfileListAdapter;
import com.zaldatra.wskj.bean.OrderSubmitBean;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.bean.BQOrderShopBean;
import com.zaldatra.wskj.brushquestions.dialog.BQGoodsBuyDialog;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.brushquestions.request.BQOrderRequest;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.commodity.adapter.DataCommonAdapter;
import com.zaldatra.wskj.commodity.bean.BookDetailBean;
import com.zaldatra.wskj.commodity.dialog.WKBuyDialog;
import com.zaldatra.wskj.commodity.request.BooksRequest;
import com.zaldatra.wskj.commodity.request.OrderRequest;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.function.videocustom.activity.VideoCustomPreviewActivity;
import com.zaldatra.wskj.function.videocustom.bean.VideoCustomPreviewBean;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.request.RecordRequest;
import com.zaldatra.wskj.util.AndroidShareUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.PayTypeSelectPop;
import com.zaldatra.wskj.util.RegularUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.util.UsesPermissionUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataCommonFragment extends CCRecyclerViewFragment implements ProfileInstanceBean.FileDownloadListener {

    /**
     * Selects behaviour: 5 turns on appurl and suffix checks and disables clickItem, 3 and 4 pick
     * the download statistics in clickDataItem, and the adapter also receives it.
     */
    private int mType;
    /**
     * Same list handed to the adapter at creation and again in updateDownloadState; it is stored
     * as given.
     */
    private List<FileListBean.FileBean> mData;
    private DataCommonAdapter mAdapter;
    private VideoDialogUtil mVideoDialogUtil;
    /**
     * Created and registered in initViewsAndEvents; weixinPay sends through it, so it is null
     * until the view is set up.
     */
    private IWXAPI mApi;

    private BookDetailBean.WKDetailBean mWkDetailBean;
    private int mIsBuyWk;
    private String mCode;

    /**
     * Book identity fields, copied onto each profile bean before download and used in statistics
     * and share text.
     */
    private String mGoodsId;
    private String mBookTitle;
    private String mBookISBN;
    private String mBookEdtor;

    /**
     * Short form for lists without a course: passes a null course detail, purchase flag 0 and a
     * null code; returns this for chaining.
     */
    public DataCommonFragment setData(int type, List<FileListBean.FileBean> data, String mGoodsId, String mBookTitle, String mBookISBN, String mBookEdtor) {
        return setData(type, data, null, 0, null, mGoodsId, mBookTitle, mBookISBN, mBookEdtor);
    }

    /**
     * Only stores values; nothing is built here, so calling it after initViewsAndEvents does not
     * rebuild the adapter.
     */
    public DataCommonFragment setData(int type, List<FileListBean.FileBean> data, BookDetailBean.WKDetailBean wkDetailBean, int isBuyWk, String mCode, String mGoodsId, String mBookTitle, String mBookISBN, String mBookEdtor) {
        mType = type;
        mData = data;

        mWkDetailBean = wkDetailBean;
        mIsBuyWk = isBuyWk;
        this.mCode = mCode;

        this.mGoodsId = mGoodsId;
        this.mBookTitle = mBookTitle;
        this.mBookISBN = mBookISBN;
        this.mBookEdtor = mBookEdtor;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // The rows come from setData, not from a request, so pull-to-refresh and load-more are
        // switched off.
        setRefresh(false);
        setLoadMore(false);
        // The API has to be registered before weixinPay calls sendReq on it.
        mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");

        // 12dp converted to pixels and used for both horizontal and vertical gaps, including outer
        // edges and the header.
        int p = DensityUtil.dip2px(mContext, 12.0F);
        int lrPadding = p;
        int tbPadding = p;
        boolean includeEdge = true;
        boolean hasHead = true;

        // Change animations are turned off so that the frequent updateItem calls from download
        // progress redraw a row in place instead of cross-fading it.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(lrPadding, tbPadding, includeEdge, hasHead));
        // For type 5, this first listener rejects entries that have no appurl or no suffix,
        // showing a toast, before delegating to clickDataItem.
        mAdapter = new DataCommonAdapter(mContext, mData, mType, new ProfileListAdapter.ProfileStateClickListener() {
            @Override
            public void profileClick(int action, ProfileListBean.ProfileBean profileBean, int position) {
                FileListBean.FileBean file = mAdapter.getItem(position);
                if (mType == 5) {
                    if (TextUtils.isEmpty(file.appurl)) {
                        toast("更新中，敬请期待。");
                        return;
                    }
                    if (TextUtils.isEmpty(file.suffix)) {
                        toast("文件有误,请联系客服");
                        return;
                    }
                }
                clickDataItem(action, profileBean, position);
            }
        }, new DataCommonAdapter.DataCommonListener() {
            @Override
            public void clickImgOne(int action, int position, String suffix, String url, String title, final ProfileListBean.ProfileBean profileBean) {
                if (mType == 5) {
                    if (HomeLoginUtils.isLogin(mContext)) {
                        if (!canWKClick()) return;
                        final FileListBean.FileBean file = mAdapter.getItem(position);
                        // HD video entries skip the appurl and suffix checks because they are
                        // previewed by avid and series_id, not by URL.
                        boolean isVideoCustom = file.isHdVideo();
                        if (!isVideoCustom && TextUtils.isEmpty(file.appurl)) {
                            toast("更新中，敬请期待。");
                            return;
                        }
                        if (!isVideoCustom && TextUtils.isEmpty(suffix)) {
                            toast("文件有误,请联系客服");
                            return;
                        }
                        // A view is recorded before any branch runs, so a preview, a playback and
                        // a web open each count once.
                        StatisticsUtils.addWkView(DataConversionUtil.parseInteger(mGoodsId), DataConversionUtil.parseInteger(mWkDetailBean.wk_id), file.getFileId(), StatisticsRequest.ViewEnum.instation);
                        if (isVideoCustom) {
                            VideoCustomPreviewBean previewBean = new VideoCustomPreviewBean();
                            previewBean.avid = file.avid;
                            previewBean.series_id = file.series_id;
                            previewBean.title = file.title;
                            previewBean.type = "hd_video";

                            VideoCustomPreviewActivity.skipToCurrent(mContext, previewBean);
                        } else if (!TextUtils.isEmpty(suffix) && suffix.toLowerCase().equals("mp4")) {
                            playWK(action, url, profileBean);
                        } else {
                            if (profileBean == null) {
                                // Keys and values are paired by index for skip: the URL, a share
                                // bean for the page, and the file title.
                                String[] keys = new String[3];
                                keys[0] = "url";
                                keys[1] = "share";
                                keys[2] = "title";
                                Serializable[] data = new Serializable[3];
                                data[0] = url;
                                data[1] = getShareBean(title, url);
                                data[2] = file.title;
                                RecordRequest.recordWK(url, 1, null);
                                skip(keys, data, ActionUrlActivity.class, false);
                            } else {
                                // Action 1 means the file is present and is opened through the
                                // adapter; any other action only shows a toast asking the user to
                                // download first.
                                if (action == 1) {
                                    RecordRequest.recordWK(profileBean.getFileUrl(), 1, null);
                                    mAdapter.oppenProfile(getActivity(), position, profileBean);
                                } else {
                                    toast("请先下载");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void clickImgTwo(int action, int position, String suffix, String url, String title, final ProfileListBean.ProfileBean profileBean) {
                if (HomeLoginUtils.isLogin(mContext)) {
                    FileListBean.FileBean file = mAdapter.getItem(position);
                    if (TextUtils.isEmpty(file.appurl)) {
                        toast("更新中，敬请期待。");
                        return;
                    }
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(suffix)) {
                        toast("文件有误,请联系客服");
                    } else {
                        //分享
                        if (!RegularUtil.isHttp(url)) {
                            AndroidShareUtil.shareFile(getActivity(), url);
                        } else {
                            UmengShareUtils.shareCustomize(getActivity(), getShareBean(title, url));
                        }
                    }
                }
            }

            @Override
            public void clickItem(int action, int position, ProfileListBean.ProfileBean profileBean) {
                if (mType != 5) {
                    clickDataItem(action, profileBean, position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // setEmptyDefault receives 0 when the adapter has rows and 1 when it has none. This is
        // decided once here, because the list is not reloaded.
        if (mAdapter.getItemCount() > 0) {
            setEmptyDefault(0);
        } else {
            setEmptyDefault(1);
        }

        // The listener registry is shared, so it is released in onDestroy to stop callbacks into
        // this fragment after it is gone.
        ProfileInstanceBean.addFileDownloadListener(this);
    }

    /**
     * Builds share data with a fixed logo image, the given title and URL, and the book title as
     * the description text.
     */
    private BQArticleDetailBean.BQArticleShareBean getShareBean(String share_title, String share_url) {
        BQArticleDetailBean.BQArticleShareBean share = new BQArticleDetailBean.BQArticleShareBean();
        share.share_img = "https://cdn.example/static/newapp/imgs/logo.png";
        share.share_title = share_title;
        share.share_info = mBookTitle;
        share.share_url = share_url;
        return share;
    }

    @Override
    public void getData() {
    }

    @Override
    protected boolean setBg() {
        return false;
    }

    /**
     * 购买精品微课
     */
    private void wkBuy() {
        // Returns silently when the user is not logged in or no course detail was given to
        // setData.
        if (!HomeLoginUtils.isLogin(mContext)) {
            return;
        }
        if (mWkDetailBean == null) {
            return;
        }
        WKBuyDialog.wkBuyDialog(mContext, mWkDetailBean, new WKBuyDialog.WKBuyDialogListener() {
            @Override
            public void pay() {
                // The price is formatted with toNPoint. 15 is the same value that payWith treats
                // as the Alipay type.
                BQGoodsBuyDialog dialog = new BQGoodsBuyDialog(mContext, DataConversionUtil.toNPoint(mWkDetailBean.price), 15, new PayTypeSelectPop.PayTypeSelectListener() {
                    @Override
                    public void payTypeSelect(int payType) {
                        showLoading();
                        // An order for one unit of the course, carrying the code stored by
                        // setData.
                        final BQOrderShopBean bean = new BQOrderShopBean();
                        bean.goods_id = mWkDetailBean.wk_id;
                        bean.code = mCode;
                        bean.content_id = 20;
                        bean.count = 1;
                        // The loading shown above is dismissed on each callback path: result
                        // through payWith, and error and notNet with their message.
                        OrderRequest.submitOrder(1, bean, 0, null, payType, null, new OnHttpServiceListener() {
                            @Override
                            public void result(Object o) {
                                String result = (String) o;
                                payWith(result, payType);
                            }

                            @Override
                            public void error(String msg) {
                                dismissLoading(msg);
                            }

                            @Override
                            public void notNet(String msg) {
                                dismissLoading(msg);
                            }

                            @Override
                            public void code(int code) {
                                super.code(code);
                                // Code 2 is handled as an already settled purchase: the global
                                // paid flag is set and the order list opens with PAY_STATUE true.
                                if (code == 2) {
                                    WSKJApplication.mHasPay = true;
                                    skip("PAY_STATUE", true, BQMyOrderListActivity.class, false);
                                }
                            }
                        });
                    }
                });
                dialog.PayTypeSelect();
            }
        });
    }

    /**
     * Parses the order response and picks a payment channel. payType 15 needs a non-empty
     * paydetail and goes to Alipay; payType 14 needs a non-empty wxpaydetail and goes to WeChat.
     * For example, payType 14 with an empty wxpaydetail ends in the parameter-error message.
     */
    private void payWith(String result, int payType) {
        if (TextUtils.isEmpty(result)) {
            dismissLoading("参数错误");
            return;
        }
        // The loading is hidden before parsing, so every later branch starts with no loading
        // shown.
        dismissLoading(null);
        try {
            JSONObject dataObj = new JSONObject(result);
            String alipay = dataObj.optString("paydetail");
            String wxpay = dataObj.optString("wxpaydetail");
            if (payType == 15 && !TextUtils.isEmpty(alipay)) {
                BQOrderRequest.alipay(getActivity(), alipay, new BQOrderRequest.BQOrderPayCallback() {
                    @Override
                    public void alipay(String result, int status) {
                        // Any message from Alipay is shown as a toast. Only status 10001 counts as
                        // success and sets the global paid flag; the order list opens either way
                        // with the outcome.
                        boolean isSuccess = false;
                        if (!TextUtils.isEmpty(result)) {
                            toast(result);
                        }
                        if (status == 10001) { // 成功
                            isSuccess = true;
                            WSKJApplication.mHasPay = true;
                        }
                        skip("PAY_STATUE", isSuccess, BQMyOrderListActivity.class, false);
                    }
                });
            } else if (payType == 14 && !TextUtils.isEmpty(wxpay)) {
                weixinPay(wxpay);
            } else {
                dismissLoading("参数错误");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading("参数异常");

        }
    }

    /**
     * The WeChat detail holds another JSON string under app_response, which fastjson parses into
     * WXBean. An entry with no sign is refused before any request is built. The result comes back
     * later through WSKJApplication.mIsWeiXinPayMsg, which onResume reads.
     */
    private void weixinPay(String result) {
        try {
            JSONObject json = new JSONObject(result);
            String weixinPayStr = json.optString("app_response");
            OrderSubmitBean.WXBean weixinPay = null;
            if (!TextUtils.isEmpty(weixinPayStr)) {
                weixinPay = com.alibaba.fastjson.JSONObject.parseObject(weixinPayStr, OrderSubmitBean.WXBean.class);
            }
            if (weixinPay == null || TextUtils.isEmpty(weixinPay.sign)) {
                toast("参数错误");
                return;
            }
            PayReq req = new PayReq();
            req.appId = weixinPay.appid;
            req.partnerId = weixinPay.partnerid;
            req.prepayId = weixinPay.prepayid;
            req.nonceStr = weixinPay.noncestr;
            req.timeStamp = weixinPay.timestamp;
            req.packageValue = weixinPay.packagestr;
            req.sign = weixinPay.sign;
            mApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            toast("参数异常");
        }

    }

    private boolean canWKClick() {
        return true;
    }

    /**
     * Chooses the playback path. With action 1 and storage permission, url is treated as a local
     * file, and the remote address is used if that file is missing; otherwise the remote address
     * is used. For example, action 1 with a missing local file plays profileBean.getFileUrl().
     */
    private void playWK(int action, String url, ProfileListBean.ProfileBean profileBean) {
        String remoteUrl = profileBean != null ? profileBean.getFileUrl() : url;
        String playTitle = profileBean != null ? profileBean.getRealFileTitle() : "";
        String playPath = url;
        if (action == 1 && UsesPermissionUtil.hasPermissoonStorage()) {
            File file = new File(url);
            // 文件不存在时候, 找远程地址
            if (!file.exists()) {
                playPath = remoteUrl;
            }
        } else {
            playPath = remoteUrl;
        }
        Log.e("----------", "------微课播放路径-----" + playPath);
        // 判断网络情况(除已经下载的文件), 以及播放路径
        if (NetUtil.isNetworkConnected() || action == 1) {
            if (!TextUtils.isEmpty(playPath)) {
                mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, null, playPath, playTitle);
                mVideoDialogUtil.show();
                // The remote address is recorded even when a local copy plays, so the record
                // always refers to the same file URL.
                RecordRequest.recordWK(remoteUrl, 1, null);
            } else {
                ToastUtil.showLong(mContext, "播放路径不能为空");
            }
        } else {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lifecycle events are forwarded to the video dialog only while it is showing.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
        // Consumes the WeChat result message once. It is shown as a toast and compared with the
        // fixed success text to set the paid flag. It is then cleared so the next resume does not
        // handle it again, and the order list opens with the outcome.
        if (!TextUtils.isEmpty(WSKJApplication.mIsWeiXinPayMsg)) {
            toast(WSKJApplication.mIsWeiXinPayMsg);
            boolean isSucc = false;
            if ("支付成功".equals(WSKJApplication.mIsWeiXinPayMsg)) {
                isSucc = true;
                WSKJApplication.mHasPay = true;
            }
            WSKJApplication.mIsWeiXinPayMsg = null;
            skip("PAY_STATUE", isSucc, BQMyOrderListActivity.class, false);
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
     * Action 0 starts a download, 1 opens the file, and any other value pauses or resumes through
     * the adapter. For a download, type 3 records a sample download, type 4 needs a teacher
     * identity, and type 5 only sets a content id; other types keep content id 0 and skip
     * recordBookDownFile.
     */
    private void clickDataItem(int action, ProfileListBean.ProfileBean profileBean, int position) {
        if (HomeLoginUtils.isLogin(mContext)) {
            if (!canWKClick()) return;
            if (action == 0) {
                int contentId = 0;
                if (mType == 3) {
                    RecordRequest.recordDataDownload(mGoodsId, null, null, profileBean.getFileUrl(), null);

                    StatisticsUtils.addDownloadBkFile(DataConversionUtil.parseInteger(mGoodsId), 0, 0, "下载样张");
                    contentId = 351;
                } else if (mType == 4) {// 教师资料
                    // Without the teacher identity, the user is sent to the identity page and no
                    // download starts.
                    if (!UserBean.getInstance().isTeacherCoorIden()) {
                        BQSkipUtils.skipToIdentity(mContext, true);
                        return;
                    } else {
                        contentId = 306;
                        RecordRequest.recordDataDownload(mGoodsId, profileBean.fid + "", profileBean.dfsub_id, profileBean.getFileUrl(), null);
                        StatisticsUtils.addDownloadBkFile(DataConversionUtil.parseInteger(mGoodsId), profileBean.fid, DataConversionUtil.parseInteger(profileBean.dfsub_id), profileBean.getRealFileTitle());
                    }
                } else if (mType == 5) {
                    contentId = 361;
                }
                if (contentId != 0) {
                    BooksRequest.recordBookDownFile(mGoodsId, contentId, null);
                }
                // Book id and title are filled in from this fragment only when either one is
                // missing. ISBN and editor are always overwritten.
                if (TextUtils.isEmpty(profileBean.book_id) || TextUtils.isEmpty(profileBean.b_title)) {
                    profileBean.book_id = mGoodsId;
                    profileBean.b_title = mBookTitle;
                }
                profileBean.isbn = mBookISBN;
                profileBean.editor = mBookEdtor;

                // Plain concatenation: title "A", ISBN "978" and editor "B" give "A978B". A null
                // part appears as the text "null".
                profileBean.searchkey = mBookTitle + mBookISBN + mBookEdtor;
                mAdapter.addDownload(profileBean, position);
            } else if (action == 1) {
                mAdapter.oppenProfile(getActivity(), position, profileBean);
            } else {
                mAdapter.pauseOrStartDownload(profileBean, position);
            }
        }
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int downloadProgress, String fileSpeed) {
        // Guards against progress events that arrive before the adapter exists.
        if (mAdapter != null) {
            mAdapter.updateItem(task, profileBean, downloadProgress, fileSpeed);
        }
    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if (mAdapter != null) {
            // A finished download is shown as 100 percent with no speed text.
            mAdapter.updateItem(task, profileBean, 100, null);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown so no download callback reaches a destroyed
        // fragment.
        ProfileInstanceBean.removeFileDownloadListener(this);

        super.onDestroy();
    }

    /**
     * Refreshes the adapter's download state, then puts back the rows from mData, the list given
     * to setData.
     */
    public void updateDownloadState() {
        if (mAdapter != null) {
            mAdapter.updateDownloadState();
            mAdapter.replaceAll(mData);
        }
    }
}
