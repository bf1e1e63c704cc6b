/*
 * Builds share flows on the Umeng socialize SDK. A bottom-anchored BaseDialog lets the user pick a
 * target. Each platform button first checks through QQSkipUtil that the matching app is installed,
 * then sends a ShareAction straight to that SHARE_MEDIA. Link shares wrap a UMWeb card with a
 * title, a description and a UMImage thumbnail loaded from a URL; image shares send a bare
 * UMImage. shareCustomize(Activity, bean) decides which of the two dialogs to show. All methods
 * are static and keep no state, and every listener created here has empty bodies, so callers never
 * learn whether a share succeeded.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.request.BQArticleDetailBean;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * Holds only static methods and no fields, so every call builds its own dialog, media objects and
 * ShareAction.
 */
public class UmengShareUtils {
    /**
     * 测试
     */
    public static void shareTest(Activity activity, UMShareListener umShareListener) {
        // All content here is fixed literals. Only the activity and the listener come from the
        // caller, and that listener is the one place in this class where share outcomes can reach
        // outside code.
        UMImage image = new UMImage(activity, "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3608155120,1630233151&fm=26&gp=0.jpg");//网络图片
        UMWeb web = new UMWeb("https://www.baidu.com");
        web.setTitle("This is music title");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("my description");//描述

        // open() shows the SDK's own platform panel, limited to the three listed SHARE_MEDIA
        // values. The overloads further down instead call setPlatform(...) then share(), which
        // skips the panel and goes to a single platform.
        new ShareAction(activity)
                .withMedia(web)
                //直接显示分享图标
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Builds the same panel-based link share as shareTest, but from caller data and with a no-op
     * listener. Start, result, error and cancel are all dropped silently.
     */
    public static void share(Activity activity, String imgUrl, String title, String desc, String
            webUrl) {
        UMImage image = new UMImage(activity, imgUrl);//网络图片
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        new ShareAction(activity)
                .withMedia(web)
                //直接显示分享图标
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }

    /**
     * When share_code_img is non-null and non-empty (TextUtils.isEmpty covers both cases), the
     * image-only dialog shares that image and every title, info and URL field is ignored.
     * Otherwise the link dialog receives those fields plus statistics_id. The bean itself must be
     * non-null because its fields are read directly.
     */
    public static void shareCustomize(Activity context, BQArticleDetailBean.BQArticleShareBean bean) {
        if (!TextUtils.isEmpty(bean.share_code_img)) {
            shareCustomizeImage(context, bean.share_code_img);
        } else {
            shareCustomize(context, bean.share_img, bean.share_title, bean.share_info, bean
            .share_url, bean.statistics_id);
        }
    }

    /**
     * Passes a null share_id, so each platform click in the six-argument version hands null to
     * StatisticsUtils.addArticleShare.
     */
    public static void shareCustomize(Activity context, String shareImg, String shareTitle, String
            shareDesc, String shareUrl) {
        shareCustomize(context, shareImg, shareTitle, shareDesc, shareUrl, null);
    }

    /**
     * Shows the link-card dialog. Each of the five platform buttons runs the same steps in order:
     * installation check, direct UMWeb share, statistics call, dismiss. tvCopyLink passes shareUrl
     * to TextViewUtil.copy without recording a share, and tvCancel only dismisses.
     */
    public static void shareCustomize(Activity context, String shareImg, String shareTitle, String
            shareDesc, String shareUrl, String share_id) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_share_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true, true, true);
        // Tapping outside also closes the dialog. In that case no case in the listener runs, so
        // nothing is shared or recorded.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // One listener serves every button and dispatches on the clicked view's id. An id that
        // matches no case does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA share_media = null;
                switch (v.getId()) {
                    case R.id.tvQQ:
                        // When the app is missing, a long toast is shown and the method returns
                        // before share, statistics or dismiss, so the dialog stays open for
                        // another choice.
                        if (!QQSkipUtil.isQQAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装QQ");
                            return;
                        }
                        share_media = SHARE_MEDIA.QQ;
                        share(context, share_media, shareImg, shareTitle, shareDesc, shareUrl);
                        // The statistic is recorded as soon as the share is requested, not in the
                        // (empty) listener. A share the user later cancels or that fails is
                        // therefore counted as well.
                        StatisticsUtils.addArticleShare(share_id);
                        dialog.dismiss();
                        break;
                    case R.id.tvQZone:
                        if (!QQSkipUtil.isQQAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装QQ");
                            return;
                        }
                        share_media = SHARE_MEDIA.QZONE;
                        share(context, share_media, shareImg, shareTitle, shareDesc, shareUrl);
                        StatisticsUtils.addArticleShare(share_id);
                        dialog.dismiss();
                        break;
                    case R.id.tvWeixin:
                        if (!QQSkipUtil.isWeixinAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微信");
                            return;
                        }
                        share_media = SHARE_MEDIA.WEIXIN;
                        share(context, share_media, shareImg, shareTitle, shareDesc, shareUrl);
                        StatisticsUtils.addArticleShare(share_id);
                        dialog.dismiss();
                        break;
                    case R.id.tvWeibo:
                        if (!QQSkipUtil.isWeiBoAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微博");
                            return;
                        }
                        share_media = SHARE_MEDIA.SINA;
                        share(context, share_media, shareImg, shareTitle, shareDesc, shareUrl);
                        StatisticsUtils.addArticleShare(share_id);
                        dialog.dismiss();
                        break;
                    // tvWatch maps to WEIXIN_CIRCLE and uses the same isWeixinAvilible gate as
                    // tvWeixin, so both need that one app installed.
                    case R.id.tvWatch:
                        if (!QQSkipUtil.isWeixinAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微信");
                            return;
                        }
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        share(context, share_media, shareImg, shareTitle, shareDesc, shareUrl);
                        StatisticsUtils.addArticleShare(share_id);
                        dialog.dismiss();
                        break;
                    // Copying the link skips both the installation check and StatisticsUtils.
                    case R.id.tvCopyLink:
                        TextViewUtil.copy(context, shareUrl);
                        dialog.dismiss();
                        break;
                    case R.id.tvCancel:
                        dialog.dismiss();
                        break;
                }
            }
        };

        // The inflated layout must contain every one of these ids. If findViewById returns null,
        // setOnClickListener throws NullPointerException before any click can happen.
        view.findViewById(R.id.tvQZone).setOnClickListener(listener);
        view.findViewById(R.id.tvQQ).setOnClickListener(listener);
        view.findViewById(R.id.tvWeixin).setOnClickListener(listener);
        view.findViewById(R.id.tvWatch).setOnClickListener(listener);
        view.findViewById(R.id.tvWeibo).setOnClickListener(listener);
        view.findViewById(R.id.tvCopyLink).setOnClickListener(listener);
        view.findViewById(R.id.tvCancel).setOnClickListener(listener);
    }

    /**
     * Uses the same layout as the link dialog, but platform cases only pick a SHARE_MEDIA and
     * dismiss; the share itself runs after the switch through shareImage. For example, tapping
     * tvWeibo with the app installed sets SINA, dismisses, then sends share_img as a plain image.
     * No statistics are recorded here, and tvCopyLink copies the image URL itself.
     */
    public static void shareCustomizeImage(Activity context, String share_img) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_share_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true, true, true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null for copy-link, cancel or an unmatched id, so the post-switch check
                // skips shareImage in those cases. The early returns leave before that check is
                // reached.
                SHARE_MEDIA share_media = null;
                switch (v.getId()) {
                    case R.id.tvQQ:
                        if (!QQSkipUtil.isQQAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装QQ");
                            return;
                        }
                        share_media = SHARE_MEDIA.QQ;
                        dialog.dismiss();
                        break;
                    case R.id.tvQZone:
                        if (!QQSkipUtil.isQQAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装QQ");
                            return;
                        }
                        share_media = SHARE_MEDIA.QZONE;
                        dialog.dismiss();
                        break;
                    case R.id.tvWeixin:
                        if (!QQSkipUtil.isWeixinAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微信");
                            return;
                        }
                        share_media = SHARE_MEDIA.WEIXIN;
                        dialog.dismiss();
                        break;
                    case R.id.tvWeibo:
                        if (!QQSkipUtil.isWeiBoAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微博");
                            return;
                        }
                        share_media = SHARE_MEDIA.SINA;
                        dialog.dismiss();
                        break;
                    case R.id.tvWatch:
                        if (!QQSkipUtil.isWeixinAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微信");
                            return;
                        }
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        dialog.dismiss();
                        break;
                    case R.id.tvCopyLink:
                        TextViewUtil.copy(context, share_img);
                        dialog.dismiss();
                        break;
                    case R.id.tvCancel:
                        dialog.dismiss();
                        break;
                }
                // 选中平台后以纯图片方式分享
                if (share_media != null) {
                    shareImage(context, share_media, share_img);
                }
            }
        };

        // The same ids as the link dialog are bound here, so the layout requirement noted there
        // applies equally.
        view.findViewById(R.id.tvQZone).setOnClickListener(listener);
        view.findViewById(R.id.tvQQ).setOnClickListener(listener);
        view.findViewById(R.id.tvWeixin).setOnClickListener(listener);
        view.findViewById(R.id.tvWatch).setOnClickListener(listener);
        view.findViewById(R.id.tvWeibo).setOnClickListener(listener);
        view.findViewById(R.id.tvCopyLink).setOnClickListener(listener);
        view.findViewById(R.id.tvCancel).setOnClickListener(listener);
    }

    /**
     * Uses a different layout that offers tvSave in place of tvCopyLink. Each platform case calls
     * share(activity, media, url) inline before dismissing. tvSave passes the URL to
     * HttpServiceUtil.downloadImageSaveToAlbum. This dialog makes no StatisticsUtils call.
     */
    public static void shareCustomize(Activity context, String share_img) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bq_share_save_pop, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true, true, true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The anonymous listener reads this local rather than the parameter. Both hold the same
        // reference because neither is reassigned.
        final String finalShare_img = share_img;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA share_media = null;
                switch (v.getId()) {
                    case R.id.tvQQ:
                        if (!QQSkipUtil.isQQAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装QQ");
                            return;
                        }
                        share_media = SHARE_MEDIA.QQ;
                        share(context, share_media, finalShare_img);
                        dialog.dismiss();
                        break;
                    case R.id.tvQZone:
                        if (!QQSkipUtil.isQQAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装QQ");
                            return;
                        }
                        share_media = SHARE_MEDIA.QZONE;
                        share(context, share_media, finalShare_img);
                        dialog.dismiss();
                        break;
                    case R.id.tvWeixin:
                        if (!QQSkipUtil.isWeixinAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微信");
                            return;
                        }
                        share_media = SHARE_MEDIA.WEIXIN;
                        share(context, share_media, finalShare_img);
                        dialog.dismiss();
                        break;
                    case R.id.tvWeibo:
                        if (!QQSkipUtil.isWeiBoAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微博");
                            return;
                        }
                        share_media = SHARE_MEDIA.SINA;
                        share(context, share_media, finalShare_img);
                        dialog.dismiss();
                        break;
                    case R.id.tvWatch:
                        if (!QQSkipUtil.isWeixinAvilible(context)) {
                            ToastUtil.showLong(context, "请检查是否安装微信");
                            return;
                        }
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        share(context, share_media, finalShare_img);
                        dialog.dismiss();
                        break;
                    // Saving needs no installed app, so this case has no availability check; it
                    // dismisses right after handing the URL off.
                    case R.id.tvSave:
                        HttpServiceUtil.downloadImageSaveToAlbum(context, finalShare_img);
                        dialog.dismiss();
                        break;
                    case R.id.tvCancel:
                        dialog.dismiss();
                        break;
                }
            }
        };

        // Binds tvSave and not tvCopyLink, matching the save layout. Any of these ids missing from
        // that layout makes findViewById return null and this binding throw.
        view.findViewById(R.id.tvSave).setOnClickListener(listener);
        view.findViewById(R.id.tvQZone).setOnClickListener(listener);
        view.findViewById(R.id.tvQQ).setOnClickListener(listener);
        view.findViewById(R.id.tvWeixin).setOnClickListener(listener);
        view.findViewById(R.id.tvWatch).setOnClickListener(listener);
        view.findViewById(R.id.tvWeibo).setOnClickListener(listener);
        view.findViewById(R.id.tvCancel).setOnClickListener(listener);
    }

    /**
     * Sends a bare UMImage to one preset platform through share(), with no title, description or
     * link, and ignores every outcome. Its steps are the same as share(Activity, SHARE_MEDIA,
     * String). Callers are expected to have done the installation check already, since none is
     * made here.
     */
    public static void shareImage(Activity context, SHARE_MEDIA share_media, String shareImg) {
        UMImage image = new UMImage(context, shareImg);//网络图片

        // setPlatform with share() targets exactly the given SHARE_MEDIA, so share_media must be
        // non-null; the dialog listener only calls this after its null check.
        new ShareAction(context)
                .withMedia(image)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * Image-only share used by the save dialog. The same dialog-level work applies as in
     * shareImage: the availability check and dismissal happen in the caller.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, String imgUrl) {
        UMImage image = new UMImage(activity, imgUrl);//网络图片

        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * Sends a link card to one preset platform. imgUrl becomes the thumbnail, webUrl is the link
     * the card carries, and title and desc are shown with it. The installation check, the
     * statistics call and the dialog dismissal all belong to the caller, shareCustomize.
     */
    public static void share(Activity activity, SHARE_MEDIA share_media, String imgUrl, String title,
                      String desc, String webUrl) {
        UMImage image = new UMImage(activity, imgUrl);//网络图片
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述

        // Unlike share(activity, imgUrl, title, desc, webUrl) above, this goes straight to
        // share_media with no SDK panel. The listener is again a no-op, so errors and cancels are
        // not reported.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }
}
