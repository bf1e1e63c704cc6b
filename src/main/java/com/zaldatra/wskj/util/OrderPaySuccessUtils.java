/*
 * Decides what happens after an order is paid. paySuccess clears the pending payment message on
 * WSKJApplication and sets the activity result. It then checks, in fixed priority, Liankao cart
 * items in checkOrderBean, an exam-bearing order in orderBean, an e-book requirement, and finally
 * a return to the order list for the check-order page. Most of these branches return once they
 * act. The e-book path continues in activeOrderEbooks and the exam path may end in
 * getLiankaoOrderInfo; both show a CustomDialogUtil loading dialog while their request runs and
 * report failures as long toasts.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.TextUtils;

import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.OrderDetailBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQOrderPayActivity;
import com.zaldatra.wskj.brushquestions.bean.BQCheckOrderBean;
import com.zaldatra.wskj.brushquestions.bean.BQMyOrderTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQShopInfoBean;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.enums.PayPageEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.ebook.activity.PurchasedCodeListActivity;
import com.zaldatra.wskj.function.ebook.bean.EbookActiveResultBean;
import com.zaldatra.wskj.function.ebook.dialog.WarnTitleDialog;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.ebook.request.EbookDetailRequest;
import com.zaldatra.wskj.function.liankao.activity.LiankaoSignActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoSignInfoActivity;
import com.zaldatra.wskj.function.liankao.activity.LiankaoTeamSignTipsActivity;
import com.zaldatra.wskj.function.liankao.bean.LiankaoOrderPersonalInfoBean;
import com.zaldatra.wskj.function.liankao.dialog.LiankaoKindlyReminderDialog;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;

/**
 * 订单支付成功工具类
 **/
public class OrderPaySuccessUtils {
    //请求支付成功
    public static final int REQUEST_CODE_PAY_SUCCESS = 1116;

    /**
     * 支付成功
     */
    public static void paySuccess(BaseActivity activity, BaseFragment fragment, Context mContext, PayPageEnum payPageEnum,
                                  String orderId, int is_requires_ebook, String ebooksContent, BQCheckOrderBean checkOrderBean, BQMyOrderTotalBean.BQMyOrderBean orderBean, OrderDetailBean orderDetailBean) {
        // Dropped before any branch runs, so it is cleared even when a later branch returns early.
        WSKJApplication.mIsWeiXinPayMsg = null;
        if (activity != null) {
            // Set before the branching, so the caller gets this result code whatever screen
            // follows.
            activity.setResult(10001);
        }
        int isLiankao = 0;
        int counts = 0;
        // Any cart item with content_id 22 marks the order as Liankao. The first such item with
        // counts above 1 also sets counts and stops the scan. For cart_arr [{22, counts 1}, {22,
        // counts 3}], both flags end up 1.
        if (checkOrderBean != null && checkOrderBean.cart_arr != null) {
            for (BQShopInfoBean bean : checkOrderBean.cart_arr) {
                if (bean.content_id == 22) {
                    isLiankao = 1;
                    if (bean.counts > 1) {
                        counts = 1;
                        break;
                    }
                }
            }
        }
        if (isLiankao == 1) {
            if (counts == 1) {
                // More than one of such an item sends the user to the team tips page, ahead of the
                // single sign-up page.
                LiankaoTeamSignTipsActivity.skipToCurrent(activity, fragment, mContext, 13);
                return;
            }
            // With an empty orderId the sign-up page is not opened, and control falls through to
            // the checks below.
            if (!TextUtils.isEmpty(orderId)) {
                LiankaoSignActivity.skipToCurrent(activity, fragment, mContext, "联考报名信息维护", orderId, 13);
                return;
            }
        }

        // Requires has_exam "1", plus either editable exam info or a non-group order. A group
        // order whose exam info cannot be edited skips this block, so the group branch below runs
        // only when exam_info_can_edit is true.
        if (orderBean != null && ("1").equals(orderBean.has_exam) && (orderBean.exam_info_can_edit || !("1").equals(orderBean.is_group_order))) {
            if (("1").equals(orderBean.is_group_order)) {
                //组团购
                new LiankaoKindlyReminderDialog(mContext).showDialog();
            } else {
                //非组团购
                if (orderBean.exam_info_can_edit) {
                    LiankaoSignActivity.skipToCurrent(activity, fragment, mContext, "联考报名信息维护", String.valueOf(orderBean.order_id), 2);
                } else {
                    //获取报名信息
                    getLiankaoOrderInfo(mContext, String.valueOf(orderBean.order_id));
                }
            }
            // Every exam case ends the flow here, so the e-book and order-list steps never run for
            // such orders.
            return;
        }
        //是否有电子书
        if (is_requires_ebook == 1 && !TextUtils.isEmpty(ebooksContent)) {
            WarnTitleDialog.showWarnTitleDialog(mContext, "温馨提示", ebooksContent, null, "取消", "需要", new WarnTitleDialog.OnWarnListener() {
                @Override
                public void click(BaseDialog dialog, boolean isConfirm) {
                    if (isConfirm) {
                        //去激活
                        activeOrderEbooks(activity, fragment, mContext, dialog, payPageEnum, orderId, ebooksContent);
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Declining still opens the purchased code list for this order.
                        PurchasedCodeListActivity.skipCurrent(mContext, orderId);
                        // Only the check-order page is finished; other pay pages stay open.
                        if (payPageEnum == PayPageEnum.checkOrder) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                }
            });
            return;
        }

        // Reached only when no earlier branch returned; for other page enums paySuccess ends with
        // no navigation.
        if (payPageEnum == PayPageEnum.checkOrder) {
            if (activity != null) {
                activity.skip("PAY_STATUE", true, BQMyOrderListActivity.class, true);
            }
        }
    }

    /**
     * 激活电子书
     */
    private static void activeOrderEbooks(BaseActivity activity, BaseFragment fragment, Context mContext, BaseDialog dialog, PayPageEnum
            payPageEnum, String orderId, String content) {
        // Each call creates its own loading dialog, and every one of the three callbacks dismisses
        // it.
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(mContext);
        EbookDetailRequest.activeOrderEbooks(orderId, new OnHttpServiceListener<EbookActiveResultBean>() {
            @Override
            public void result(final EbookActiveResultBean resultBean) {
                customDialogUtil.dismissDialog();
                // A null result or an empty message only hides the loading dialog; the first
                // prompt stays open.
                if (resultBean == null || TextUtils.isEmpty(resultBean.msg)) {
                    return;
                }
                // The first prompt is closed only once a message is ready to replace it.
                if (dialog != null) {
                    dialog.dismiss();
                }
                WarnTitleDialog.showWarnTitleDialog(mContext, "温馨提示", resultBean.msg, null, "关闭", "去学习", new WarnTitleDialog.OnWarnListener() {
                    @Override
                    public void click(BaseDialog dialog, boolean isConfirm) {
                        // dialog here is the second prompt's own parameter, which shadows the
                        // first prompt passed into this method.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (isConfirm) {
                            // Confirm opens ebook_url in ActionUrlActivity when it is present, and
                            // otherwise falls back to BQSkipUtils.skipStudy with 6.
                            if (!TextUtils.isEmpty(resultBean.ebook_url)) {
                                ActionUrlActivity.skipToCurrent(mContext, null,
                                        resultBean.ebook_url, false,
                                        FunctionTypeEnum.learningCenter, EbookReadEnum.formal);
                            } else {
                                BQSkipUtils.skipStudy(mContext, 6);
                            }
                        } else {
                            // Closing asks ActivityCollector to finish BQOrderPayActivity.
                            ActivityCollector.finish(BQOrderPayActivity.class);
                        }
                        // Runs after either choice, so the check-order activity is finished
                        // whether the user studies or closes.
                        if (payPageEnum == PayPageEnum.checkOrder) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                });
            }

            @Override
            public void error(String msg) {
                customDialogUtil.dismissDialog();
                // Failures leave the first prompt open, and a toast appears only for a non-empty
                // message.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void notNet(String msg) {
                customDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showLong(mContext, msg);
                }
            }
        });
    }

    /**
     * 获取报名信息
     */
    public static void getLiankaoOrderInfo(Context mContext, String order_id) {
        // Fetches the stored Liankao sign-up details for one order and opens
        // LiankaoSignInfoActivity with the course names and personal info.
        CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        customDialogUtil.showDialog(mContext);
        LiankaoRequest.getOrderPersonalExaminfo(order_id, new OnHttpServiceListener<LiankaoOrderPersonalInfoBean>() {
            @Override
            public void result(LiankaoOrderPersonalInfoBean dataBean) {
                customDialogUtil.dismissDialog();
                // Without personalInfo the page is not opened, and hiding the loading dialog is
                // the only visible change.
                if (dataBean == null || dataBean.personalInfo == null) {
                    return;
                }
                LiankaoSignInfoActivity.skipToCurrent(mContext, "联考报名信息维护", order_id, dataBean.courseNames,
                        dataBean.personalInfo.name, dataBean.personalInfo.examcode, dataBean.personalInfo.password);
            }

            @Override
            public void error(String msg) {
                customDialogUtil.dismissDialog();
                // error and notNet are handled the same way: hide the loading dialog and toast any
                // non-empty message.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void notNet(String msg) {
                customDialogUtil.dismissDialog();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showLong(mContext, msg);
                }
            }
        });
    }
}
