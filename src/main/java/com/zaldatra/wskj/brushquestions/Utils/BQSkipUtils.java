/*
 * Routes clicks on home page entries and adverts to the screen that the advert's numeric type
 * selects. Extras go through BQActivitySkipUtil or through a target page's own skipToCurrent
 * helper. The typeSkip and typeSkipNew methods read data.type and walk an if-else chain, checking
 * HomeLoginUtils first in the branches that need a signed-in user; a null bean or an unmatched
 * type falls through to an optional BQSkipNothingListener. Several helpers act on the page
 * ActivityCollector reports on top: they pop the stack back to an open main page, then post a tab
 * switch after a short delay through WSKJApplication.postDelay. Stored choices (the BQ_COURSE_ID
 * preference and the vocational kind id) decide whether a subject chooser opens before a main
 * page.
 */
package com.zaldatra.wskj.brushquestions.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.activity.ExchangeActivity;
import com.zaldatra.wskj.activity.ExerciseActivity;
import com.zaldatra.wskj.activity.HomePageActivity;
import com.zaldatra.wskj.activity.LoginActivity;
import com.zaldatra.wskj.activity.MainActivity;
import com.zaldatra.wskj.activity.PoliteRecommendationActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BQNewsDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BQTeacherDetailActivity;
import com.zaldatra.wskj.brushquestions.activity.BrushQuestionsMainActivity;
import com.zaldatra.wskj.brushquestions.activity.ChooseSubjectActivity;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.dialog.BQQuestionAdverDialog;
import com.zaldatra.wskj.cloud_course.activity.CCCourseDetailActivity;
import com.zaldatra.wskj.commodity.activity.BookCommodityDetailActivity;
import com.zaldatra.wskj.commodity.activity.BooksListActivity;
import com.zaldatra.wskj.commodity.activity.CloudCourseCommondityDetailActivity;
import com.zaldatra.wskj.commodity.activity.SalabillitySeriesActivity;
import com.zaldatra.wskj.commodity.bean.BookCatChildBean;
import com.zaldatra.wskj.commodity.bean.BookCatDetailBean;
import com.zaldatra.wskj.function.bookscan.activity.BookScanDefaultActivity;
import com.zaldatra.wskj.function.daibei.activity.DaibeiChooseSubjectActivity;
import com.zaldatra.wskj.function.homepage.activity.HomeBookActivity;
import com.zaldatra.wskj.function.identity.activity.ChooseIdentityActivity;
import com.zaldatra.wskj.function.just_vocabulary.activity.WordsActivity;
import com.zaldatra.wskj.function.just_vocabulary.util.WechatUtils;
import com.zaldatra.wskj.function.mine.utils.PwdUtils;
import com.zaldatra.wskj.function.operation.activity.OperationOneActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.ActionDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.CoursesGoodsCommodityDetailActivity;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageRevisionTwoActivity;
import com.zaldatra.wskj.function.statistics.enums.EventTypeEnum;
import com.zaldatra.wskj.function.statistics.utils.StatisticsUtils;
import com.zaldatra.wskj.platform.activity.CollectBooksActivity;
import com.zaldatra.wskj.studygarden.activity.SGChooseSubjectActivity;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.textual.activity.TeacherDetailActivity;
import com.zaldatra.wskj.textual.activity.TextualCommondityDetailActivity;
import com.zaldatra.wskj.textual.activity.TextualDataActivity;
import com.zaldatra.wskj.textual.activity.TextualShoppingCenterActivity;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.ExamUtils;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.activity.VEChooseSubjectActivity;
import com.zaldatra.wskj.vocational_education.activity.VECoursePlayActivity;
import com.zaldatra.wskj.vocational_education.activity.VEFiveMinActivity;
import com.zaldatra.wskj.vocational_education.activity.VEPersonalInfoActivity;
import com.zaldatra.wskj.vocational_education.activity.VocationalEducationMainActivity;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.request.VEQuestionRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Jump helpers for home page buttons and adverts.
 */

public class BQSkipUtils {
    /**
     * Used only by checkIsLogin, which passes it with the Activity to HomeLoginUtils.isLogin.
     */
    public static final int REQUEST_ADV_LOGIN=3000;//login requestCode used by advert clicks
    public static void skipBrushQuestion(Context context){
        // Empty key and value arrays mean no extras; the target page still depends on the stored
        // course id.
        skipBrushQuestion(context, new String[0],new Serializable[0]);
    }

    public static void skipBrushQuestion(Context context,int skipType){
        // Wraps skipType as the only extra under SKIP_TYPE_KEY; typeSkip passes the advert type
        // here, for example 183.
        skipBrushQuestion(context,new String[]{"SKIP_TYPE_KEY"},new Serializable[]{skipType});
    }
    public static void skipBrushQuestion(Activity context, int skipType,int requestCode){
        // Same as above, but the page is started for a result with requestCode so the outcome
        // returns to this Activity.
        skipBrushQuestion(context,new String[]{"SKIP_TYPE_KEY"},new Serializable[]{skipType},requestCode);
    }
    //opens the question main page when a course is chosen, otherwise the subject chooser
    public static void skipBrushQuestion(Context context, String[] keys, Serializable[] data){
        // keys and data are parallel arrays passed unchanged to BQActivitySkipUtil. A null or
        // empty stored BQ_COURSE_ID sends the same extras to ChooseSubjectActivity instead.
        if (!TextUtils.isEmpty(SPUtil.getShareStringData("BQ_COURSE_ID"))) {
            BQActivitySkipUtil.skip(context, keys, data,BrushQuestionsMainActivity.class);
        } else {
            BQActivitySkipUtil.skip(context, keys, data,ChooseSubjectActivity.class);
        }
    }
    /**
     * Result-returning twin of the method above; both branches pass requestCode, so the result
     * reaches the caller whichever page opens.
     */
    public static void skipBrushQuestion(Activity context, String[] keys, Serializable[] data,int requestCode){
        if (!TextUtils.isEmpty(SPUtil.getShareStringData("BQ_COURSE_ID"))) {
            BQActivitySkipUtil.skipForResult(context, keys, data,BrushQuestionsMainActivity.class,requestCode);
        } else {
            BQActivitySkipUtil.skipForResult(context, keys, data,ChooseSubjectActivity.class,requestCode);
        }
    }

    public static void skiStudyGarden(Context context){
        // A false login check ends the call with nothing started.
        if (HomeLoginUtils.isLogin(context)) {
            context.startActivity(new Intent(context, SGChooseSubjectActivity.class));
        }
    }
    public static void skiAccountant(Context context){
        // Starts MainActivity with a plain Intent, with no extras and no login check.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    //opens the main page when a kind is chosen, otherwise the subject chooser
    public static void skipVocationalEducation(Context context){
        // TextUtils.isEmpty treats both null and an empty kind id as no kind chosen.
        if (!TextUtils.isEmpty(VocationalEducationConfig.getKindId())) {
            BQActivitySkipUtil.skip(context, VocationalEducationMainActivity.class);
        } else {
            BQActivitySkipUtil.skip(context, VEChooseSubjectActivity.class);
        }
    }

    /**
     * Opens clazz with the extras only when a kind id is stored; otherwise the same extras go to
     * VEChooseSubjectActivity and clazz is not used.
     */
    public static void skipVocationalEducation(Context context,String[] keys, Serializable[] data,Class clazz){
        if (!TextUtils.isEmpty(VocationalEducationConfig.getKindId())) {
            BQActivitySkipUtil.skip(context,keys, data, clazz);
        } else {
            BQActivitySkipUtil.skip(context,keys, data, VEChooseSubjectActivity.class);
        }
    }

    /**
     * Dispatcher that starts pages without a result. A null bean, an unmatched type, or a branch
     * whose check fails does nothing, as there is no fallback listener here.
     */
    public static void typeSkip(Context context, BQHomeTotalBean.BQHomeAdvBean data, BQSkipSelectListener listener){
        if (data != null) {
            int type =data.type;
            if (type == 154 || type == 192) {//course goods detail
                // Both 154 and 192 send the value 154 under SKIP_TYPE_KEY, so the detail page
                // cannot tell them apart; params is parsed to an integer for PARA2_ID.
                BQActivitySkipUtil.skip(context, new String[]{"SKIP_TYPE_KEY", "CONTENT_ID","PARA2_ID","CODE"}, new Serializable[]{154, data.content_id,DataConversionUtil.parseInteger(data.params),data.code}, BQCourseGoodsDetailActivity.class);
            } else if (type == 155) {//news
                // The news page receives params under the lowercase code key, not data.code.
                BQActivitySkipUtil.skip(context, new String[]{"cat_id", "code"}, new Serializable[]{data.cat_id,data.params}, BQNewsDetailActivity.class);
            } else if (type == 157) {//video
                // Video needs a non-empty params value and a listener; playback is left to the
                // caller through playVideo, and no page is started here.
                if (!TextUtils.isEmpty(data.params)&&listener!=null) {
                    listener.playVideo(data.params,data.title);
                }
            } else if ((type >=181&&type<=186)||type==188) {//questions
                // The advert type itself becomes the SKIP_TYPE_KEY value of the question page.
                if (HomeLoginUtils.isLogin(context)) {
                    skipBrushQuestion(context,type);
                }
            } else if (type == 189) {//web page
                if (!TextUtils.isEmpty(data.params)) {
                    // params is sent as the url extra of ActionUrlActivity.
                    BQActivitySkipUtil.skip(context, "url", data.params, ActionUrlActivity.class);
                }
            } else if (type == 191) {//shop
                // No activity is started; the top main page is switched to its shop tab.
                skipToShop(data);
            } else if (type == 208) {//teacher detail
                // params is parsed to an integer and sent as teacher_id.
                BQActivitySkipUtil.skip(context, "teacher_id",DataConversionUtil.parseInteger(data.params), BQTeacherDetailActivity.class);
            } else if (type == 236) {//exercise
                // The whole advert bean is sent as the data extra.
                BQActivitySkipUtil.skip(context, "data", data, ExerciseActivity.class);
            } else if (type == 238) {//recommendation
                if (HomeLoginUtils.isLogin(context)) {
                    // Opened only for a logged-in user.
                    BQActivitySkipUtil.skip(context, PoliteRecommendationActivity.class);
                }
            } else if (type == 240) {//five-minute course
                // Needs a logged-in user and at least one course; the course list goes as a Gson
                // JSON string under subject, with the title and kind id.
                if (HomeLoginUtils.isLogin(context) &&data.courses != null && data.courses.size()>0) {
                    BQActivitySkipUtil.skip(context,new String[]{"VE_TITLE","subject","kindId"}, new Serializable[]{data.title,new Gson().toJson(data.courses),data.kind_id}, VEFiveMinActivity.class);
                }
            } else if (type == 244) {//cloud course detail
                // A String array is passed where a Serializable array is expected, which Java
                // array covariance allows; CC_CODE takes code and KEY_MC_ID takes params.
                BQActivitySkipUtil.skip(context, new String[]{"CC_CODE", "KEY_MC_ID"}, new String[]{data.code, data.params}, CCCourseDetailActivity.class);
            }
        }
    }

    /**
     * Switches the top main page to its shop tab.
     */
    public static void skipToShop(BQHomeTotalBean.BQHomeAdvBean data) {
        // Tests the top page against three main page types in this order and hands params to its
        // skipShop. Any other top page leaves the call without effect. GetTopActivity is read
        // again for each test and for the cast.
        if (ActivityCollector.GetTopActivity() instanceof HomePageActivity){
            ((HomePageActivity)ActivityCollector.GetTopActivity()).skipShop(data.params);
        }else if (ActivityCollector.GetTopActivity() instanceof BrushQuestionsMainActivity){
            ((BrushQuestionsMainActivity)ActivityCollector.GetTopActivity()).skipShop(data.params);
        }else if (ActivityCollector.GetTopActivity() instanceof VocationalEducationMainActivity){
            ((VocationalEducationMainActivity)ActivityCollector.GetTopActivity()).skipShop(data.params);
        }
    }

    /**
     * Switches the top main page to its shop tab.
     */
    public static void skipToShop(String params) {
        // Same dispatch as the bean overload, but the label string is given directly.
        if (ActivityCollector.GetTopActivity() instanceof HomePageActivity){
            ((HomePageActivity)ActivityCollector.GetTopActivity()).skipShop(params);
        }else if (ActivityCollector.GetTopActivity() instanceof BrushQuestionsMainActivity){
            ((BrushQuestionsMainActivity)ActivityCollector.GetTopActivity()).skipShop(params);
        }else if (ActivityCollector.GetTopActivity() instanceof VocationalEducationMainActivity){
            ((VocationalEducationMainActivity)ActivityCollector.GetTopActivity()).skipShop(params);
        }
    }
    /**
     * Uses an empty label, so the shop tab opens with no label.
     */
    public static void skipToShop(Context context) { skipToShop(context,"");    }
    /**
     * Goes back to an open main page (or opens one) and switches it to the shop tab.
     */
    public static void skipToShop(Context context,final String label) {
        // The first page editActivity reports, tried in the order vocational main, question main,
        // home, becomes the target: removeActivityUntil is called for it before the tab switch
        // below.
        if (ActivityCollector.editActivity(VocationalEducationMainActivity.class)) {
            ActivityCollector.removeActivityUntil(VocationalEducationMainActivity.class);
        }else if (ActivityCollector.editActivity(BrushQuestionsMainActivity.class)) {
            ActivityCollector.removeActivityUntil(BrushQuestionsMainActivity.class);
        }else if (ActivityCollector.editActivity(HomePageActivity.class)){
            ActivityCollector.removeActivityUntil(HomePageActivity.class);
        }else{
            // No main page qualified, so the vocational main page is started. After a delay of 500
            // its skipShop gets the label, but only if it is then the top page. The return skips
            // the tab switch below.
            BQActivitySkipUtil.skip(context, VocationalEducationMainActivity.class);
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    if (ActivityCollector.GetTopActivity() instanceof VocationalEducationMainActivity) {
                        ((VocationalEducationMainActivity) ActivityCollector.GetTopActivity()).skipShop(label);
                    }
                }
            },500);
            return;
        }
        // After the stack was cut back, the top page is captured now and its skipShop runs after a
        // delay of 200; the local must be final so the anonymous Runnable can capture it.
        if (ActivityCollector.GetTopActivity() instanceof HomePageActivity) {
            final HomePageActivity homePageActivity = ((HomePageActivity) ActivityCollector.GetTopActivity());
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    homePageActivity.skipShop(label);
                }
            },200);
        }else if (ActivityCollector.GetTopActivity() instanceof BrushQuestionsMainActivity){
            // Same delayed switch for the question main page.
            final BrushQuestionsMainActivity homePageActivity = ((BrushQuestionsMainActivity)ActivityCollector.GetTopActivity());
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    homePageActivity.skipShop(label);
                }
            },200);
        }else if (ActivityCollector.GetTopActivity() instanceof VocationalEducationMainActivity){
            // Same delayed switch for the vocational main page.
            final VocationalEducationMainActivity homePageActivity = ((VocationalEducationMainActivity)ActivityCollector.GetTopActivity());
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    homePageActivity.skipShop(label);
                }
            },200);
        }
    }

    /**
     * Goes back to the vocational education main page and switches to a study tab.
     */
    public static void skipToStudy(final int position) {
        // Pops back to the vocational main page when editActivity reports it. If the top page is
        // not that page afterwards, nothing happens.
        if (ActivityCollector.editActivity(VocationalEducationMainActivity.class)) {
            ActivityCollector.removeActivityUntil(VocationalEducationMainActivity.class);
        }
        if (ActivityCollector.GetTopActivity() instanceof VocationalEducationMainActivity) {
            final VocationalEducationMainActivity homePageActivity = ((VocationalEducationMainActivity)ActivityCollector.GetTopActivity());
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    // position is final so the Runnable can capture it; skiStudy receives it after
                    // a delay of 200.
                    homePageActivity.skiStudy(position);
                }
            },200);
        }
    }

    /**
     * Switches the main page to the given label.
     */
    public static void skipToStudy(Context context, final int position) {
        // Acts only when ConfigUtil.isMainActivity is true. backMainActivity runs first; after a
        // delay of 200 the top page is cast to HomepageRevisionTwoActivity and given position
        // through skipLabel. context is not read.
        if (ConfigUtil.isMainActivity()) {
            ConfigUtil.backMainActivity();
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    ((HomepageRevisionTwoActivity)ActivityCollector.GetTopActivity()).skipLabel(position);
                }
            }, 200);
        }
    }

    /**
     * Like the four-argument overload, with VocationalEducationMainActivity fixed as the target.
     */
    public static void skipVocationalEducation(Context context,String[] keys, Serializable[] data){
        if (!TextUtils.isEmpty(VocationalEducationConfig.getKindId())) {
            BQActivitySkipUtil.skip(context,keys, data, VocationalEducationMainActivity.class);
        } else {
            BQActivitySkipUtil.skip(context,keys, data, VEChooseSubjectActivity.class);
        }
    }

    public static void typeSkip(Activity context, BQHomeTotalBean.BQHomeAdvBean data, BQSkipSelectListener listener, int requestCode){
        // Delegates with no BQSkipNothingListener, so unmatched types do nothing.
        typeSkip(context,data,listener,null,requestCode);
    }

    /**
     * Result-aware dispatcher. News and web pages start for a result with requestCode, question
     * types pass it through skipBrushQuestion, and other branches start pages without it.
     * skipNothing is called for a null bean or a type with no matching branch.
     */
    public static void typeSkip(Activity context, BQHomeTotalBean.BQHomeAdvBean data, BQSkipSelectListener listener,BQSkipNothingListener skipNothing, int requestCode){
        if (data != null) {
            int type =data.type;
            if (type == 154 || type == 192) {//course goods detail
                BQActivitySkipUtil.skip(context, new String[]{"SKIP_TYPE_KEY", "CONTENT_ID","PARA2_ID","CODE"}, new Serializable[]{154, data.content_id,DataConversionUtil.parseInteger(data.params),data.code}, BQCourseGoodsDetailActivity.class);
            } else if (type == 155) {//news
                // News is started for a result here, unlike the context-only overload.
                BQActivitySkipUtil.skipForResult(context, new String[]{"cat_id", "code"}, new Serializable[]{data.cat_id,data.params}, BQNewsDetailActivity.class,requestCode);
            } else if (type == 157) {//video
                if (!TextUtils.isEmpty(data.params)&&listener!=null) {
                    listener.playVideo(data.params,data.title);
                }
            } else if ((type >=181&&type<=186)||type==188) {//questions
                if (HomeLoginUtils.isLogin(context)) {
                    // A failed login ends here without skipNothing, because the type branch was
                    // still matched.
                    skipBrushQuestion(context,type,requestCode);
                }
            } else if (type == 189 && !TextUtils.isEmpty(data.params)) {//web page
                BQActivitySkipUtil.skipForResult(context, "url", data.params, ActionUrlActivity.class,requestCode);
            } else if (type == 191) {//shop
                // Shop still switches the top main page's tab; requestCode is not used.
                skipToShop(data);
            } else if (type == 208) {//teacher detail
                BQActivitySkipUtil.skip(context, "teacher_id",DataConversionUtil.parseInteger(data.params), BQTeacherDetailActivity.class);
            } else if (type == 236) {//exercise
                BQActivitySkipUtil.skip(context, "data", data, ExerciseActivity.class);
            } else if (type == 238) {//recommendation
                if (HomeLoginUtils.isLogin(context)) {
                    BQActivitySkipUtil.skip(context, PoliteRecommendationActivity.class);
                }
            } else if (type == 240) {//five-minute course
                if (HomeLoginUtils.isLogin(context) &&data.courses != null && data.courses.size()>0) {
                    BQActivitySkipUtil.skip(context,new String[]{"VE_TITLE","subject","kindId"}, new Serializable[]{data.title,new Gson().toJson(data.courses),data.kind_id}, VEFiveMinActivity.class);
                }
            } else if (type == 244) {//cloud course detail
                BQActivitySkipUtil.skip(context, new String[]{"CC_CODE", "KEY_MC_ID"}, new String[]{data.code, data.params}, CCCourseDetailActivity.class);
            }else if (skipNothing !=null){
                // Reached by any type not listed above, for example 155 is listed but 300 would
                // land here.
                skipNothing.skipNothing();
            }
        }else if (skipNothing !=null){
            skipNothing.skipNothing();
        }
    }

    public static void skipChooseBook() {
        // Opens the book chooser from the current top page, with null as the second argument.
        HomeBookActivity.skipToCurrent(ActivityCollector.GetTopActivity(),null);
    }

    /**
     * Opens the study page of the main page for the given type.
     */
    public static void skipStudy(Context context,final int label) {
        // When editMainActivity is true, the main page is brought back and skipStudy runs at once
        // on the top page. Otherwise HomepageRevisionTwoActivity is started, and after a delay of
        // 1000 the instance returned by getActivity gets the label.
        if (ConfigUtil.editMainActivity()){
            ConfigUtil.backMainActivity();
            ((HomepageRevisionTwoActivity)ActivityCollector.GetTopActivity()).skipStudy(label);
        }else {
            BQActivitySkipUtil.skip(context, HomepageRevisionTwoActivity.class);
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    ((HomepageRevisionTwoActivity) ActivityCollector.getActivity(HomepageRevisionTwoActivity.class)).skipStudy(label);
                }
            }, 1000);
        }
    }

    public static void skipCourseActivity(Context context, String kindId , BQHomeTotalBean.BQFreeChildAdvertBean data,boolean isFree){
        // Opens the vocational main page with model type 13, the kind id under vsuit_id, the
        // advert bean and the isFree flag.
        BQActivitySkipUtil.skip(context,new String[]{ "VE_MODEL_TYPE","vsuit_id", "VE_ADVERT_DATA","isFree"},new Serializable[]{13,kindId,data,isFree},VocationalEducationMainActivity.class);
    }

    public static void typeSkipNew(Context context, BQHomeTotalBean.BQHomeAdvBean data, BQSkipSelectListener listener){
        // Non-result entry. baseActivity is null and requestCode is -1, so each branch that tests
        // requestCode takes its plain skip path; there is no skipNothing listener.
        typeSkipNew(null,context,data,listener,null,-1);
    }

    //a requestCode of -1 starts the page without waiting for a result
    public static void typeSkipNew(Activity baseActivity, Context context, final BQHomeTotalBean.BQHomeAdvBean data, BQSkipSelectListener listener, BQSkipNothingListener skipNothing, int requestCode){
        if (data != null) {
            // When pageIdEnum is set, a click event is logged before dispatch, using the current
            // time in whole seconds (milliseconds divided by 1000) and the bean's tag, page tag
            // and category ids.
            if(data.pageIdEnum !=null)StatisticsUtils.addStatisticsView(System.currentTimeMillis() / 1000, data.pageIdEnum, null, 0, null, EventTypeEnum.click, null
                    , data.tag_id, null, data.pagetag_id+"", data.category_id);
            int type =data.type;
            // Types 156 and 154 open the commodity detail page. baseActivity is handed on only
            // when it is a BaseActivity, otherwise null.
            if (data.type == 156 ||data.type == 154) {//commodity detail
                // Falls back to params when code is null or empty.
                String code = !TextUtils.isEmpty(data.code)?data.code:data.params;
                TextualCommondityDetailActivity.skipToCurrent(context,null,baseActivity!=null&&baseActivity instanceof BaseActivity?(BaseActivity)baseActivity:null,requestCode,data.title, code,data.pageIdEnum);
            }else if (data.type == 155 &&!TextUtils.isEmpty(data.article_url)) {//news
                ActionUrlActivity.skipToCurrent(context,data.pt_id,data.article_url,data.share,data.pageIdEnum);
            } else if (data.type == 157) {//video
                // avid is preferred, and params is used when avid is empty; with no listener the
                // click is dropped. Type 180, just below, has an empty branch, so it neither opens
                // a page nor calls skipNothing.
                if(listener != null)listener.playVideo(!TextUtils.isEmpty(data.avid)?data.avid:data.params,data.title);
            } else if (data.type == 180) {//nothing to open

            } else if ((data.type >=181&&data.type<=186)|| data.type == 188||type == 355) {//questions
                // Replaces courses with a single entry built from course_id and course. This
                // happens when the list is null or empty, or when both single fields are set,
                // which overrides any list sent. Example: two courses plus a non-empty course_id
                // and course become a one-entry list. The new list is written into the caller's
                // bean.
                if (data.courses==null||data.courses.size()<1||(!TextUtils.isEmpty(data.course_id)&&!TextUtils.isEmpty(data.course))){
                    data.courses = new ArrayList<>();
                    BookCatDetailBean bookCatDetailBean = new BookCatDetailBean();
                    bookCatDetailBean.course_id =data.course_id;
                    bookCatDetailBean.course =data.course;
                    data.courses.add(bookCatDetailBean);
                }
                if (data.courses != null && data.courses.size()>0) {
                    // childs is the same list object as data.courses, so stamping kind_id on each
                    // child also changes the bean's courses.
                    BookCatChildBean.CatTwoBean catTwoBean = new BookCatChildBean.CatTwoBean();
                    catTwoBean.childs = data.courses;
                    for (int i = 0; i < catTwoBean.childs.size();i++){
                        catTwoBean.childs.get(i).kind_id = data.kind_id;
                    }
                    catTwoBean.kind_id = data.kind_id;
                    String title = data.title;
                    int modelId = 0;
                    //maps the advert type to an exam model id
                    if (data.type == 182) {
                        // Example: type 182 sets modelId 344, which skipExamByModelId receives
                        // below. Types 181 to 186 and 355 each map to one id from 344 to 350.
                        modelId = 344;
                    }else if (data.type == 184) {
                        modelId = 347;
                    }else if (data.type == 181) {
                        modelId = 345;
                    }else if (data.type == 183) {
                        modelId = 346;
                    }else if (data.type == 185) {
                        modelId = 348;
                    }else if (data.type == 186) {
                        modelId = 349;
                    }else if (data.type == 355) {
                        modelId = 350;
                    }else if (data.type == 188) {
                        // Type 188 leaves modelId at 0 and opens TextualDataActivity directly with
                        // the wrapper and 1; the zero keeps the exam call below from also running.
                        TextualDataActivity.skipToCurrent(context,null
                                ,baseActivity instanceof BaseActivity?(BaseActivity) baseActivity:null
                                ,requestCode,data.title,catTwoBean,1, BaseExamTabActivity.FROM.homepage);
                    }
                    // Runs for every question type except 188, passing the class and kind ids, the
                    // wrapper and null in three positions.
                    if (modelId!=0)
                        ExamUtils.skipExamByModelId(baseActivity,context,requestCode,modelId,title,data.class_id,data.kind_id,null,null,catTwoBean, BaseExamTabActivity.FROM.homepage,null);
                } else {
                    ToastUtil.showLong(context,"\u7f3a\u5c11\u79d1\u76ee");
                }
            } else if (data.type == 189) {//web page
                // params is the url. When params is empty, a non-empty selfQRCode opens the scan
                // page instead; with both empty nothing opens and skipNothing is not called.
                if (!TextUtils.isEmpty(data.params)) {
                    String[] keys = new String[]{"url", "share", "KEY_PRE_PAGE_ID_ENUM"};
                    Serializable[] values = new Serializable[]{data.params, data.share, data.pageIdEnum};
                    // requestCode -1 means a plain start from context; any other value starts for
                    // a result from baseActivity. The later branches follow the same rule.
                    if (requestCode != -1) {
                        BQActivitySkipUtil.skipForResult(baseActivity, keys, values, ActionUrlActivity.class, requestCode);
                    } else {
                        BQActivitySkipUtil.skip(context, keys, values, ActionUrlActivity.class);
                    }
                }else if (!TextUtils.isEmpty(data.selfQRCode)) {
                    BookScanDefaultActivity.skipToCurrent(context,data.selfQRCode);
                }
            } else if (type == 208) {//teacher detail
                // Teacher detail gets the kind id and params, with baseActivity only when it is a
                // BaseActivity.
                TeacherDetailActivity.skipToCurrent(context,null,baseActivity!= null&&baseActivity instanceof BaseActivity?(BaseActivity)baseActivity:null,requestCode,data.kind_id,data.params,data.pageIdEnum);
            }
            else if (type == 236 || type == 206) {//exercise
                // A pagetag_id of 0 or less is replaced with params parsed to an integer before
                // the bean is sent. For example, pagetag_id 0 with non-empty params takes the
                // parsed value, and that value stays on data.
                if (data.pagetag_id <= 0 && !TextUtils.isEmpty(data.params)) data.pagetag_id = DataConversionUtil.parseInteger(data.params);
                if (requestCode != -1)  BQActivitySkipUtil.skipForResult(baseActivity, "data", data, ExerciseActivity.class, requestCode);
                else BQActivitySkipUtil.skip(context, "data", data, ExerciseActivity.class);
            } else if (type == 238) {//recommendation
                // Without login nothing opens and skipNothing is not called.
                if (HomeLoginUtils.isLogin(context)) {
                    if (requestCode != -1)  BQActivitySkipUtil.skipForResult(baseActivity, PoliteRecommendationActivity.class,requestCode);
                    else BQActivitySkipUtil.skip(context, PoliteRecommendationActivity.class);
                }
            }
            else if (type == 244) {//cloud course
                // Cloud course sends params under id here, not KEY_MC_ID as typeSkip does, and
                // opens CloudCourseCommondityDetailActivity.
                String[] keys = new String[]{"CC_CODE", "id", "KEY_PRE_PAGE_ID_ENUM"};
                Serializable[] values = new Serializable[]{data.code, data.params, data.pageIdEnum};
                if (requestCode != -1) {
                    BQActivitySkipUtil.skipForResult(baseActivity, keys, values, CloudCourseCommondityDetailActivity.class, requestCode);
                } else {
                    BQActivitySkipUtil.skip(context, keys, values, CloudCourseCommondityDetailActivity.class);
                }
            } else if (type == 284) {//book detail
                // params goes unparsed as the BOOK_ID string.
                String[] keys = new String[]{"BOOK_ID", "KEY_PRE_PAGE_ID_ENUM"};
                Serializable[] values = new Serializable[]{data.params, data.pageIdEnum};
                if (requestCode != -1) {
                    BQActivitySkipUtil.skipForResult(baseActivity, keys, values, BookCommodityDetailActivity.class, requestCode);
                } else {
                    BQActivitySkipUtil.skip(context, keys, values, BookCommodityDetailActivity.class);
                }
            } else if (type == 286) {//collected books
                // Collected books takes no extras.
                if (requestCode != -1)
                    BQActivitySkipUtil.skipForResult(baseActivity, CollectBooksActivity.class, requestCode);
                else BQActivitySkipUtil.skip(context, CollectBooksActivity.class);
            }else if (type == 285) {//book list
                // The title and params go to the book list page under title and id.
                String[] keys = new String[]{"title", "id", "KEY_PRE_PAGE_ID_ENUM"};
                Serializable[] values = new Serializable[]{data.title, data.params, data.pageIdEnum};
                if (requestCode != -1) {
                    BQActivitySkipUtil.skipForResult(baseActivity, keys, values, BooksListActivity.class, requestCode);
                } else {
                    BQActivitySkipUtil.skip(context, keys, values, BooksListActivity.class);
                }
            } else if (type == 332 && !TextUtils.isEmpty(data.article_url)) {//web page with bottom button
                // Type 332 needs a non-empty article_url; with an empty one it falls to
                // skipNothing. KEY_BOTTOM_BTN is always true here.
                String[] keys = new String[]{"url", "KEY_BOTTOM_BTN","KEY_PRE_PAGE_ID_ENUM"};
                Serializable[] values = new Serializable[]{data.article_url, true,data.pageIdEnum};
                if (requestCode != -1) {
                    BQActivitySkipUtil.skipForResult(baseActivity, keys, values, ActionUrlActivity.class, requestCode);
                } else {
                    BQActivitySkipUtil.skip(context, keys, values, ActionUrlActivity.class);
                }
            } else if (type == 191) {//shop
                TextualShoppingCenterActivity.ShopLabel shopLabel = null;
                // Either the int para2_id or the string para2id can match. Example: para2_id 0
                // with para2id "88" picks book. If neither matches 87, 88 or 170, shopLabel stays
                // null and is passed on as null.
                if (data.para2_id == 87||"87".equals(data.para2id)) shopLabel = TextualShoppingCenterActivity.ShopLabel.course;
                else if (data.para2_id == 88||"88".equals(data.para2id)) shopLabel = TextualShoppingCenterActivity.ShopLabel.book;
                else if (data.para2_id == 170||"170".equals(data.para2id)) shopLabel = TextualShoppingCenterActivity.ShopLabel.exam;
                TextualShoppingCenterActivity.skipToCurrent(context, null,baseActivity!= null&&baseActivity instanceof BaseActivity?(BaseActivity)baseActivity:null,requestCode,data.class_id,data.kind_id, shopLabel, BaseExamTabActivity.FROM.homepage,data.pageIdEnum);
            } else if (type == 216 && (!TextUtils.isEmpty(data.params) || data.list!=null&&data.list.size()>0)) {//advert dialog
                // Shows a dialog with params and the list instead of starting a page.
                BQQuestionAdverDialog.questionAdvertClickDialog(context,data.params,data.list);
            } else if (type == 212 && !TextUtils.isEmpty(data.params)) {//course play
                // checkIsLogin picks the login route. On failure the method returns at once, so
                // skipNothing is not called. The branches below that call it follow the same rule.
                if (!checkIsLogin(baseActivity,context)) return;
                // Course play gets the kind id, params, video id, page id and selfQRCode.
                VECoursePlayActivity.skipToCurrent(context,data.kind_id,data.params,data.video_id,data.pageIdEnum,data.selfQRCode);
            } else if (type == 357) {//series
                // Series page gets only the title and page id.
                SalabillitySeriesActivity.skipToCurrent(context,data.title,data.pageIdEnum);
            } else if (type == 362) {//choose book
                // A non-empty book_three_id and its name are stored as the chosen book category
                // before the chooser opens.
                if (!TextUtils.isEmpty(data.book_three_id)) ConfigUtil.setChooseBookCatId(data.book_three_id,data.book_three_name);
                skipChooseBook();
            } else if (type == 368||type == 407) {//words
                if (!checkIsLogin(baseActivity,context)) return;
                WordsActivity.skipToCurrent(context,data.pageIdEnum);
            } else if (type == 393) {//study page
                if (!checkIsLogin(baseActivity,context)) return;
                // params is parsed to an integer label for skipStudy.
                skipStudy(context,DataConversionUtil.parseInteger(data.params));
            } else if (type == 394) {
                // Passes the title and params unchanged.
                OperationOneActivity.skipToCurrent(context,data.title,data.params);
            } else if (type == 395) {//mini program
                // params is the page path handed to skipToWetchatMini.
                WechatUtils.skipToWetchatMini(context,data.params);
            } else if (type == 408) {//exchange
                // Opens the exchange page with no extras and no login check.
                BQActivitySkipUtil.skip(context, ExchangeActivity.class);
            } else if (type == 409) {
                if (!checkIsLogin(baseActivity,context)) return;
                DaibeiChooseSubjectActivity.skipToCurrent(context);
            } else if (type == 410) {//paper questions
                if (!checkIsLogin(baseActivity,context)) return;
                // Loading the paper happens asynchronously in skipPaperQuestion.
                skipPaperQuestion(context,data);
            } else if (type == 417) {//answer by photo in the mini program
                // The path string with data.img appended is sent as the page to open.
                WechatUtils.skipToWetchatMini(context,"pages/answerCode/answerCode?pic="+data.img);
            } else if (type == 428) {
                // Passes title and the bean's url field, not params.
                ActionDetailActivity.skipToCurrent(context,data.title,data.url);
            } else if (type == 430) {//course goods detail
                // Only data.code is passed.
                CoursesGoodsCommodityDetailActivity.skipToCurrent(context,data.code);
            } else if (skipNothing !=null){
                skipNothing.skipNothing();
            }
        }else if (skipNothing !=null){
            skipNothing.skipNothing();
        }
    }

    private static boolean checkIsLogin(Activity activity,Context context){
        // With an Activity, isLogin receives REQUEST_ADV_LOGIN as well; without one, only the
        // context is passed. The boolean returned decides whether the calling branch continues.
        if (activity != null) return HomeLoginUtils.isLogin(activity,REQUEST_ADV_LOGIN);
        else return HomeLoginUtils.isLogin(context);
    }

    /**
     * Loads a paper's questions; falls back to the scan page when the paper is not available.
     */
    public static void skipPaperQuestion(final Context context, BQHomeTotalBean.BQHomeAdvBean advBean){
        // Returns without a request when the bean is null or params, which is sent as paper_id, is
        // empty.
        if (advBean == null || TextUtils.isEmpty(advBean.params)) return;
        // The same map is later stored on selfBean as selfWordMap, so both the request and the
        // question screen share it.
        final Map<String,String> params = new HashMap<>();
        params.put("user_id",UserBean.getInstance().user_id);
        params.put("class_id",advBean.class_id);
        params.put("kind_id",advBean.kind_id);
        params.put("course_id",advBean.course_id);
        params.put("course_name",advBean.course);
        // String concatenation turns the int into text, for example 0 becomes "0".
        params.put("pagetag_id",advBean.pagetag_id+"");
        params.put("paper_id",advBean.params);
        params.put("appset_id",advBean.appset_id);
        // selfBean configures the question screen: exam model, the title as source and report
        // name, seven self flags all set to true, the homepage origin and report state advtest.
        BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
        selfBean.selfWordMap = params;
        // The string appset_id is also sent as text in the map above.
        selfBean.appset_id = DataConversionUtil.parseInteger(advBean.appset_id);
        selfBean.model = BQQuestionTotalBean.ExamModel.exam;
        selfBean.sourse = advBean.title;
        selfBean.reportName = advBean.title;
        selfBean.selfHasCollect = true;
        selfBean.selfHasSheet = true;
        selfBean.selfHasSubmit = true;
        selfBean.selfHasFeedBack = true;
        selfBean.selfHasAdvert = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAsk = true;
        selfBean.from = BaseExamTabActivity.FROM.homepage;
        selfBean.reportState = BQQuestionTotalBean.ReportState.advtest;
        final CustomDialogUtil customDialogUtil = new CustomDialogUtil();
        // The request runs against the current top page with the map, selfBean and fixed arguments
        // false, -100 and false. The listener shows customDialogUtil while loading and hides it
        // when loading ends.
        VEQuestionRequest.getTopicList(ActivityCollector.GetTopActivity(),params, selfBean, false,-100,false, new VELoadListener() {
            @Override
            public void showLoading() {
                customDialogUtil.showDialog(context);
            }
            @Override
            public void dismissLoading(String errorText) {
                customDialogUtil.dismissDialog();
                // When errorText equals either of two fixed messages and the advert has a
                // selfQRCode, the scan page opens and no toast is shown. Otherwise any non-empty
                // errorText is shown as a long toast, and an empty one only closes the dialog.
                if ("\u6b64\u8bd5\u9898\u7ef4\u62a4\u4e2d".equals(errorText)||"\u8bd5\u9898\u5373\u5c06\u4e0a\u4f20\uff0c\u656c\u8bf7\u671f\u5f85".equals(errorText)){
                    if (!TextUtils.isEmpty(advBean.selfQRCode)){
                        BookScanDefaultActivity.skipToCurrent(context,advBean.selfQRCode);
                        return;
                    }
                }
                if (!TextUtils.isEmpty(errorText)) ToastUtil.showLong(context,errorText);
            }
        });
    }

    /**
     * Closes the login pages, asking first to set a password when the user has none.
     */
    public static void loginSuccessSkip(final BaseActivity activity) {
        // Users flagged no_pwd see the password tip first, and the pages close only in its click
        // callback; other users close at once. Both paths finish the given activity and then call
        // finishAll with LoginActivity.class.
        if (UserBean.getInstance().no_pwd) {
            PwdUtils.noPwdTip(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                    ActivityCollector.finishAll(LoginActivity.class);
                }
            });
        } else {
            activity.finish();
            ActivityCollector.finishAll(LoginActivity.class);
        }
    }

    public static void skipToIdentity(Context context,boolean isIdentity){
        // needUse is false here, so only isIdentity can open a page.
        skipToIdentity(context,isIdentity,false);
    }

    public static void skipToIdentity(Context context,boolean isIdentity,boolean needUse){
        // isIdentity true opens the identity chooser. Otherwise needUse true goes back through
        // toUse, and with both false nothing happens.
        if (isIdentity) ChooseIdentityActivity.skipToCurrent(context);
        else if (needUse) toUse();
    }

    private static void toUse(){
        // Returns to VEPersonalInfoActivity when editActivity reports it, else calls
        // backMainActivity.
        if (ActivityCollector.editActivity(VEPersonalInfoActivity.class))
            ActivityCollector.removeActivityUntil(VEPersonalInfoActivity.class);
        else ConfigUtil.backMainActivity();
    }

    public enum HomeLabel{
        home,
        chooseCourse,
        chooseBook,
        study,
        mine,
    }

    public enum StudyLabel{
        exercise,
        cloudCourse,
        school,
        textual,
    }

    /**
     * Video adverts call this with an id and the title instead of opening a page; typeSkipNew
     * prefers avid over params.
     */
    public interface BQSkipSelectListener {
        void playVideo(String avid,String title);
    }

    /**
     * Called by the five- and six-argument dispatchers when the bean is null or its type reaches
     * the final else.
     */
    public interface BQSkipNothingListener{
        void skipNothing();
    }

    public interface BQSkipSelectVideoHasAdvertListener {
        void playVideo(BQHomeTotalBean.BQFreeChildBean data);
    }
}
