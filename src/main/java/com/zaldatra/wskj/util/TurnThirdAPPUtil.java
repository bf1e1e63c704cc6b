/*
 * Opens a shop page in a shopping app when that app is installed, and otherwise in the in-app web
 * screen X5UrlActivity. turnToThirdAppStore checks the package with isPkgInstalled. It then either
 * fires an ACTION_VIEW intent on the app's scheme URL through gotoShop or starts X5UrlActivity
 * with the package and web URL as extras. Callers pass matching sets from the constants below: a
 * package name, its scheme URL and its web URL.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zaldatra.wskj.activity.X5UrlActivity;

public class TurnThirdAPPUtil {

    /**
     * Package names for isPkgInstalled, which decides between the scheme URL and the web URL that
     * follow.
     */
    public static final String TAOBAO_PACKAGE = "com.taobao.taobao";//安卓淘宝
    public static final String TIANMAO_PACKAGE = "com.tmall.wireless";//安卓天猫
    public static final String JINGDONG_PACKAGE = "com.jingdong.app.mall";//安卓京东
    public static final String PINDUODUO_PACKAGE = "com.xunmeng.pinduoduo";//安卓拼多多


    /**
     * Scheme URLs that gotoShop turns into ACTION_VIEW intents. They open only if an installed app
     * handles the scheme; otherwise the failure is swallowed there.
     */
    public static final String URL_STORE_TAOBAO = "taobao://shop.m.taobao.com/shop/shop_index.htm?shopId=110686782";//淘宝店铺
    public static final String URL_STORE_TIANMAO = "tmall://page.tm/shop?shopId=";//天猫店铺
    public static final String URL_STORE_JINGDONG = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"jshopMain\",\"shopId\":\"10121464\",\"sourceType\":\"M_sourceFrom\",\"sourceValue\":\"dp\"}";//京东店铺
    public static final String URL_STORE_PINDUODUO = "pinduoduo://com.xunmeng.pinduoduo/mall_page.html?mall_id=983157508";


    /**
     * Web fallbacks for turnToThirdAppStoreWeb; three of the four scheme URLs have one.
     */
    public static final String URL_HTTP_TAOBAO_STORE = "https://shop110686782.m.taobao.com";//淘宝网页版店铺
    public static final String URL_HTTP_JINGDONG_STORE = "https://shop.m.jd.com/?shopId=10121464";//京东网页版店铺
    public static final String URL_HTTP_PINDUODUO_STORE = "https://mobile.yangkeduo.com/mall_page.html?mall_id=983157508";


    /**
     * 启动第三方商店app
     *
     * @param context             上下文
     * @param pckName             包名
     * @param urlStore            商店URL
     * @param urlStoreWebPageAddr 商店url网页地址
     */
    public static void turnToThirdAppStore(Context context, String pckName, String urlStore, String urlStoreWebPageAddr) {
        //判断相应应用是否安装，如果安装，则从其官方商店查询该产品；否则，用网页打开
        if (isPkgInstalled(context, pckName)) {
            gotoShop(context, urlStore);
        } else {
            turnToThirdAppStoreWeb(context, pckName, urlStoreWebPageAddr);
        }
    }

    /**
     * @param pckName             包名
     * @param urlStoreWebPageAddr 商店Web地址
     */
    public static void turnToThirdAppStoreWeb(Context context, String pckName, String urlStoreWebPageAddr) {
        Intent intent = new Intent(context, X5UrlActivity.class);
        // The package name and web address travel as extras under the keys package and url.
        intent.putExtra("package", pckName);
        intent.putExtra("url", urlStoreWebPageAddr);
        context.startActivity(intent);
    }

    /**
     * 通过scheme协议跳转第三方应用页面
     *
     * @param url     跳转的schame协议
     */
    public static void gotoShop(Context context, String url) {
        String uri = url;
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            // Uri.parse does not validate, so a malformed or unhandled scheme fails only at
            // startActivity, for example with ActivityNotFoundException. The catch prints that and
            // does nothing else, leaving the user on the current screen.
            i.setData(Uri.parse(uri));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从已安装应用列表中查找指定应用
     */
    public static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra info. A missing package throws NameNotFoundException, which
            // leaves packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}
