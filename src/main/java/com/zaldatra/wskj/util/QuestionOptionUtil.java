/*
 * Static helpers behind the question and exam screens: they tally right, wrong and unanswered
 * counts into a report bean, turn 1-based option numbers into letters and letters back into
 * numbers, and check fill-in-the-blank answers against expected text. They also style option index
 * views, set up a WebView that shows a question from a URL or from generated HTML with an option
 * script, and open exam, sheet and report screens. Those screens receive the question data as a
 * sticky EventBus event holding the Gson-serialized bean, posted just before the activity starts.
 * When the anti-cheat check applies, starting the screen waits for that check's callback.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.aliyunplay.view.tipsview.LoadingView;
import com.zaldatra.wskj.bean.AnswerBean;
import com.zaldatra.wskj.bean.TopicBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.bean.WebviewTypeEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.activity.BQTestPointExamActivity;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionMessageEvent;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTypeBean;
import com.zaldatra.wskj.enums.TopicTypeEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.bookscan.activity.BookScanReportActivity;
import com.zaldatra.wskj.function.revisiontwo.utils.AppPublicParamsUtils;
import com.zaldatra.wskj.function.school_merger.bean.TopicTotalBean;
import com.zaldatra.wskj.function.statistics.request.StatisticsRequest;
import com.zaldatra.wskj.impl.OnExamPreventionCheatListener;
import com.zaldatra.wskj.textual.activity.BaseExamTabActivity;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.photo.FileUtils;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Has only static methods and keeps no fields, so callers carry any state between calls, such as
 * the beans passed in and the WebView they configure.
 */
public class QuestionOptionUtil {

    /**
     * Builds a report-mode total bean from a school exam result. It shares the topic list, sets
     * fixed flags for a finished school exam, and fills the four counts from the first source that
     * applies. The same counts are also written back onto the source bean, so callers can read
     * them there.
     */
    public static BQQuestionTotalBean fillBQQuestionTotalBeanData(TopicTotalBean bean, Map<String,String> wordsMap) {
        BQQuestionTotalBean data = new BQQuestionTotalBean();
        data.topic_list = bean.topic_list;
        data.selfDefineBean = new BQQuestionTotalBean.SelfBean();
        data.selfDefineBean.selfHasAnswer = true;
        data.selfDefineBean.selfHasSheet = true;
        data.selfDefineBean.selfHasSubmit = false;
        data.selfDefineBean.selfHasFeedBack = false;
        data.selfDefineBean.selfIsSchoolMerger = true;
        data.selfDefineBean.selfSheetShowTopic = true;
        data.selfDefineBean.isReport = true;
        data.selfDefineBean.showAnly = true;
        data.selfDefineBean.reportState = BQQuestionTotalBean.ReportState.school_merger;
        data.selfDefineBean.model = BQQuestionTotalBean.ExamModel.exam;
        data.selfDefineBean.selfWordMap = new HashMap<>();
        // The current user id goes in first and wordsMap is merged after it, so a "user_id" key in
        // wordsMap replaces it; wordsMap must not be null because putAll reads it directly.
        data.selfDefineBean.selfWordMap.put("user_id", UserBean.getInstance().user_id);
        data.selfDefineBean.selfWordMap.putAll(wordsMap);
        data.selfDefineBean.sourse = "学校-考试";
        data.selfDefineBean.selfHasReportContinue = false;
        data.selfDefineBean.selfViewType = StatisticsRequest.ViewTypeEnum.none;
        int self_okcounts = 0;
        int self_nodocounts = 0;
        int self_totalcounts = 0;
        int self_wrongcounts = 0;
        // Count sources are tried in a fixed order: homework with an id, then an exam with an id,
        // then a special paper with a positive total, and finally a count taken from the topic
        // list itself.
        if (bean.hw != null && !TextUtils.isEmpty(bean.hw.hw_id)) {
            self_okcounts = bean.hw.okcounts;
            self_nodocounts = bean.hw.nodocounts;
            // Total is undone plus done, and wrong is done minus right; for example, nodocounts 3,
            // docounts 7 and okcounts 5 give a total of 10 and 2 wrong.
            self_totalcounts = bean.hw.nodocounts + bean.hw.docounts;
            self_wrongcounts = bean.hw.docounts - bean.hw.okcounts;
        } else if (bean.exam != null && !TextUtils.isEmpty(bean.exam.id)) {
            self_okcounts = bean.exam.okcounts;
            self_nodocounts = bean.exam.nodocounts;
            self_totalcounts = bean.exam.nodocounts + bean.exam.docounts;
            self_wrongcounts = bean.exam.docounts - bean.exam.okcounts;
        } else if(bean.zc_paper != null && bean.zc_paper.tcounts > 0){ //如果为专查
            int okcounts = bean.zc_paper.okcounts; //正确
            self_totalcounts = bean.zc_paper.tcounts; //总数
            int undo_count = 0; //不会数
            if(bean.topic_list != null){
                for(BQQuestionTypeBean bqQuestionTypeBean : bean.topic_list){
                    if(bqQuestionTypeBean != null && bqQuestionTypeBean.list != null){
                        for(BQQuestionTypeBean.BQQuestionBean bqQuestionBean : bqQuestionTypeBean.list){
                            // Any isdone value other than 1 counts as not answered, including 0
                            // and unset values.
                            if(bqQuestionBean.isdone != 1){
                                //没有答案是不会
                                undo_count++;
                            }
                        }
                    }
                }
            }
            self_nodocounts = undo_count; //不会
            // Derived rather than read, so the three parts add up to the server total; if the
            // topic list has fewer or more entries than tcounts, wrong shifts to make up the
            // difference.
            self_wrongcounts = self_totalcounts - undo_count - okcounts; //错误
            self_okcounts = okcounts; //正确
        }else if(bean.topic_list != null){
            for(BQQuestionTypeBean bqQuestionTypeBean : bean.topic_list){
                if(bqQuestionTypeBean != null && bqQuestionTypeBean.list != null){
                    for(BQQuestionTypeBean.BQQuestionBean bqQuestionBean : bqQuestionTypeBean.list){
                        if(bqQuestionBean.isdone == 1){
                            //如果有答案，判断是否正确
                            if(bqQuestionBean.isok == 1){
                                self_okcounts++;
                            }else{
                                self_wrongcounts++;
                            }
                        }else{
                            //没有答案是不会
                            self_nodocounts++;
                        }
                    }
                }
            }
            // Here the total is the number of questions visited, so it always matches the three
            // counters; with no topic list at all, every count stays 0.
            self_totalcounts = self_okcounts + self_wrongcounts + self_nodocounts;
        }
        data.selfDefineBean.okcounts = self_okcounts; //正确
        data.selfDefineBean.nodocounts = self_nodocounts; //不会
        data.selfDefineBean.totalcounts = self_totalcounts; //总数
        data.selfDefineBean.wrongcounts = self_wrongcounts; //错误
        // Mirrors the counts onto the input bean so screens that still hold the original
        // TopicTotalBean show the same numbers as the report.
        bean.selfOkcounts = self_okcounts; //正确
        bean.selfNodocounts = self_nodocounts; //不会
        bean.selfTotalcounts = self_totalcounts; //总数
        bean.selfWrongcounts = self_wrongcounts; //错误
        return data;
    }

    /**
     * Turns a letter answer into comma-separated option numbers. Spaces are removed, the text is
     * lowercased, and each character's code minus 96 is written out, so 'a' is 1 and 'z' is 26.
     * For example "A C" becomes "ac" and then "1,3". The argument must not be null, since replace
     * is called on it directly.
     */
    public static String getSubmitAnswer(String normal_hand_answer){
        String answer = normal_hand_answer.replace(" ","").toLowerCase();
        StringBuilder answer_num = new StringBuilder();
        for(int i = 0; i<answer.length();i++){
            int ascii = answer.charAt(i);
            //将a-z字母转为1-26
            answer_num.append(ascii-96).append(",");
        }
        // Drops the trailing comma; an answer that was empty or held only spaces gives an empty
        // string.
        return answer_num.length() > 0 ? answer_num.substring(0,answer_num.length()-1) : "";
    }

    /**
     * 多选题作答答案排序
     */
    public static String answerAZ(String answer) {
        // Sorts space-separated answer tokens by natural String order and rejoins them with a
        // space after each one, so "C A B" gives "A B C " with a trailing space. Empty or null
        // input gives "".
        if (TextUtils.isEmpty(answer)) return "";
        String answer_string = answer.trim();
        StringBuilder answerAZ = new StringBuilder();
        // Arrays.asList is backed by the split array, so sorting it in place works; a double space
        // yields an empty token that sorts first and leads to an extra leading space in the
        // result.
        List<String> answerAZList = Arrays.asList(answer_string.split(" "));
        Collections.sort(answerAZList);
        for (int i = 0; i < answerAZList.size(); i++) {
            answerAZ.append(answerAZList.get(i)).append("&");
        }
        // Tokens are first joined with "&" and then every "&" becomes a space, so an "&" inside a
        // token is turned into a space as well.
        return answerAZ.toString().replace("&", " ");
    }

    /**
     * 答案排序
     */
    public static String answerAZ(List<Integer> userOptionNoList) {
        // Sorts the caller's list in place and turns each 1-based option number into a capital
        // letter, separated by commas. For example [3, 1] becomes [1, 3] and then "A,C". A null or
        // empty list gives "".
        if (userOptionNoList == null || userOptionNoList.size() < 1) return "";
        StringBuilder answerAZ = new StringBuilder();
        Collections.sort(userOptionNoList);
        for (int i = 0; i < userOptionNoList.size(); i++) {
            if (userOptionNoList.get(i) instanceof Integer) {
                answerAZ.append(AZ(userOptionNoList.get(i) - 1)).append(",");
            }
        }
        // Any appended letter brings a comma with it, so the length is at least 2 whenever
        // something was added, and the last comma is cut off.
        if(answerAZ.length() > 1){
            return answerAZ.substring(0, answerAZ.length() - 1);
        }
        return "";
    }

    /**
     * Letters of the correct options with no separator, for example "BD" when the options with
     * sortid 2 and 4 are marked "1".
     */
    public static String getAnswerRightOption(BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean){
        return answerAZOnlyWord(getRightAnswerSortid(bqTopicSubBean));
    }

    /**
     * Letters of the options the user picked, found by matching user_answer ids against
     * topic_answer, with no separator.
     */
    public static String getAnswerUserOption(BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean){
        return answerAZOnlyWord(getUserAnswerSortid(bqTopicSubBean));
    }

    /**
     * 答案排序
     */
    public static String answerAZOnlyWord(List<Integer> userOptionNoList) {
        // Same conversion as the comma version but with the letters joined directly: [4, 2] is
        // sorted in place to [2, 4] and gives "BD". A null or empty list gives "".
        if (userOptionNoList == null || userOptionNoList.size() < 1) return "";
        StringBuilder answerAZ = new StringBuilder();
        Collections.sort(userOptionNoList);
        for (int i = 0; i < userOptionNoList.size(); i++) {
            if (userOptionNoList.get(i) instanceof Integer) {
                answerAZ.append(AZ(userOptionNoList.get(i) - 1));
            }
        }
        if(!TextUtils.isEmpty(answerAZ.toString())){
            return answerAZ.toString();
        }
        return "";
    }

    /**
     * 答案排序
     */
    public static String answerExerciseAZ(List<Integer> userOptionNoList) {
        // Puts a space after every letter, the last one included, so [2, 1] gives "A B " and also
        // leaves the caller's list sorted.
        if (userOptionNoList == null || userOptionNoList.size() < 1) return "";
        StringBuilder answerAZ = new StringBuilder();
        Collections.sort(userOptionNoList);
        for (int i = 0; i < userOptionNoList.size(); i++) {
            answerAZ.append(AZ(userOptionNoList.get(i) - 1)).append(" ");
        }
        return answerAZ.toString();
    }

    /**
     * 数字转大写字母
     */
    public static String AZ(int num) {
        return ("" + (char) (num + 97)).toUpperCase();
    }

    /**
     * Styles an option index view. A state of -1 means the ungraded view, where only isCheck
     * chooses between selected and unselected. Any other state is a graded view: 0 is unselected,
     * 1 is wrong, and any other value is selected or right. questionType 1 uses mipmap icons only,
     * 2 uses the multi-choice shapes, and anything else is styled as single choice.
     */
    public static void setIndexState(Context context, TextView indexView, String text, int questionType, boolean isCheck, int state) {
        // Starts empty, so type 1 and type 2 views have their text cleared; only the single-choice
        // branches set it to the given text.
        String showText = "";
        if (state != -1){
            //判断题
            if (questionType == 1) {
                // Judge-type options only swap the background image and leave the text color
                // unchanged.
                if (state == 0){
                    indexView.setBackgroundResource(R.mipmap.icon_judge_unselect);
                }else if (state == 1){
                    indexView.setBackgroundResource(R.mipmap.icon_judge_wrong);
                }else{
                    indexView.setBackgroundResource(R.mipmap.icon_judge_select);
                }
            }
            //多选题
            else if (questionType == 2) {
                if (state == 0){
                    indexView.setBackgroundResource(R.drawable.shape_option_multi_unselect);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                }else if (state == 1){
                    // Only a state of 1 uses the wrong text color; the unselected and selected
                    // states share the normal option color.
                    indexView.setBackgroundResource(R.drawable.shape_option_multi_wrong);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_wrong));
                }else{
                    indexView.setBackgroundResource(R.drawable.shape_option_multi_select);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                }
            }
            //单选题
            else {
                if (state == 0){
                    indexView.setBackgroundResource(R.drawable.shape_sheet_oval_right);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                }else if (state == 1){
                    indexView.setBackgroundResource(R.drawable.shape_exam_option_wrong);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_wrong));
                }else{
                    indexView.setBackgroundResource(R.drawable.shape_exam_option_right);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                }
                // For single choice the caller's text is shown on top of the oval background, in
                // both graded and ungraded mode.
                showText = text;
            }
        }else{
            //判断题
            if (questionType == 1) {
                // In ungraded mode isCheck is the only input besides the type; the state value
                // plays no further part.
                if (isCheck) {
                    indexView.setBackgroundResource(R.mipmap.icon_judge_select);
                } else {
                    indexView.setBackgroundResource(R.mipmap.icon_judge_unselect);
                }
            }
            //多选题
            else if (questionType == 2) {
                if (isCheck) {
                    indexView.setBackgroundResource(R.drawable.shape_option_multi_select);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                } else {
                    indexView.setBackgroundResource(R.drawable.shape_option_multi_unselect);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                }
            }
            //单选题
            else {
                if (isCheck) {
                    indexView.setBackgroundResource(R.drawable.shape_exam_option_right);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                } else {
                    indexView.setBackgroundResource(R.drawable.shape_sheet_oval_right);
                    indexView.setTextColor(context.getResources().getColor(R.color.color_exam_option_text_right));
                }
                showText = text;
            }
        }
        indexView.setText(showText);
    }

    /**
     * Creates a new calculator popup on each call and shows it straight away; no instance is kept
     * between calls.
     */
    public static void skipCalcul(Context context) {
        CalculatorPop calculatorPop = new CalculatorPop(context);
        calculatorPop.show();
    }

    /**
     * Tries to open an installed calculator app. It looks for the first installed package whose
     * name contains one of three keys, launches it by package or by its resolved launcher
     * activity, and otherwise tries a fixed component name; when nothing can be found it shows a
     * toast.
     */
    private static void openJS(Context context) {
        Intent intent;
        // Matching uses case-sensitive contains on the package name, so "Calculator" and
        // "calculator" are both passed; the first match in the installed-package list wins.
        PackageInfo packageInfo = getAllApps(context, "Calculator", "calculator", "calculator2");
        if (packageInfo != null) {
            String packageName = packageInfo.packageName;//根据包名启动
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when the package has no launcher entry for
            // this query, so the class name is looked up directly instead.
            if (intent == null) {
                intent = new Intent();
                String className = doStartApplicationWithPackageName(context, packageInfo);//通过解析获取对应的className
                if (TextUtils.isEmpty(className)) {
                    ToastUtil.showLong(context, "未找到计算器");
                    return;
                }
                intent.setClassName(packageInfo.packageName, className);
            }
            context.startActivity(intent);
        } else {
            try {
                intent = new Intent();
                intent.setClassName("com.android.calculator2", "com.android.calculator2.Calculator");
                context.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showLong(context, "未找到计算器");
            }
        }
    }

    /**
     * 从包名中解析className
     */
    private static String doStartApplicationWithPackageName(Context context, PackageInfo packageinfo) {
        // Returns the class name of the first MAIN/LAUNCHER activity declared by the package,
        // found through queryIntentActivities limited to that package. A null PackageInfo gives
        // "".
        if (packageinfo == null) return "";
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            return resolveinfo.activityInfo.name;
        }
        return "";
    }

    /**
     * Scans every installed package in list order and returns the first whose name contains any of
     * the three keys, or null when none do.
     */
    private static PackageInfo getAllApps(Context context, String key, String key2, String key3) {
        PackageManager pm = context.getPackageManager();
        //获取手机内所有应用
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfo.size(); i++) {
            PackageInfo info = packageInfo.get(i);
            if (info.packageName.contains(key) || info.packageName.contains(key2) || info.packageName.contains(key3)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Gives the option text for a letter answer. Only the first character after trimming and
     * uppercasing is used, and its code minus 65 is the 0-based index, so "c" gives index 2 and
     * "AB" gives index 0. An index below 0 or past the end of the answer list gives "".
     */
    public static String judgeStr(TopicBean bean, String select) {
        if (TextUtils.isEmpty(select)) return "";
        select = select.trim().toUpperCase();
        // The index is built as a string and parsed back by DataConversionUtil.parseInteger, so a
        // character below 'A' turns into a negative number and is rejected by the check below.
        String str = "" + (select.charAt(0) - 65);
        int pos = DataConversionUtil.parseInteger(str);
        if (pos >= 0 && bean.answers != null) {
            if (bean.answers.size() > pos) {
                return bean.answers.get(pos).ask;
            }
        }
        return "";
    }

    /**
     * Same lookup as the TopicBean version, but it takes the answer list directly.
     */
    public static String judgeStr(List<AnswerBean> answers, String select) {
        if (TextUtils.isEmpty(select)) return "";
        select = select.trim().toUpperCase();
        String str = "" + (select.charAt(0) - 65);
        int pos = DataConversionUtil.parseInteger(str);
        if (pos >= 0 && answers != null) {
            if (answers.size() > pos) {
                return answers.get(pos).ask;
            }
        }
        return "";
    }

    /**
     * Collects answer_id values of options whose answer field is exactly "1", in topic_answer
     * order. A null item or an empty option list gives an empty list, never null.
     */
    public static List<String> getRightAnswer(BQQuestionTypeBean.BQTopicSubBean item){
        List<String> rightAnswerIds = new ArrayList<>(); //答案的answer_id
        if(item != null && item.topic_answer != null && item.topic_answer.size() > 0){
            for(int j = 0; j<item.topic_answer.size(); j++){
                BQQuestionTypeBean.BQTopicAnswerBean bqTopicAnswerBean = item.topic_answer.get(j);
                if("1".equals(bqTopicAnswerBean.answer)){
                    rightAnswerIds.add(bqTopicAnswerBean.answer_id);
                }
            }
        }
        return rightAnswerIds;
    }

    /**
     * 获取正确答案的选项号
     */
    public static List<Integer> getRightAnswerSortid(BQQuestionTypeBean.BQTopicSubBean item){
        List<Integer> rightAnswerSortids = new ArrayList<>(); //答案的选项号
        if(item != null && item.topic_answer != null && item.topic_answer.size() > 0){
            for(int j = 0; j<item.topic_answer.size(); j++){
                BQQuestionTypeBean.BQTopicAnswerBean bqTopicAnswerBean = item.topic_answer.get(j);
                if("1".equals(bqTopicAnswerBean.answer)){
                    rightAnswerSortids.add(bqTopicAnswerBean.sortid);
                }
            }
        }
        return rightAnswerSortids;
    }

    /**
     * 获取用户答案的选项号
     */
    public static List<Integer> getUserAnswerSortid(BQQuestionTypeBean.BQTopicSubBean item){
        // Returns sortids of options whose answer_id appears in user_answer. The result follows
        // topic_answer order, not the order in which the user picked, and user ids that match no
        // option are dropped.
        List<Integer> userAnswerSortids = new ArrayList<>(); //用户选择的答案选项号
        if(item != null && item.user_answer != null && item.user_answer.size() > 0){
            if(item != null && item.topic_answer != null){
                for(int j = 0; j<item.topic_answer.size(); j++){
                    BQQuestionTypeBean.BQTopicAnswerBean bqTopicAnswerBean = item.topic_answer.get(j);
                    if(item.user_answer.contains(bqTopicAnswerBean.answer_id)){
                        userAnswerSortids.add(bqTopicAnswerBean.sortid);
                    }
                }
            }
        }
        return userAnswerSortids;
    }

    /**
     * Parses a colon-separated duration into seconds. Each part is weighted by 60 raised to the
     * number of parts after it, so "1:02:03" gives 3600 + 120 + 3 = 3723 and "05:30" gives 330.
     * Text without a colon is parsed as plain seconds, and empty or null text gives 0.
     */
    public static long getPlaySecond(String showTime) {
        long second = 0;
        if (!TextUtils.isEmpty(showTime)) {
            if (showTime.contains(":")) {
                String[] times = showTime.split(":");
                for (int i = 0; i < times.length; i++) {
                    int unitSeconds = 1;
                    // Builds the weight by repeated multiplication: with three parts, the first
                    // gets 60*60, the second 60, and the last 1.
                    for (int j = 0; j < times.length - 1 - i; j++) {
                        unitSeconds = unitSeconds * 60;
                    }
                    second = second + (DataConversionUtil.parseInteger(times[i]) * unitSeconds);
                }
            } else {
                second = DataConversionUtil.parseInteger(showTime);
            }
        }
        return second;
    }

    /**
     * Rounds seconds up to whole minutes, with at least 1 for any positive value. For example 30
     * gives 1, 120 gives 2, 121 gives 3, and 0 or less gives 0.
     */
    public static int secondToMinute(long second) {
        if (second <= 0) {
            return 0;
        }
        // Makes 1 to 60 seconds count as one minute; the general formula below adds one for any
        // leftover seconds, so 61 gives 1 + 1 = 2.
        if (second <= 60) {
            return 1;
        }
        int result = (second % 60) > 0 ? 1 : 0;
        return (int) (second / 60) + result;
    }

    /**
     * Checks the blanks one by one against their expected answers; see wordsIsRight for the
     * matching rules.
     */
    public static boolean getWordsResult(Map<String, String> map_right,
                                         List<BQQuestionTypeBean.BQTopicAnswerBean> wordsList) {
        return wordsIsRight(map_right, wordsList);
    }

    /**
     * Returns a new map with the same keys and each value's spaces and tabs collapsed; a null map
     * gives null, and null or empty values become "".
     */
    public static Map<String, String> replaceWhiteSpace(Map<String, String> map) {
        if (map == null)
            return null;
        Map<String, String> result_map_answer = new HashMap<>();
        for (String key : map.keySet()) {
            result_map_answer.put(key, repaceWhiteSapce(map.get(key)));
        }
        return result_map_answer;
    }

    /**
     * 设置本生结果页面的答案
     */
    public static String getSelfAnswer(Map<String, String> map_right) {
        String self_answer = "";
        if (map_right != null && map_right.size() > 0) {
            StringBuffer bf = new StringBuffer();
            for (String s : map_right.values()) {
                bf.append(s + "<br/>");
            }
            self_answer = bf.substring(0, bf.length() - 5);
        }
        return self_answer;
    }

    /**
     * 设置正确结果页面的答案
     */
    public static String getRightAnswer(List<BQQuestionTypeBean.BQTopicAnswerBean> wordsList) {
        String right_answer = "";
        if (wordsList != null && wordsList.size() > 0) {
            StringBuffer bf = new StringBuffer();
            // 当正确答案为单斜线时,只需要获取正确答案第一个
            boolean isSingleOblique = false;
            // With a single blank there is nothing to merge, so it is shown as is through the join
            // below.
            if (wordsList.size() >= 2) {
                int type = 0;
                List<String> tempAnswerList = new ArrayList<>();
                for (BQQuestionTypeBean.BQTopicAnswerBean answerBean : wordsList) {
                    // One empty expected answer turns off merging, so every blank is listed even
                    // when the others match.
                    if(TextUtils.isEmpty(answerBean.answer)){
                        type = 1;
                        break;
                    }
                    if(!tempAnswerList.contains(answerBean.answer)){
                        tempAnswerList.add(answerBean.answer);
                    }
                }
                // tempAnswerList holds distinct answers only, so a size of 1 means every blank
                // carries the same text.
                if(type == 0 && tempAnswerList.size() == 1 && tempAnswerList.get(0).contains("/")){
                    isSingleOblique = true;
                }
            }
            if (isSingleOblique) {
                right_answer = wordsList.get(0).answer;
            } else {
                for (BQQuestionTypeBean.BQTopicAnswerBean answerBean : wordsList) {
                    bf.append(answerBean.answer + "<br/>");
                }
                right_answer = bf.substring(0, bf.length() - 5);
            }
        }
        return right_answer;
    }

    /**
     * Joins the user's values with "/" and compares that with the expected text using judgeWords,
     * so the order of blanks does not matter. For example values "b" and "a" against "a/b" match.
     */
    public static boolean getWordsResult(Map<String, String> map_right, String right) {
        String result_right = "";
        if (map_right != null && map_right.size() > 0) {
            StringBuffer bf = new StringBuffer();
            for (String s : map_right.values()) {
                bf.append(s + "/");
            }
            result_right = bf.substring(0, bf.length() - 1);
        }
        return judgeWords(result_right, right);
    }

    /**
     * Order-free comparison of two "/"-separated lists. Either side empty gives false, and
     * identical text gives true. Otherwise both sides are split, must have the same number of
     * parts, are sorted, and are compared position by position. String.split drops trailing empty
     * parts, so "a/" has one part and does not match "a/b".
     */
    private static boolean judgeWords(String keys, String right) {
        if (TextUtils.isEmpty(keys) || TextUtils.isEmpty(right))
            return false;
        if (keys.equals(right))
            return true;
        String rightitem[] = right.split("/");
        String keysitem[] = keys.split("/");

        if (rightitem.length != keysitem.length)
            return false;

        Collator.getInstance(Locale.CHINA);
        // Both arrays are sorted by natural String order, so "b/a" and "a/b" line up the same way
        // before the pairwise check.
        Arrays.sort(rightitem);
        Arrays.sort(keysitem);

        for (int i = 0; i < rightitem.length; i++) {
            // A pair fails when at least one side is non-empty and the expected part is empty or
            // differs; only two empty parts, or two equal non-empty parts, pass.
            if ((!TextUtils.isEmpty(rightitem[i]) || !TextUtils.isEmpty(keysitem[i]))
                    && (TextUtils.isEmpty(rightitem[i]) || !rightitem[i].equals(keysitem[i]))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks every expected blank against the user's entry with the same answer_id. Both sides are
     * lowercased, and an expected value containing "/" lists alternatives, any one of which is
     * accepted. For example expected "Cat/kitten" accepts "CAT". The loop stops at the first
     * failure, and a null map or list gives false.
     */
    private static boolean wordsIsRight(Map<String, String> map_right,
                                        List<BQQuestionTypeBean.BQTopicAnswerBean> wordsList) {
        if (wordsList == null || map_right == null)
            return false;
        String key_answer;
        boolean right = true;
        for (BQQuestionTypeBean.BQTopicAnswerBean bean : wordsList) {
            String answer_right = TextUtils.isEmpty(bean.answer) ? "" : bean.answer.toLowerCase();
            key_answer = (map_right == null) ? "" : map_right.get(bean.answer_id);
            // Empty or null entries are left as they are; a missing key gives null, which no split
            // part can equal, so that blank fails.
            key_answer = TextUtils.isEmpty(key_answer) ? key_answer : key_answer.toLowerCase();
            List<String> answerlist = new ArrayList<>();
            if (answer_right.contains("/")) {
                answerlist = Arrays.asList(answer_right.split("/"));
            } else {
                answerlist.add(answer_right);
            }
            // An expected empty answer becomes a list holding "", so it passes only when the
            // user's entry is also "".
            if (!answerlist.contains(key_answer)) {
                right = false;
                break;
            }
        }
        return right;
    }

    /**
     * 去除字符串中的多余空格
     *
     * @param content 包含空格字符串
     */
    public static String repaceWhiteSapce(String content) {
        if (TextUtils.isEmpty(content)) return "";
        StringBuilder bf = new StringBuilder();
        content = content.trim();
        boolean isDropFalse = false;//标识是否要丢弃
        char curChar;
        for (int i = 0; i < content.length(); i++) {
            curChar = content.charAt(i);
            //对于空白字符串处理
            if ((curChar == ' ' || curChar == '\t')) {
                // isDropFalse is true right after a kept space or tab, so the following blanks in
                // the same run are skipped; any other character clears it.
                if (!isDropFalse) {
                    bf.append(curChar);
                    isDropFalse = true;
                }
            } else {//非连续空格的字符串直接追加
                bf.append(curChar);
                isDropFalse = false;
            }
        }
        return bf.toString();
    }

    /**
     * Joins the ask text of the options whose answer_id appears in indexList, with commas, in
     * topic_answer order. Any null or empty input gives "".
     */
    public static String getJudgeAnser(BQQuestionTypeBean.BQTopicSubBean currentBean, List<String> indexList) {
        if (currentBean != null && currentBean.topic_answer != null && currentBean.topic_answer.size() > 0 && indexList != null && indexList.size() > 0) {
            StringBuffer userOption = new StringBuffer();
            for (BQQuestionTypeBean.BQTopicAnswerBean bean : currentBean.topic_answer) {
                if (indexList.contains(bean.answer_id)) {
                    userOption.append(bean.ask + ",");
                }
            }
            // Each match appends the text plus a comma, so length above 1 means something was
            // added, and the trailing comma is cut.
            if (userOption.length() > 1) {
                return userOption.substring(0, userOption.length() - 1);
            }
        }
        return "";
    }

    /**
     * Like getJudgeAnser but picks the options marked "1" as correct, so the right answer can be
     * shown as text, for example "True" rather than a letter.
     */
    public static String getJudgeRightAnswer(BQQuestionTypeBean.BQTopicSubBean currentBean) {
        if (currentBean != null && currentBean.topic_answer != null && currentBean.topic_answer.size() > 0) {
            StringBuffer userOption = new StringBuffer();
            for (int i = 0; i < currentBean.topic_answer.size(); i++) {
                BQQuestionTypeBean.BQTopicAnswerBean bean = currentBean.topic_answer.get(i);
                if ("1".equals(bean.answer)) {
                    userOption.append(bean.ask + ",");
                }
            }
            if (userOption.length() > 1) {
                return userOption.substring(0, userOption.length() - 1);
            }
        }
        return "";
    }

    /**
     * Returns 1 as soon as handscore holds any text, even "0", and 0 for a null sub or an empty
     * score; the score value itself is not read.
     */
    public static int topicsubIsCorrect(BQQuestionTypeBean.BQTopicSubBean sub) {
        if (sub != null) {
            if(!TextUtils.isEmpty(sub.handscore)){
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns 1 when the sub has some answer, otherwise 0. A file-upload sub needs brief_answer
     * entries. Types 4, 5, 6 and 9 accept brief_answer entries or any non-empty image list. Any
     * other sub counts when user_answer is non-empty.
     */
    public static int initChildSection(BQQuestionTypeBean.BQTopicSubBean sub){
        if(sub != null){
            if(sub.type_id == TopicTypeEnum.FILE_UP.type && sub.brief_answer !=null && sub.brief_answer.size()>0){
                return 1;
            }
            else if((sub.type_id == 4 || sub.type_id == 5 || sub.type_id == 6 || sub.type_id == 9) && (sub.brief_answer !=null && sub.brief_answer.size()>0 || mapHasData(sub.answer_img))){
                return 1;
            }
            else if(sub.user_answer != null && sub.user_answer.size() > 0){
                return 1;
            }
        }
        return 0;
    }

    /**
     * True when any key maps to a non-empty list; a map whose keys all hold null or empty lists
     * counts as empty.
     */
    public static boolean mapHasData(Map<String, List<String>> answer_img) {
        boolean hasData = false;
        if(answer_img != null && answer_img.size() > 0){
            for(String key : answer_img.keySet()){
                List<String> imgs = answer_img.get(key);
                if(imgs != null && imgs.size() > 0){
                    hasData = true;
                    break;
                }
            }
        }
        return hasData;
    }

    /**
     * The shorter overloads pass null for the activity, tips view, video container, tip, option
     * JSON and topic sub, and all end in the full version with the question page type.
     */
    public static void initQuestionWebview(WebView webview, String question_id, String topic,boolean preventionCheat) {
        initQuestionWebview(null, webview, null, question_id, topic,preventionCheat);
    }

    public static void initQuestionWebview(Activity activity, WebView webview, FrameLayout questionVideo, String question_id, String topic,boolean preventionCheat) {
        initQuestionWebview(activity, webview, null, questionVideo, question_id, null, topic, null, null,preventionCheat);
    }

    public static void initQuestionWebview(Activity activity, WebView webview, LoadingView tips_view, FrameLayout questionVideo, String question_id, String tip, String content,boolean preventionCheat) {
        initQuestionWebview(activity, webview, tips_view, questionVideo, question_id, tip, content, null, null,preventionCheat);
    }

    public static void initQuestionWebview(Activity activity, WebView webview, LoadingView tips_view, FrameLayout questionVideo, String question_id, String tip, String content, String optionJson, BQQuestionTypeBean.BQTopicSubBean topicSubBean,boolean preventionCheat) {
        initQuestionWebview(activity, webview, WebviewTypeEnum.question, tips_view, questionVideo, question_id, tip, content, optionJson, topicSubBean,preventionCheat);
    }

    /**
     * Configures a WebView to show a question and starts the load. It enables JavaScript and DOM
     * storage, reads the page type's HTML template from assets, and registers the "android" bridge
     * object. It then installs WebView and Chrome clients: full ones when a tips view or video
     * container is given, simpler ones when only content is given. Finally it loads a URL, the
     * error page, or HTML built by getQuestionHtml.
     */
    public static void initQuestionWebview(Activity activity, WebView webview,WebviewTypeEnum webviewTypeEnum, LoadingView tips_view, FrameLayout questionVideo, String question_id, String tip, String content, String optionJson, BQQuestionTypeBean.BQTopicSubBean topicSubBean,boolean preventionCheat) {
        boolean loadingAsync =false; //是否异步加载
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //设置缓存模式
        if(TextUtils.isEmpty(question_id)){
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        //是否允许自动播放音视频，不许 加载有问题
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //必须设置这个才能启用JS
        webSettings.setJavaScriptEnabled(true);
        // A null page type falls back to the question page, so reading htmlFile below cannot hit a
        // null enum.
        webviewTypeEnum = webviewTypeEnum != null ? webviewTypeEnum: WebviewTypeEnum.question;
        String htmlData = null;
        try {
            // activity may be null from the shorter overloads; any exception while reading the
            // template is printed and leaves htmlData null.
            htmlData = FileUtils.readAssertsFile(activity, webviewTypeEnum.htmlFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //添加交互对象
        webview.addJavascriptInterface(new WJKJQuestionJsInterface(webview,webviewTypeEnum,question_id,content,topicSubBean,htmlData), "android");
        // SDK 22 and above allow mixed http/https content in compatibility mode; older versions
        // only make sure network images are not blocked.
        if (Build.VERSION.SDK_INT > 21) { //支持http或者https
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }else{        //允许加载http或者
            webview.getSettings().setBlockNetworkImage(false);
        }
        // A loading indicator or a fullscreen video container selects the richer client pair
        // below.
        boolean showTips = tips_view != null || questionVideo != null;
        if (showTips) {
            if (tips_view != null) {
                tips_view.setVisibility(View.VISIBLE);
                tips_view.setGrayLoading();
                tips_view.updateLoadingLecturePercent(0);
            }
            // Single-element arrays let the anonymous clients share and change the current
            // fullscreen view and its callback, since captured locals must be effectively final.
            final View[] xCustomView = {null};
            final WebChromeClient.CustomViewCallback[] xCustomViewCallback = {null};
            final Activity finalActivity = activity;
            final FrameLayout finalQuestionVideo = questionVideo;
            webview.setWebChromeClient(new WebChromeClient() {
                private View xprogressvideo;
                @Override
                public void onReceivedTitle(WebView view, final String title) {
                    super.onReceivedTitle(view, title);
                    // The request-based onReceivedError overridden below is only delivered from
                    // API 23, so older versions spot error pages by their title and swap in the
                    // bundled error page.
                    if(Build.VERSION.SDK_INT<23){
                        if(!(!title.contains("404") && !title.contains("500") && !title.contains("Error") && !title.contains("找不到网页") && !title.contains("网页无法打开"))){
                            view.loadUrl("about:blank");//避免出现默认的错误界面
                            view.loadUrl("file:///android_asset/error.html");
                        }
                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (tips_view != null) {
                        // Progress 100 hides the indicator; lower values update its percentage.
                        if (newProgress == 100) {
                            tips_view.setVisibility(View.GONE);
                        } else {
                            tips_view.updateLoadingLecturePercent(newProgress);
                        }
                    }

                }

                // 播放网络视频时全屏会被调用的方法
                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    // Fullscreen video needs both an activity to rotate and a container to hold
                    // the view; without them the request is ignored.
                    if (finalActivity == null || finalQuestionVideo == null) return;
                    finalActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    webview.setVisibility(View.INVISIBLE);
                    // 如果一个视图已经存在，那么立刻终止并新建一个
                    if (xCustomView[0] != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    finalQuestionVideo.addView(view);
                    xCustomView[0] = view;
                    xCustomViewCallback[0] = callback;
                    finalQuestionVideo.setVisibility(View.VISIBLE);
                }

                // 视频播放退出全屏会被调用的
                @Override
                public void onHideCustomView() {
                    // Does nothing unless a fullscreen view is showing. Otherwise it undoes
                    // onShowCustomView in reverse: portrait orientation, view removed and cleared,
                    // container hidden, saved callback told, WebView shown again.
                    if (finalActivity == null) return;
                    if (xCustomView[0] == null)// 不是全屏播放状态
                        return;
                    finalActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    xCustomView[0].setVisibility(View.GONE);
                    finalQuestionVideo.removeView(xCustomView[0]);
                    xCustomView[0] = null;
                    finalQuestionVideo.setVisibility(View.GONE);
                    xCustomViewCallback[0].onCustomViewHidden();
                    webview.setVisibility(View.VISIBLE);
                }

                // 视频加载时进程loading
                @Override
                public View getVideoLoadingProgressView() {
                    // Inflated once per client and then reused; without an activity no loading
                    // view is supplied.
                    if (finalActivity == null) return null;
                    if (xprogressvideo == null) {
                        LayoutInflater inflater = LayoutInflater.from(finalActivity);
                        xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
                    }
                    return xprogressvideo;
                }
            });
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Network images are blocked while a page loads and unblocked in
                    // onPageFinished, so they are fetched after the page itself has loaded.
                    webview.getSettings().setBlockNetworkImage(true);
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.e("---------", "------完成11-----");
                    webview.getSettings().setBlockNetworkImage(false);
                    // With prevention on, user-select is set to none on the root element after
                    // every finished page, so question text cannot be selected.
                    if(preventionCheat){
                        String jsonScript="javascript:(function(){document.documentElement.style.userSelect = 'none';})()";
                        view.loadUrl(jsonScript);
                    }
                    if (tips_view != null) tips_view.setVisibility(View.GONE);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (tips_view != null) tips_view.setVisibility(View.GONE);
                    // Only main-frame failures replace the page with the bundled error page;
                    // failed sub-resources such as images are left alone.
                    if (request.isForMainFrame()) {
                        view.loadUrl("file:///android_asset/error.html");
                        view.loadUrl("javascript:window.location.reload( true )");
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error, from any frame, hides the indicator and loads the bundled
                    // error page.
                    super.onReceivedSslError(view, handler, error);
                    if (tips_view != null) tips_view.setVisibility(View.GONE);
                    view.loadUrl("file:///android_asset/error.html");
                    view.loadUrl("javascript:window.location.reload( true )");
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // With an activity, every non-empty URL is handed to an ACTION_VIEW intent and
                    // true is returned, so the WebView itself does not navigate. Without one,
                    // below API 26 the URL is loaded in place, and otherwise false lets the
                    // WebView load it.
                    if(!TextUtils.isEmpty(url) && finalActivity != null){
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));//Url 就是你要打开的网址
                            intent.setAction(Intent.ACTION_VIEW);
                            finalActivity.startActivity(intent); //启动浏览器
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }else if (Build.VERSION.SDK_INT < 26) {
                        view.loadUrl(url);
                        return true;
                    }
                    return false;

                }
            });
            // Tells the content branch below not to replace the clients just installed.
            loadingAsync = true;
        }
        // At least one of the four inputs must be non-empty before clients or a download listener
        // are set up for content.
        if (!TextUtils.isEmpty(question_id) || !TextUtils.isEmpty(content) || !TextUtils.isEmpty(tip) || !TextUtils.isEmpty(optionJson)) {
            if(!loadingAsync){
                // The simpler clients: title-based error handling, progress logging only, the same
                // error and link handling, and the no-select script on finish.
                webview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, final String title) {
                        super.onReceivedTitle(view, title);
                        if(Build.VERSION.SDK_INT<23){
                            if(!(!title.contains("404") && !title.contains("500") && !title.contains("Error") && !title.contains("找不到网页") && !title.contains("网页无法打开"))){
                                view.loadUrl("file:///android_asset/error.html");//避免出现默认的错误界面
                                webview.loadUrl("javascript:window.location.reload( true )");
                            }
                        }
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        Log.e("---------", "------加载进度22-----**" + newProgress);
                    }
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        return super.onJsAlert(view, url, message, result);
                    }
                });
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        if (tips_view != null) tips_view.setVisibility(View.GONE);
                        if (request.isForMainFrame()) {
                            view.loadUrl("file:///android_asset/error.html");
                            view.loadUrl("javascript:window.location.reload( true )");
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        if (tips_view != null) tips_view.setVisibility(View.GONE);
                        view.loadUrl("file:///android_asset/error.html");
                        view.loadUrl("javascript:window.location.reload( true )");
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if(!TextUtils.isEmpty(url) && activity != null){
                            try {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));//Url 就是你要打开的网址
                                intent.setAction(Intent.ACTION_VIEW);
                                activity.startActivity(intent); //启动浏览器
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }else if (Build.VERSION.SDK_INT < 26) {
                            view.loadUrl(url);
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.e("---------", "-------完成2----");
                        if (tips_view != null) tips_view.setVisibility(View.GONE);
                        if(preventionCheat){
                            String jsonScript="javascript:(function(){document.documentElement.style.userSelect = 'none';})()";
                            view.loadUrl(jsonScript);
                        }
                    }
                });
            }
            // Downloads are not saved; the URL is handed to an ACTION_VIEW intent from the top
            // activity, and any failure is printed.
            webview.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength)
                {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        Activity activity = ActivityCollector.GetTopActivity();
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if(webview != null && (!TextUtils.isEmpty(question_id) || !TextUtils.isEmpty(content) || !TextUtils.isEmpty(tip) || !TextUtils.isEmpty(optionJson))){
            // The offline error page is shown only when question_id is the sole input; inline
            // content still loads without a network.
            if(!NetUtil.isNetworkConnected() && TextUtils.isEmpty(content) && TextUtils.isEmpty(tip) && TextUtils.isEmpty(optionJson)){
                String error_url = "file:///android_asset/error.html";
                webview.loadUrl(error_url);
            }else{
                //如果没有题目的html,去加载本地html,拼接后直接加载
                if (TextUtils.isEmpty(content) && TextUtils.isEmpty(tip) && TextUtils.isEmpty(optionJson)) {
                    if (!TextUtils.isEmpty(question_id)) {
                        webview.loadUrl(question_id);
                    }else{
                        if(!TextUtils.isEmpty(htmlData)){
                            webview.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8",null);
                        }else{
                            webview.loadUrl("file:///android_asset/question.html");
                        }
                        if (tips_view != null) tips_view.setVisibility(View.GONE);
                    }
                } else {
                    String htmlTxt = getQuestionHtml(tip,content,optionJson);
                    webview.loadDataWithBaseURL(null, htmlTxt, "text/html","utf-8",null);
                }
            }
        }else{
            // Nothing to show, so the indicator is hidden at once rather than waiting for a load.
            if (tips_view != null) tips_view.setVisibility(View.GONE);
        }
    }

    /**
     * A question counts as multi-part when its type_id is 8, when it has more than one sub, or
     * when its info text is non-empty. For example type 1 with one sub and no info is a single
     * question. The bean must not be null.
     */
    public static boolean isMultiple(BQQuestionTypeBean.BQQuestionBean bqQuestionBean){
        return bqQuestionBean.type_id == 8 || (bqQuestionBean.topic_sub != null && bqQuestionBean.topic_sub.size() > 1) || !TextUtils.isEmpty(bqQuestionBean.info);
    }

    /**
     * A type 4 sub is a writing question when it has no options, or just one option whose ask and
     * askend are both empty. currentBean must not be null.
     */
    public static boolean isWriteQuestion(BQQuestionTypeBean.BQTopicSubBean currentBean){
        return currentBean.type_id == 4 && (currentBean.topic_answer == null || currentBean.topic_answer.size() == 0 ||
                currentBean.topic_answer.size() == 1 && TextUtils.isEmpty(currentBean.topic_answer.get(0).ask) && TextUtils.isEmpty(currentBean.topic_answer.get(0).askend));
    }

    /**
     * Posts the bean as the sticky event and then starts the target activity. When closeActivity
     * is set, the current activity is finished, after RESULT_OK is set if the bean is in book_work
     * mode; context must be non-null in that case.
     */
    public static void skipToReport(Activity context,Class activityClass, BQQuestionTotalBean questionTotalBean, boolean closeActivity){
        skipToExamData(questionTotalBean, null); //应该在事件的地方设置当前类型
        BQActivitySkipUtil.skip(context, activityClass);
        if(closeActivity){
            if(context != null && questionTotalBean != null && questionTotalBean.selfDefineBean != null && questionTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work){
                Log.e("----","----3333---");
                context.setResult(Activity.RESULT_OK);
            }
            context.finish();
        }
    }

    /**
     * Opens the book-scan report with values from selfWordMap under the keys class_id, kind_id,
     * course_id, course and pagetag_id; no event is posted. selfDefineBean and selfWordMap must be
     * non-null.
     */
    public static void skipToBookScanReport(Activity context, BQQuestionTotalBean questionTotalBean, boolean closeActivity){
        BookScanReportActivity.skipToCurrent(context, questionTotalBean.selfDefineBean.reportName,
                questionTotalBean.selfDefineBean.appset_id, questionTotalBean.selfDefineBean.selfWordMap.get("class_id"),
                questionTotalBean.selfDefineBean.selfWordMap.get("kind_id"),
                questionTotalBean.selfDefineBean.selfWordMap.get("course_id"),
                questionTotalBean.selfDefineBean.selfWordMap.get("course"),
                questionTotalBean.selfDefineBean.selfWordMap.get("pagetag_id"),
                BaseExamTabActivity.FROM.homepage);
        if(closeActivity){
            if(context != null && questionTotalBean != null && questionTotalBean.selfDefineBean != null && questionTotalBean.selfDefineBean.model == BQQuestionTotalBean.ExamModel.book_work){
                context.setResult(Activity.RESULT_OK);
            }
            context.finish();
        }
    }

    /**
     * Posts the bean with no current topic and starts the sheet activity for a result under
     * requestCode.
     */
    public static void skipToSheetForResult(Activity context,Class activityClass, BQQuestionTotalBean questionTotalBean, int requestCode){
        skipToExamData(questionTotalBean, null); //应该在事件的地方设置当前类型
        BQActivitySkipUtil.skipForResult(context, activityClass,requestCode);
    }

    /**
     * Same as above, but the event also carries currentTopicId so the opened screen can tell which
     * topic is current.
     */
    public static void skipToSheetForResult(Activity context,Class activityClass, BQQuestionTotalBean questionTotalBean, String currentTopicId, int requestCode){
        skipToExamData(questionTotalBean, currentTopicId); //应该在事件的地方设置当前类型
        BQActivitySkipUtil.skipForResult(context, activityClass,requestCode);
    }

    /**
     * The exam screen starts only inside the anti-cheat callback, so the bean already carries the
     * fetched flag when it is serialized.
     */
    public static void skipToExam(final Context context,BQQuestionTotalBean questionTotalBean){
        checkExamPreventionCheat(context, questionTotalBean, new OnExamPreventionCheatListener() {
            @Override
            public void dealwidthPreventionCheat(BQQuestionTotalBean questionTotalBean) {
                skipToExamData(questionTotalBean, null); //应该在事件的地方设置当前类型
                BQActivitySkipUtil.skip(context, BQTestPointExamActivity.class);
            }
        });
    }

    /**
     * Finishes the calling activity only after the exam screen has been started, from within the
     * same callback.
     */
    public static void skipToExam(final Activity context,BQQuestionTotalBean questionTotalBean, final boolean closeActivity){
        checkExamPreventionCheat(context, questionTotalBean, new OnExamPreventionCheatListener() {
            @Override
            public void dealwidthPreventionCheat(BQQuestionTotalBean questionTotalBean) {
                skipToExamData(questionTotalBean, null); //应该在事件的地方设置当前类型
                BQActivitySkipUtil.skip(context, BQTestPointExamActivity.class);
                if(closeActivity){
                    context.finish();
                }
            }
        });
    }

    public static void skipToExamForResult(final Activity context,BQQuestionTotalBean questionTotalBean, final int RequestCode, final boolean closeActivity){
        checkExamPreventionCheat(context, questionTotalBean, new OnExamPreventionCheatListener() {
            @Override
            public void dealwidthPreventionCheat(BQQuestionTotalBean questionTotalBean) {
                skipToExamData(questionTotalBean, null); //应该在事件的地方设置当前类型
                BQActivitySkipUtil.skipForResult(context, BQTestPointExamActivity.class, RequestCode);
                if(closeActivity){
                    context.finish();
                }
            }
        });
    }

    /**
     * Starts the exam from the fragment, so the result returns to it, and finishes the fragment's
     * host activity when asked.
     */
    public static void skipToExamForResult(final BaseFragment fragment, BQQuestionTotalBean questionTotalBean, final int RequestCode, final boolean closeActivity){
        checkExamPreventionCheat(fragment.getmContext(), questionTotalBean, new OnExamPreventionCheatListener() {
            @Override
            public void dealwidthPreventionCheat(BQQuestionTotalBean questionTotalBean) {
                skipToExamData(questionTotalBean, null); //应该在事件的地方设置当前类型
                BQActivitySkipUtil.skipForResult(fragment, BQTestPointExamActivity.class, RequestCode);
                if(closeActivity){
                    fragment.getActivity().finish();
                }
            }
        });
    }

    /**
     * Delegates the start to the fragment's own skipForResultOut rather than to
     * BQActivitySkipUtil.
     */
    public static void skipToExamForResult(final BaseFragment fragment,BQQuestionTotalBean questionTotalBean, final int RequestCode){
        checkExamPreventionCheat(fragment.getmContext(), questionTotalBean, new OnExamPreventionCheatListener() {
            @Override
            public void dealwidthPreventionCheat(BQQuestionTotalBean questionTotalBean) {
                skipToExamData(questionTotalBean, null); //应该在事件的地方设置当前类型
                fragment.skipForResultOut(BQTestPointExamActivity.class, RequestCode);
            }
        });
    }

    /**
     * Serializes the whole bean with Gson and posts it as a sticky event. EventBus keeps the
     * latest sticky event of each class, so a screen that registers after it starts still receives
     * it, and each call replaces the data from the previous one.
     */
    private static void skipToExamData(BQQuestionTotalBean questionTotalBean, String currentTopicId){
        //设置作业默认值
        BQQuestionMessageEvent event = new BQQuestionMessageEvent(new Gson().toJson(questionTotalBean));
        event.setmCurrentToipcId(currentTopicId);
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 检测防作弊
     */
    private static void checkExamPreventionCheat(final Context context,final BQQuestionTotalBean questionTotalBean,final OnExamPreventionCheatListener preventionCheatListener){
        // When selfDefineBean asks for the check, the flag is fetched through AppPublicParamsUtils
        // and stored on the bean before the listener runs. Otherwise the listener runs at once
        // with the bean unchanged. A null listener means nothing more happens.
        if(questionTotalBean != null && questionTotalBean.selfDefineBean != null &&
                questionTotalBean.selfDefineBean.needCheckPreventionCheat()){
            AppPublicParamsUtils.getExamPreventionCheat(context, new AppPublicParamsUtils.OnExamPreventionCheatResult() {
                @Override
                public void preventionCheat(boolean preventionCheat) {
                    // Set before the listener, because the listener serializes the bean and the
                    // exam screen reads this flag from that copy.
                    questionTotalBean.selfDefineBean.selfPreventionCheat = preventionCheat;
                    if(preventionCheatListener != null){
                        preventionCheatListener.dealwidthPreventionCheat(questionTotalBean);
                    }
                }
            });
        }else{
            if(preventionCheatListener != null){
                preventionCheatListener.dealwidthPreventionCheat(questionTotalBean);
            }
        }
    }


    /**
     * Counts questions with each one weighted by its number of subs, or 1 when topic_sub is null.
     * Groups with no list are skipped. For example questions with 3 subs, null subs and an empty
     * sub list give 3 + 1 + 0 = 4. topic_list and its groups must be non-null.
     */
    public static int getQuestionTotalCount(BQQuestionTotalBean questionTotalBean) {
        int total = 0;
        if (questionTotalBean == null) return 0;
        for(int i = 0; i< questionTotalBean.topic_list.size(); i++){
            BQQuestionTypeBean bqQuestionTypeBean = questionTotalBean.topic_list.get(i);
            if(bqQuestionTypeBean.list == null || bqQuestionTypeBean.list.size() <= 0){
                continue;
            }
            for(int j = 0; j< bqQuestionTypeBean.list.size(); j++){
                BQQuestionTypeBean.BQQuestionBean bqQuestionBean = bqQuestionTypeBean.list.get(j);
                int questionCount = 1;
                if(bqQuestionBean != null && bqQuestionBean.topic_sub != null){
                    questionCount = bqQuestionBean.topic_sub.size();
                }
                total = total + questionCount;
            }
        }
        return total;
    }

    /**
     * Builds answer-sheet entries: under "key1" an ordered list of labels, under "key2" a map from
     * label to status. A single question gets "group*n" and each sub of a multi-part question gets
     * "group*n-k", where group is 0-based, n is a 1-based running count and k is 1-based. For
     * example one single and one two-part question in group 0 and a single in group 1 give "0*1",
     * "0*2-1", "0*2-2", "1*3".
     */
    public static Map<String,Object> getQuestionSection(BQQuestionTotalBean questionTotalBean, boolean isBookPointExam, boolean isExerciseTopicCheck){
        Map<String,Object> result = new HashMap<>();
        if (questionTotalBean == null || questionTotalBean.topic_list == null || questionTotalBean.topic_list.size() < 1)
        {
            return result;
        }
        List<String> subQuestionTypeStrList = new ArrayList<>(); //几个大题几个小题的ID
        Map<String,Integer> subQuestionTypeMap = new HashMap<>(); //几个大题几个小题的是否结束
        // count runs across all groups and is never reset, so the number after "*" keeps rising
        // from one group to the next.
        int count = 0;
        for(int i = 0; i< questionTotalBean.topic_list.size(); i++){
            BQQuestionTypeBean bqQuestionTypeBean = questionTotalBean.topic_list.get(i);
            if(bqQuestionTypeBean.list == null || bqQuestionTypeBean.list.size() <= 0){
                continue;
            }
            for(int m = 0; m < bqQuestionTypeBean.list.size(); m++){
                boolean isMultiple = QuestionOptionUtil.isMultiple(bqQuestionTypeBean.list.get(m));
                if(!isMultiple){
                    count++;
                    int pagerSection = 0;
                    // Book exams use graded states: 1 right, 2 wrong but answered, 3 waiting for
                    // manual grading, 0 not answered or not submitted. Other exams only mark
                    // answered (1) or not (0) using initChildSection.
                    if(isBookPointExam){
                        //将父题目的状态按照子题的状态设置
                        if(m < bqQuestionTypeBean.list.size() && bqQuestionTypeBean.list.get(m) != null && bqQuestionTypeBean.list.get(m).topic_sub != null && bqQuestionTypeBean.list.get(m).topic_sub.size() > 0){
                            BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean = bqQuestionTypeBean.list.get(m).topic_sub.get(0);
                            // Auto-graded subs are right when user_status is 1; otherwise they
                            // count as wrong only if some answer exists, else as not answered.
                            if(bqTopicSubBean.isauto == 1){
                                if(bqTopicSubBean.user_status == 1){
                                    pagerSection = 1; // 代表对
                                }else{
                                    if(initChildSection(bqTopicSubBean) == 1){
                                        pagerSection = 2; // 代表错
                                    }else{
                                        pagerSection = 0;
                                    }
                                }
                            }else{
                                // hasAnswer only checks for null, so with the flag set every
                                // manually graded sub is shown as state 3.
                                if(isExerciseTopicCheck && hasAnswer(bqTopicSubBean)){
                                    pagerSection = 3;
                                }else{
                                    pagerSection = 0; // 代表该题目人工没有勾对,有填写答案也算没有提交,准备靡到9/10人工批改状态,显示未提交
                                }
                            }
                        }
                    }else {
                        if (m < bqQuestionTypeBean.list.size() && bqQuestionTypeBean.list.get(m) != null && bqQuestionTypeBean.list.get(m).topic_sub != null && bqQuestionTypeBean.list.get(m).topic_sub.size() > 0) {
                            BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean = bqQuestionTypeBean.list.get(m).topic_sub.get(0);
                            pagerSection = QuestionOptionUtil.initChildSection(bqTopicSubBean);
                        }
                    }
                    // Key and status are added together, so every label in the list has an entry
                    // in the map.
                    subQuestionTypeStrList.add(i + "*" + count);
                    subQuestionTypeMap.put(i + "*" + count,pagerSection);
                }else{
                    count++;
                    if (isBookPointExam) {
                        //将父题目的状态按照子题的状态设置
                        if(m < bqQuestionTypeBean.list.size() && bqQuestionTypeBean.list.get(m) != null && bqQuestionTypeBean.list.get(m).topic_sub != null && bqQuestionTypeBean.list.get(m).topic_sub.size() > 0){
                            for(int k = 0; k< bqQuestionTypeBean.list.get(m).topic_sub.size(); k++){
                                BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean = bqQuestionTypeBean.list.get(m).topic_sub.get(k);
                                int pagerSection = 0;
                                if(bqTopicSubBean.isauto == 1){
                                    if(bqTopicSubBean.user_status == 1){
                                        pagerSection = 1; // 代表对
                                    }else{
                                        if(initChildSection(bqTopicSubBean) == 1){
                                            pagerSection = 2; // 代表错
                                        }else{
                                            pagerSection = 0;
                                        }
                                    }
                                }else{
                                    if(isExerciseTopicCheck && hasAnswer(bqTopicSubBean)){
                                        pagerSection = 3;
                                    }else{
                                        pagerSection = 0; // 代表该题目人工没有勾对,有填写答案也算没有提交,准备靡到9/10人工批改状态,显示未提交
                                    }
                                }
                                // Each sub gets its own label and status under the shared running
                                // number of its parent question.
                                subQuestionTypeStrList.add(i + "*" + count + "-" + (k + 1));
                                subQuestionTypeMap.put(i + "*" + count + "-" + (k + 1),pagerSection);
                            }
                        }
                    }else {
                        if (m < bqQuestionTypeBean.list.size() && bqQuestionTypeBean.list.get(m) != null && bqQuestionTypeBean.list.get(m).topic_sub != null && bqQuestionTypeBean.list.get(m).topic_sub.size() > 0) {
                            int pagerSection = 0;
                            for(int k = 0; k< bqQuestionTypeBean.list.get(m).topic_sub.size(); k++){
                                BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean = bqQuestionTypeBean.list.get(m).topic_sub.get(k);
                                // Status is computed per sub and stored at once; the variable
                                // outside the loop carries nothing between subs.
                                pagerSection = QuestionOptionUtil.initChildSection(bqTopicSubBean);
                                subQuestionTypeStrList.add(i + "*" + count + "-" + (k + 1));
                                subQuestionTypeMap.put(i + "*" + count + "-" + (k + 1),pagerSection);
                            }
                        }
                    }
                }
            }
        }
        // Callers read the ordered labels from "key1" and the label-to-status map from "key2".
        result.put("key1",subQuestionTypeStrList);
        result.put("key2",subQuestionTypeMap);
        return result;
    }

    /**
     * 获取正确答案的文字提示语
     */
    public static String getRightAnswerLabelText(Context context){
        return context.getResources().getString(R.string.question_right_answer_label_text);
    }

    //language=HTML
    public static String getQuestionHtml(String tip, String content, String optionJson) {
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE HTML>");
        sb.append("<html lang=\"zh-cn\">");
        sb.append("<head>");
        sb.append("<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">");
        sb.append("<meta name=\"renderer\" content=\"webkit\">");
        sb.append("<meta http-equiv=\"Content-Type\" content=\"text/html\" charset=\"utf-8\"/>");
        sb.append("<meta content=\"yes\" name=\"apple-mobile-web-app-capable\"/>");
        sb.append("<meta content=\"telephone=no\" name=\"format-detection\"/>");
        sb.append("<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black-translucent\"  />");
        sb.append("<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"/>");
        sb.append("<script src=\"file:///android_asset/js/jquery-3.1.1.min.js\"></script>");
        sb.append("<script src=\"file:///android_asset/js/arr.js\"></script>");
        sb.append("<script src=\"file:///android_asset/js/mathjax/MathJax.js?config=TeX-MML-AM_SVG\"></script>");
        // Registers the pinyin font face, which lets question HTML that names that font show
        // pinyin marks.
        sb.append("<style type='text/css'>@font-face { font-family: 'PinYinok'; src: url('file:///android_asset/fonts/PINYINOK.TTF') format('truetype');} </style>");
        sb.append("<title>题目详情</title>");
        // Styles for the page wrapper, the type tag, the stem, and images scaled to fit the screen
        // width.
        sb.append("<style>\n" +
                "        .wjkt_200731{\n" +
                "            width: 100%;\n" +
                "            height: auto;\n" +
                "            padding: 0;\n" +
                "            margin: 0;\n" +
                "            overflow: hidden;\n" +
                "            /*text-align: left;*/\n" +
                "            text-align: justify;\n" +
                "            font-size: 14px;\n" +
                "            line-height: 22px;\n" + //设置行高
                "            color: #333333;\n" +
                "            background-color: rgba(0,0,0,0);\n" +
                "            word-break:  break-all !important;\n" + //用于当一个单词非常长时，是否换行；
                "        }\n" +
                "        .wjkt_200731 img{\n" +
                "            max-width:100% !important;\n" +
                "            height: auto !important;\n" +
                "            vertical-align: middle;\n" +
                "        }\n" +
                "        .typenm {\n" +
                "            float: left;\n" +
                "            font-size: 12px;\n" +
                "            color: #fff;\n" +
                "            padding: 0px 5px;\n" +
                "            border-radius: 3px;\n" +
                "            background-color: #0FC29A;\n" +
                "            margin-right: 5px;\n" +
                "            ling-height:28px;\n" + //设置行高
                "            vertical-align: middle;\n" +
                "        }\n" +
                "\n" +
                "        .content_first_p{\n" +
                "            display:inline;\n" +
                "            margin-left:0 !important;\n" +
                "            text-indent:0 !important;\n" +
                "        }\n" +
                "\n" +
                "        #content {\n" +
                "            width: 100%;\n" +
                "            min-height:22px;\n"+
                "            overflow:hidden;\n"+
                "            font-size: 14px !important;\n" +
                "        }\n" +
                "\n" +
                "        #content p,span{\n" +
                "            font-size: 14px !important;\n" +
                "        }\n");

        // Styles for each option row: icon and text side by side in a flex layout, with padding
        // above and below.
        sb.append(".select{\n" +
                "            width:30px;\n" +
                "            height:30px;\n" +
                "            position: absolute;\n" +
                "        }\n" +
                "        .img_option{\n" +
                "           width:22px;\n" +
                "           height:22px;\n" +
                "           padding-right:12px;\n" +
                "\n" +
                "        }\n" +
                "        .text_option{\n" +
                "            text-align: justify;\n" +
                "            font-size: 14px;\n" +
                "            font-style:normal;\n" +
                "            font-weight:400;\n" +
                "            line-height: 22px;\n" +
                "            color: #333333;\n" +
                "            word-wrap: normal !important;\n" +
                "            display: flex;\n" +
                "            align-items: flex-start;\n" +
                "            padding-top:7px;\n" +
                "            padding-bottom:7px;\n" +
                "        }\n" +
                "        .text_option>div>p {\n" +
                "            line-height: 22px;\n" +
                "            padding:0;\n" +
                "            margin:0;\n" +
                "        }\n" +
                "        \n" +
                "        #options{\n" +
                "           padding-top:7px;\n" +
                "           padding-bottom:7px;\n" +
                "        }\n" +
                "        .self_table{\n" +
                "           table-layout:fixed;\n" +
                "        }\n" +
                "        .self_td{\n" +
                "           word-wrap: normal !important;\n" +
                "           width:34px;\n" +
                "           display: flex;\n" +
                "           align-items: center;\n" +

                "        }\n" +
                "\n" +
                "    </style>");
        sb.append("</head>");
        sb.append("<body style=\"padding:0px;margin:0px;\">");
        sb.append("<div class=\"wjkt_200731\">");
        sb.append("<div id=\"content\">");
        // Without a tip the stem HTML is inserted bare; with one it is split into a tag span and a
        // title span, the same markup setContent builds later.
        if(TextUtils.isEmpty(tip)){
            sb.append(content);
        }else{
            sb.append("<span id=\"tag\" class=\"typenm\">"+tip+"</span>");
            sb.append("<span class=\"titleContent\">" + content + "</span>");
        }
        sb.append("</div>");
        sb.append("<div id=\"question_div\">");
        // Left empty here; fillQuestionOption adds one li per option when setQuestionOption runs.
        sb.append("<ul id=\"options\" style='margin:0;padding:0;'>");
        sb.append("</ul>");
        sb.append("</div>");
        sb.append("</div>");
        sb.append("</body>");
        //js设置题目选项
        sb.append("<script>\n" +
                "   function click_text1(){\n" +
                "       var div= document.getElementById(\"click_text\");\n"+
                "       div.innerHTML=\"<math><mfrac><mn>1</mn><mn>3</mn></mfrac></math>\";\n"+
                "       div.init();\n"+
                "   }\n" +
                "\n" +
                "\n" +
                "    var timer=null;\n" +
                "    $(\"ul#options\").on('dblclick','img',function(event){\n" +
                "          var target = $(event.target);\n" +
                "          var class_name=target.attr('class')\n" +
                "          if(class_name=='img_option'){\n" +
                "             return true\n" +
                "          }else{\n" +
                "<!--             var data.src=target.attr('src');-->\n" +
                "<!--             var json=JSON.stringify(data);-->\n" +
                "             clearTimeout(timer);\n" +
                "             window.android.showImg(target.attr('src'))\n" +
                "             return false\n" +
                "          }\n" +
                "    })\n" +
                "\n" +
                "    $(\"div#content\").on('dblclick','img',function(event){\n" +
                "          var target = $(event.target);\n" +
                "<!--          var data.src=target.attr('src');-->\n" +
                "<!--          var json=JSON.stringify(data);-->\n" +
                "          window.android.showImg(target.attr('src'))\n" +
                "    })\n" +
                "\n" +
                "    function setTag(tag){\n" +
                "       var data=eval(tag)\n" +
                "       document.getElementById(\"tag\").innerHTML=data.tag\n" +
                "    }\n" +
                "\n" +
                "    function setContent(content){\n" +
                "      var data=eval(content)\n" +
                "      if(data.tag==\"\" || typeof(data.tag) == \"undefined\"){\n" +
                "         document.getElementById(\"content\").innerHTML=data.content\n" +
                "      }else{\n" +
                "          document.getElementById(\"content\").innerHTML=\"<span id='tag' class='typenm'>\"+data.tag+\"</span>\"+\"<span class='titleContent'>\"+data.content+\"</span>\"\n" +
                "      }\n" +
                "\n" +
                "    }\n" +
                "\n" +
                "    function setQuestionOption(option){\n" +
                "       var data=eval(option)\n" +
                "       var is_single=data.is_single;\n" +
                "       fillQuestionOption(data,is_single,1)\n" +
                "       if(data.clickable==1){\n" +
                "          $(\"ul#options\").on(\"click\",\"li\",function(e){\n" +
                "             clearTimeout(timer);\n" +
                "             var index=$(this).index()\n" +
                "             var answer_id=data.options[index].answer_id;\n" +
                "             timer=setTimeout(function(){\n" +
                "                 if(data.self_arr.indexOf(answer_id)>=0){\n" +
                "                     removeByValue(data.self_arr,answer_id)\n" +
                "                 }else{\n" +
                "                     if(is_single==0){\n" +
                "                         //单选\n" +
                "                         data.self_arr=[answer_id];\n" +
                "                    }else{\n" +
                "                         //多选\n" +
                "                         data.self_arr.push(answer_id)\n" +
                "                    }\n" +
                "                 }\n" +
                "                 var json=JSON.stringify(data)\n" +
                "                 //将数据反馈给app\n" +
                "                 window.android.questionOption(json)\n" +
                "                 fillQuestionOption(data,is_single,0)\n" +
                "             },200);\n" +
                "\n" +
                "          })\n" +
                "       }\n" +
                "\n" +
                "    }\n" +
                "\n" +
                "    function fillQuestionOption(data,is_single,is_init){\n" +
                "       var show_way=data.show_way\n" +
                "          var self_arr=data.self_arr\n" +
                "          var ul=document.getElementById('options');\n" +
                "          var li_arr;\n" +
                "          if(is_init!=1){\n" +
                "             li_arr=ul.getElementsByTagName(\"li\");\n" +
                "          }\n" +
                "          for(var i=0;i<data.options.length;i++){\n" +
                             //添加节点

                "             var ele;\n" +
                "             var td_img;\n" +
                "             if(is_init==1){\n" +
                "                 ele=document.createElement('li');\n" +
                "                 td_img=document.createElement('img');\n" +
                "             }else{\n" +
                "                 ele=li_arr[i];\n" +
                "                 td_img=ele.getElementsByTagName(\"img\")[0];\n" +
                "             }\n" +

                "\t\t\t var img_path;\n" +
                "\t\t\t var answer_id=data.options[i].answer_id;\n" +
                "\t\t\t if(show_way==0){\n" +
                "\t\t\t    //正常选择\n" +
                "\t\t\t\tif(self_arr.indexOf(answer_id)>=0){\n" +
                "\t\t\t\t   if(is_single==0){\n" +
                "\t\t\t\t      img_path='file:///android_asset/images/icon_section_select.png'\n" +
                "\t\t\t\t   }else{\n" +
                "\t\t\t\t      img_path='file:///android_asset/images/icon_section_multi_select.png'\n" +
                "\t\t\t\t   }\n" +
                "\t\t\t\t}else{\n" +
                "\t\t\t\t   if(is_single==0){\n" +
                "\t\t\t\t      img_path='file:///android_asset/images/icon_section_unselect.png'\n" +
                "\t\t\t\t   }else{\n" +
                "\t\t\t\t      img_path='file:///android_asset/images/icon_section_multi_unselect.png'\n" +
                "\t\t\t\t   }\n" +
                "\t\t\t\t}\n" +
                "\t\t\t }else{\n" +
                "\t\t\t\tif(is_single==0){\n" +
                "\t\t\t\t   img_path='file:///android_asset/images/icon_section_unselect.png'\n" +
                "\t\t\t\t}else{\n" +
                "\t\t\t\t   img_path='file:///android_asset/images/icon_section_multi_unselect.png'\n" +
                "\t\t\t\t}\n" +
                "\t\t\t }\n" +

                "             td_img.src=img_path;\n" +
                "             if(is_init==1){\n" +
                "                td_img.className ='img_option';\n" +
                "\n" +
                "<!--                var table=document.createElement('table');-->\n" +
                "<!--                table.className='self_table'-->\n" +
                "<!--                var tr=document.createElement('tr');-->\n" +
                "<!--                var td1=document.createElement('td');-->\n" +
                "<!--                td1.className='self_td'-->\n" +
                "\n" +
                "<!--                td1.appendChild(td_img);-->\n" +
                "<!--                var td2=document.createElement('td');-->\n" +
                "<!--                td2.innerHTML=data.options[i].name;-->\n" +
                "<!--                td2.className='text_option'-->\n" +
                "<!--                tr.appendChild(td1);-->\n" +
                "<!--                tr.appendChild(td2);-->\n" +
                "<!--                table.appendChild(tr);-->\n" +
                "<!--                ele.appendChild(table);-->\n" +
                "                ele.className='text_option';\n" +
                "                ele.appendChild(td_img);\n" +
                "                var span=document.createElement('div');\n" +
                "                span.innerHTML=data.options[i].name;\n" +
                "                ele.appendChild(span);\n" +
                "                ul.appendChild(ele);\n" +
                "             }\n" +
                "\n" +
                "          }\n" +
                "    }\n" +
                "\n" +
                "setQuestionOption("+optionJson+")</script>\n");
        // Closes the document after the script, so setQuestionOption runs once jQuery and the body
        // above it have loaded.
        sb.append("</html>");
        return sb.toString();
    }

    /**
     * Returns its argument unchanged, so callers get back exactly the HTML they passed in.
     */
    public static String dealHtml(String htmlStr){
        return htmlStr;
    }

    /**
     * Maps type ids 1 to 13 to their Chinese type labels; 3 and 7 share the same label, and any
     * other id gives "", because the initial value is replaced in every branch.
     */
    public static String getQuestionTypeName(int type_id ){
        String topicName = "判断题";
        if(type_id == 1){
            topicName = "单选题";
        }else if(type_id == 2){
            topicName = "多选题";
        }else if(type_id == 3){
            topicName = "判断题";
        }else if(type_id == 4){
            topicName = "简答题";
        }else if(type_id == 5){
            topicName = "论述题";
        }else if(type_id == 6){
            topicName = "操作题";
        }else if(type_id == 7){
            topicName = "判断题";
        }else if(type_id == 8){
            topicName = "不定项";
        }else if(type_id == 9){
            topicName = "分析题";
        }else if(type_id == 10){
            topicName = "综合题";
        }else if(type_id == 11){
            topicName = "案例题";
        }else if(type_id == 12){
            topicName = "材料题";
        }else if(type_id == 13){
            topicName = "问答题";
        }else{
            topicName = "";
        }
        return topicName;
    }
    /**
     * Returns true for any non-null sub and false for null; none of the sub's answer fields are
     * inspected.
     */
    public static boolean hasAnswer(BQQuestionTypeBean.BQTopicSubBean bqTopicSubBean){
        boolean result = true;
        if(bqTopicSubBean == null){
            result = false;
        }
        return result;
    }
}
