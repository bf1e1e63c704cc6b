/*
 * Static helpers around the push agent for tags, aliases and notification clicks. The alias
 * helpers read the UM_PUSH_REGISTER_RESULT flag that UmInitConfig sets. When the flag is not set,
 * they register first, do the alias work in the success callback and set the flag themselves.
 * setUMengNotification installs a click handler on the same agent that routes custom actions by
 * the same type rules as UmInitConfig.servicePushData.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.commodity.activity.SchoolCourseCommodityDetailActivity;
import com.zaldatra.wskj.function.book_work.activity.StudentWorkListActivity;

import java.util.Map;

public class UmengPushUtil {

    /**
     * 添加tag
     */
    public static void addTag(String tag){
        // The tag is added asynchronously, and the empty callback throws the result away, so the
        // caller never learns of a failure.
        PushAgent.getInstance(WSKJApplication.getContext())
                .getTagManager()
                .addTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean b, ITagManager.Result result) {

                    }
                }, tag);
    }

    /**
     * As with addTag, the outcome of the deletion is thrown away.
     */
    public static void deleteTag(String tag){
        PushAgent.getInstance(WSKJApplication.getContext()).
                getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
            }
        },tag);
    }


    /**
     * If registration is already recorded, the alias is set at once. Otherwise the agent registers
     * and setAlias runs only from onSuccess, so a failed registration leaves no alias. Only on
     * this second path is the click handler installed again through setUMengNotification.
     */
    public static void setAliasJudgeRegister(String alias){
        if(SPUtil.getShareBooleanData("UM_PUSH_REGISTER_RESULT")){//判断友盟推送是否注册成功
            setAlias(alias);
        }else{
            PushAgent.getInstance(WSKJApplication.getContext()).register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.e("-------","---友盟推送注册成功>>> onSuccess, s is " + s);
                    SPUtil.setShareBooleanData("UM_PUSH_REGISTER_RESULT", true);
                    setAlias(alias);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e("-------","---友盟推送注册失败>>> onFailure, s is " + s +", s1 is " + s1);
                }
            });
            setUMengNotification();
        }
    }

    private static void setAlias(final String alias){

        Log.e("-------","------友盟设置alias-----" +alias);

        // Binds the alias under the type from getAliasType; the result is only logged.
        PushAgent.getInstance(WSKJApplication.getApp())
                .setAlias(alias, getAliasType(), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e("--------","-----设置alias---"+b+"---"+s+"----"+alias);
            }
        });
    }

    /**
     * Follows setAliasJudgeRegister, but calls setUMengNotification on both paths, after the
     * deletion starts or registration is requested.
     */
    public static void deleteAliasJudgeRegister(final String alias){

        if(SPUtil.getShareBooleanData("UM_PUSH_REGISTER_RESULT")){
            deleteAlias(alias);
        }else{
            PushAgent.getInstance(WSKJApplication.getContext()).register(new UPushRegisterCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.e("-------","---友盟推送注册成功>>> onSuccess, s is " + s);
                    SPUtil.setShareBooleanData("UM_PUSH_REGISTER_RESULT", true);
                    deleteAlias(alias);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.e("-------","---友盟推送注册失败>>> onFailure, s is " + s +", s1 is " + s1);
                }
            });
        }
        setUMengNotification();
    }

    private static void deleteAlias(final String alias){
        PushAgent.getInstance(WSKJApplication.getContext())
                .deleteAlias(alias, getAliasType(), new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.e("-------","----删除alias--"+b+"-----"+s+"-----"+alias);
            }
        });
    }

    /**
     * The same string is the alias type and also one of the outer message types that open a URL
     * page in the click handler.
     */
    public static String  getAliasType(){
        return "Android";
    }

    /**
     * Each call builds a new handler and sets it on the shared push agent.
     */
    public static void setUMengNotification(){

        // 处理通知栏消息
        final UmengNotificationClickHandler mPushAgent = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.e("------","-----友盟launchApp----"+msg.extra);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
                Log.e("------","-----友盟openUrl----"+msg.extra);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.e("------","-----友盟openActivity----"+msg.extra);
            }

            //可拓展友盟自定义跳转页面
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Same routing as servicePushData in UmInitConfig, except that the URL branch
                // tests getAliasType(), and ServiceHelper is called once at the end, even with an
                // empty intent when extra is null or no branch matched.
                Log.e("--------","-----友盟推送-dealWithCustomAction-----"+msg.custom);

                Log.e("--------","---------友盟推送-dealWithCustomAction--------"+msg.extra);

                Intent intent = new Intent();

                if (msg.extra != null) {

                    String type = msg.extra.get("type");
                    String params = msg.extra.get("params");
                    Log.e("-------","-----友盟调整参数-----"+type+"----"+params);
                    Map<String, String> par = null;
                    if(!TextUtils.isEmpty(params)){
                        par = DataConversionUtil.getStringList(params);
                    }

                    Log.e("-----", "----参数集合---" + par);

                    // The parsed params type is checked before the outer type, so params type 2
                    // wins even when the outer type is 1.
                    if(par != null && par.containsKey("type")
                            && "2".equals(par.get("type"))){//作业批阅

                        intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY, StudentWorkListActivity.class);
                        intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY_PARAMS, params);

                    }else if(par != null && par.containsKey("type") && "3".equals(par.get("type"))
                            && par.containsKey("course_id")){//优课跳转优课课程详情
                        String id = par.get("course_id");
                        intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY,
                                SchoolCourseCommodityDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("showNotice",true);
                    }else if((getAliasType().equals(type) || "1".equals(type)) &&
                            !TextUtils.isEmpty(params)){

                        intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY, ActionUrlActivity.class);

                        String url = params;

                        if(!RegularUtil.isHttp(params)){
                            url = par.get("url");
                        }

                        if(url != null && SPUtil.getShareBooleanData("IS_LOGIN")){

                            if(url.contains("?")){
                                url = url + "&user_id=" + UserBean.getInstance().user_id;
                            }else{
                                url = url + "?user_id=" + UserBean.getInstance().user_id;
                            }

                        }

                        intent.putExtra(UmenPushManager.CALL_TO_ACTIVITY_PARAMS, url);
                    }
                }
                ServiceHelper.startActivityWithAppIsRuning(context, intent, "url");

            }
        };
        PushAgent.getInstance(WSKJApplication.getContext()).setNotificationClickHandler(mPushAgent);
    }

}
