/*
 * Holds the app's shared constants: tip texts, preference key names, third-party configuration
 * values, request codes and limits. Small static getter/setter pairs persist these settings
 * through SPUtil, each pair sharing one key, so a value written by a setter is read back by its
 * getter under the same name. Other helpers convert role codes to UserRoleEnum and back, pop or
 * start HomepageRevisionTwoActivity through ActivityCollector, and turn fragment string arguments
 * into objects. Writing JSON uses Gson, while reading fragment JSON uses fastjson.
 */
package com.zaldatra.wskj.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.bean.SettingBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.bean.UserRoleEnum;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.revisiontwo.activity.HomepageRevisionTwoActivity;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.activity.PlatformActivity;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 配置信息工具类
 */
public class ConfigUtil {
    //1.默认全局变量(跟app有关的，与app相关)
    public static final String NO_NET_TIP = "网络连接失败，请检查网络";
    public static final String NO_INSTALL_WEIXIN_TIP = "请检查是否安装微信";
    public static final String NO_INSTALL_WEIBO_TIP = "请检查是否安装微博";
    public static final String NO_INSTALL_QQ_TIP = "请检查是否安装QQ";
    public static final String NO_PAPER_TIP = "试题即将上传，敬请期待";
    public static final String TOPIC_ERROR_ANLY_NO_TOPIC_TIP = "暂无错题";
    public static final String NO_PERMISSION_STORAGE = "无读写权限";
    public static final String NO_ASK_AUTHORITY_TIP = "没有提问权限";//无权限 无法提问
    public static final String DATA_ERROR_CLEAR_TIP = "数据被清除，请重新进入页面";
    public static final String PASSWORD_REGULAR_TIP = "请输入8-20位，字母/数字/符号至少两种的密码";
    public static final String PASSWORD_ERROR_TIP = "请按规则输入密码";
    public static final String VIDEO_DOWNLOAD_NO_FILE_TIP = "该视频缓存文件被清理，请重新缓存";
    public static final String APP_PACKAGE = "com.zaldatra.wskj";
    /**
     * File names for locally cached data. They are plain names with no extension; JSON_2 holds the
     * ".json" suffix separately.
     */
    public static final String COURSE_SAVE_FILE = "course_save"; //本地缓存课程
    public static final String PROFILE_SAVE_FILE = "profile_save";  //本地缓存错题
    public static final String COURSE_VIDEO_INTERACT_TEXT = "video_all_interacts.json";  //视频打点数据
    public static final String DAY_EXERCISE_FILE="day_exercise";  //每日一练
    public static final String VERSION_DATA = "app_version_data";//版本检测的数据(准备进行版本更新时的数据)
    public static final String JSON_2 = ".json";  //文件后缀名
    /**
     * Keys from here on name stored values. Those read or written in this class go through SPUtil,
     * so a getter and its setter must use the same constant.
     */
    public static final String DEVICE_ID = "DEVICE_ID";//设备ID
    /**
     * Read by getLoginState; nothing in this class writes it.
     */
    public static final String IS_LOGIN="IS_LOGIN";//是否登录
    public static final String SETTING_INFO = "SETTING_INFO";//app设置全局数据
    public static final String USER_INFO = "USER_INFO";//用户全局信息,全部包括在这里;
    public static final String FROM_GUIDE = "FROM_GUIDE";//是否来自引导用户提交页面,如果来自 登录后返回继续操作引导用户提交页面
    public static final String USER_STOP = "user_stop"; //教学机构 用户停用
    public static final String QUESTION_BANK_TYPE_FREE = "question_type_free";  //题库免费
    public static final String QUESTION_ASK_TYPE_NAME = "QUESTION_ASK_TYPE_NAME"; //求助名称
    public final static String MOBLE_DOWNLOAD = "moble_download";
    public final static String LAST_CLICK_UPDATE = "last_click_update";
    public final static String VERSION_IS_UPDATE = "version_is_update";
    public final static String HAS_VIDEO_DELETE = "has_video_delete";
    public final static String PAY_STATUE="PAY_STATUE";
    public static final String LAST_INSTALL_APP_VERSION = "LAST_INSTALL_APP_VERSION";     //最后一次安装的app版本
    public static final String FIRST_INSTALL_APP = "FIRST_INSTALL_APP";     //第一次安装
    public static final String FIRST_ENTER_APP = "FIRST_ENTER_APP";     //第一次进入app
    public static final String FIRST_USE_MY_PROFILE = "FIRST_USE_MY_PROFILE";     //第一次进入我的收藏(我的错题,我的收藏)
    public static final String FIRST_ANSWER_QUESTION ="FIRST_ANSWER_QUESTION";     //第一次答题
    public static final String LAST_REENTRY_LOGIN_TIME = "LAST_REENTRY_LOGIN_TIME";     //读取最后重进登陆时间
    //3.全局页面名称,方便页面之间传值
    public static final String HOME_SEARCHPAGE = "searchPage";   //  首页跳转到 搜索页面的
    public static final String HOME_GENERALPAGE = "generalPage";   //  首页 跳转课程
    public static final String HOME_CATEGORYPAGE = "categoryPage";   //  首页分类
    public static final String HOME_ACTIVEPAGE = "activePage";   //  首页活动
    public static final String HOME_INVESTMENTPAGE = "investmentPage";//首页投资
    //4.第三方配置
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";//友盟的AppId
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"; //友盟消息推送密钥
    public static final String UMENG_TEST_APPKEY = "YOUR_UMENG_TEST_APPKEY";    //友盟测试的AppId
    public static final String UMENG_TEST_MESSAGE_SECRET = "YOUR_UMENG_TEST_MESSAGE_SECRET"; //友盟消息推送密钥
    public static final String WEIBO_LOGIN_KEY = "YOUR_WEIBO_LOGIN_KEY";//微博登录Key
    public static final String QQ_LOGIN_APP_ID = "YOUR_QQ_LOGIN_APP_ID";//qq的AppId
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";//微信的AppId
    public static final String WEIXIN_APP_KEY = "YOUR_WEIXIN_APP_KEY";//微信密钥
    public static final String APP_KEY = "YOUR_WEIBO_SHARE_APP_KEY"; //分享给新浪微博应用的 appkey
    public static final String REQUEST_APP_KEY="YOUR_REQUEST_APP_KEY";
    public static final String REQUEST_SECRET_KEY="YOUR_REQUEST_SECRET_KEY";
    public static final String REQUEST_APP_KEY_ANDROID="YOUR_REQUEST_APP_KEY";
    public static final String TOKEN_MD5_ENCRYPTED_STRING="YOUR_TOKEN_MD5_ENCRYPTED_STRING";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";//微博回调的地址
    public static final String SCOPE = //应用申请的高级权限
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write";
    //5.特殊配置
    public static final String UM_PUSH_REGISTER_RESULT = "UM_PUSH_REGISTER_RESULT"; // 更新友盟推送
    /**
     * Key under which setUserRole stores the role code that getUserRole reads while no user is
     * logged in.
     */
    public static final String USER_ROLE = "USER_ROLE";
    /**
     * Role codes "0", "1" and "2" map to student, teacher and partner in both getUserRole
     * overloads and in setUserRole; they must stay in step with those literal comparisons.
     */
    public static final String USER_ROLE_STUDENT = "0";
    public static final String USER_ROLE_TEACHER = "1";
    public static final String USER_ROLE_PARTNER = "2";
    public static final String SP_PREF_KEY_UUID = "SP_PREF_KEY_UUID";
    public static final String KEY_PRE_PAGE_ID_ENUM = "KEY_PRE_PAGE_ID_ENUM";// 上一页面的枚举
    public static final String KEY_PAGE_ID_ENUM = "KEY_PAGE_ID_ENUM";// 当前页面的枚举
    public static final String KEY_HOME_TYPE = "KEY_HOME_TYPE";
    public static final String KEY_RECORD_INFO = "KEY_RECORD_INFO";
    //计算器
    public static final String CALCULATOR_DATA_ONE = "CALCULATOR_DATA_ONE";
    public static final String CALCULATOR_DATA_TWO = "CALCULATOR_DATA_TWO";
    public static final String CALCULATOR_END = "CALCULATOR_END";
    public static final String CALCULATOR_EVAL = "CALCULATOR_EVAL";
    public static final String CALCULATOR_MS = "CALCULATOR_MS";
    public static final String CALCULATOR_MS_DATA = "CALCULATOR_MS_DATA";
    public static final String CALCULATOR_RESULT = "CALCULATOR_RESULT";
    public static final String CALCULATOR_TYPE = "CALCULATOR_TYPE";
    /**
     * Integer codes for results and requests; REQUEST_LOGIN and REQUEST_CODE_FORCE_LOGIN are
     * distinct values, so a result handler can tell the two login requests apart.
     */
    public static final int ASK_DELETE_SUCCESS = 2;
    public static final int REQUEST_LOGIN = 100;//登录请求码
    public static final int REQUEST_CODE_FORCE_LOGIN = 40001;//强制登录请求码
    /**
     * The private keys below are reached only through the accessor methods of this class, so
     * callers cannot write them with a mismatched type.
     */
    private static final String SP_SCHOOL_COURSE_ONE = "SP_SCHOOL_COURSE_ONE";//设定名师岛首页顶部 权重最高课程,顶部显示
    private static final String SP_SCHOOL_COURSE_TWO = "SP_SCHOOL_COURSE_TWO";//设定名师岛首页顶部 权重次高课程,/无顶部课程,则显示次顶部课程
    private static final String SP_CHOOSE_BOOK_FIRST = "SP_CHOOSE_BOOK_FIRST";//课本进入是否第一次
    private static final String SP_CHOOSE_BOOK_THREE = "SP_CHOOSE_BOOK_THREE";//课本第三阶段叶子Id
    private static final String SP_CHOOSE_BOOK_THREE_NAME = "SP_CHOOSE_BOOK_THREE_NAME";//课本完全选择结束后的 碎片name
    private static final String SP_CHOOSE_COURSE_ONE = "SP_CHOOSE_COURSE_ONE";//课程第一阶段 数据
    private static final String SP_CHOOSE_COURSE_FIRST = "SP_CHOOSE_COURSE_FIRST";//课程完全选择结束 是否第一次进入
    private static final String SP_CHOOSE_COURSE_THREE = "SP_CHOOSE_COURSE_THREE";//课程第三阶段叶子Id
    private static final String SP_CHOOSE_COURSE_THREE_NAME = "SP_CHOOSE_COURSE_THREE_NAME";//课程完全选择结束后的 碎片name
    private static final String SP_BOOK_EXERCISE_THREE = "SP_BOOK_EXERCISE_THREE";//课本练习完全选择结束 的CATEGORY->ID
    public static final String SP_APP_START_MAIN_ADV = "SP_APP_START_MAIN_ADV";//程序入口广告
    public static final String SP_KEY_STUDY_COURSE_CATEGORY_DATA = "SP_KEY_STUDY_COURSE_CATEGORY_DATA";//发现页面学习列表[测验/互动教学]页面静态数据
    /**
     * 学习课程分类id
     */
    public static final String SP_KEY_STUDY_COURSE_CATEGORY_ID = "SP_KEY_STUDY_COURSE_CATEGORY_ID";//发现页面Core Data数据ID
    public static final String SP_KEY_STUDY_COURSE_SHOW = "SP_KEY_STUDY_COURSE_SHOW";//发现页面展示样式
    public static final String SP_MODEL_TYPE = "SP_MODEL_TYPE";//记录当前处于哪个模块
    /**
     * Values for the module recorded under SP_MODEL_TYPE.
     */
    public static final int MODEL_TYPE_MAIN = 0;//营销模块
    public static final int MODEL_TYPE_KUAIJI = 1;//会计模块
    //6.APP新增态
    public static final String SP_DAILY_TASK_DAY="SP_DAILY_TASK_DAY";//获取日任务的当天日期
    private static final String SP_AGREE_PRIVACY_POLICY = "SP_AGREE_PRIVACY_POLICY";//是否同意隐私政策
    public static final String SP_ADVERT_DAY="SP_ADVERT_DAY";//获取当前广告的日期
    public static final String SP_ADVERT_TIMES="SP_ADVERT_TIMES";//获取当前广告的次数
    public static final String STUDY_TYPE_SELECT_ID = "STUDY_TYPE_SELECT_ID";//发现页面学科选择id
    public static final String STUDY_TYPE_JSON = "STUDY_TYPE_JSON";//发现页面学科选择数据静态化
    public static final String STUDY_TYPE_SELECT = "STUDY_TYPE_SELECT";//发现页面学科选择id
    public static final String STUDY_YEARS_JSON = "STUDY_YEARS_JSON";//年份选择静态json
    public static final String STUDY_YEARS_SELECT = "STUDY_YEARS_SELECT";//年份选择默认项
    /**
     * Upper bounds as counts: at most 100 courses under a third-level category and 200 locally
     * stored random questions.
     */
    public static final int COURSE_CATEGORY_MAX_COUNTS = 100;//课程分类数据最大量,仅限于第三层目录下的课程最大数量
    public static final int QUESTION_SAVE_MAX_COUNT = 200;  //题库随机最大本地存储数量
    //阿里云访问密钥,来自设置信息
    public static final String ALIYUN_AccessKeyId= SettingBean.getInstance().getAccess_key();
    public static final String ALIYUN_AccessKeySecret= SettingBean.getInstance().getAccess_secret();
    /**
     * Generated once per process at class load as 6 characters from createRandomStr1. The field is
     * not final, so other code may replace it; until then every reader sees the same value.
     */
    public static String REQUEST_NONCE=createRandomStr1(6);

    //获取当前登录状态
    public static boolean getLoginState(){
        // Reports the stored IS_LOGIN flag only; getUserRole decides login through
        // HomeLoginUtils.isLoginNoSkip instead.
        return SPUtil.getShareBooleanData(IS_LOGIN);
    }


    /**
     * @param day:设置当前日期
     **/
    public static void setAdvertDay(String day) {
        // Stores the day string as given, with no format check; getAdvertDay returns the same
        // string.
        SPUtil.setShareStringData(SP_ADVERT_DAY, day);
    }

    /**
     * 获取当前日期
     **/
    public static String getAdvertDay() {
        return SPUtil.getShareStringData(SP_ADVERT_DAY);
    }

    /**
     * @param times:设置当前次数
     **/
    public static void setAdvertTimes(int times) {
        // Overwrites the stored count rather than adding to it, so a caller that counts must read
        // getAdvertTimes first and write the sum.
        SPUtil.setShareIntData(SP_ADVERT_TIMES, times);
    }

    /**
     * 获取当前次数
     **/
    public static int getAdvertTimes() {
        return SPUtil.getShareIntData(SP_ADVERT_TIMES);
    }


    /**
     * 设置是否第一次进入app
     */
    public static void setFirstEnterApp(boolean firstEnterApp) {
        // Same key as getFirstEnterApp, which returns the stored value unchanged, unlike the
        // inverted book and course flags below.
        SPUtil.setShareBooleanData(ConfigUtil.FIRST_ENTER_APP, firstEnterApp);
    }

    /**
     * 设置首次答题布尔值
     */
    public static void setFirstAnswerQuestion(boolean firstAnswerQuestion) {
        SPUtil.setShareBooleanData(FIRST_ANSWER_QUESTION, firstAnswerQuestion);
    }
    /**
     * 读取当前app是否第一次进入了
     *
     * @return
     */
    public static boolean getFirstEnterApp() {
        return SPUtil.getShareBooleanData(ConfigUtil.FIRST_ENTER_APP);
    }

    /**
     * 读取首次答题布尔值
     */
    public static boolean getFirstAnswerQuestion() {
        return SPUtil.getShareBooleanData(ConfigUtil.FIRST_ANSWER_QUESTION);
    }

    //获取首次扫码签到标记
    public static boolean getFirstScanSignin(){
        // Reads the key declared just below; the constant is a compile-time string, so declaring
        // it after this method is fine.
        return SPUtil.getShareBooleanData(FIRST_SCAN_SIGNIN);
    }
    private static final String FIRST_SCAN_SIGNIN="FIRST_SCAN_SIGNIN";
    //设置首次扫码签到标记
    public static void setFirstScanSignin(boolean flag){
        SPUtil.setShareBooleanData(FIRST_SCAN_SIGNIN,flag);
    }
    /**
     * @param firstChooseBook:课本进入那里 第一次进入选择功能,要写入本地
     */
    public static void setFirstChooseBook(boolean firstChooseBook) {
        SPUtil.setShareBooleanData(SP_CHOOSE_BOOK_FIRST, firstChooseBook);
    }

    /**
     * 课本进入那里 第一次进入选择功能
     * 判断是否第一次进入
     *
     * @return
     */
    public static Boolean getFirstChooseBook() {
        // Returns the inverse of the stored flag. After setFirstChooseBook(true) this returns
        // false, and after setFirstChooseBook(false) it returns true.
        return !SPUtil.getShareBooleanData(SP_CHOOSE_BOOK_FIRST);
    }

    /**
     * 设置id和名字碎片
     *
     * @param catId
     * @param catName
     */
    public static void setChooseBookCatId(String catId, String catName) {
        // Id and name are written as two separate keys, so getChooseBookCatId and
        // getChooseBookCatName each read back one of them.
        SPUtil.setShareStringData(SP_CHOOSE_BOOK_THREE, catId);
        SPUtil.setShareStringData(SP_CHOOSE_BOOK_THREE_NAME, catName);
    }

    /**
     * 获得 课本完全选择结束后的  叶子Id
     *
     * @return
     */
    public static String getChooseBookCatId() {
        return SPUtil.getShareStringData(SP_CHOOSE_BOOK_THREE);
    }

    /**
     * 获得 课本完全选择结束后的  叶子Name
     *
     * @return
     */
    public static String getChooseBookCatName() {
        return SPUtil.getShareStringData(SP_CHOOSE_BOOK_THREE_NAME);
    }

    /**
     * 课程进入那里 第一次进入选择功能,要写入本地
     */
    public static void setFirstChooseCourse(boolean firstChooseCourse) {
        SPUtil.setShareBooleanData(SP_CHOOSE_COURSE_FIRST, firstChooseCourse);
    }

    /**
     * 判断课程选择是否第一次进入
     *
     * @return
     */
    public static Boolean getFirstChooseCourse() {
        // Inverted like getFirstChooseBook: setFirstChooseCourse(true) makes this return false.
        return !SPUtil.getShareBooleanData(SP_CHOOSE_COURSE_FIRST);
    }

    /**
     * 设置id和名字碎片
     *
     * @param type
     * @param catId
     * @param catName
     */
    public static void setChooseCourseCatId(int type, String catId, String catName) {
        // Writes the type, id and name together under three keys; getChooseCourseType,
        // getChooseCourseCatId and getChooseCourseCatName each read one of them.
        SPUtil.setShareIntData(SP_CHOOSE_COURSE_ONE, type);
        SPUtil.setShareStringData(SP_CHOOSE_COURSE_THREE, catId);
        SPUtil.setShareStringData(SP_CHOOSE_COURSE_THREE_NAME, catName);
    }

    public static String getChooseCourseCatId() {
        return SPUtil.getShareStringData(SP_CHOOSE_COURSE_THREE);
    }


    public static String getChooseCourseCatName() {
        return SPUtil.getShareStringData(SP_CHOOSE_COURSE_THREE_NAME);
    }

    //未设置时默认为1
    public static int getChooseCourseType() {
        // A stored 0 is treated as "not set". For example, setChooseCourseCatId(0, id, name)
        // followed by this call yields 1, so type 0 can never be read back.
        int typeCourse = SPUtil.getShareIntData(SP_CHOOSE_COURSE_ONE);
        if (0 == typeCourse)
            typeCourse = 1;
        return typeCourse;
    }

    /**
     * 课本练习完全选择结束 的CATEGORY->ID
     *
     * @param bookExersizeId
     */
    public static void setChooseBookExerciseCatId(String bookExersizeId) {
        SPUtil.setShareStringData(SP_BOOK_EXERCISE_THREE, bookExersizeId);
    }

    /**
     * 获得 课本完全选择结束 的CATEGORY->ID
     *
     * @return
     */
    public static String getChooseBookExerciseCatId() {
        return SPUtil.getShareStringData(SP_BOOK_EXERCISE_THREE);
    }

    /**
     * 设置需要展示的 名师岛课程ID
     *
     * @param courseIdTop
     * @param courseIdSub
     */
    public static void setSchoolCourseType(String courseIdTop, String courseIdSub) {
        // Top and secondary course ids are stored separately and read by getSchooCourseOne and
        // getSchooCourseTwo.
        SPUtil.setShareStringData(SP_SCHOOL_COURSE_ONE, courseIdTop);
        SPUtil.setShareStringData(SP_SCHOOL_COURSE_TWO, courseIdSub);
    }

    /**
     * 获取需要展示的 名师岛课程ID
     *
     * @return
     */
    public static String getSchooCourseOne() {
        return SPUtil.getShareStringData(SP_SCHOOL_COURSE_ONE);
    }

    /**
     * 获取需要展示的 名师岛课程ID
     *
     * @return
     */
    public static String getSchooCourseTwo() {
        return SPUtil.getShareStringData(SP_SCHOOL_COURSE_TWO);
    }

    /**
     * 设置用户是否同意隐私政策
     *
     * @param bAgree
     */
    public static void setAgreePrivacyPolicy(boolean bAgree) {
        // Stored under a private key, so the consent flag can only change through this method.
        SPUtil.setShareBooleanData(SP_AGREE_PRIVACY_POLICY, bAgree);
    }

    /**
     * 读取用户是否同意隐私政策
     *
     * @return
     */
    public static boolean getAgreePrivacyPolicy() {
        return SPUtil.getShareBooleanData(SP_AGREE_PRIVACY_POLICY);
    }


    /**
     * 获取用户角色
     * 已登录时取服务端角色标记,否则取本地保存的角色
     *
     * @return
     */
    public static UserRoleEnum getUserRole() {
        String role;

        // A logged-in user's role comes from the in-memory UserBean Identity field; the value
        // saved by setUserRole is used only when logged out.
        if (HomeLoginUtils.isLoginNoSkip()) {
            role = UserBean.getInstance().Identity;
        } else {
            role = SPUtil.getShareStringData(USER_ROLE);
        }

        // Null or empty gives none. Any code other than "0", "1" or "2", such as "3", also gives
        // none.
        if (TextUtils.isEmpty(role))
            return UserRoleEnum.none;
        if ("0".equals(role)) {
            return UserRoleEnum.student;
        } else if ("1".equals(role)) {
            return UserRoleEnum.teacher;
        } else if ("2".equals(role)) {
            return UserRoleEnum.partner;
        } else
            return UserRoleEnum.none;
    }

    /**
     * 将角色标记转换为用户角色
     *
     * @param role
     * @return
     */
    public static UserRoleEnum getUserRole(String role) {
        // Same mapping as the no-argument overload, applied to a caller-supplied code; for example
        // "1" yields teacher.
        if (TextUtils.isEmpty(role))
            return UserRoleEnum.none;

        if ("0".equals(role)) {
            return UserRoleEnum.student;
        } else if ("1".equals(role)) {
            return UserRoleEnum.teacher;
        } else if ("2".equals(role)) {
            return UserRoleEnum.partner;
        } else
            return UserRoleEnum.none;
    }

    /**
     * @param role 设置当前用户角色
     */
    public static void setUserRole(UserRoleEnum role) {
        // Inverse of getUserRole: student, teacher and partner become "0", "1" and "2". Any other
        // role, including none, is stored as an empty string, which reads back as none.
        SPUtil.setShareStringData(USER_ROLE, role == UserRoleEnum.student ? ConfigUtil.USER_ROLE_STUDENT : role == UserRoleEnum.teacher ? USER_ROLE_TEACHER : role == UserRoleEnum.partner ? ConfigUtil.USER_ROLE_PARTNER : "");
    }

    /**
     * Acts only when the homepage is already in the activity stack; otherwise nothing happens and
     * no activity is started.
     */
    public static void skipToMainActivityShoppingMall() {

        if( editMainActivity()){
            backMainActivity();
            // 延时切换主页面选项卡
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    // Runs 200 ms after the stack is popped, and switches the tab only if the top
                    // activity is then the homepage.
                    Activity activity= ActivityCollector.GetTopActivity();
                    if(activity instanceof HomepageRevisionTwoActivity){
                        ((HomepageRevisionTwoActivity) activity).setTabSelection(0, 5);
                    }
                }
            },200L);
        }
    }

    /**
     * 跳转主页面,点击底部导航栏
     *
     * @param context
     * @param pageIdEnumOwn      //当前的页面
     * @param strings,           键值对
     * @param serializables      传代码块
     */
    public static void skipMainActivity(Context context, PageIdEnum pageIdEnumOwn, String[] strings, Serializable[] serializables) {
        // Closes PlatformActivity before launching the homepage.
        ActivityCollector.finish(PlatformActivity.class);
        // The notice's extras go on with FORM_NOTICE_OPEN, so the homepage opens the notice's screen.
        android.content.Intent intent = new android.content.Intent(context, HomepageRevisionTwoActivity.class);
        intent.putExtra(UmenPushManager.FORM_NOTICE_OPEN, true);
        // Pairs strings[i] with serializables[i] as extra key and value. The serializables array
        // needs at least as many entries as strings; for example keys {"a","b"} with values {x, y}
        // put a=x and b=y.
        for (int i = 0; i < strings.length; i++) {
            intent.putExtra(strings[i], serializables[i]);
        }
        context.startActivity(intent);
    }

    /**
     * 将对象转为JSON数据,对象为空时返回空字符串
     *
     * @return
     */
    public static String getJsonData(Object object) {
        // A null object gives an empty string rather than the Gson text "null".
        if (object == null)
            return "";
        return new Gson().toJson(object);
    }

    /**
     * 获取当前fragment是否有JSON数据，当 key不存在时返回null
     *
     * @param fragment
     * @param key
     * @param clazz
     * @return
     */
    public static Object getJsonDataObject(Fragment fragment, String key, Class clazz) {
        // Reads the fragment's string argument; a null or empty string, or a parse failure, leaves
        // the result null.
        String s = FragmentUtil.getString(fragment, key);
        Object currentData = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                // Parsed with fastjson into the given class; the exception is printed and
                // swallowed, so callers must check for null.
                currentData = JSONObject.parseObject(s, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentData;
    }

    /**
     * 获取当前fragment是否有JSONObject
     * 当 key不存在或解析失败时返回null
     *
     * @param fragment
     * @param key
     * @return
     */
    public static Object getJsonObject(Fragment fragment, String key) {
        String s = FragmentUtil.getString(fragment, key);
        Object currentData = null;
        // Only null is skipped here; unlike getJsonDataObject, an empty string is still handed to
        // JSON.parse.
        if (s != null) {
            try {
                currentData = JSON.parse(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentData;
    }

    /**
     * 获取当前fragment是否有JSONArray数据
     * 解析失败时返回null
     *
     * @param fragment
     * @param key
     * @param clazz
     * @return
     */
    public static Object getJsonDataArray(Fragment fragment, String key, Class clazz) {
        String s = FragmentUtil.getString(fragment, key);
        List currentData = null;
        try {
            // No empty check before parsing; any exception thrown by parseArray is printed and the
            // method returns null.
            currentData = JSONObject.parseArray(s, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentData;
    }

    public static void backMainActivity() {
        // Pops activities through ActivityCollector until the homepage is reached.
        ActivityCollector.removeActivityUntil(HomepageRevisionTwoActivity.class);
    }

    public static void skipMainActivity(Context context) {
        // Delegates to the homepage's own skipToCurrent.
        HomepageRevisionTwoActivity.skipToCurrent(context);
    }

    /**
     * 跳转主页面
     *
     * @param context
     * @param pageIdEnum
     */
    public static void skipMainActivity(Context context, PageIdEnum pageIdEnum, String key, Serializable value) {
        // Passes the single key and value to BQActivitySkipUtil, which targets the homepage class.
        BQActivitySkipUtil.skip(context, key, value, HomepageRevisionTwoActivity.class);
    }

    /**
     * 判断当前顶部是不是主页面
     *
     * @return
     */
    public static boolean isMainActivity() {
        // Compares exact classes, so an instance of a subclass of the homepage does not count as
        // the main activity.
        return ActivityCollector.GetTopActivity().getClass() == HomepageRevisionTwoActivity.class;
    }

    /**
     * 判断主页面是否存在于页面栈中
     *
     * @return
     */
    public static boolean editMainActivity() {
        // Returns whatever ActivityCollector.editActivity reports for the homepage class.
        if (ActivityCollector.editActivity(HomepageRevisionTwoActivity.class))
            return true;
        return false;
    }

    /**
     * 根据前端 页面编码 生成后台需要的记录数据
     *
     * @param after_page_code 页面code
     * @return
     */
    public static String getUserRecordMap(String after_page_code) {
        // Builds a one-entry map and serializes it with Gson; for example "P1" yields
        // {"after_page_code":"P1"}.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("after_page_code", after_page_code);
        return getJsonData(dataMap);
    }


    /**
     * 随机生成一串包含数字和字母的字符:
     *
     * @param length:长度
     * @return String
     */
    public static String createRandomStr1(int length) {
        // 随机生成数字，并添加到字符串
        // 随机生成字母，并添加到字符串
        SecureRandom rd = new SecureRandom();
        // Builds the string by repeated concatenation, one character per pass; a length of 0 or
        // less returns an empty string.
        String randomStr = "";
        // 循环length次
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks an index from 0 to 61, matching the 62 letters and digits, so each
            // character is drawn uniformly from that set.
            randomStr += "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(rd.nextInt(62));
        }
        return randomStr;
    }

    /**
     * 设置发现页面desc的数据
     *
     * @param json
     */
    public static void setStudyCourseCategotyData(String json) {
        // Stores the JSON text as given; getStudyCourseCategotyData returns it unparsed.
        SPUtil.setShareStringData(ConfigUtil.SP_KEY_STUDY_COURSE_CATEGORY_DATA, json);
    }


    /**
     * 读取发现页面desc的数据
     *
     * @return
     */
    public static String getStudyCourseCategotyData() {
        return SPUtil.getShareStringData(ConfigUtil.SP_KEY_STUDY_COURSE_CATEGORY_DATA);
    }

    /**
     * 配置发现页面coredata id
     *
     * @param id
     */
    public static void setStudyCourseCategotyId(String id) {
        // Paired with getStudyCourseCategoryId, whose spelling differs from this setter's but
        // which reads the same key.
        SPUtil.setShareStringData(ConfigUtil.SP_KEY_STUDY_COURSE_CATEGORY_ID, id);
    }

    /**
     * 获取coredata id
     *
     * @return
     */
    public static String getStudyCourseCategoryId() {
        return SPUtil.getShareStringData(ConfigUtil.SP_KEY_STUDY_COURSE_CATEGORY_ID);
    }

    /**
     * 保存发现页面的展示样式
     *
     * @param isShow
     */
    public static void setStudyCourseCategoryShow(boolean isShow) {
        // Stores the display style as a boolean under SP_KEY_STUDY_COURSE_SHOW, read back by
        // getStudyCourseCategoryShow.
        SPUtil.setShareBooleanData(ConfigUtil.SP_KEY_STUDY_COURSE_SHOW, isShow);
    }

    /**
     * 获取发现页面的展示样式
     *
     * @return
     */
    public static boolean getStudyCourseCategoryShow() {
        return SPUtil.getShareBooleanData(ConfigUtil.SP_KEY_STUDY_COURSE_SHOW);
    }
}
