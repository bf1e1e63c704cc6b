/*
 * Collects the app's server endpoints as public static final String constants in one class that
 * has no methods and no mutable state. Most values are relative paths starting with "/" that carry
 * no host, so calling code must join them to a base. A few fields hold an absolute base or a
 * complete address, and some of those are built as BASE_URL plus a path. Every initializer is a
 * literal or a concatenation of literals, so each field is a compile-time constant that javac
 * copies into the classes that read it; an edited value only takes effect in those classes once
 * they are recompiled. Several paths recur under different names, and each copy must be edited on
 * its own.
 */
package com.zaldatra.wskj.util.http.netapi;

/**
 * Description:网络请求API
 */
public class URLConstant {

    /**
     * The only field that other constants are built from: each field written as BASE_URL + "..."
     * is folded at compile time into one absolute string. The value ends without a slash, so
     * appending any path here that begins with "/" leaves exactly one slash between host and path.
     * A trailing slash added here would double that slash in every such field.
     */
    public static final String BASE_URL = "https://app.learnhub.example";
    /**
     * Holds the same text as BASE_URL but as its own literal, not as a reference to it, so a
     * change to BASE_URL does not reach this field. The same is true of BRUSH_QUESTION_BASE_URL,
     * BRUSH_QUESTION_BASE_REPORT_URL and the full addresses near the end that spell this host out;
     * keep them in step by hand.
     */
    public static final String NET_HTTP = "https://app.learnhub.example";
    /**
     * Relative, like most fields in the class: the string holds no scheme or host. Nothing in this
     * class records which base constant it is joined with, so that pairing is made wherever the
     * request is built.
     */
    public static final String REVISIONTWO_ACTIVATION_CODE = "/api/v1/shop/activationCode";    //修订两版激活码
    /**
     * Already absolute, because BASE_URL is prepended at compile time, so the field is used whole;
     * prefixing it with a base again would put a second host inside the string.
     * URL_CHECK_SOPHIX_PATCH_UPDATE, two lines below, is stored relative, so the two update checks
     * have to be assembled differently.
     */
    public static final String URL_CHECK_UPDATE = BASE_URL + "/getAppVersionInfo";
    /**
     * The /api/v1 segment belongs to the stored path, not to any base, so the path is complete
     * once a host is put in front of it. Root-level paths and /api/v1 paths are mixed together
     * throughout the class, so a field's prefix cannot be inferred from where it is declared.
     */
    public static final String ULR_SG_QUESTION_LIST = "/api/v1/exercises/questionList";  //线上课程习题详情
    public static final String URL_CHECK_SOPHIX_PATCH_UPDATE = "/getAppPatch";  //检查sophix热部署更新
    /**
     * Absolute for the same reason as URL_CHECK_UPDATE: BASE_URL is concatenated in the
     * initializer. Joining it to another base would put a host inside a host.
     */
    public static final String URL_UP_USER_MODILE = BASE_URL + "/upUserMobile";  //修改用户手机号
    /**
     * Has a Tab1V1 tail, while URL_CC_USER_SIGNIP_CUR and URL_SCHOOL_COURSE_SIGNUP, declared
     * further down, use other sign-up paths. The three strings are separate endpoints.
     */
    public static final String URL_SIGNUP_COURSE = "/userSignupCurTab1V1";  //用户报名视频
    public static final String URL_COURSE_LESSON_COLLECT = "/collectlesson";  //收藏视频
    /**
     * One of three paths under /app/header/, with URL_HOME_INFO and URL_HOME_TYPE. The prefix is
     * written into each literal, so moving it means editing all three.
     */
    public static final String URL_GET_CHOOSE_COURSE = "/app/header/category/list";  //查询区域内课程列表
    /**
     * Shares the /api/v1/getCategory prefix with URL_GET_HOME_TEACHER_LIST on the next line. Both
     * are relative.
     */
    public static final String URL_GET_HOME_FLIE_LIST = "/api/v1/getCategoryFileList";  //获取学科资料列表
    public static final String URL_GET_HOME_TEACHER_LIST = "/api/v1/getCategoryTeacherList";
    /**
     * Absolute through BASE_URL, unlike the relative paths around it, so it is used as is and is
     * not joined to a base.
     */
    public static final String URL_RECORD_USE_FREE_VIDEO = BASE_URL + "/recordUseeFreeVideo";  //记录试用视频使用量
    /**
     * First of six consecutive paths under /common/hd/, ending with URL_RECORD_HD_ANSWER. The
     * prefix is repeated in each literal rather than kept in a shared constant.
     */
    public static final String URL_GET_HD_MUSIC = "/common/hd/music";  //获取剧情背景音乐列表
    public static final String URL_GET_HD_ACTIONS = "/common/hd/actions";  //获取用户当前状态信息
    public static final String URL_HD_UP_USERINFO = "/common/hd/upUserInfo";  //更新人物信息
    public static final String URL_GET_HD_BARRAGE = "/common/hd/barrage";  //获取弹幕
    public static final String URL_GET_HD_RESULT_TEXT = "/common/hd/getLabelText";  //写论文获取解析作文
    public static final String URL_RECORD_HD_ANSWER = "/common/hd/recordAnswer";  //提交答案接口
    public static final String URL_HOME_INFO = "/app/header/headerinfo";   //教育网站首页
    /**
     * Short root-level paths like this one have no version tail. Where a tail such as Tab1V1 does
     * appear it is part of the path, and changing it selects a different endpoint.
     */
    public static final String URL_SCAN_QRCODE = "/qrcode";
    public static final String URL_POLITE_INDEX = "/getPosterIndex";
    /**
     * The Tab1V1 tail is part of the endpoint name, not a parameter. URL_GET_COURSE_INDEX,
     * URL_GET_COURSE_INDEX_TWO and URL_GET_COURSE_INDEX_THREE differ only in that tail (V1, V2,
     * V3), so one wrong digit sends the request to another endpoint.
     */
    public static final String URL_GET_GOODS_DETAIL_TAB = "/getGoodsDetailTab1V1";
    public static final String URL_GET_EVAL_CLASS_STUDENT_DETAIL = "/userStandardTask";
    public static final String URL_SCHOOL_EDIT_NOTE = "/editSchoolUserNoteTab1V1";
    public static final String URL_SCHOOL_DELETE_NOTE = "/delSchoolUserNoteTab1V1";
    public static final String URL_ADD_SCHOOL_COOPERATION = "/addNewCooperation";
    /**
     * Belongs with URL_BOOK_WORK_CREATE_CLASS, URL_BOOK_WORK_DELETE_CLASS and
     * URL_GET_BOOK_WORK_CLASS_LIST, which are declared much further down. All four are short
     * root-level paths.
     */
    public static final String URl_BOOK_WORK_EDIT_CLASS = "/updateClass";
    public static final String URL_UPDATE_SCHOLL_SIGNIN_TAB = "/upSchoolSigninTab1V1";
    public static final String URL_GET_CART_INFO = "/getUserCartTab1V1";
    /**
     * Separate from URL_RECORD_BOOK_DOWNFILE, URL_CC_RECORD_FILE_DOWNLOAD_COUNTS and
     * URL_SCHOOL_RECORD_FILE_DOWNLOAD. Each download-recording path is its own string, and they
     * cannot be used in place of one another.
     */
    public static final String URL_RECORD_DATA_DOWNLOAD = "/recordUserDfList";
    /**
     * Holds the same string as URL_USER_CART_COUNT, so both names reach one path. Editing either
     * field leaves the other unchanged.
     */
    public static final String URL_GET_CART_NUM = "/getAppUserCartCountTab1V1";
    /**
     * Shares the Tab1V2 tail with URL_EDIT_TASK_TAB and URL_DELETE_WORK_TASK near the end of the
     * class. Together the three cover creating, editing and deleting tasks.
     */
    public static final String URL_CREATE_TASK_TAB = "/createTaskTab1V2";  //创建任务
    public static final String URL_GET_BOOK_TASK_DETAIL = "/getBookTaskDetail";  //任务详情统计
    public static final String URL_GET_USER_BOOK_TASK_DETAIL = "/getUserBookTaskDetail";  //任务详情
    public static final String URL_RECORD_COURSE_POINT = "/recordCurPointsTab1V1";  //记录课程重点
    public static final String URL_RECORD_BOOK_DOWNFILE = "/recordBookDownFile";  //记录资料下载量
    public static final String URL_RECORD_EXAM_CUT_COUNTS = "/recordUserCutCountsTab1V1";  //记录课程练习切屏
    public static final String URL_ADD_ALL_COURSE_POINTS = "/addAllCursPointsTab1V1";  //课程重点
    public static final String URL_SCHOOL_COURSE_EXAM_SUBMIT = "/subSchoolMoTopicsTab1V1"; //学校提交课程练习
    public static final String URL_GET_DEALER_LIST = "/getDistributorTab1V1";
    /**
     * First of the /api/v1/shop/ paths, which recur throughout the class. The prefix is written
     * out in every literal, so no single field controls it.
     */
    public static final String URL_BQ_GET_SHOP_CAR_LIST = "/api/v1/shop/getCarShopList";
    public static final String URL_CANCEL_ORDER_BACK = "/cancelOrderback";  //取消退货换货
    /**
     * Separate from URL_ADD_CART, URL_VE_ADD_USER_CART and URL_BQ_ADD_SHOP_TO_CART. These
     * cart-adding paths are four different strings, even though two of them carry the same note.
     */
    public static final String URL_ADD_USER_CART = "/addUserCartTab1V1";  //加入购物车
    /**
     * Compare URL_DELETE_USER_CART, URL_DELETE_CART_SELECT, URL_VE_DELETE_SELECT_CART and
     * URL_BQ_DELETE_CART_SHOP. Each cart-deletion path is a distinct value.
     */
    public static final String URL_DELETA_SELECT_USER_CART = "/delallcartTab1V1";
    public static final String URL_ADD_ORDER_BACK_TAB = "/addOrderBackTab1V1";
    public static final String URL_GET_SCHOOL_SIGN_USER = "/getSchoolSignUserTab1V1";
    public static final String URL_EXPORT_SCHOOL_SIGN_USER = "/exportSignUser";
    public static final String URL_GET_ONE_INTERACTIVES = "/getOneInteractives";  //互动
    /**
     * Differs from URL_ADD_USER_CART above even though both carry the same note. Choose between
     * them by path, not by comment.
     */
    public static final String URL_ADD_CART = "/appAddCart";  //加入购物车
    public static final String URL_DELETE_ORDER = "/deluserorder";  //删除订单
    /**
     * Holds the same string as URL_VE_GET_HOT_ASKS, so both names reach one endpoint.
     */
    public static final String URL_HOT_ASK_LIST = "/getHotAsks";  //获取老师答疑
    public static final String URL_GET_COURSE_ASK_DETAIL = "/getOneCurAskDetail";  //获取课程老师答疑
    /**
     * Pairs with URL_CC_EDIT_USER_MOOC_NOTE, URL_CC_DELETE_USER_MOOC_NOTE and
     * URL_CC_GET_USER_MOOC_NOTES, which share the UserNote Tab1V1 form but are declared further
     * down.
     */
    public static final String URL_CC_ADD_USER_MOOC_NOTE = "/addUserNoteTab1V1";  //课程笔记
    public static final String URL_GET_COURSE = "/getMoCurTab1V1";  //课程列表
    /**
     * Holds the same string as URL_CS_NEW_BIND_SCHOOL_USER, declared near the end of the class.
     */
    public static final String URL_CS_BIND_SCHOOL_USER = "/newBindSchoolUserTab1V1"; //新绑定学校用户
    /**
     * Holds the same string as URL_VE_GET_SPECIAL_PRACITICE.
     */
    public static final String URL_BQ_GET_SPECIAL_TOPIC = "/getAppSpecialIndex"; //专项练习
    public static final String URL_VE_GET_USER_NEWS = "/getAppUserNews"; //获取用户新闻
    /**
     * With the next three fields, one of the word-study paths. URL_GET_DAY_WORDS,
     * URL_GET_SEARCH_WORDS and URL_GET_USER_WORD_REVIEW, declared near the end, belong to the same
     * area under other paths.
     */
    public static final String URL_RECORD_WORD_STUDY = "/upUserGroupWord"; //记录单词学习情况
    public static final String URL_GET_SEE_TASK_WORDS = "/getSeeTaskWords"; //查看其他用户任务单词情况
    public static final String URL_GET_TASK_WORDS_DETAIL = "/getTaskWords"; //获取任务单词详情
    public static final String URL_GET_REVIEW_WORDS = "/getReviewWord"; //获取今日复习单词
    /**
     * Not the same as URL_GET_ALL_CAT_KIND_TAB, URL_GET_STUDY_CAT_KIND_TAB or URL_ALL_CAT_KINDS.
     * These kind-listing paths differ in wording and in their version tail.
     */
    public static final String URL_GET_ALL_KINDS = "/getAllKindsTab1V1"; //查询学科专业
    /**
     * A second absolute host, separate from BASE_URL and with no trailing slash. No field in this
     * class is built from it.
     */
    public static final String URL_NEW_HOME_BASE_URL="https://api.learnhub.example";

    /**
     * The Tab1V2 counterpart of URL_GET_SEARCH_TAB, which ends in Tab1V1. Both stay defined, and
     * each names its own endpoint.
     */
    public static final String URL_HOME_SEARCH = "/getSearchTab1V2"; //首页搜索
    /**
     * The same path also appears inside URL_ARTICLE_LINK near the end, written there with host and
     * query parameters. A change here does not reach that field.
     */
    public static final String URL_HOME_GET_ARTICLE_DETAIL = "/getAppArticleDetail"; //新闻文章详情接口
    /**
     * Ends with a slash, so a value appended directly becomes a further path segment: base, then
     * this path, then 7 gives an address ending in /pull/7. Appending a value that itself starts
     * with "/" would produce a double slash.
     */
    public static final String URL_RECEIVE_WELFARE_PACKAGE = "/app/wjTbldiscountcode/pull/"; //领取福利包接口
    public static final String URL_DAY_EXERCISE_QUESTION = "/getAppDayTopic"; //天天一刻钟接口
    /**
     * Uses /api/ without v1, like URL_RECORD_REGISTER_QUESTION, which it matches by name.
     */
    public static final String URL_REGISTER_QUESTION = "/api/getRegisterQuestion"; //获取注册问题答案
    /**
     * Holds the same string as URL_VE_UPDATE_NEWS_READ_STATUS.
     */
    public static final String URL_MESSAGE_ALL_READ = "/upUserNewsReadStatus";  //消息全部已读
    /**
     * Holds the same string as URL_NEW_SUBMIT_ORDER, so both names reach one endpoint.
     */
    public static final String URL_BQ_APP_PAYMENT = "/subOrderTab1V2";  //支付
    public static final String URL_BQ_USER_ERROR_TOPIC = "/getUserErrorTopic";  //获取个人错题集
    public static final String URL_BQ_GET_COURSELIST = "/getAppindexCourseList";  //获取刷题课程
    public static final String URL_BQ_GET_TOPIC_ERROR_TYPE = "/getTopicErrorType";  //知点分类列表
    /**
     * One of three topic-error paths, with URL_BQ_UPLOAD_TOPIC_CORRECT and
     * URL_GET_QUESTION_ERROR_PARAS. The video counterparts, URL_VIDEO_ERROR_PARAS and
     * URL_SUBMIT_VIDEO_ERROR_PARAS, are separate paths.
     */
    public static final String URL_QUESTION_ERROR_FEEDBACK = "/subtopicerr";  //习题报错
    public static final String URL_BQ_UPLOAD_TOPIC_CORRECT = "/addUserTopicErr";  //习题纠错
    public static final String URL_GET_QUESTION_ERROR_PARAS = "/getTopicErrParas";  //获取纠错详情参数
    /**
     * Distinct from URL_VE_GET_TOPIC_DETAIL and URL_ERROR_COLLECT_QUESTION_DETAIL, which read
     * topic details through other paths.
     */
    public static final String URL_GET_TOPIC_DETAIL = "/getTopicDetail";  //题库详细
    public static final String URL_GET_QUESTION_ASK_DETAIL = "/getOneTopicAskDetail";  //获取问题答疑详情
    public static final String URL_ASK_THUMB_ASK = "/thumbask";  //赞答案
    /**
     * Four consecutive fields use the Chapel path family. URL_COURSE_EXERCISE, further down, holds
     * the list form of the same family.
     */
    public static final String URL_COURSE_EXAM_PAPER = "/getChapelTopicDetail";  //试卷详情
    public static final String URL_COURSE_EXAM_PAPER_RESULT = "/getChapelTopicRes";  //获取试卷题目列表
    public static final String URL_COURSE_EXERCISE_DETAIL = "/getChapelDetails";  //试卷详情列表(不带章节)
    public static final String URL_COURSE_EXAM_PAPER_SUBMIT = "/appChapelsub";  //试卷提交
    /**
     * Holds the same string as URL_NEW_SUBOPINION, so although one name is marked as new, both
     * reach a single endpoint.
     */
    public static final String URL_MINE_FEEDBACK = "/subopinion";  //意见反馈
    public static final String URL_EXAM_GUIDE_INFO = "/getGuidePage";  //引导图片
    /**
     * Pairs with URL_SPECIAL_PAPER and URL_FREE_SPECIAL_PAPER, declared later, which fetch special
     * topics rather than results.
     */
    public static final String URL_SPECIAL_PAPER_RESULT = "/getSpecialTopicRes";  //专项练习结果列表
    public static final String URL_SPECIAL_PAPER_SUBMIT = "/appSpecialsub";  //专项练习结果提交
    /**
     * Holds the same string as URL_SUBMIT_EXERCISE_ANSWER.
     */
    public static final String URL_SG_SUB_EXERCISES_TOPIC_ANSWER = "/subExercisesAnswerTab1V2";  //双刚提交
    /**
     * Not the same as URL_BOOT_ADV, which lacks the Tab1V1 tail.
     */
    public static final String URL_HOME_GET_BOOK_ADV = "/getBootAdvTab1V1";  //获取开机广告
    public static final String URL_BQ_GET_USER_COUPON_LIST = "/getUserCouponTab1V1";
    public static final String URL_GET_PARTNER_COURSE = "/getPartnerCourseTab1V1";
    public static final String URL_ASSIGN_BOOK_WORK_CLASS_WORK = "/assignClassHw";
    public static final String URL_REVISIONTWO_FILES_SUBS = "/getFilesSubs";  //资料科目
    /**
     * Has the /statistics/ prefix of the fields that follow URL_STATISTICS_BASE, but is declared
     * apart from them. Like any relative path here, it gets its host from whichever base the
     * calling code puts in front of it.
     */
    public static final String URL_STATISTICS_SCAN_CODE = "/statistics/scanCode";  //扫码统计
    public static final String URL_REVISIONTWO_PRODUCT_DEATIL = "/api/v1/shop/productDetails";  //资料新版商品详情
    /**
     * Holds the same string as URL_DELETE_TASK_BOOK.
     */
    public static final String URL_REVISIONTWO_TASK_BOOK_DELETE = "/delTaskBook";  //删除资料任务

    public static final String URL_CHANGE_USER_HEAD = "/upAppUserHead"; //修改用户头像
    public static final String URL_APP_INIT = "/appinit"; //程序初始化
    public static final String URL_APP_BOOK_LIST = "/appbooklist"; //书籍列表
    public static final String URL_APP_BOOK_ASK = "/appbookask"; //悬赏
    /**
     * The login paths from here through URL_LOGIN_BAND_OLD_ACCOUNT are root-level. School login
     * uses URL_CS_SCHOOL_USER_LOGIN and exam login uses URL_LIANKAO_EXMA_LOGON, each under a
     * different path.
     */
    public static final String URL_LOGIN = "/appuserlogin"; //登录
    public static final String URL_REGISTER = "/appuserreg"; //注册
    public static final String URL_SEND_CODE = "/appsendcode"; //发送验证码
    public static final String URL_FORGET_PWD = "/appupuserpwd";
    public static final String URL_GET_SCHOOL_USER_COURSE = "/getSchoolUserCourseTab1V1"; //获取学校用户课程
    public static final String URL_GET_SCHOOL_USER_INFO_TAB = "/getSchoolUserInfoTab1V1"; //获取学校用户信息
    public static final String URL_THREE_PART_LOGIN = "/appthirdlogin"; //微信登录
    /**
     * Holds the same string as URL_BIND_HW_USER.
     */
    public static final String URL_BIND_USER = "/bindHwUser"; //绑定用户
    public static final String URL_LOGIN_BIND_PHONE = "/appbindmobilereg"; //微信绑定手机
    public static final String URL_LOGIN_BAND_OLD_ACCOUNT = "/appbindmobile"; //绑定旧账号
    public static final String URL_BOOKS_CATS = "/getBookCats"; //获得书籍分类信息
    /**
     * Shares the pagetree ending with URL_HOME_TYPE but sits under a different prefix, so the two
     * reach different paths.
     */
    public static final String URL_GET_PAGETREE = "/wjTblcategory/pagetree"; //获取资料分类树
    public static final String URL_BOOK_LIST = "/getHotBookList"; //获得热门书籍分类信息列表
    /**
     * Root-level forms. URL_BQ_GET_HISTORY_TOPIC_LIST, URL_BQ_GET_MOCK_TOPIC_LIST and
     * URL_BQ_GET_SECRET_EXAM_TOPIC_LIST below hold the /api/v1/brush/ forms, and in each pair the
     * two strings differ.
     */
    public static final String URL_BQ_GET_HISTORY_TOPIC = "/getBrushOldTopic"; //获取刷题历年真题
    public static final String URL_BQ_GET_MOCK_TOPIC = "/getMockTopic"; //获取刷题模拟试卷
    public static final String URL_BQ_GET_SPECIAL_TOPIC_LIST = "/getAppTopicList"; //获取刷题专项练习
    /**
     * Holds exactly the same path as URL_BQ_GET_SPECIAL_TOPIC_LIST above. Equal constant strings
     * are interned as one String object, so both fields as case labels in one switch would not
     * compile, and a map keyed by path would merge their entries. Anything that tells the two uses
     * apart has to come from something other than the path.
     */
    public static final String URL_BQ_GET_SMART_TOPIC_LIST = "/getAppTopicList"; //智能刷题
    public static final String URL_BQ_GET_SECRET_EXAM = "/getMiyaTopic"; //获取刷题考前密押
    public static final String URL_CART_GOODS = "/getUserCartGoods"; //获取购物车商品
    /**
     * Three cart-quantity paths differ: this one, URL_CART_NUM_COUNTS and URL_CHANGE_CART_NUM,
     * plus URL_VE_APP_CART_NUM in the later VE block.
     */
    public static final String URL_CART_NUM = "/addCartnum";
    public static final String URL_GET_ADMIN_ASK_LIST = "/getAdminAskList";
    public static final String URL_BQ_USER_NOTE_TOPIC = "/getAppindexUserNoteTopic";
    public static final String URL_MOCK_EXAM_LIST = "/getSimulations"; //模拟试卷列表
    public static final String URL_YEARS_EXAM_LIST = "/getTrueTopics"; //历年真题列表
    public static final String URL_SPECIAL_EXERCISE_LIST = "/getSpecials"; //专项练习列表
    /**
     * The next field carries the same note but holds a different path. Choose between them by
     * path, not by comment.
     */
    public static final String URL_BOOK_EXERCISE_LIST = "/getPracticeBookTab1V1"; //练习册
    public static final String URL_GET_BOOK_EXERCISE_LIST = "/getUserStudyBooksTab1V1"; //练习册
    public static final String URL_BQ_GET_CHAPTER_LIST = "/getTopicAppChapterList"; //获取章节
    /**
     * Shares the /api/v1/brush/ prefix with the brush list fields that follow, and with
     * URL_BQ_UPLOAD_USER_TOPIC_ASK and URL_BQ_GET_SMART_TOPIC.
     */
    public static final String URL_BQ_GET_CHAPTER_TOPIC_LIST = "/api/v1/brush/getChapterTopicList"; //获取课后练习
    public static final String URL_COURSE_EXERCISE = "/getChapels"; //章测列表
    public static final String URL_BQ_GET_HISTORY_TOPIC_LIST = "/api/v1/brush/getOldTopicList"; //获取历年真题
    public static final String URL_BQ_GET_MOCK_TOPIC_LIST = "/api/v1/brush/getMockTopicList"; //获取模拟试卷
    public static final String URL_BQ_GET_SECRET_EXAM_TOPIC_LIST = "/api/v1/brush/getMiyaTopicList"; //考前密押
    /**
     * Distinct from URL_QUESTION_COLLECT_LIST and ULR_BQ_USER_COLLECT_TOPIC, which also deal with
     * collected topics.
     */
    public static final String URL_BQ_USER_COLLECT_TOPIC = "/getUserCollectNote"; //获取个人收藏夹
    public static final String URL_BQ_BRUSH_QUESTIONS_INDEX = "/getBrushIndex";
    /**
     * Holds the same string as URL_VE_GET_APP_PUBLIC_PARAMS.
     */
    public static final String URL_GET_APP_PUBLIC_PARAM = "/getAppPublicParams"; //服务协议，公共参数
    public static final String URL_BQ_HISTORY_TOPIC_UNLOCK = "/oldTopicUnlock"; //历年真题，解锁
    public static final String URL_BQ_GET_HOT_TOPIC_ASK = "/getHotTopicAsk"; //获取热门答疑
    public static final String URL_BQ_GET_USER_TOPIC_ASK = "/getUserTopicAsk"; //获取用户答疑
    public static final String URL_BQ_UPLOAD_USER_TOPIC_ASK = "/api/v1/brush/uploadUserTopicAsk"; //发布老师答疑
    public static final String URL_BQ_MY_FILE_LIST = "/getTopicAppUserFiles"; //获取我的文件
    public static final String URL_BQ_UPLOAD_FILE = "/onUploadFile"; //上传文件
    public static final String URL_BQ_UPLOAD_USER_TOPIC_COLLECT = "/userTopicCollect"; //收藏题目

    /**
     * Uses /api/ without v1, as do URL_REGISTER_ADV and URL_HOME_GET_PARA_VALUE_LIST.
     */
    public static final String URL_APP_BANNER = "/api/getPageBanner";
    /**
     * Despite the note calling it new, the value equals URL_MINE_FEEDBACK, so both names reach one
     * endpoint.
     */
    public static final String URL_NEW_SUBOPINION = "/subopinion"; //新意见反馈接口
    public static final String URL_QUESTION_ERROR_LIST = "/getUserErrTopicList"; //获取错题集列表接口
    public static final String URL_REGISTER_ADV = "/api/registerFinishAdv"; // 注册完成拉取广告
    /**
     * First of several TopicShop paths under /api/v1/shop/. The special, smart, miya and chapter
     * variants are declared later with the same prefix.
     */
    public static final String URL_BQ_GET_MOCK_TOPIC_SHOP = "/api/v1/shop/getMockTopicShop";//获取模拟试题商品信息
    public static final String URL_QUESTION_COLLECT_LIST = "/getUserCollectTopicList";//获取收藏集列表
    public static final String URL_BQ_GET_TOTAL_REPORT = "/getTotalReport";//获取综合报告
    /**
     * This path and the next differ only in ItemBank versus LessonBank.
     */
    public static final String URL_BQ_GET_ITEM_BANK_PACKAGE = "/api/v1/shop/getItemBankPackage";  //查询科目包
    public static final String URL_BQ_GET_ITEM_LESSON_BANK_PACKAGE = "/api/v1/shop/getLessonBankPackage";  //查询科目课程包
    /**
     * Order checking also appears as URL_CHECK_ORDER, URL_CHECK_NEW_ORDER and
     * URL_VE_CHECK_NEW_ORDER. This is the /api/v1/shop form, and none of the four shares a value.
     */
    public static final String URL_BQ_CHECK_ORDER = "/api/v1/shop/checkOrder";  //检查订单状态
    public static final String URL_BQ_SET_ORDER_STATUS = "/api/v1/shop/setOrderStatus";  //设置订单状态
    /**
     * Root-level, while the smart-topic fetch on the next line sits under /api/v1/brush/.
     */
    public static final String URL_BQ_GET_SMART_TOPIC_REPORT = "/getSmartTopicReport";  //智能报告
    public static final String URL_BQ_GET_SMART_TOPIC = "/api/v1/brush/getSmartTopic";  //智能刷题
    /**
     * Holds the same string as URL_VE_ADD_BOOK_ASK.
     */
    public static final String URL_APP_ADD_BOOK_ASK = "/addBookAsk";//提交老师答疑
    public static final String URL_GET_BIBLIOGRAPHY_TAB = "/getBibliographyTab1V1";//大纲列表页
    public static final String URL_GET_BIBLIOGRAPHY_DEATL = "/getBibliographyDetail";//大纲文件
    /**
     * Holds the same string as URL_BIND_USER, so the two names reach one endpoint.
     */
    public static final String URL_BIND_HW_USER = "/bindHwUser"; //绑定作业宝
    public static final String URL_NEW_GET_TOPIC_SHOP = "/getTopicShop"; //获取商品信息
    public static final String URL_GET_BOOK_SERIES_LIST = "/getSeriesBookIndexTab1V1"; //资料系列
    public static final String URL_GET_TASK_BOOKS_TAB = "/getTaskBooksTab1V1"; //获取课程学习任务
    /**
     * Part of the word-group paths, along with URL_GET_WORD_KIND_LIST,
     * URL_GET_USER_WORD_KIND_LIST, URL_ADD_USER_WORDS_PLAN, URL_DELETE_USER_WORDS_PLAN and
     * URL_CHANGE_USER_WORD_PLAN.
     */
    public static final String URL_GET_USER_WORD_PLAN_DETAIL = "/getUserGroupDetail"; //获取用户词库计划
    public static final String URL_GET_NEW_CERTIFACATION_TAB = "/getNewAppTab1V3"; //获取新版首页
    /**
     * Absolute through BASE_URL. URL_VE_GET_CALENDARE_LIST is a relative and separate calendar
     * path.
     */
    public static final String URL_GET_CALENDAR_LIST = BASE_URL + "/getCalendarList"; //获取老版考试日历
    /**
     * Holds the same string as URL_GET_KIND_WORD.
     */
    public static final String URL_GET_WORD_KIND_LIST = "/getWordGroups"; //获取老版本词库列表
    public static final String URL_REVISIONTWO_LEARNING_TOOLS = "/api/v1/learningTools";  //学习站--学习工具
    public static final String URL_GET_USER_WORD_KIND_LIST = "/getUserWordGroups";
    public static final String URL_CHECK_USER_HW_BIND = "/checkBindClass";  //检查用户是否绑定班级
    /**
     * Holds the same string as URL_VE_GET_LOGIN_INFO.
     */
    public static final String URL_LOGIN_INFO = "/getLoginInfo";  //登录营销信息
    public static final String URL_CHANGE_PWD = "/upUserLoginPwd";
    public static final String URL_ERROR_COLLECT_QUESTION_DETAIL = "/getUserTopicDetail";//错题集详情
    public static final String URL_QUESTION_COLLECT = "/userCollectTopic";//收藏习题集
    public static final String URL_MESSAGE_DELETE = "/delUserOneNews";//删除消息
    public static final String URL_CHANGE_NICENAME = "/upUserName";//修改用户名
    public static final String URL_CHANGE_SEX = "/upUserGender";//设置用户性别
    public static final String URL_GET_COLLECT_BOOKS = "/getSolicitDraftTab1V1";//获取收藏书籍信息
    /**
     * Activation is spread across URL_SCHOOL_COURSE_ACTIVATION, URL_EBOOK_ACTIVE_CODE,
     * URL_CS_ACTIVATION_COURSE_CODE, URL_BOOK_ACTIVE, URL_VE_ACTIVATION_CODE and
     * REVISIONTWO_ACTIVATION_CODE. No two of these share a value.
     */
    public static final String URL_COURSE_ACTIVATION = "/activCourseBook";//激活课程
    public static final String URL_CAREATE_SIGN_QRCODE_TAB = "/createSignQrcodeTab1V1";//获取签到二维码
    public static final String URL_HOME_GET_DEALER_LIST = "/api/v1/getDistributorList";//获取首页经销商列表
    public static final String URL_HOME_GET_PARA_VALUE_LIST = "/api/getParaValueList";//获取服务配置项列表
    public static final String URL_GET_SUIT_COURSE = "/getSuitTab1V1";//获取课程详情
    public static final String URL_GET_ONE_SCHOOL_SIGNIN_TAB = "/getOneSchoolSigninTab1V1";//校园签到详情信息
    /**
     * Not the same as URL_GET_BOOK_CHAPTER, which carries the same note, or URL_FREE_CHAPTER_LSIT.
     */
    public static final String URL_CHAPTER_LSIT = "/getChapters";  //获取免费章节
    public static final String URL_ORDER_BACK_TAB = "/getAppOrderBackTab1V1";  //获取老版退货换货
    /**
     * Not the same as URL_HOMEPAGE, whose value is the bare getTab1V1 path without the
     * /api/v1/home prefix.
     */
    public static final String URL_HOME_GET_TAB1_V1 = "/api/v1/home/getTab1V1";  //获取新首页信息
    public static final String URL_REVISIONTWO_HOME_INDEX = "/api/v1/index";  //修订两版获取新首页信息
    /**
     * Shares /app/header/ with URL_GET_CHOOSE_COURSE and URL_HOME_INFO.
     */
    public static final String URL_HOME_TYPE = "/app/header/pagetree";  //修订两版获取新版分类信息
    public static final String URL_PAPER_HOMEPAGE = "/getTopicIndex";  //修订两版获取题库首页信息
    public static final String URL_REVISIONTWO_CONTACT_US = "/contactUs";  //修订两版联系我们
    public static final String URL_REVISIONTWO_HOME_ZHIJIAOGAOKAO = "/api/v1/vocation";
    public static final String URL_FREE_COURSE_LIST = "/getAuditionList";//学习站 -- 获取试听课列表
    public static final String URL_FREE_PAPER_HOMEPAGE = "/getItemBank";//学习站 -- 获取题库首页试听题
    public static final String URL_HOMQ_ARTICLE_COMMENT = "/getArticleComment";  //用户留言列表
    public static final String URL_BQ_UPLOAD_USER_NOTE_COLLECT = "/uploadUserNoteCollect";  //收藏习题答疑
    public static final String URL_HOME_ARTICLE_COMMENT_THUMB = "/articleCommentThumb";//评论点赞
    public static final String URL_HOME_ARTICLE_THUMB = "/articleThumb";//文章点赞
    public static final String URL_STUDY_COURSE_APPRAISE = "/addVideoEvaluate";//课程评价
    public static final String URL_GET_STUDY_KIND_TAB = "/api/v1/getUserBoughtCourseDeepCategory";//获取已购课程分类
    /**
     * School binding has a check path here, a list path on the next line and an unbind path at
     * URL_CS_USER_UNBIND_SCHOOL. Unbinding also exists as URL_SCHOOL_UNBIDN and
     * URL_SCHOOL_MERGER_UNBIND_SCHOOL, each with a different value.
     */
    public static final String URL_CS_CHECK_USER_BIND_SCHOOL = "/checkUserBindSchoolTab1V1";//获取是否绑定了学校
    public static final String URL_CS_GET_USER_BIND_SCHOOL = "/getUserBindSchoolTab1V1";//获取绑定的学校列表
    public static final String URL_CS_UP_TOPIC_FILE = "/upTopicFile";//上传图片
    public static final String URL_REVISIONTWO_USER_KZ_TOPIC_COURSE = "/kztopicCourse";
    public static final String URL_GET_SETTING = "/api/v1/setting";//获取webview 代码设置
    public static final String URL_CS_SET_PWD = "/upSchoolUserPwdTab1V1";//设置校园用户密码
    public static final String URL_CS_SCHOOL_USER_LOGIN = "/schoolUserLoginTab1V1";//学校用户登录
    public static final String URL_BQ_OTHER_USER_NOTE = "/getOtherUserNote";//查询其他用户课后笔记
    public static final String URL_BQ_ADD_SHOP_TO_CART = "/api/v1/shop/addShopToCart";
    /**
     * Holds the same string as URL_SCHOOL_COURSE.
     */
    public static final String URL_CS_GET_SCHOOL_COURSE_TAB1 = "/getSchoolCourseTab1V1";//学校课程列表
    public static final String URL_SCHOOL_RECORD_STUDY_INFO = "/recordSchoolStudyInfoTab1V1";
    public static final String URL_CS_USER_UNBIND_SCHOOL = "/unUserBindSchool";//取消绑定学校
    public static final String URL_HOME_RECEIVE_WELFARE = "/api/v1/receiveActive";//首页领取福利
    /**
     * One of the /api/record paths, with URL_HOME_RECORD_USER_TRACK, URL_HOME_RECORD_USER_PTOP and
     * URL_HOME_RECORD_USER_SEARCH.
     */
    public static final String URL_HOME_RECORD_USER_FROM = "/api/recordUserFrom";//记录用户信息接口
    public static final String URL_BQ_GET_OTHER_USER_NOTE_TOPIC = "/getOtherUserNoteTopic";  //查询其他用户收藏后笔记
    public static final String URL_CS_USER_LOGIN_SCHOOL = "/upUserLoginSchooltime";//登录学校
    public static final String URL_BQ_GET_SPECIAL_TOPIC_SHOP = "/api/v1/shop/getSpecialTopicShop";//获取专项试题商品信息
    public static final String URL_BQ_GET_SMART_TOPIC_SHOP = "/api/v1/shop/getSmartTopicShop";//获取智能刷题商品信息
    public static final String URL_GOODS_POSTER = "/getGoodsPoster";
    public static final String URL_BQ_GET_MIYA_TOPIC_SHOP = "/api/v1/shop/getMiyaTopicShop";//获取考前密押商品信息
    public static final String URL_BQ_GET_CHAPTER_TOPIC_SHOP = "/api/v1/shop/getChapterTopicShop";//获取课后练习商品信息
    public static final String URL_REVISIONTWO_HISTORYDATA = "/historydata";//首页模块历史资料
    public static final String URL_BQ_DELETE_CART_SHOP = "/api/v1/shop/deleteCarShop";
    /**
     * The only path in the class under /api/v1/report/.
     */
    public static final String URL_BQ_SUBMIT_TOPIC_ANSWER = "/api/v1/report/subTopicAnswer";
    public static final String URL_BQ_VIEW_USER_TOPIC_ERROR_LIST = "/viewUserTopicErrorList";//查看知点对应错题
    /**
     * Part of a version series: this path ends in Tab1V1, URL_GET_NEW_CERTIFACATION_TAB in Tab1V3
     * and URL_QUESTION_BANK_HOME in Tab1V4. URL_NEW_TAB_1 is a different, absolute path.
     */
    public static final String URL_BQ_GET_NEW_TAB1 = "/getNewAppTab1V1";
    public static final String URL_GET_LEARNING = "/api/v1/learning";

    public static final String URL_CART_NUM_COUNTS = "/upUserCartGoodsNums"; //购物车数量加减
    /**
     * Selection is set by several paths: single items here and through URL_SELECT_CART_SINGLE, all
     * items through URL_UPDATE_USER_ALL_CHECK and URL_CARTS_ALL_SELECT, and the VE forms
     * URL_VE_UPDATE_CERT_CHECK and URL_VE_UPDATE_ALL_CART_CHECK.
     */
    public static final String URL_UPDATE_CART_CHECK = "/upUserCartcheckTab1V1"; //修改购物车商品选中状态
    public static final String URL_UPDATE_USER_ALL_CHECK = "/upUserAllCartcheckTab1V1"; //修改用户全部购物车
    public static final String URL_BQ_GET_USER_ORDER_COUPON_LIST = "/api/v1/shop/getUserOrderCouponList";//用户订单优惠券列表
    public static final String URL_BQ_SET_CAR_SHOP_COUNT = "/api/v1/shop/setCarShopCount";//设置商品购买数量
    public static final String URL_ORDER_COUPON_TAB = "/checkOrderCouponTab1V3";//检查订单优惠券
    public static final String URL_SELECT_CART_SINGLE = "/upGoodsSelectStatus";//修改购物车选中单个商品
    public static final String URL_DELETE_CART_SELECT = "/deleteSelectGoods";//删除选中的购物车商品
    //新品牌方历史资料
    public static final String URL_REVISIONTWO_GET_MC_VIDEO_CHAPTER = "/api/v1/shop/getMcVideoChaptersV2";

    public static final String URL_INVITE_BENEFIT_CODE = "/getAppInvitecodeDiscount";

    public static final String URL_REVISIONTWO_ACTION_LIST = "/api/v1/shop/activeList";  //资料列表

    /**
     * The V2 tail is part of the path, as it is in URL_REVISIONTWO_GET_MC_VIDEO_CHAPTER above.
     */
    public static final String URL_REVISIONTWO_ACTION_DETAIL = "/api/v1/shop/activeDetailV2";  //资料详情

    public static final String URL_PLATFORM_ADV = "/getPopAdvTab1V1";   //平台广告
    public static final String URL_GET_BOOK_CHAPTER = "/getBookChapterTab1V1";  //获取免费章节
    /**
     * Distinct from URL_BQ_USER_COLLECT_TOPIC and URL_QUESTION_COLLECT_LIST.
     */
    public static final String ULR_BQ_USER_COLLECT_TOPIC = "/getUserCollectTopic";//生成收藏试题笔记
    public static final String ULR_GET_COURSE_EXAM_TAB = "/getCurExamTab1V1";
    public static final String URL_CC_GET_MOOC_BOOKS = "/getMoocBooks";//MOOC课程列表
    public static final String URL_REVISIONTWO_HOME_SHOPPING = "/api/v1/shop/index";  //首页商城
    public static final String URL_ALL_ASK_LIST = "/getAllAsks";//获取全站答疑
    public static final String URL_GET_CHAPTER_LIST_TAB = "/getChapterListTab1V1";//三门实操章节目录

    /**
     * The collecting paths differ: this one, URL_COLLECT_COURSE, URL_COURSE_LESSON_COLLECT and
     * URL_VE_APP_COLLECT_LESSON.
     */
    public static final String URL_COLLECT_BOOK = "/collectBook";//收藏免费资料

    /**
     * 云学习---
     */
    public static final String URL_COLLECT_CLASS = "/collectClass";
    public static final String URL_GET_USER_COLLECT_COURSE_LIST_TAB = "/getUserCollectCurTab1V1";
    public static final String URL_BQ_GET_REPORT = "/getReport"; //获取报告
    /**
     * Separate from URL_VE_COLLECT_ASK, the VE-block path for collecting an ask.
     */
    public static final String URL_ASK_COLLECT = "/askCollect"; //答疑收藏
    /**
     * The course-detail note is shared by this field, URL_SUIT_DETAIL and
     * URL_CC_GET_MOOC_CUR_DETAIL, yet the three values differ. URL_GET_BOOK_DETAIL, with a Tab1V1
     * tail, is different again.
     */
    public static final String URL_BOOK_DETAIL = "/getBookDetail"; //课程详情
    public static final String URL_GET_RECOMMOND_INDEX = "/getIndexTab1V1"; //为你推荐
    public static final String URL_GET_USER_LEARNING_COURSE_TAB = "/getLearningCurTab1V1"; //用户学习中课程
    public static final String URL_GET_TEACHER_SERVICE = "/getTeacherServiceTab1V1"; //教师服务
    /**
     * Reads school replies. Adding and liking use URL_ADD_SCHOOL_REPLY and URL_SCHOOL_REPLY_THUMB,
     * which are declared further down.
     */
    public static final String URL_GET_SCHOOL_REPLAY_TAB = "/getSchoolReplyTab1V1";
    public static final String URL_DELETE_TEACHER_SERVICE = "/delTeacherServiceTab1V1"; //删除教师服务
    public static final String URL_ADD_TEACHER_SERVICE = "/addTeacherServiceTab1V1"; //添加教师服务
    public static final String URL_GET_USER_TOPIC_ASK_TAB = "/getUserTopicAskTab1V1"; //我的答疑
    public static final String URL_GET_USER_COURSE_ASK_TAB = "/getUserCurAskTab1V1"; //我的课程答疑tab
    public static final String URL_GET_SCHOOL_SIGNIN_TAB = "/getSchoolSigninTab1V1"; //校园签到
    public static final String URL_DELETE_SCHOOL_SIGNIN_TAB = "/delSchoolSigninTab1V1"; //删除校园签到
    public static final String URL_ADD_SCHOOL_SIGNIN_TAB = "/addSchoolSigninTab1V1"; //添加校园签到
    /**
     * Distinct from URL_GET_ADMIN_ASK_LIST, which carries a List suffix.
     */
    public static final String URL_GET_ADMIN_ASK = "/getAdminAsk";
    public static final String URL_ADD_TOPIC_ASK = "/addTopicAsk"; //添加习题答疑
    /**
     * Holds the same string as URL_VE_ADD_APP_CUR_ASK.
     */
    public static final String URL_ADD_COURSE_ASK = "/addCurAsk"; //添加课程答疑
    public static final String URL_DELETE_USER_ASK = "/delUserAsk"; //删除我的答疑
    /**
     * Separate from URL_VE_GET_USER_NEWS. Detail and deletion use URL_MESSAGE_DETAIL and
     * URL_MESSAGE_DELETE.
     */
    public static final String URL_MESSAGE_LIST = "/getUserNews"; //获取用户消息
    public static final String URL_CS_GET_EXAM_PAPER_TOPICS = "/getExamPaperTopicTab1V1"; //获取我的考试试卷
    public static final String URL_CS_GET_STUDY_INDEX_TAB1V2 = "/getUserCurStudyTab1V1"; //获取教学学习中课程
    public static final String URL_CC_GET_USER_STUDY_INDEX = "/getStudyIndexTab1V1"; //获取云学习中课程

    /**
     * Differs by one letter from URL_GET_COURSE_NOTES_TAB near the end of the class. They are
     * separate paths and must not be swapped.
     */
    public static final String URL_GET_COURSE_NOTE_TAB = "/getCurNoteTab1V1"; //课程笔记
    public static final String URL_GET_NOTE_BY_NOTE_ID = "/getOneUserCurNoteTab1V1"; //课程笔记详情
    public static final String URL_EDIT_NOTES_TAB = "/upUserCurNoteTab1V1"; //编辑课程笔记
    public static final String URL_DELETE_USER_COURSE_NOTE = "/delUserCurNotes"; //删除课程笔记
    public static final String URL_CS_GET_USER_EXAM_PAPER = "/getUserExamPaperTab1V1"; //获取教学试卷
    /**
     * Other WK-named paths are URL_RECORD_WK, URL_USER_WK_LIST, URL_USER_WK_BOOK_LIST,
     * URL_STATISTICS_WK_VIEW and URL_BQ_WK_SCAN_CODE.
     */
    public static final String URL_CS_GET_WK_VIDEO = "/getWkVideo"; // 获取乐考视频链接
    public static final String URL_CC_EDIT_USER_MOOC_NOTE = "/editUserNoteTab1V1"; //编辑课程笔记
    public static final String URL_CC_DELETE_USER_MOOC_NOTE = "/delUserNoteTab1V1"; //删除课程笔记
    public static final String URL_CC_GET_USER_MOOC_NOTES = "/getUserNotesTab1V1"; //获取用户笔记列表
    public static final String URL_CC_GET_USER_MOOC_REPLY = "/getReplyTab1V1"; //获取用户评论列表
    public static final String URL_CC_ADD_USER_REPLY = "/addReplayTab1V1"; //用户添加回复
    public static final String URL_CC_ADD_USER_MOOC_DISCUSS = "/addDiscussTab1V1";
    public static final String URL_CC_GET_USER_MOOC_DISCUSS = "/getDiscussTab1V1";
    public static final String URL_CC_GET_MOOC_TEACHER = "/getMoocTeacher"; //获取老师
    public static final String URL_GET_HISTORY_BOOK_FILES = "/getHistoryBookFilesTab1V1"; //获取免费历史资料
    /**
     * Ends in Tab1V2, while URL_CC_RECORD_FILE_DOWNLOAD_COUNTS on the next line ends in Tab1V1.
     * The school counterpart is URL_SCHOOL_RECORD_STUDY_INFO.
     */
    public static final String URL_CC_RECORD_STUDY_INFO = "/recordStudyInfoTab1V2";
    public static final String URL_CC_RECORD_FILE_DOWNLOAD_COUNTS = "/recordFileDownloadCountsTab1V1";
    /**
     * The MOOC exercise flow uses three paths in turn: the topic list here, answer submission on
     * the next line and the result after it.
     */
    public static final String URL_CC_GET_MOOC_TOPIC_LIST = "/getMoTopicListTab1V1"; //获取MOOC课程习题详情
    public static final String URL_CC_SUB_MOOC_TOPIC_ANSWER = "/subMoTopicAnswerTab1V1"; //提交MOOC课程练习
    public static final String URL_CC_GET_MOOC_TOPIC_LIST_RESULT = "/getMoUserPaperResTab1V1"; //获取MOOC课程试卷分析
    public static final String URL_CC_GET_MOOC_CUR_CHAPTER = "/getCurChapterTab1V1"; //获取MOOC课程章节
    public static final String URL_CC_GET_SHOP_TAB_V1 = "/getShopTab1V1"; //获取商城
    public static final String URL_GET_SEARCH_TAB = "/getSearchTab1V1";//搜索
    public static final String URL_CHANGE_CART_NUM = "/cartnumTab1V1";
    public static final String URL_GET_USER_COLLECT_TAB = "/getUserCollectTab1V1";
    /**
     * Holds the same string as URL_REVISIONTWO_TASK_BOOK_DELETE.
     */
    public static final String URL_DELETE_TASK_BOOK = "/delTaskBook";
    public static final String URL_MESSAGE_DETAIL = "/getOneNewsDetail";

    public static final String URL_DELETE_BOOK_EXERCISE = "/delUserStudyBooksTab1V1"; //删除概次练习
    public static final String URL_SUIT_DETAIL = "/getSuitDetail"; //课程详情
    public static final String URL_CC_GET_MOOC_CUR_DETAIL = "/getMoocCurDetail"; //课程详情
    public static final String URL_HOME_RECORD_USER_TRACK = "/api/recordUserTrack"; //记录用户点击信息
    public static final String URL_DELETE_CLOUD_COURSE = "/delUserStudyCursTab1V1"; //删除已学课程
    public static final String URL_DELETE_SCHOOL_COURSE = "/delUserSchoolCursTab1V1"; //删除校园课程
    public static final String URL_COLLECT_COURSE = "/collectCur"; //收藏视频课程
    public static final String URL_CC_GET_USER_COLLECT_CUR = "/getUserCollectCur";
    public static final String URL_CC_USER_COLLECT_CUR = "/userCollectCur"; //收藏或取消收藏MOOC课程
    public static final String URL_ADD_SCHOOL_DISCUSS = "/addSchoolDiscussTab1V1";
    public static final String URL_ADD_PAGE_TAG_CLICK = "/addPageTagClick";
    /**
     * Distinct from URL_SIGNUP_COURSE and URL_SCHOOL_COURSE_SIGNUP, which carry Tab1V1 tails.
     */
    public static final String URL_CC_USER_SIGNIP_CUR = "/userSignupCur"; //加入课程
    public static final String URL_CC_GET_MOOC_CUR_INDEX = "/getMoocCurIndex"; //获取MOOC课程
    public static final String URL_CC_GET_USER_CURS = "/getUserCurs"; //获取已学课程
    public static final String URL_CC_GET_MOOC_TEACHER_DETAIL = "/getMoocTeacherDetail"; //获取MOOC讲师详情
    /**
     * The CC discussion deletes here and the SC deletes a few lines below differ by the School
     * segment, so each pair reaches its own endpoints.
     */
    public static final String URL_CC_DELETE_DISCUSS = "/delDiscussTab1V1"; // 删除讨论
    public static final String URL_CC_DELETE_DISCUSS_REPLY = "/delReplayTab1V1"; // 删除回复
    public static final String URL_CC_DISCUSS_THUMB = "/discussOkTab1V1"; // 讨论点赞
    public static final String URL_CC_REPLY_THUMB = "/replayOkTab1V1"; // 回复点赞
    public static final String URL_SC_DELETE_DISCUSS = "/delSchoolDiscussTab1V1";
    public static final String URL_SC_DELETE_DISCUSS_REPLY = "/delSchoolReplayTab1V1"; // 删除回复
    public static final String URL_CHECK_HW_STATUS = "/checkHwStatus"; // 检查绑定作业宝状态
    public static final String URL_CS_GET_ACHIEVEMENT_LIST = "/getAchievementListTab1V1"; // 获取我的成绩
    public static final String URL_GET_HOME_NEWS_LIST = "/api/v1/getPageArticleList"; // 获取首页新闻列表
    /**
     * Separate from URL_BQ_GET_ORDER_LIST under /api/v1/shop/ and from URL_VE_ORDER_LIST.
     */
    public static final String URL_ORDER_LIST = "/getOrderList"; //获取订单数据

    /**
     * A third absolute https base with no trailing slash. No field in the class is built from it.
     */
    public static final String URL_SCHOOL_MERGER_BASE_URL = "https://php.learnhub.example";
    /**
     * Every path from here through URL_SCHOOL_MERGER_USER_WORK_CHECK starts with /school/.
     * Sub-prefixes such as userCourse, resource, learn, user, common and topic group the endpoints
     * within it.
     */
    public static final String URL_SCHOOL_MERGER_MO_COURSE_LIST = "/school/userCourse/moIndex";//M站课程列表
    public static final String URL_SCHOOL_MERGER_SCHOOL_COURSE_LIST = "/school/userCourse/schoolIndex";//校园课程列表
    public static final String URL_SCHOOL_MERGER_USER_COURSE_LIST = "/school/userCourse/index";//云学管课程列表
    public static final String URL_SCHOOL_MERGER_COURSE_INDEX = "/school/userCourse/courseIndex";//云学管课程详情
    public static final String URL_SCHOOL_MERGER_DATA_LIST = "/school/resource/fileIndex";//云学管课程学习资源列表
    public static final String URL_SCHOOL_MERGER_COURSE_START = "/school/resource/courseStart";//云学管新增用户课程学习
    public static final String URL_SCHOOL_MERGER_COURSE_ACTIVE = "/school/userCourse/active";//云学管课程激活
    public static final String URL_SCHOOL_MERGER_USER_COURSE_VERIFY = "/school/userCourse/userCourseVerify";//云学管新增用户课程权限验证
    public static final String URL_SCHOOL_MERGER_COURSE_VIDEO_INDEX = "/school/resource/videoIndex";//云学管视频列表信息
    public static final String URL_SCHOOL_MERGER_COURSE_VIDEO_SIGN = "/school/resource/signVideo";//云学管视频打卡
    public static final String URL_SCHOOL_MERGER_COURSE_VIDEO_RECORD = "/school/resource/videoRecord";//云学管新增课程视频学习记录
    /**
     * Note handling follows one pattern: notes lists, notesSave adds, notesUpdate edits and
     * notesOperate is used for deletion. The discussion (post) and reply groups below repeat the
     * same four-step naming.
     */
    public static final String URL_SCHOOL_MERGER_COURSE_NOTE_LIST = "/school/resource/notes";//云学管学习笔记列表
    public static final String URL_SCHOOL_MERGER_COURSE_NOTE_ADD = "/school/resource/notesSave";//云学管增加学习笔记
    public static final String URL_SCHOOL_MERGER_COURSE_NOTE_EDIT = "/school/resource/notesUpdate";//云学管修改学习笔记
    public static final String URL_SCHOOL_MERGER_COURSE_NOTE_DELETE = "/school/resource/notesOperate";//云学管删除学习笔记
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_LIST = "/school/resource/post";//云学管学习讨论列表
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_ADD = "/school/resource/postSave";//云学管增加学习讨论
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_EDIT = "/school/resource/postUpdate";//云学管修改学习讨论
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_DELETE = "/school/resource/postOperate";//云学管删除学习讨论
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_THUMB = "/school/resource/postClick";//云学管点赞讨论
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_REPLY_LIST = "/school/resource/reply";//云学管讨论回复列表
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_REPLY_ADD = "/school/resource/replySave";//云学管增加讨论回复
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_REPLY_EDIT = "/school/resource/replyUpdate";//云学管修改讨论回复
    public static final String URL_SCHOOL_MERGER_COURSE_DISCUSS_REPLY_DELETE = "/school/resource/replyOperate";//云学管删除讨论回复
    public static final String URL_SCHOOL_MERGER_VIDEO_CLICK = "/school/resource/videoClick";//云学管 下载、更新视频
    /**
     * The two /school/learn/ lists sit here, and URL_SCHOOL_MERGER_STUDENT_SIGN_LIST and
     * URL_SCHOOL_MERGER_WORNG_LIST near the end share that prefix.
     */
    public static final String URL_SCHOOL_MERGER_COURSE_EXAM_LIST = "/school/learn/myExamList";//云学管获取模拟考试试卷列表
    public static final String URL_SCHOOL_MERGER_COURSE_WORK_LIST = "/school/learn/myHomeWorkList";  //云学管获取课程作业列表
    public static final String URL_SCHOOL_MERGER_BIND_SCHOOL = "/school/user/bindSchool";//云学管绑定学校
    /**
     * Same final segment as URL_EBOKO_TOPIC_UPLOAD_STS_TOKEN, but under /school/common/ instead of
     * /api/v1/ebook/topic/.
     */
    public static final String URL_SCHOOL_MERGER_GET_UPLOAD_STS_TOKEN = "/school/common/getUploadStsToken";//云学管获取图片上传的Token
    public static final String URL_SCHOOL_MERGER_REFRESH_TOKNE = "/school/refreshLogin";//云学管刷新用户的Token
    public static final String URL_SCHOOL_MERGER_USER_SCHOOL_LIST = "/school/user/school";//获取云学管绑定的学校列表
    public static final String URL_SCHOOL_MERGER_SCHOOL_LIST = "/school/schools";//云学管学校列表相关接口
    public static final String URL_SCHOOL_MERGER_UNBIND_SCHOOL = "/school/user/unbindSchool";//云学管解绑定学校
    public static final String URL_SCHOOL_MERGER_PRACTICE_CHAPTERSUB_LIST = "/school/common/chapter/getCourseSubjectChapterSubList";
    public static final String URL_SCHOOL_MERGER_PRACTICE_CHAPTER_LIST = "/school/common/chapter/getCourseSubjectChapterList";
    public static final String URL_SCHOOL_MERGER_PRACTICE_TAB = "/school/topic/getPracticeTab";
    /**
     * The school counterpart of URL_EBOOK_PRATCTICE_TOPIC_COUNT on the next five lines' end; only
     * the prefix differs between the two.
     */
    public static final String URL_SCHOOL_MEREGR_PRATCTICE_TOPIC_COUNT = "/school/topic/getPracticeCounts";
    public static final String URL_SCHOOL_MERGER_GET_PAPER_TOPIC = "/school/topic/getPaperTopic";
    public static final String URL_SCHOOL_MERGER_SUBMIT_EXAM = "/school/topic/submitExam";
    public static final String URL_SCHOOL_MERGER_USER_EXAM_CHECK = "/school/topic/userExamCheck";
    public static final String URL_SCHOOL_MERGER_USER_WORK_CHECK = "/school/topic/userHwCheck";
    /**
     * Ebook paths mirror the school ones under /api/v1/ebook/. Practice tab, chapter lists,
     * assembly, errors and zc reports each come in both forms.
     */
    public static final String URL_EBOOK_PRATCTICE_TOPIC_COUNT = "/api/v1/ebook/topic/getPracticeCounts";
    public static final String URL_SCHOOL_COURSE_ACTIVATION = "/activSchookCourseBook";//激活课程
    public static final String URL_EBOOK_ACTIVE_CODE = "/api/v1/ebook/appActiveCode";//电子书代码激活课程
    /**
     * The book-work task paths from here through URL_GET_BOOK_WORK_TOPIC_DETAIL are short
     * root-level names with no version tail.
     */
    public static final String URL_GET_BOOK_WORK_INDEX = "/task";
    public static final String URL_GET_BOOK_WORK_CLASS_LIST = "/classList";
    public static final String URL_BOOK_WORK_CREATE_CLASS = "/createClass";
    public static final String URL_BOOK_WORK_DELETE_CLASS = "/deleteClass";
    public static final String URL_GET_BOOK_WORK_CLASS_WORK_LIST = "/classHw";
    public static final String URL_GET_BOOK_WORK_TOPIC = "/getTaskTopic";
    public static final String URL_GET_BOOK_WORK_TOPIC_RES = "/getTaskTopicRes";
    public static final String URL_SUBMIT_BOOK_WORK_TOPIC = "/subTaskTopic";
    public static final String URL_GET_BOOK_WORK_TOPIC_DETAIL = "/getTaskDetail";
    public static final String URL_SCHOOL_DISCUSS_TAB = "/getSchoolDiscussTab1V1";
    public static final String URL_SCHOOL_REPLY_THUMB = "/schoolReplyOkTab1V1";
    public static final String URL_ADD_SCHOOL_REPLY = "/addSchoolReplyTab1V1";
    /**
     * Deleting topic notes uses this path, while uploading them uses URL_BQ_UPLOAD_USER_TOPIC_NOTE
     * on the next line; both are root-level.
     */
    public static final String URL_DELETE_USER_EXAM_NOTE = "/delUserTopicNotes";
    public static final String URL_BQ_UPLOAD_USER_TOPIC_NOTE = "/upUserTopicNotes";
    public static final String URL_ADD_COURSE_NOTE = "/sectionNotesTab1V1";
    public static final String URL_SCHOOL_NOTICE = "/getSchoolNoticeTab1V1";

    public static final String URL_DELETE_USER_CART = "/delUserCartTab1V1";  //删除购物车
    public static final String URL_GIVE_USER_ACTIVE_GIFT = "/giveUserActiveGift";  //赠送激活/课程码
    /**
     * Order submission also appears as URL_NEW_SUBMIT_ORDER and URL_VE_SUB_APP_ORDER, each a
     * different value.
     */
    public static final String URL_SUBMIT_ORDER = "/subUserOrder"; //生成订单
    public static final String URL_GET_USER_COUPONS = "/getUserCoupons";  //优惠券
    /**
     * Carries the same note as URL_USER_CANCELLATION but holds a different path.
     */
    public static final String URL_SUBMIT_CANCELLATION = "/subCancellation";  //申请注销
    /**
     * Part of the /api/v1/unitedExam/ family, with URL_LIANKAO_RESULTS, URL_LIANKAO_RESULT_DETAIL
     * and the provincial paths further down.
     */
    public static final String URL_LIANKAO_EXAM_FILES = "/api/v1/unitedExam/examFiles";  //获取报名简章树
    public static final String URL_EDIT_CLASS_STUDENT = "/updateClassUser";
    public static final String URL_USER_INVOICE = "/addUserInvoice";
    /**
     * Holds the same string as URL_GET_CART_NUM.
     */
    public static final String URL_USER_CART_COUNT = "/getAppUserCartCountTab1V1";
    public static final String URL_ORDER_BUY_AGAIN = "/againBuy";

    /**
     * 考试家园
     * 首页
     */
    public static final String URL_STUDY_HOMEPAGE = "/getTab2V1";
    /**
     * 扫码关注首页信息
     */
    public static final String URL_WECHAT_NUMBER = "/getWechatNumber";
    /**
     * 资料首页
     */
    public static final String HTTP_BOOK_SCAN_AI = "https://data.pixelhost.example/ggpz/aianswers.gif";  //统计接口
    /**
     * First of the /api/v1/book paths. URL_BOOK_SCAN_TYPE uses getBookInfoType instead, and
     * HTTP_BOOK_SCAN_AI above is an absolute address that is not joined to any base.
     */
    public static final String URL_BOOK_SCAN_DETAIL = "/api/v1/bookInfo";  //获取资料详情
    public static final String URL_BOOK_SCAN_FILES = "/api/v1/bookFiles";  //获取资料文件列表
    public static final String URL_BOOK_SCAN_TYPE = "/api/v1/getBookInfoType";  //查询资料类型
    public static final String URL_BOOK_SCAN_WKS = "/api/v1/bookWks";  //获取资料知识点热力图
    public static final String URL_PLAN_BOOK_SCAN_DETAIL = "/api/v1/bookDesc";  //学习站规划资料详情
    /**
     * The V2 and V3 tails on this line and the next are part of the paths, and
     * URL_BOOK_SCAN_DETAIL holds the form without a tail.
     */
    public static final String URL_SPECIAL_BOOK_SCAN_DETAIL = "/api/v1/bookInfoV2";  //特卖链接详情
    public static final String URL_SPECIAL_BOOK_SCAN_DETAIL_NEW = "/api/v1/bookInfoV3";  //特卖链接详情（新）
    /**
     * The zc exam flow uses these five paths: fetch the paper, submit, read results, list papers
     * and clear records. The /school/topic/ zc forms are separate.
     */
    public static final String URL_SCHOOL_COURSE_GET_TEST_PAPER = "/getZcExamPaperTopicTab1V1";//获取一张试卷所有题目以及选项
    public static final String URL_SCHOOL_COURSE_SUBMIT_TEST_PAPER = "/subSchoolZcTopicsTab1V1"; //提交校园章测
    public static final String URL_SCHOOL_COURSE_GET_TOPICS_RESULT = "/getSchoolMoTopicResTab1V1";//获取课程试卷分析
    public static final String URL_SCHOOL_COURSE_TEST_LIST = "/getUserZcExamPaperTab1V1"; //获取学校的用户课程的试卷列表
    public static final String URL_SCHOOL_COURSE_CLEAR_TEST_RECORD = "/resetZcExamRecord"; //清空考试题库记录

    /**
     * Holds the same string as URL_BQ_APP_PAYMENT.
     */
    public static final String URL_NEW_SUBMIT_ORDER = "/subOrderTab1V2";
    public static final String URL_DELETE_USER_WORDS_PLAN = "/delUserGroupWord";
    public static final String URL_LIANKAO_RESULTS = "/api/v1/unitedExam/score/person";  //个人成绩
    public static final String URL_LIANKAO_RESULT_DETAIL = "/api/v1/unitedExam/examInfo";  //获取联考成绩详情
    /**
     * The three /exam/lk/ paths differ from the /exam/ login, timer and list paths declared later,
     * which have no lk segment.
     */
    public static final String URL_LIANKAO_GET_PAPER_EXAM = "/exam/lk/paperTopic";  //生成试卷
    public static final String URL_LIANKAO_EXAM_CHECK = "/exam/lk/userExamCheck";
    public static final String URL_LIANKAO_SUBMIT_EXAM = "/exam/lk/submitExam";
    public static final String URL_SCHOLL_COURSE_GET_TOPICS = "/getSchoolMoTopicsTab1V1";//获取课程对应的学校-课程练习题目列表
    public static final String URL_USER_CANCELLATION = "/userCancellation";  //申请注销
    public static final String URL_LAST_USER_INVOICE = "/getUserLastInvoice";  //最后用户发票
    public static final String URL_ADD_USER_WORDS_PLAN = "/addUserGroupWordPlan";
    public static final String URL_GET_USER_COURSE_NOTES_LIST = "/getUserCurNotesTab1V1"; //我的课程笔记列表
    public static final String URL_DO_TASK_STANDARDS = "/doTaskStandards";
    /**
     * Free variants of URL_MOCK_EXAM_LIST, URL_YEARS_EXAM_LIST, URL_SPECIAL_EXERCISE_LIST and
     * URL_SPECIAL_PAPER. Each free path inserts Free after get.
     */
    public static final String URL_FREE_MOCK_EXAM_LIST = "/getFreeSimulations";//获取免费模拟考试
    public static final String URL_FREE_YEARS_EXAM_LIST = "/getFreeTrueTopics";//获取免费历年真题
    public static final String URL_FREE_SPECIAL_EXERCISE_LIST = "/getFreeSpecials";//获取专项练习
    public static final String URL_FREE_SPECIAL_PAPER = "/getFreeSpecialTopics";//专项练习详情
    /**
     * 教学站
     */
    public static final String URL_GET_SCHOOL_INDEX = "/getSchoolIndexTab1V1";  //教学首页
    /**
     * 获取成绩报告
     */
    public static final String URL_GET_STATISTICS = "/getStatistics";
    /**
     * 获取推荐课程
     */
    public static final String URL_GET_RECOMMEND_DETAIL = "/getRecommendDetailed";
    public static final String URL_RECORD_CLICK = "/recordClick";
    //底图资料书及其他资料列表
    public static final String URL_GET_BOOKS_LIST = "/getBookTab1V1";
    public static final String URL_GET_BOOKS_FILES = "/getBookFilesTab1V1";
    /**
     * Absolute through BASE_URL. The VE form URL_VE_GET_TASK_LIST is relative and has a different
     * path.
     */
    public static final String URL_GET_TASK_LIST = BASE_URL + "/getTaskList";
    /**
     * Absolute through BASE_URL. URL_VE_GET_APPOINT_TASK_LIST is its relative counterpart.
     */
    public static final String URL_GET_APPOINT_TASK_LIST = BASE_URL + "/getAppointTaskList";
    /**
     * The video-error pair parallels URL_GET_QUESTION_ERROR_PARAS and URL_BQ_UPLOAD_TOPIC_CORRECT
     * for topics.
     */
    public static final String URL_VIDEO_ERROR_PARAS = "/getVideoErrParas";  //课程报错详情
    public static final String URL_SUBMIT_VIDEO_ERROR_PARAS = "/addVideoErr";
    public static final String URL_GET_ACTIVE_DETAILS = "/getActiveDetails";  //列表记录接口

    /**
     * 报名界面
     */
    public static final String URL_GET_POSTER = "/getPoster";
    /**
     * 获取合作平台地址
     */
    public static final String URL_GET_PARTNER_COURSE_URL = "/getCooperationCourseUrl";
    /**
     * 催改进度、理解程度反馈
     */
    public static final String URL_ADD_POST_CHECK = "/addpostcheck";
    /**
     * 获取文章列表
     */
    public static final String URL_GET_ARTICLE_LIST = "/getArticleListTab1V1";
    /**
     * 获取文章
     */
    public static final String URL_GET_ARTICLES_TAB = "/getArticlesTab1V1";

    /**
     * 补充考法
     */
    public static final String URL_GET_MODEL_TOPIC_TAB = "/getModelTopicTab1V1";

    public static final String URL_GET_SMART_TOPIC_VIDEO = "/getSmartTopicVideo";

    /**
     * 课程教师详情
     */
    public static final String URL_GET_TEACHER_DETAIL = "/getTeacherDetailTab1V1";

    /**
     * 课程教师列表
     */
    public static final String URL_GET_TEACHER_LIST = "/getTeacherTab1V1";

    /**
     * 成绩试听课程列表
     */
    public static final String URL_GET_FREE_COURSE_LIST = "/getKindVideosuitTab1V1";

    /**
     * 确认收货
     */
    public static final String URL_UPDATE_ORDER_STATUS = "/upUserOrderStatus";

    /**
     * 获取首页推荐
     */
    public static final String URL_HOT_COURSE_LIST = "/getHotSuitList";

    /**
     * The /api/v1/ paths on this line and the next two are relative, with no base field attached.
     */
    public static final String URL_GET_HOME_CHOOSE_COURSE = "/api/v1/curListAll";  //首页选择课程

    public static final String URL_GET_HOME_CLOUD_COURSE_LIST = "/api/v1/getPageMoCourseList";//获取云课程学习

    public static final String URL_GET_HOME_SEARCH_HOT_WORD = "/api/v1/getSearchList";  //获取首页搜索热词数据和历史搜索

    /**
     * Four profile-update paths follow one upUser naming pattern and are all root-level.
     */
    public static final String URL_UPDATE_USER_IDENTITY = "/upUserIdentity";

    public static final String URL_VE_UPDATE_USER_EDU = "/upUserEdu";

    public static final String URL_VE_UPDATE_USER_MAJOR = "/upUserMajor";

    public static final String URL_VE_UPDATE_USER_SPECIAL = "/upUserSpecialized";


    /**
     * Posting a comment uses this path, while URL_HOME_ARTICLE_COMMENT_THUMB and
     * URL_HOME_ARTICLE_THUMB handle likes.
     */
    public static final String URL_HOME_ARTICLE_POST = "/articlePost";//文章评论发送

    //查询二级科目名称
    public static final String URL_VE_GET_SECOND_KM_LIST = "/getSecondKmList";

    public static final String URL_GET_CHAPTER_WORDS= "/getChapterWords";

    /**
     * Distinct from URL_GET_NEW_TOPIC_SET_INFOS and URL_GET_CLOUD_NEW_TOPIC_SET_INFOS, which use
     * other names and Tab1V2 and Tab1V3 tails.
     */
    public static final String URL_GET_TOPIC_SET_INFOS= "/getTopicSetInfos";

    /**
     * 自助开通 -- 对公
     */
    public static final String URL_SCHOOL_MERGER_WORK_STUDENT_LIST = "/school/admin/hw/users";  //云学习查询学校用户作业列表(校园管理)
    /**
     * Every path from here through URL_SCHOOL_MERGER_COURSE_ADMIN_EXAM_LIST starts with
     * /school/admin/. The extra spaces in one declaration below do not affect its value.
     */
    public static final String URL_SCHOOL_MERGER_WORK_READ_OVER_ALL = "/school/admin/marking/markUser";  //云学习全部阅卷
    public static final String URL_SCHOOL_MERGER_WORK_READ_OVER_PAPER_TOPIC = "/school/admin/paper/papertopic";  //云学习阅卷获取题目列表（校园管理）
    public static final String URL_SCHOOL_MERGER_WORK_READ_OVER_HAND_SCORE = "/school/admin/marking/handScore";  //云学习手动阅卷（校园管理）
    /**
     * Sign records follow index, delete, update and save under /school/admin/sign/, and the
     * student list also sits under that prefix.
     */
    public static final String URL_SCHOOL_MERGER_TEACHER_SIGN_LIST = "/school/admin/sign/index";// 签到列表
    public static final String URL_SCHOOL_MERGER_TEACHER_SIGN_DELETE = "/school/admin/sign/delete";// 删除签到
    public static final String URL_SCHOOL_MERGER_TEACHER_SIGN_EDIT = "/school/admin/sign/update";
    public static final String URL_SCHOOL_MERGER_TEACHER_SIGN_ADD = "/school/admin/sign/save";// 增加签到
    public static final String URL_SCHOOL_MERGER_TEACHER_STUDENT_LIST = "/school/admin/sign/list";
    public static final String URL_SCHOOL_MERGER_TEACHER_SIGN_RANGE = "/school/admin/issueScope";// 签到范围
    public static final String URL_SCHOOL_MERGER_WORK_DELAY = "/school/admin/hw/updateEndTime";// 作业延期
    public  static final  String URL_SCHOOL_MERGER_COURSE_ADMIN_WORK_LIST  = "/school/admin/hw/index"; //云学习查询学校作业列表(校园管理)
    public static final String URL_SCHOOL_MERGER_COURSE_ADMIN_EXAM_LIST = "/school/admin/exam/index";  //云学习查询学校考试列表(校园管理)

    public static final String URL_SCHOOL_MERGER_USER_INFO = "/school/appLoginByUserId";            //智能题库获取课程用户信息

    /**
     * 自助开通 -- 对私
     */
    public static final String URL_SCHOOL_MERGER_WRONG_TOPIC_TYPE_All_LIST = "/school/topic/appErrTopicTypeTab";  //获取题目类型及数目(仅小程序使用)
    public static final String URL_SCHOOL_MERGER_WRONG_TOPIC_TYPE_LIST = "/school/topic/errTopicTypeList";  //获取题目类型及数目
    public static final String URL_SCHOOL_MERGER_MARK_WRONG = "/school/learn/signErrTopic";  //标记错题
    /**
     * Carries the same note as URL_SCHOOL_MERGER_ASSEMBLE_PRACTICE_PAPER but holds a different
     * path.
     */
    public static final String URL_SCHOOL_MERGER_WRONG_PAPER_TOPIC = "/school/topic/errPaperTopic";  //从题库自由组卷所需要的题目
    public static final String URL_SCHOOL_MERGER_EXAM_ADD_CUT_COUNT = "/school/topic/incCutNumbers";  //增加应用切屏数统计
    public static final String URL_SCHOOL_MERGER_EXAM_INC_AI_CHECK_COUNT = "/school/topic/incAiCheckCounts";  //增加AI查重使用次数
    /**
     * The zcTmp paths here and on the next line are separate from the zc paths
     * URL_SCHOOL_MERGER_ZC_SUBMIT_PAPER and URL_SCHOOL_MERGER_ZC_GET_PAPER_REPORT.
     */
    public static final String URL_SCHOOL_MERGER_WRONG_SUBMIT_PAPER = "/school/topic/submitZcTmpExam";  //错题集自由组卷之后的提交考试
    public static final String URL_SCHOOL_MERGER_WRONG_GET_PAPER_REPORT = "/school/topic/zcTmpPaperReport";  //获取错题集组卷考试的报告
    public static final String URL_SCHOOL_MERGER_USER_COURSE_LOGIN_COUNT = "/school/userCourse/loginCount";  //获取云学管用户教学权限记录
    public static final String URL_SCHOOL_MERGER_ASSEMBLE_PRACTICE_PAPER = "/school/topic/assemblePracticePaper";  //从题库自由组卷所需要的题目
    public static final String URL_SCHOOL_MERGER_ASSEMBLE_SIMULATION_PAPER = "/school/topic/assembleSimulationPaper";  //模拟考试组卷（从题库自由抽题组卷）
    public static final String URL_SCHOOL_MERGER_DELETE_WRONG = "/school/learn/deleteErrTopic";  //错题集删除
    public static final String URL_SCHOOL_MERGER_ASSEMBLE_WRONG_PRACTICE_PAPER = "/school/topic/assembleErrPracticePaper";  //从错题集自由组卷所需要的题目


    public static final String URL_TOPIC_DETAIL_ADV = "/getTopicDetialAdv";
    /**
     * 联考
     * */
    public static final String URL_LIANKAO_PROVINCE_HOME = "/api/v1/unitedExam/home";  //获取解况省份列表
    /**
     * Carries the same note as the next field but holds a different path.
     */
    public static final String URL_LIANKAO_GET_PERSONAL_EXAMINFO = "/api/v1/unitedExam/generatePersonalExamInfo";  //获取个人联考报名信息
    public static final String URL_LIANKAO_GET_ORDER_PERSONAL_EXAMINFO = "/api/v1/unitedExam/personalInfo";  //获取个人联考报名信息
    /**
     * Carries the same note as URL_LIANKAO_PROVINCE_HOME but sits outside /api/v1/unitedExam/.
     */
    public static final String URL_LIANKAO_PROVINCE = "/api/v1/lkProvince";  //获取解况省份列表
    /**
     * The /exam/ paths here lack the lk segment of URL_LIANKAO_GET_PAPER_EXAM and its neighbours.
     */
    public static final String URL_LIANKAO_EXMA_LOGON = "/exam/login";  //联考登录
    public static final String URL_LIANKAO_GET_EXAM_TIMER = "/exam/examTimer";  //联考考生信息接口
    public static final String URL_LIANKAO_EXAM_LIST = "/exam/examList";  //联考考生考试列表接口

    /**
     * mooc wx小程序
     */
    public static final String URL_GET_NAME_LIST = "/getNameList";
    /**
     * Holds the same string as URL_GET_WORK_STUDENT_INFO.
     */
    public static final String URL_GET_PAPER_TOPIC = "/getPaperTopics";
    public static final String URL_SUBMIT_PAPER = "/subAppPaperAnwer";
    public static final String URL_GET_COURSE_CAT = "/getCurCatTab1V1";
    public static final String URL_GET_COURSE_INDEX = "/getCurIndexTab1V1";
    /**
     * This field and its neighbours end in Tab1V1, Tab1V2 and Tab1V3, and each tail names its own
     * endpoint.
     */
    public static final String URL_GET_COURSE_INDEX_TWO = "/getCurIndexTab1V2";
    public static final String URL_GET_COURSE_INDEX_THREE = "/getCurIndexTab1V3";
    public static final String URL_GET_COURSE_DETAIL_TAB = "/getCurDetailTab1V2";
    public static final String URL_GET_COURSE_DETAIL = "/getCurDetailTab1V3";
    public static final String URL_RECORD_REGISTER_QUESTION = "/api/recordRegisterQuestion";
    public static final String URL_GET_NEW_TOPIC_SET_INFOS = "/getNewCurInfoTab1V2";
    public static final String URL_GET_CLOUD_NEW_TOPIC_SET_INFOS = "/getNewCurInfoTab1V3";
    public static final String URL_CHANGE_USER_WORD_PLAN = "/upUserWordPlan";
    public static final String URL_GET_SYS_PLAN = "/getSysPlan";
    /**
     * 教师服务
     */
    public static final String URL_GET_ONE_TRACHER_SERVICE = "/getOneTeacherServiceTab1V1";

    /**
     * Shares a version series with URL_BQ_GET_NEW_TAB1 (Tab1V1) and URL_GET_NEW_CERTIFACATION_TAB
     * (Tab1V3).
     */
    public static final String URL_QUESTION_BANK_HOME = "/getNewAppTab1V4";  //老版刷题首页

    /**
     * 联考
     */
    public static final String URL_LIANKAO_PROVINCE_GOODS = "/api/v1/unitedExam/index";  //获取省份商品列表
    /**
     * The upload under /exam/ is separate from URL_SCHOOL_MERGER_TOPIC_UPLOAD_FILE and
     * URL_BQ_UPLOAD_FILE.
     */
    public static final String URL_LIANKAO_UPLOAD_FILE = "/exam/upload";



    /**
     * This line and the next are the only paths under /api/v1/bkPromote/.
     */
    public static final String URL_REVISIONTWO_MATERIAL_BOOK_LIST = "/api/v1/bkPromote/promoteBook";  //品牌方资料列表
    public static final String URL_REVISIONTWO_MATERIAL_SERIES_LIST = "/api/v1/bkPromote/promoteSeriesBook";  //品牌方资料列表
    public static final String URL_GET_BUY_COURSE_LIST = "/getUserCourse";//获取已购买的课程
    public static final String URL_EBOOK_GET_DETAIL = "/api/v1/ebook/info";//获取电子书详情
    public static final String URL_EBOOK_FILES = "/api/v1/ebook/bookFiles";    //查询元素章节文件详情
    public static final String URL_EBOOK_USER_NOTES = "/api/v1/ebook/userNotes";    //获取电子书笔记
    public static final String URL_EBOOK_USER_HIGHT_LIGHT = "/api/v1/ebook/userHighlight";    //获取电子书划线
    /**
     * Despite the EBOOK names, the talk fields through URL_EBOOK_DELETE_TALK sit under /school/,
     * not /api/v1/ebook/.
     */
    public static final String URL_EBOOK_ADD_TALK = "/school/talk/save";    //添加学习录
    public static final String URL_EBOOK_TALK_LIST = "/school/talk/index";    //获取学习录列表
    public static final String URL_EBOOK_TALK_POST_LIST = "/school/talk/postList";    //获取学习录帖子列表
    public static final String URL_EBOOK_TALK_ADD_POST = "/school/talk/addPost";    //添加帖子
    public static final String URL_EBOOK_TALK_DELETE_POST = "/school/talk/delPost";    //删除学习录帖子
    public static final String URL_EBOOK_TALK_DETAIL = "/school//talk/detail";    //获取学习录详情
    public static final String URL_EBOOK_DELETE_TALK = "/school/talk/delete";    //删除学习录
    public static final String URL_EBOOK_USER_BOOKS = "/api/v1/ebook/userBooks";    //查询用户电子书
    /**
     * Separate from URL_EBOOK_SCHOOL_EDIT_NOTE, which reaches the same final segment under
     * /school/ebook/.
     */
    public static final String URL_EBOOK_EDIT_NOTE = "/api/v1/ebook/editUserNotes";    //编辑电子书笔记
    public static final String URL_EBOOK_SCHOOL_EDIT_NOTE = "/school/ebook/editUserNotes";    //云学习电子书笔记添加编辑
    public static final String URL_EBOOK_SCHOOL_USER_NOTES = "/school/ebook/userNotes";    //获取用户笔记
    public static final String URL_EBOOK_SCHOOL_USER_HIGHT_LIGHT = "/school/ebook/userHighlight";    //获取用户划线
    public static final String URL_EBOOK_PRACTICE_CHAPTERSUB_LIST = "/api/v1/ebook/getESubjectChapterSubList";    //电子书章节下子集列表详情
    public static final String URL_EBOOK_PRACTICE_CHAPTER_LIST = "/api/v1/ebook/getESubjectChapterList";    //电子书章节列表
    public static final String URL_EBOOK_PRACTICE_TAB = "/api/v1/ebook/topic/getPracticeTab";
    public static final String URL_EBOOK_ASSEMBLE_PRACTICE_PAPER = "/api/v1/ebook/topic/assemblePracticePaper";    //电子书章节自由组卷
    public static final String URL_EBOOK_ACTIVE_ORDER_EBOOKS = "/api/v1/ebook/activeOrderEBooks";    //电子书订单激活
    /**
     * The ebook counterpart of URL_SCHOOL_MERGER_WORNG_LIST. The two differ only in prefix.
     */
    public static final String URL_EBOOK_WORNG_LIST = "/api/v1/ebook/topic/myErrList";    //获取电子书错题集列表
    public static final String URL_EBOOK_ZC_PAPER_TOPIC_LIST = "/api/v1/ebook/topic/zcPaperTopic";    //电子书错题集章节估计试卷列表
    public static final String URL_EBOOK_ZC_SUBMIT_PAPER = "/api/v1/ebook/topic/submitZcExam";    //电子书错题集章节
    public static final String URL_EBOOK_ZC_GET_PAPER_REPORT = "/api/v1/ebook/topic/zcPaperReport";    //电子书章测考试分析详情
    public static final String URL_EBOOK_WRONG_TOPIC_TYPE_LIST = "/api/v1/ebook/topic/errTopicTypeList";  //获取错题集题目类型及数目
    public static final String URL_EBOKO_TOPIC_UPLOAD_STS_TOKEN = "/api/v1/ebook/topic/getUploadStsToken";//获取图片上传的Token
    public static final String URL_EBOOK_DELETE_WRONG = "/api/v1/ebook/topic/deleteErrTopic";  //删除电子书错题
    /**
     * Fetches a single topic under the ebook prefix. The next field does the same under
     * /school/common/.
     */
    public static final String URL_EBOOK_TOPIC_INFO = "/api/v1/ebook/topic/showTopic"; //获取电子书试题数据
    public static final String URL_SCHOOL_SINGLE_TOPIC_INFO = "/school/common/showTopic";

    public static final String URL_VE_APP_CART_NUM = "/appCartnum"; // 购物车数量

    /**
     * The VE order and cart paths from here onward are root-level App-named strings, kept apart
     * from the Tab1V1 and /api/v1/shop forms above.
     */
    public static final String URL_VE_ORDER_LIST = "/getAppOrderTab1V1"; //获取订单数据
    public static final String URL_VE_ORDER_PAY_INFO = "/getOrderPayInfoTab1V1"; //获取订单支付信息
    public static final String URL_VE_ADD_USER_CART = "/addAppUserCart"; //添加购物车
    public static final String URL_VE_UPDATE_ALL_CART_CHECK = "/upAppUserAllCartcheck"; //全选
    public static final String URL_VE_UPDATE_CERT_CHECK = "/upAppUserCartcheck"; //修改证书选中状态
    public static final String URL_VE_DELETE_SELECT_CART = "/delAppAllCart"; //删除选中课程
    public static final String URL_VE_GET_APP_USER_CART = "/getAppUserCart"; //获取购物车数据
    public static final String URL_VE_SUB_APP_ORDER = "/subAppOrder";  // 生成订单
    public static final String URL_VE_UPDATE_ORDER_STATUS = "/upAppOrderStatus";  //取消订单
    public static final String URL_VE_DELETE_USER_ORDER = "/delAppUserOrder";  //删除订单
    public static final String URL_VE_GET_APP_LEARNING_INDEX = "/getAppLearningIndex"; //学习首页
    public static final String URL_VE_GET_EXPFEE = "/getAppExpfee"; //运费
    public static final String URL_VE_GET_APP_CUR_DETAIL = "/getAppCurDetail"; //课程详情
    public static final String URL_VE_INSERT_APPOINTMENT = "/insertAppointment"; //课程预约
    public static final String URL_VE_GET_TEACHER_LIST = "/getAppTeacherIndex"; //师资信息接口
    public static final String URL_VE_GET_TEACHER_DETAIL = "/getAppTeacherDetail"; //讲师详情
    public static final String URL_VE_GET_APP_ORDER_DETAIL = "/getAppOrderDetailTab1V1"; //订单详情
    public static final String URL_VE_GET_APPOINTMENT = "/getAppointment"; //预约
    public static final String URL_VE_GET_USER_BOOK_LIST = "/getUserBookList"; //获取用户资料
    public static final String URL_VE_GET_APP_LESSON_ASK = "/getAppLessongAsk";
    public static final String URL_VE_COLLECT_ASK = "/askAppCollect"; //收藏课程答疑
    public static final String URL_VE_ADD_APP_CUR_ASK = "/addCurAsk"; //添加课堂答疑
    public static final String URL_VE_ADD_BOOK_ASK = "/addBookAsk"; //添加资料答疑
    public static final String URL_VE_APP_BOOK_ASK = "/appbookask";
    public static final String URL_VE_APPRAISE_ASK = "/commentAppAsk"; //答疑评价
    public static final String URL_VE_GET_NEW_APP_INDEX = "/getNewAppIndex"; //首页
    public static final String URL_VE_GET_APP_TOPIC_INDEX = "/getAppTopicIndex"; //获取题库首页
    public static final String URL_VE_GET_APP_PUBLIC_PARAMS = "/getAppPublicParams";
    public static final String URL_VE_GET_SHOP_INDEX = "/getNewShopIndex";
    public static final String URL_VE_GET_VSUITS_CHAPTERS = "/getAppVsuitsChapters"; //获取课程章节
    /**
     * Separate from URL_VE_GET_ACTIVATION_LIST near the end of the class.
     */
    public static final String URL_VE_ACTIVATION_INFO = "/getActivationInfo";  // 查激活记录
    public static final String URL_VE_GET_CALENDARE_LIST = "/getNewAppCalendarList";  // 获取考试日历
    public static final String URL_VE_GET_GOODS_DETAIL = "/getNewGoodsDetail";
    public static final String URL_VE_GET_CAT_KINDS = "/getCatKinds";  // 获取分类目录
    public static final String URL_VE_GET_ALL_COOLECT_ASKS = "/getAllCollectAsks";  // 获取我的收藏
    public static final String URL_VE_GET_USER_AKS = "/getUserAsks";  // 我的回答
    public static final String URL_VE_GET_HOT_ASKS = "/getHotAsks";  // 获取全部答疑
    public static final String URL_VE_GET_TOPIC_DETAIL = "/getAppindexTopicDetail";  // 习题详情
    public static final String URL_VE_GET_ASK_DETAIL = "/getAskDetail";  // 答疑详情
    public static final String URL_VE_GET_LEARNING_DATAS = "/getAppLearningDatas";  // 学习数据
    public static final String URL_VE_APP_VIDEO_EVALUATE = "/addAppVideoEvaluate";  // 视频评论
    public static final String URL_VE_GET_LESSON_APPRAISE = "/getAppLessonEvaluate";  // 视频评价列表
    /**
     * Distinct from REVISIONTWO_ACTIVATION_CODE, which sits under /api/v1/shop/.
     */
    public static final String URL_VE_ACTIVATION_CODE="/appActivationCode";  // 兑换码
    public static final String URL_VE_GET_APP_CHAPTER_KM = "/getAppChapterKm";  //查询知点

    public static final String URL_VE_ADD_USER_MODEL = "/addUserModel";  // 用户意向收录
    public static final String URL_VE_GET_USER_ASK_LIST ="/getUserAskList";   //我的课后答疑列表
    public static final String URL_VE_GIVE_USER_COUPON ="/giveUserCoupon";   //领取卡券
    public static final String URL_VE_GET_LOGIN_INFO ="/getLoginInfo";   //登录营销信息
    public static final String URL_VE_GET_TASK_LIST ="/getNewAppTaskList";
    public static final String URL_VE_DELETE_USER_NEWS ="/delAppUserOneNews";   //删除我的消息
    public static final String URL_VE_UPDATE_NEWS_READ_STATUS ="/upUserNewsReadStatus"; // 修改已读消息
    public static final String URL_VE_GET_ALL_MODEL ="/getAllModel";
    public static final String URL_VE_APP_COLLECT_LESSON ="/appcollectlesson";   //收藏课程
    public static final String URL_VE_GET_KIND_SYEARS="/getKindSyears";  //二级科目第三方登录获取考期
    public static final String URL_VE_GET_PAPER_LIST="/getAppPaperList";  //真题列表
    public static final String URL_VE_GET_SPECIAL_PRACITICE="/getAppSpecialIndex";  //专项练习
    public static final String URL_VE_GET_APP_TOPIC_LIST="/getNewTopicsTab1V1";
    public static final String URL_VE_ADD_TOPIC_ASK ="/addAppTopicAsk";  //添加习题答疑
    /**
     * The ask paths from here through URL_ASK_REPLY_ANSWER are root-level. Two of them equal VE
     * fields above: URL_ALL_COLLECT_ASK_LIST and URL_USER_ASK_LIST.
     */
    public static final String URL_ASK_REPLY_COURSE = "/askCourses"; //添加我的回复(课程答疑)
    public static final String URL_ASK_REPLY_SAERCH = "/askSearch"; //搜索(课程答疑)
    public static final String URL_ASK_COMMENT = "/commentask"; //评论
    public static final String URL_ALL_COLLECT_ASK_LIST = "/getAllCollectAsks";  // 获取我的收藏列表
    public static final String URL_USER_ASK_LIST ="/getUserAsks";   //我的回答列表
    public static final String URL_ASK_REPLY_ANSWER ="/addAskAnswer"; // 回答(课程答疑)
    /**
     * Absolute through BASE_URL, like the two WK list fields a few lines below.
     */
    public static final String URL_GET_SEARCH_VIEW = BASE_URL + "/getSearchView"; //搜索id
    /**
     * Video playback uses this path and the next one; both are relative.
     */
    public static final String URL_VIDEO_PLAY_INFO = "/getAppViodeToken";
    public static final String URL_VIDEO_UPDATE_PROGRESS = "/upViodeProgress"; //记录进度
    public static final String URL_USER_WK_LIST = BASE_URL + "/getUserWkList";
    public static final String URL_USER_WK_BOOK_LIST = BASE_URL + "/getUserWkBookList";

    /**
     * A fourth absolute base with no trailing slash. The /statistics/ paths that follow are
     * relative, and nothing in the class joins them to this base.
     */
    public static final String URL_STATISTICS_BASE = "https://st.learnhub.example";
    public static final String URL_STATISTICS_DOWNLOAD_BK_FILE = "/statistics/downloadBkFile";  //下载资料文件点击统计
    public static final String URL_STATISTICS_SEARCH = "/statistics/search";  //根据课程名称查询有权限课程统计
    public static final String URL_STATISTICS_EXERCISES = "/statistics/exercises";  //课后练习统计
    public static final String URL_STATISTICS_ZC_RECORD = "/statistics/zcRecord";  //章测统计
    public static final String URL_STATISTICS_ARTICLE_SHARE = "/statistics/articleShare";  //文章转发统计
    public static final String URL_STATISTICS_WK_VIEW = "/statistics/wkView";   //访问统计
    /**
     * The only path in this block without the /statistics/ prefix.
     */
    public static final String URL_STATISTICS_VIEW = "/view";  //系统点击统计
    public static final String URL_STATISTICS_UPDATE_SEARCH = "/statistics/updateSearch";  //获取网校搜索关键字统计

    /**
     * Ends with "url=", so whatever is appended becomes the value of that query parameter after
     * the fixed type=1. An appended address that contains "&", "#" or "?" would be split by normal
     * query parsing unless it is percent-encoded first. Its host is written out here rather than
     * taken from URL_WK_BASE.
     */
    public static final String URL_TRANSFER_HEADER = "http://top.learnhub.example/index.php?type=1&url=" ; //教材T页页面固定headerl

    /**
     * A complete address with BASE_URL's host spelled out, so a host change made in BASE_URL does
     * not reach it.
     */
    public static final String URL_LOGIN_REGISTER_AGREEMENT = "https://app.learnhub.example/aboutexplain"; //登录注册协议页面链接

    /**
     * This base and the next one repeat BASE_URL's text as separate literals and have to be kept
     * in step by hand.
     */
    public static final String BRUSH_QUESTION_BASE_REPORT_URL = "https://app.learnhub.example";
    public static final String BRUSH_QUESTION_BASE_URL = "https://app.learnhub.example";
    /**
     * An absolute base on its own host, using http rather than https.
     */
    public static final String STUDY_GARDEN_BASE_URL = "http://api.gardenhost.example";
    public static final String URL_ADDRESS_LIST = "/getAppUserAddressList";
    public static final String URL_ADD_ADDRESS = "/appAddUserAddress";
    public static final String URL_ALL_CAT_KINDS = "/getAllCatKinds";
    public static final String URL_APP_COLLECT_GOODS = "/appcollectgoods";
    /**
     * Ends with "article_id=", so appending an id such as 42 makes 42 the value of article_id,
     * after the fixed app=android parameter. Its path equals URL_HOME_GET_ARTICLE_DETAIL and its
     * host equals BASE_URL's, yet it depends on neither field.
     */
    public static final String URL_ARTICLE_LINK = "https://app.learnhub.example/getAppArticleDetail?app=android&article_id=";
    public static final String URL_BIND_ALIPAY_INFO = "/bindAliUserInfo";
    public static final String URL_BIND_CLASS = "/bindClass";
    public static final String URL_BIND_WECHAT = "/bindWechat";
    public static final String URL_BOOK_ACTIVE = "/appactivedbook";
    public static final String URL_BOOT_ADV = "/getBootAdv";
    /**
     * Separate from URL_GET_ADDRESS_EXPFEE and URL_VE_GET_EXPFEE, the other shipping-fee paths.
     */
    public static final String URL_BQ_GET_ADDRESS_EXPFEE = "/api/v1/shop/getAddressExpfee";
    public static final String URL_BQ_GET_MY_NOTE_BY_TOPICID = "/getMyNoteByTopicId";
    public static final String URL_BQ_GET_ORDER_LIST = "/api/v1/shop/getOrderList";
    public static final String URL_BQ_GET_SMART_KM_VIDEO_SHOP = "/api/v1/shop/getSmartKmVideoShop";
    public static final String URL_BQ_SHOP_INDEX = "/api/v1/shop/shopIndex";
    public static final String URL_BQ_WK_SCAN_CODE = "/api/v1/appindex/wkScanCode";
    /**
     * This field and the next are complete addresses, used whole and not joined to any base.
     */
    public static final String URL_BUSINESS_COOR = "https://m.learnhub.example/comp";
    public static final String URL_BUSINESS_TEACHER = "https://m.learnhub.example/tech";
    public static final String URL_CARTS_ALL_SELECT = "/upAllGoodsSelectStatus";
    public static final String URL_CC_GET_MOOC_TAB_V1 = "/getMoocTab1V1";
    public static final String URL_CHECK_NEW_ORDER = "/checkNewOrder";
    public static final String URL_CHECK_ORDER = "/checkOrderTab1V2";
    public static final String URL_CHECK_TASK_HELP_STATUS = "/checkHelpStatus";
    public static final String URL_CLEAR_STUDENT = "/clearStudent";
    public static final String URL_CREATE_TASK_BOOK = "/createTaskBook";
    public static final String URL_CS_ACTIVATION_COURSE_CODE = "/activationCourseCode";
    public static final String URL_CS_CHECK_SCHOOL_USER = "/checkSchoolUserTab1V1";
    public static final String URL_CS_GET_SCHOOL_TAB1V1 = "/getSchoolTab1V1";
    /**
     * Holds the same string as URL_CS_BIND_SCHOOL_USER.
     */
    public static final String URL_CS_NEW_BIND_SCHOOL_USER = "/newBindSchoolUserTab1V1";
    public static final String URL_CS_RECORD_STOP_COUNTS = "/recordStopcountsTab1V1";
    public static final String URL_CS_RECORD_TOPIC_ANSWER = "/recordTopicAnswerTab1V1";
    public static final String URL_CS_SCHOOL_LIST = "/getSchoolIndex";
    public static final String URL_CS_SUBMIT_PAPER = "/submitTtPaperTab1V1";
    /**
     * The seven DAIBEI fields all sit under /api/v1/ and use km in their final segment.
     */
    public static final String URL_DAIBEI_KM_CHAPTERS = "/api/v1/kmChapters";
    public static final String URL_DAIBEI_KM_CHAPTER_DETAIL = "/api/v1/userChapterKm";
    public static final String URL_DAIBEI_KM_COLLECT = "/api/v1/collectKm";
    public static final String URL_DAIBEI_KM_DETAIL = "/api/v1/kmDetail";
    public static final String URL_DAIBEI_KM_INDEX = "/api/v1/kmIndex";
    public static final String URL_DAIBEI_KM_KINDS = "/api/v1/kmKinds";
    public static final String URL_DAIBEI_KM_STUDY = "/api/v1/studyKm";
    public static final String URL_DELETE_ADDRESS = "/delAppUserAddress";
    public static final String URL_DELETE_BOOK_WORK_CLASS_WORK = "/delClassHw";
    public static final String URL_DELETE_STUDENT = "/delStudent";
    public static final String URL_DELETE_STUDENT_EXCEL = "/delStudentExcel";
    public static final String URL_DELETE_WORK_TASK = "/delTaskTab1V2";
    public static final String URL_EDIT_BOOK_WORK_CLASS_WORK = "/editClassHw";
    public static final String URL_EDIT_STUDENT = "/editStudent";
    public static final String URL_EDIT_TASK_TAB = "/editTaskTab1V2";
    public static final String URL_FREE_CHAPTER_LSIT = "/getFreeChapters";
    /**
     * The root-level shipping-fee form, distinct from the /api/v1/shop/ form above.
     */
    public static final String URL_GET_ADDRESS_EXPFEE = "/getAppAddressExpfee";
    public static final String URL_GET_ALIPAY_INFO = "/getInfoStr";
    public static final String URL_GET_ALL_CAT_KIND_TAB = "/getAllCatKindsTab1V1";
    /**
     * Distinct from URL_VE_GET_ASK_DETAIL, URL_GET_COURSE_ASK_DETAIL and
     * URL_GET_QUESTION_ASK_DETAIL.
     */
    public static final String URL_GET_ASK_DETAIL = "/getOneAskDetail";
    public static final String URL_GET_BIND_SCHOOL_LIST = "/getUserSchoolTab1V1";
    public static final String URL_GET_BOOK_DETAIL = "/getBookDetailTab1V1";
    public static final String URL_GET_BOOK_INDEX = "/getBookIndexTab1V2";
    public static final String URL_GET_BOOK_TASK_TAB = "/getBookTaskTab1V1";
    public static final String URL_GET_CHAPTER_KM_TAB = "/getChapterKmTab1V1";
    public static final String URL_GET_CHAPTER_TOPIC_TAB = "/getChapterTopicTab1V1";
    public static final String URL_GET_CLASS_BOOK_WORK_DETAIL = "/classHwDetail";
    public static final String URL_GET_CLASS_STUDENT_LIST = "/classUser";
    public static final String URL_GET_CLASS_TASK_HW_DETAIL = "/classTaskHwDetail";
    /**
     * Ends in Tab1V2, while the course-file path on the next line and URL_GET_COURSE_FILE use V2
     * and V1 tails, so each is its own endpoint.
     */
    public static final String URL_GET_CLOUD_COURSE = "/getUserStudyCursTab1V2";
    public static final String URL_GET_CLOUD_COURSE_FILE = "/getCurFileTab1V2";
    public static final String URL_GET_COLLECT_COURSE_LESSON_LIST = "/getCollectVsuitLesson";
    public static final String URL_GET_COURSE_ARTICLE_LIST = "/getCurArticlesTab1V1";
    public static final String URL_GET_COURSE_FILE = "/getCurFileTab1V1";
    public static final String URL_GET_COURSE_NOTES_TAB = "/getCurNotesTab1V1";
    public static final String URL_GET_COURSE_TASK_TAB = "/getCurTaskTab1V1";
    public static final String URL_GET_DAY_WORDS = "/getGroupWords";
    public static final String URL_GET_EXERCISE_TOPIC = "/getExercisesTopicTab1V2";
    public static final String URL_GET_GROUP = "/getGroups";
    public static final String URL_GET_GRUOP_TYPE = "/getGroupPaperTab1V1";
    public static final String URL_GET_HOME_INDEX_INFO = "/api/v1/getIndexInfo";
    public static final String URL_GET_HOME_WELFARE_LIST = "/api/v1/getPageActiveList";
    /**
     * Holds the same string as URL_GET_WORD_KIND_LIST.
     */
    public static final String URL_GET_KIND_WORD = "/getWordGroups";
    public static final String URL_GET_ORDER_BACK_DETAIL_TAB = "/getOrderBackDetailTab1V1";
    public static final String URL_GET_ORDER_BACK_TAB = "/getOrderBackTab1V1";
    public static final String URL_GET_ORDER_PAY_INFO = "/getOrderPayInfo";
    public static final String URL_GET_PAPER_RESULT = "/getUserPaperResult";
    public static final String URL_GET_RELEVANT_ASK = "/getRelevantAsk";
    public static final String URL_GET_SCHOLL_IMPORT_USER = "/getImportignUserTab1V1";
    public static final String URL_GET_SCHOOL_COURSE_CAT = "/getSchoolCourseCatTab1V1";
    public static final String URL_GET_SCHOOL_COURSE_TAB = "/getSchoolCursTab1V1";
    public static final String URL_GET_SEARCH_WORDS = "/getSearchGroupWords";
    public static final String URL_GET_SPECIAL_TAB = "/getSpecialTab1V2";
    public static final String URL_GET_STUDENT_TASK_BOOK = "/userTaskBook";
    public static final String URL_GET_STUDENT_TASK_DETAIL = "/getStudentTaskDetail";
    public static final String URL_GET_STUDENT_TASK_STATISTICS = "/getStudentTaskStatistics";
    public static final String URL_GET_STUDENT_WORK_LIST = "/userTask";
    public static final String URL_GET_STUDY_CAT_KIND_TAB = "/getAllCatKindsTab1V2";
    public static final String URL_GET_SUIT_SEARCH_TAB = "/getSuitSearchTab1V1";
    public static final String URL_GET_TAB_V1_INFO = "/getTab1V1Info";
    public static final String URL_GET_TASK_BOOK_CHAPTER = "/getTaskBookChapter";
    public static final String URL_GET_TASK_ERCODE = "/getTaskQrCode";
    public static final String URL_GET_TASK_SUB_INFOS = "/getTasksubInfos";
    public static final String URL_GET_USER_DATA = "/getUserFilesTab1V1";
    public static final String URL_GET_USER_INFO = "/getuserinfo";
    public static final String URL_GET_USER_STUDY_TOPIC_TAB = "/getUserStydyTopicTab1V1";
    public static final String URL_GET_USER_WORD_REVIEW = "/getUserReview";
    /**
     * Holds the same string as URL_GET_NAME_LIST.
     */
    public static final String URL_GET_WORK_STUDENT_INFO = "/getNameList";
    /**
     * The bare getTab1V1 path, unlike URL_HOME_GET_TAB1_V1, which adds /api/v1/home.
     */
    public static final String URL_HOMEPAGE = "/getTab1V1";
    public static final String URL_HOME_ADD_SEE_VIDEO_NUM = "/addSeeVideoNum";
    public static final String URL_HOME_ADD_TEACHER_SERVICE = "/api/v1/addTeacherService";
    public static final String URL_HOME_RECORD_USER_PTOP = "/api/recordUserPtop";
    public static final String URL_HOME_RECORD_USER_SEARCH = "/api/recordUserSearch";
    /**
     * This field and the next hold the same string, so both names reach one endpoint.
     */
    public static final String URL_IMPORT_BOOK_WORK_STUDENT = "/importStudent";
    public static final String URL_IMPORT_STUDENT = "/importStudent";
    public static final String URL_IMPORT_STUDENT_EXCEL = "/importStudentExcel";
    public static final String URL_IMPORT_STUDENT_WORK_EXCEL = "/importStudentTaskStatistics";
    /**
     * An absolute base given as a literal host with a port and the http scheme, not derived from
     * BASE_URL.
     */
    public static final String URL_JAVA_BASE_URL = "http://203.0.113.10:9093";
    /**
     * A complete address that spells out BASE_URL's host. Its path differs from
     * URL_BQ_GET_NEW_TAB1, which adds App.
     */
    public static final String URL_NEW_TAB_1 = "https://app.learnhub.example/getNewTab1V1";
    public static final String URL_ORDER_DETAIL = "/getOneOrderDetail";
    public static final String URL_ORDER_INVOICE_DETAIL = "/getOrderInvoiceDetail";
    public static final String URL_PROFILE_DATA = "/getLearningDatas";
    public static final String URL_PROFILE_DATA_COURSE = "/getLearningDataCourse";
    public static final String URL_RECORD_WK = "/recordUserWk";
    public static final String URL_REVISIONTWO_GET_VSUIT_CHAPTER = "/api/v1/shop/getVsuitChapters";
    public static final String URL_REVISIONTWO_HOME_EBOOK = "/api/v1/ebook/indexV1";
    public static final String URL_REVISIONTWO_HOME_MORE = "/api/v1/more";
    public static final String URL_REVISIONTWO_HOME_SHOPPING_MORE = "/api/v1/shop/productMorePageTag";
    public static final String URL_REVISIONTWO_HOME_SHOPPING_PRODUCT = "/api/v1/shop/product";
    public static final String URL_REVISIONTWO_HOME_SHOPPING_PRODUCT_MORE = "/api/v1/shop/productMore";
    public static final String URL_SCHOOL_ADD_NOTE = "/addSchoolUserNoteTab1V1";
    /**
     * Holds the same string as URL_CS_GET_SCHOOL_COURSE_TAB1.
     */
    public static final String URL_SCHOOL_COURSE = "/getSchoolCourseTab1V1";
    public static final String URL_SCHOOL_COURSE_BOOK_ACTIVATION = "/getUserCourseActiveState";
    public static final String URL_SCHOOL_COURSE_CHAPTER = "/getSchoolCurChapterTab1V1";
    public static final String URL_SCHOOL_COURSE_DETAIL = "/getSchoolCurDetailTab1V1";
    public static final String URL_SCHOOL_COURSE_SIGNUP = "/userSchoolSignupCurTab1V1";
    public static final String URL_SCHOOL_COURSE_STUDY = "/getUserSchoolCurStudyTab1V1";
    public static final String URL_SCHOOL_DISCUSS_THUMB = "/schoolDiscussOkTab1V1";
    public static final String URL_SCHOOL_GET_NOTES = "/getSchoolUserNotesTab1V1";
    public static final String URL_SCHOOL_MERGER_EXAM_TIMER = "/school/topic/examTimer";
    public static final String URL_SCHOOL_MERGER_PAPER_REPORT = "/school/topic/paperReport";
    /**
     * This field and the next hold the same /school/signIn string.
     */
    public static final String URL_SCHOOL_MERGER_SCAN_SIGNIN = "/school/signIn";
    public static final String URL_SCHOOL_MERGER_STUDENT_SIGNIN = "/school/signIn";
    public static final String URL_SCHOOL_MERGER_STUDENT_SIGN_LIST = "/school/learn/mySignList";
    public static final String URL_SCHOOL_MERGER_TOPIC_TYPE_LIST = "/school/common/getTopicTypeList";
    public static final String URL_SCHOOL_MERGER_TOPIC_UPLOAD_FILE = "/school/topic/upload";
    /**
     * The school counterpart of URL_EBOOK_WORNG_LIST. The two differ only in prefix.
     */
    public static final String URL_SCHOOL_MERGER_WORNG_LIST = "/school/learn/myErrList";
    public static final String URL_SCHOOL_MERGER_ZC_GET_PAPER_REPORT = "/school/topic/zcPaperReport";
    public static final String URL_SCHOOL_MERGER_ZC_PAPER_TOPIC_LIST = "/school/topic/zcPaperTopic";
    public static final String URL_SCHOOL_MERGER_ZC_SUBMIT_PAPER = "/school/topic/submitZcExam";
    public static final String URL_SCHOOL_RECORD_FILE_DOWNLOAD = "/recordSchoolFileDownloadTab1V1";
    public static final String URL_SCHOOL_UNBIDN = "/unUserBindSchoolTab1V1";
    public static final String URL_SET_PWD = "/setUserPwd";
    public static final String URL_SG_GET_COURSE_LIST = "/getExercisesKms";
    /**
     * Holds the same string as URL_GET_EXERCISE_TOPIC.
     */
    public static final String URL_SG_GET_EXERCISES_TOPIC_LIST = "/getExercisesTopicTab1V2";
    public static final String URL_SG_GET_SUBJECT_LIST = "/getExercisesCourses";
    /**
     * A complete address ending with a slash, so a file name appended to it becomes the last path
     * segment. Appending a name that starts with "/" would double the slash.
     */
    public static final String URL_SG_MP3 = "https://media.audiohost.example/upload/topicmp3/";
    /**
     * Shares the /api/v1/exercises/ prefix with ULR_SG_QUESTION_LIST near the top of the class.
     */
    public static final String URL_SG_SUBMIT_ANSWER = "/api/v1/exercises/submitAnswer";
    public static final String URL_SPECIAL_PAPER = "/getSpecialTopics";
    public static final String URL_STUDY_COURSE_VIDEO_LIST = "/getLearningVideoDetail";
    /**
     * Holds the same string as URL_SG_SUB_EXERCISES_TOPIC_ANSWER.
     */
    public static final String URL_SUBMIT_EXERCISE_ANSWER = "/subExercisesAnswerTab1V2";
    public static final String URL_SUBMIT_WORD_TASK = "/subWordTask";
    public static final String URL_TEACHER_INFO_DETAIL = "/getTeacherInfo";
    public static final String URL_UPDATE_MESSAGE_STATUS = "/upUserNewsStatus";
    public static final String URL_UPDATE_ORDER_BACK_EXAPS = "/upOrderbackExps";
    public static final String URL_UPFATE_ADDRESS = "/appUpUserAddress";
    /**
     * Separate from URL_CHECK_NEW_ORDER, which lacks App.
     */
    public static final String URL_VE_CHECK_NEW_ORDER = "/checkAppNewOrder";
    public static final String URL_VE_DELETE_USER_ASK = "/delAppUserAsk";
    public static final String URL_VE_GET_ACTIVATION_LIST = "/getAppActivationList";
    public static final String URL_VE_GET_APPOINT_TASK_LIST = "/getNewAppointTaskList";
    public static final String URL_VE_GET_ARTICLES = "/getAppArticles";
    public static final String URL_VE_GET_CHAPTER_PRACTICE = "/getAppChapters";
    public static final String URL_VE_GET_CHAPTER_VSUITS = "/getAppChapelVsuits";
    public static final String URL_VE_RECORD_FILE_NUM = "/recordFileNum";
    public static final String URL_VE_SEARCH_ALL_BOOK_ASK = "/getSearchAsks";
    public static final String URL_VE_SUBMIT_TOPIC_ANSWER = "/subKzTopicAnswerTab1V1";
    public static final String URL_VE_THUMB_ASK = "/thumbAppAsk";
    /**
     * Separate from URL_WX_WITHDRAWAL two lines below. The two withdrawal paths differ by the wx
     * prefix.
     */
    public static final String URL_WITHDRAWAL = "/withdrawal";
    /**
     * Holds the same scheme and host that URL_TRANSFER_HEADER spells out itself, so changing this
     * base does not reach that field.
     */
    public static final String URL_WK_BASE = "http://top.learnhub.example";
    public static final String URL_WX_WITHDRAWAL = "/wxwithdrawal";

}
