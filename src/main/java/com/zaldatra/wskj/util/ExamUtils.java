/*
 * Static helpers that route exam features to their screens or to purchase prompts. The
 * skipExamByModelId overloads fill in defaults and funnel into the full version, which requires a
 * login and then opens the question report, the test-site practice page or paper generation,
 * depending on modelId. The remaining methods show tip dialogs whose confirm action opens the
 * shopping center with a given label, request code and source.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.activity.BQQuestionReportActivity;
import com.zaldatra.wskj.brushquestions.dialog.BQQuestionFreeDialog;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.GeneratingPaperActivity;
import com.zaldatra.wskj.textual.activity.TestSitePracticeActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.vocational_education.bean.VEHomeTotalBean;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;

import java.util.List;

public class ExamUtils {

    /**
     * Passes isVoucherType as true to the next overload.
     */
    public static void skipExamByModelId(Activity activity, Context context, int request_code, String class_id, String kind_id, String course_id, List<VEHomeTotalBean.PaperBean> paperList, List<VEHomeTotalBean.PaperBean> record, BookCatChildBean.CatTwoBean ctb, BaseExamTabActivity.FROM from, VELoadListener listener) {
        skipExamByModelId(activity, context, request_code, class_id, kind_id
                , course_id, paperList, record, ctb, from, true, listener );
    }

    /**
     * Delegates with -1 in the request_code position and this method's request_code in the modelId
     * position of the full overload, which branches only on modelId.
     */
    public static void skipExamByModelId(Activity activity, Context context, int request_code, String class_id, String kind_id, String course_id, List<VEHomeTotalBean.PaperBean> paperList, List<VEHomeTotalBean.PaperBean> record, BookCatChildBean.CatTwoBean ctb, BaseExamTabActivity.FROM from, boolean isVoucherType, VELoadListener listener) {
        skipExamByModelId(activity, context, -1, request_code, class_id, kind_id
                , course_id, paperList, record, ctb, from, isVoucherType, listener );
    }

    /**
     * Same as the full overload with isVoucherType set to true.
     */
    public static void skipExamByModelId(Activity activity, Context context, int request_code, int modelId, String class_id, String kind_id, String course_id, List<VEHomeTotalBean.PaperBean> paperList, List<VEHomeTotalBean.PaperBean> record, BookCatChildBean.CatTwoBean ctb, BaseExamTabActivity.FROM from, VELoadListener listener) {
        skipExamByModelId(activity, context, request_code, modelId, class_id, kind_id
                , course_id, paperList, record, ctb, from, true, listener );
    }

    public static void skipExamByModelId(Activity activity, Context context, int request_code, int modelId, String class_id, String kind_id, String course_id, List<VEHomeTotalBean.PaperBean> paperList, List<VEHomeTotalBean.PaperBean> record, BookCatChildBean.CatTwoBean ctb, BaseExamTabActivity.FROM from, boolean isVoucherType, VELoadListener listener) {
        // Without a login the method returns and opens nothing.
        if (!HomeLoginUtils.isLogin(context)) return;
        // A modelId of -1 opens the report page, whose course comes from the chosen category or
        // the stored config.
        if (modelId == -1) {
            String selectId;
            String selectCourseName;
            // Course choice order: the course already selected on ctb, then the first child of
            // ctb, then TextualConfig. For example, a ctb with two children and no selectCourseId
            // yields the first child's course_id.
            if (ctb!=null&& ctb.getList()!=null&&ctb.getList().size()>0){
                if (!TextUtils.isEmpty(ctb.selectCourseId)){
                    selectId = ctb.selectCourseId;
                    selectCourseName=ctb.selectCourseName;
                } else {
                    // The first list entry is read as a BookCatDetailBean to get its id and name.
                    selectId = ((BookCatDetailBean) ctb.getList().get(0)).course_id;
                    selectCourseName=((BookCatDetailBean) ctb.getList().get(0)).getCourseName();
                }
            } else {
                selectId = TextualConfig.getCourseId();
                selectCourseName = TextualConfig.getCourseName();
            }

            BQQuestionReportActivity.skipToCurrent(context, kind_id, course_id, selectId,selectCourseName, from,isVoucherType);
        } else {
            switch (modelId) {
                // these model ids open the test-site practice page, all others generate a paper
                case 345:
                case 346:
                case 353:
                    TestSitePracticeActivity.skipToCurrent(context, modelId, class_id, ctb, from, isVoucherType);
                    break;
                default:
                    // Any other positive model id, such as 100, goes to paper generation.
                    GeneratingPaperActivity.skipToCurrent(context, modelId, class_id, ctb, from, isVoucherType);
                    break;
            }
        }
    }

    /**
     * Same dialog with toSpecial set to false.
     */
    public static void dataToSkipShop(Context context, BaseFragment fragment, BaseActivity activity, int request_code, String class_id, String kind_id, BaseExamTabActivity.FROM from, PageIdEnum pageIdEnum) {
        dataToSkipShop(context,fragment,activity,request_code,class_id,kind_id,from,pageIdEnum,false);
    }

    /**
     * Two-button tip dialog with no listener on the negative button; confirming opens the shopping
     * center on the course label, passing the caller's request code, page id and toSpecial through
     * unchanged.
     */
    public static void dataToSkipShop(Context context, BaseFragment fragment, BaseActivity activity, int request_code, String class_id, String kind_id, BaseExamTabActivity.FROM from, PageIdEnum pageIdEnum,boolean toSpecial) {
        new DialogFactory.TipDialogBuilder(context)
                .message("\u8be5\u8d44\u6599\u4e3a\u6536\u8d39\u8d44\u6599\uff0c\u8bf7\u8d2d\u4e70\u540e\u518d\u4e0b\u8f7d\uff01")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("\u53d6\u6d88", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The lambda-free anonymous listener captures the method's parameters, so
                        // they are read when the button is tapped, not when the dialog is built.
                        TextualShoppingCenterActivity.skipToCurrent(context,fragment,activity,request_code,class_id,kind_id,TextualShoppingCenterActivity.ShopLabel.course,from,pageIdEnum,toSpecial);
                    }
                }).build().create(true).show();
    }

    /**
     * The confirm button opens the shopping center with request code 2 and the caller's shop
     * label, passing null in the last position instead of a page id.
     */
    public static void toBuyTip(Context context, BaseFragment fragment, BaseActivity activity, String class_id, String kind_id, String message, TextualShoppingCenterActivity.ShopLabel shopLabel, BaseExamTabActivity.FROM from) {
        new DialogFactory.TipDialogBuilder(context)
                .message("\u4f60\u5c1a\u672a\u8d2d\u4e70\u9898\u5e93\uff0c\u6ca1\u6709\u505a\u9898\u6743\u9650\uff01")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("\u53d6\u6d88", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("\u53bb\u8d2d\u4e70", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextualShoppingCenterActivity.skipToCurrent(context, fragment,activity,2,class_id, kind_id, shopLabel, from,null);

                    }
                }).build().create(true).show();
    }

    /**
     * Like toBuyTip, except that the caller's request_code is forwarded instead of the fixed code
     * 2.
     */
    public static void toBuyExamServiseTip(Context context, BaseFragment fragment, BaseActivity activity, int request_code, String class_id, String kind_id, TextualShoppingCenterActivity.ShopLabel shopLabel, BaseExamTabActivity.FROM from) {
        new DialogFactory.TipDialogBuilder(context)
                .message("\u8be5\u670d\u52a1\u4ec5\u9488\u5bf9\u8d2d\u4e70\u9898\u5e93\u7684\u5b66\u5458\u72ec\u4eab\u54e6\uff5e")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("\u53d6\u6d88", null)
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .positiveButton("\u53bb\u8d2d\u9898\u5e93", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TextualShoppingCenterActivity.skipToCurrent(context, fragment,activity,request_code,class_id, kind_id, shopLabel, from,null);

                    }
                }).build().create(true).show();
    }

    /**
     * The free-question dialog decides when toBuy fires; it then opens the shopping center on the
     * exam label with the caller's request code.
     */
    public static void questionFreeTip(Context context, BaseFragment fragment, BaseActivity activity, int request_code, String class_id, String kind_id, BaseExamTabActivity.FROM from) {
        BQQuestionFreeDialog.freeFinishDialog(context, new BQQuestionFreeDialog.SpecialExerciseListener() {
            @Override
            public void toBuy() {
                TextualShoppingCenterActivity.skipToCurrent(context, fragment,activity,request_code,class_id, kind_id, TextualShoppingCenterActivity.ShopLabel.exam, from,null);

            }
        });
    }

}
