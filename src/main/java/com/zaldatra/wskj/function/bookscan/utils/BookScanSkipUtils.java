/*
 * Decides which screen a scanned book code opens. checkBookScanType first clears a "0" book id. If
 * neither an id nor a pbcode remains, it goes straight to the plain book page. Otherwise it shows
 * a loading dialog, requests the special detail, and runs ordered checks on tagcode, pageTags and
 * qsyImg to open one of these: the plain page, the special page, an H5 page or the grey logo page.
 * urlMontage appends login and platform query parameters to H5 links.
 */
package com.zaldatra.wskj.function.bookscan.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.function.bookscan.activity.BookScanActivity;
import com.zaldatra.wskj.function.bookscan.activity.BookScanDefaultActivity;
import com.zaldatra.wskj.function.bookscan.activity.BookScanSpecialActivity;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTotalBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTypeBean;
import com.zaldatra.wskj.function.bookscan.bean.BookScanTypeEnum;
import com.zaldatra.wskj.function.bookscan.request.BookScanRequest;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataGroupBean;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

/**
 * 跳转汇总
 */

public class BookScanSkipUtils {

    /**
     * 扫码-检查类型
     * 1、查询扫码类型
     * 2、根据类型跳转
     */
    public static void checkBookScanType(Activity activity, String book_id, String pbcode) {
        // A book_id of "0" counts as no id. For example, "0" with an empty pbcode ends up in the
        // next check with no request sent.
        if (!TextUtils.isEmpty(book_id) && "0".equals(book_id)) {//判断book_id是否有效 - 有些是扫码给的一些无效的id
            book_id = "";
        }
        if (TextUtils.isEmpty(book_id) && TextUtils.isEmpty(pbcode)) {//没有扫码给 扫码类型/book_id -- 默认就是跳转到普通图书详情页
            BookScanActivity.skipToCurrent(activity, book_id, pbcode);
            return;
        }
        // book_id is reassigned above, so the anonymous listener needs this final copy to capture
        // it.
        final String finalBook_id = book_id;
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        // The dialog is shown before the request starts, and the result, error and notNet
        // callbacks each dismiss it first.
        customDialogUtil.showDialog(activity);
        BookScanRequest.getSpecialBookDetail(book_id, pbcode, new OnHttpServiceListener<BookScanTotalBean>() {
            @Override
            public void result(BookScanTotalBean bean) {
                customDialogUtil.dismissDialog();
                if (bean != null) {
                    String tagcode = bean.tagcode;//从返回值拿到类型
                    BookScanTypeBean bookScanTypeBean = new BookScanTypeBean();
                    bookScanTypeBean.tagcode = tagcode;

                    // getBookScanTypeEnum falls back to tsfy_default for empty or unknown codes,
                    // so those cases take the first branch.
                    BookScanTypeEnum bookScanPageConfig = bookScanTypeBean.getBookScanTypeEnum();
                    if (bookScanPageConfig == null || bookScanPageConfig == BookScanTypeEnum.tsfy_default) {//第一层判断(默认界面直接跳转)
                        BookScanActivity.skipToCurrent(activity, finalBook_id, pbcode);
                        return;
                    }

                    // Review videos go straight to the special page without looking at pageTags.
                    if (bookScanPageConfig != null && bookScanPageConfig == BookScanTypeEnum.tsfy_review) {//第二层判断(直接展示大视频页面 无需集合对象 直接展示视频就可以)
                        BookScanSpecialActivity.skipToCurrent(activity, finalBook_id, pbcode, BookScanTypeEnum.tsfy_review);
                        return;
                    }

                    if (bean.pageTags != null && bean.pageTags.size() > 0) {//第三层判断(判断专属视频 专属H5 专属配图)
                        for (HomeDataGroupBean homeDataGroupBean : bean.pageTags) {
                            // Only the group whose tagcode equals the enum name is acted on.
                            // Groups that fail their inner checks let the loop go on to the next
                            // group.
                            if (homeDataGroupBean != null && bookScanPageConfig.name().equals(homeDataGroupBean.tagcode)) {
                                if (bookScanPageConfig == BookScanTypeEnum.tsfy_h5 || bookScanPageConfig == BookScanTypeEnum.tsfy_zssp) {//第四层判断(专属H5--专属视频--直接进入H5写法)
                                    // Only the first child of tag_list is used, and its
                                    // jump_items.params must start with "http" before it is
                                    // opened.
                                    if (homeDataGroupBean.tag_list != null && homeDataGroupBean.tag_list.size() > 0) {
                                        HomeDataChildBean childBean = homeDataGroupBean.tag_list.get(0);
                                        if (childBean != null && childBean.jump_items != null && !TextUtils.isEmpty(childBean.jump_items.params) && childBean.jump_items.params.startsWith("http")) {
                                            // The link is extended with user and platform
                                            // parameters before it opens in ActionUrlActivity.
                                            String urlH5 = urlMontage(childBean.jump_items.params);
                                            ActionUrlActivity.skipToCurrent(activity, null, urlH5, null, null);
                                            return;
                                        }
                                    }
                                } else if (bookScanPageConfig == BookScanTypeEnum.tsfy_pz) {//取tags_sub-专属配图
                                    // tsfy_pz needs a non-empty tags_sub on the matching group to
                                    // open the special image page.
                                    if (homeDataGroupBean.tags_sub != null && homeDataGroupBean.tags_sub.size() > 0) {//tags_sub
                                        BookScanSpecialActivity.skipToCurrent(activity, finalBook_id, pbcode, BookScanTypeEnum.tsfy_pz);
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // Reached when no page tag group led to a jump; a non-empty qsyImg opens the
                    // grey logo page.
                    if (!TextUtils.isEmpty(bean.qsyImg)) {//第五层判断(灰色界面-显示对应logo-无search)
                        BookScanDefaultActivity.skipToCurrent(activity, bean.qsyImg);//灰色界面-显示对应logo
                        return;
                    }

                    // Only tsfy_h5, tsfy_zssp and tsfy_pz can reach this point, because default
                    // and review returned earlier, so one of the two branches always runs.
                    if (bookScanPageConfig == BookScanTypeEnum.tsfy_h5 || bookScanPageConfig == BookScanTypeEnum.tsfy_zssp) {//第六层判断(专属H5--专属视频--直接进入H5写法)
                        ActionUrlActivity.skipToCurrent(activity, null, null, null, null, true);
                    } else if (bookScanPageConfig == BookScanTypeEnum.tsfy_pz) {
                        BookScanActivity.skipToCurrent(activity, null, pbcode);
                    }
                }

            }

            @Override
            public void error(String msg) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(activity, msg);
                // Both failure callbacks do the same thing: dismiss the dialog, show the message
                // as a long toast, then call ScanUtils.scanNoSkip.
                ScanUtils.scanNoSkip(activity);//请求失败
            }

            @Override
            public void notNet(String msg) {
                customDialogUtil.dismissDialog();
                ToastUtil.showLong(activity, msg);
                ScanUtils.scanNoSkip(activity);//请求失败
            }
        });

    }

    public static String urlMontage(String urlH5) {
        if (!TextUtils.isEmpty(urlH5)) {
            if (HomeLoginUtils.isLoginNoSkip()) {
                urlH5 += "&user_id=" + UserBean.getInstance().user_id + "&platform=app&is_app=1";
            } else {
                urlH5 += "&platform=app&is_app=1";
            }
        }
        return urlH5;
    }
}
