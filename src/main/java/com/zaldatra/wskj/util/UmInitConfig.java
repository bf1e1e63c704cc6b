/*
 * Sets up the analytics, share and push SDKs at startup and connects push messages to the app.
 * UMinit initialises the common SDK, registers the share-platform keys, then calls initUpush.
 * initUpush installs a message handler and a notification click handler, then starts push
 * registration. Registration writes the UM_PUSH_REGISTER_RESULT flag that UmengPushUtil reads
 * later, and broadcasts UPDATE_STATUS_ACTION whatever the outcome. Custom notification clicks go
 * through servicePushData, which turns the message extras into an Intent naming a target activity
 * and hands it to ServiceHelper.
 */
package com.zaldatra.wskj.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.activity.SchoolCourseCommodityDetailActivity;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;
import com.zaldatra.wskj.util.permission.NotificationPermissionUtils;

import java.util.Map;

public class UmInitConfig {

    private final static String TAG = "---------------友盟--";
    /**
     * Action of the broadcast sent when push registration ends, on success and on failure alike,
     * so receivers can re-read the stored registration flag.
     */
    public static final String UPDATE_STATUS_ACTION = "com.zaldatra.wskj.action.UPDATE_STATUS";
    /**
     * Main-thread handler created in initUpush; dealWithCustomMessage posts through it, so it
     * stays null until UMinit has run.
     */
    private Handler handler;


    /**
     * Initialises the common SDK first, then share settings, then push setup through initUpush,
     * and last the event and page-collection options.
     */
    public void UMinit(Context context) {

        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_MESSAGE_SECRET");

        // 分享设置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // Each share platform is given the same FileProvider authority, which has to match a
        // provider the app declares for file sharing to work.
        PlatformConfig.setWXFileProvider("com.zaldatra.wskj.provider");

        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html");
        PlatformConfig.setSinaFileProvider("com.zaldatra.wskj.provider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.zaldatra.wskj.provider");

        // Passing false keeps the analytics SDK from capturing uncaught exceptions itself.
        MobclickAgent.setCatchUncaughtExceptions(false);

        initUpush(context);

        //统计SDK是否支持采集在子进程中打点的自定义事件，默认不支持
        UMConfigure.setProcessEvent(true);

        // AUTO mode lets the analytics SDK record activity page views without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        Tencent.setIsPermissionGranted(true);

    }

    private void initUpush(final Context context) {

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName("com.zaldatra.wskj");
        // Created before the message handler is installed because dealWithCustomMessage posts to
        // it; the main looper makes the posted work run on the UI thread, whichever thread
        // delivers the message.
        handler = new Handler(Looper.getMainLooper());

        // 当通知为通知栏通知时，通知铃声的播放规则
        mPushAgent.setNotificationPlaySound(Notification.DEFAULT_SOUND);

        // 消息到达处理
        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // The SDK's own handling still shows the notification; this override only adds
                // logging.
                super.dealWithNotificationMessage(context, uMessage);
                Log.e(TAG, "---消息--" + uMessage.title);
            }

            /**
             * 自定义消息<br/>
             * 自定义消息的客户端不会展示通知内容，如果需要展示，则可以直接使用客户端SDK自定义消息内容
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                Log.e(TAG, "---消息2--" + msg.title + "-----" + msg.custom);

                // Custom messages show no notification, so the click is reported by hand with
                // trackMsgClick; the post moves that call onto the main thread.
                handler.post(new Runnable() { // 在主线程执行

                    @Override
                    public void run() {
                        // 自定义消息不显示在通知栏，由客户端代为回传点击统计
                        UTrack.getInstance(context).trackMsgClick(msg);
                    }
                });
            }

            /**
             * 自定义通知栏样式的回调方法
             * builder_id 为 1 时使用自定义布局，其余使用默认样式
             *
             * @param context
             * @param uMessage
             * @return 对应builder_id的notification
             */
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                Log.e(TAG, "---消息3--" + uMessage.title + "-----" + uMessage.custom + "-------" + uMessage.builder_id);

                // Runs every time a notification is built and asks the top activity to check
                // notification permission; the cast expects that activity to be a BaseActivity.
                NotificationPermissionUtils.checkAndShow((BaseActivity) ActivityCollector.GetTopActivity());

                //此处Notification为android.app.Notification;
                switch (uMessage.builder_id) {
                    // builder_id 1 puts the title, text and both icons into the notification_view
                    // layout; any other id, including the default 0, falls through to the SDK's
                    // standard notification.
                    case 1:
                        Notification.Builder builder = null;
                        // From API 26 a builder needs a channel id, so the SDK's default channel
                        // supplies it; older versions use the constructor without a channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel channel = UPushNotificationChannel.getDefaultMode(context);
                            builder = new Notification.Builder(context, channel.getId());
                        } else {
                            builder = new Notification.Builder(context);
                        }
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                                R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
                        myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                                getLargeIcon(context, uMessage));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon,
                                getSmallIconId(context, uMessage));
                        // The same small icon id serves both the layout and the status bar, and
                        // autoCancel removes the notification once it is tapped.
                        builder.setContent(myNotificationView).setSmallIcon(getSmallIconId(context, uMessage))
                                .setTicker( uMessage.ticker).setAutoCancel(true);
                        return builder.getNotification();
                    default:
                        //默认为0，若填写的builder_id并不存在，也使用默认。
                        return super.getNotification(context, uMessage);
                }
            }
        });

        // 处理通知栏消息
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Only custom actions get app routing; launch, URL and activity actions keep the
                // SDK's default behaviour.
                servicePushData(context, msg);

            }
        });

        // 注册消息推送服务，获取 device token，并通知注册结果
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "device token: " + deviceToken);

                // Sets the flag UmengPushUtil checks before it sets or deletes aliases; a failure
                // leaves the flag as it was, so those helpers will register again.
                SPUtil.setShareBooleanData("UM_PUSH_REGISTER_RESULT", true);

                context.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.i(TAG, "register failed: " + errCode + " " + errDesc);
                context.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));

            }
        });


    }

    /**
     * Picks a target from msg.extra. A parsed params map whose own type is 2 opens the work list
     * and passes the raw params. Type 3 with a course_id opens course detail. An outer type of 1
     * or Android opens a URL page. The inner type is tested first, so outer type 1 with params
     * type 2 opens the work list. Nothing starts when extra is null or no branch matches.
     */
    private void servicePushData(Context context, UMessage msg) {
        Log.e("--------", "-----友盟推送-dealWithCustomAction-----" + msg.custom);
        Log.e("--------", "---------友盟推送-dealWithCustomAction--------" + msg.extra);

        Intent intent = new Intent();

        if (msg.extra != null) {
            String type = msg.extra.get("type");
            String params = msg.extra.get("params");
            Log.e("-------", "-----友盟调整参数-----" + type + "----" + params);
            Map<String, String> par = null;
            // The map is parsed only when params is non-empty; otherwise par stays null and the
            // first two branches are false.
            if (!TextUtils.isEmpty(params)) {
                par = DataConversionUtil.getStringList(params);
            }

            Log.e("-----", "----参数集合---" + par);

            if (par != null && par.containsKey("type") && "2".equals(par.get("type"))) {//作业批阅
                intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY, StudentWorkListActivity.class);
                intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY_PARAMS, params);

                ServiceHelper.startActivityWithAppIsRuning(context, intent, "url");
            } else if (par != null && par.containsKey("type") && "3".equals(par.get("type"))
                    && par.containsKey("course_id")) {//优课跳转优课课程详情
                // The course id goes under the plain id key, with showNotice set, and not under
                // CALL_TO_ACTIVITY_PARAMS.
                String id = par.get("course_id");
                intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY,
                        SchoolCourseCommodityDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("showNotice", true);

                ServiceHelper.startActivityWithAppIsRuning(context, intent, "url");
            } else if (("1".equals(type) || "Android".equals(type)) && !TextUtils.isEmpty(params)) {

                intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY, ActionUrlActivity.class);

                String url = params;

                // When RegularUtil.isHttp rejects params, the url entry of the parsed map is used
                // instead.
                if (!RegularUtil.isHttp(params)) {
                    url = par.get("url");
                }

                if (url != null && SPUtil.getShareBooleanData("IS_LOGIN")) {

                    if (url.contains("?")) {
                        url = url + "&user_id=" + UserBean.getInstance().user_id;
                    } else {
                        url = url + "?user_id=" + UserBean.getInstance().user_id;
                    }

                }
                intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY_PARAMS, url);

                ServiceHelper.startActivityWithAppIsRuning(context, intent, "url");
            }
        }
    }

}
