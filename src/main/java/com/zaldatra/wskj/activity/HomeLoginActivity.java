/*
 * Shows a two-tab login screen (password login and registration pages in a ViewPager) plus QQ,
 * WeChat and Weibo buttons that sign in through the Umeng share SDK. A finished platform
 * authorization goes to mUmAuthListener, which hands the uid, name and avatar to thirdLogin; that
 * posts them to the server. On success it runs the shared post-login handling, or it opens
 * BindPhoneActivity when the server asks for an account to be bound. The lifecycle overrides
 * forward state, activity results and release to UMShareAPI so the SDK can finish authorizations
 * started here.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.fragment.HomePwdLoginFragment;
import com.zaldatra.wskj.fragment.HomeRegisterFragment;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页登录页
 */
public class HomeLoginActivity extends BaseActivity {

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Read from the "login" intent extra (default false); when true, closing this screen restarts
     * at HomePageActivity instead of just finishing.
     */
    private boolean mReEntry;  // 是否重新进入
    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_login);
        ButterKnife.bind(this);

        mReEntry = getIntent().getBooleanExtra("login",false);

        initTabViewPager();

        mCustomDialogUtil = new CustomDialogUtil();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes saved state to the share SDK so an authorization still running when the activity
        // is recreated can be completed.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    private void initTabViewPager() {
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("登录");
        mTitleList.add("注册");
        mFragmentList.add(new HomePwdLoginFragment());
        mFragmentList.add(new HomeRegisterFragment());
        // The adapter reads both lists by index, so mTitleList and mFragmentList must stay the
        // same length and order: index 0 is login, index 1 is register.
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });


        // Sets each tab to one third of the value DensityUtil.px2dp gives for the screen width, so
        // the two tabs together take two thirds of that width.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this, DensityUtil.getScreenWidth(this)) / 3.0F);
        mTabLayout.setViewPager(mViewPager, mTitleList.toArray(new String[mTitleList.size()]));

    }

    @OnClick({R.id.imgClose,R.id.tvAgreement,R.id.imgQQ,R.id.imgWeixin,R.id.imgWeibo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                backFinish();
                break;
            case R.id.tvAgreement:
                skip("url","https://app.example/aboutexplain", ActionUrlActivity.class,false);
                break;
            // QQ reads the user profile directly with getPlatformInfo; WeChat and Weibo go through
            // isAuth instead. Weibo is the only one that skips allwaysUmuth.
            case R.id.imgQQ:
                allwaysUmuth();
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, mUmAuthListener);
                break;
            case R.id.imgWeibo:
                isAuth(SHARE_MEDIA.SINA);
                break;
            case R.id.imgWeixin:
                // Stops early with a toast when WeChat is not installed, so no authorization is
                // attempted.
                if(!QQSkipUtil.isWeixinAvilible(this)){
                    toast("请检查是否安装微信");
                    return;
                }
                allwaysUmuth();
                isAuth(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    // 获取用户信息时每次都需要授权
    private void allwaysUmuth() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    /**
     * If the platform is not yet authorized, it starts authorization. Otherwise it deletes the
     * stored authorization and starts a new one only from the delete callback's onComplete. If the
     * delete fails or is cancelled, nothing further happens and no login follows.
     */
    private void isAuth(SHARE_MEDIA media) {
        if (!UMShareAPI.get(HomeLoginActivity.this).isAuthorize(HomeLoginActivity.this,media)) {
            // 授权
            Log.e("--------","-----去授权----");
            UMShareAPI.get(HomeLoginActivity.this).doOauthVerify(HomeLoginActivity.this, media, mUmAuthListener);
        }else{
            // 删除授权
            Log.e("--------","------删除授权-----");
            UMShareAPI.get(HomeLoginActivity.this).deleteOauth(this, media, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    Log.e("--------","------删除授权成功----");
                    // 重新授权
                    UMShareAPI.get(HomeLoginActivity.this).doOauthVerify(HomeLoginActivity.this, media, mUmAuthListener);
                }
                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                }
                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                }
            });
        }
    }

    private UMAuthListener mUmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // 授权开始的回调
            Log.e("-------","----onStart-----"+share_media.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // 授权成功后通过uid与服务器确认是否需要绑定手机号码
            Log.e("-----","--登录---"+share_media.getName()+"-------"+i);
            String token = map.get("uid");
            String name = map.get("name");
            String sex = map.get("gender");
            String head = map.get("iconurl");

            thirdLogin(token,name,head,share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.e("-------","----onError-----"+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("----------","----onCancel----");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the SDK never gets the result from the platform's authorization
        // screen and mUmAuthListener is never called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void thirdLogin(String token,String nickname,String head,String platform) {
        showLoading();
        int type = 1;
        // Upper-cases the platform name and compares it with the enum names. A match with QQ gives
        // type 1, a match with WEIXIN gives type 2, and any other platform, such as Weibo, gives
        // type 3.
        if(SHARE_MEDIA.QQ.name().equals(platform.toUpperCase())){
            type = 1;
        }else if(SHARE_MEDIA.WEIXIN.name().equals(platform.toUpperCase())){
            type = 2;
        }else{
            type = 3;
        }
        // A copy is needed because the anonymous listener below can only capture effectively final
        // locals, and type is reassigned above.
        int finalType = type;
        LoginRequest.thirdLogin(token, nickname, head, type, new OnHttpServiceListener() {
            @Override
            public void result(Object data) {
                dismissLoading(null);
                // Navigation after login happens only in success(). An error reported by
                // loginAfterHandle is ignored, so the user stays on this screen.
                LoginHandle.loginAfterHandle(HomeLoginActivity.this, (UserBean) data, null, new LoginResult() {
                    @Override
                    public void success() {
                        BQSkipUtils.loginSuccessSkip(HomeLoginActivity.this);
                    }
                    @Override
                    public void error(ErrorEnum errorEnum, String msg) { }
                });

            }

            @Override
            public void error(String msg) {
                mCustomDialogUtil.dismissDialog();
                // This exact server message means the platform account has no linked account. The
                // user goes to BindPhoneActivity with the uid, name, avatar and login type so
                // binding can finish the login; any other message is only shown as a toast.
                if("请绑定账号".equals(msg)){
                    skip(new String[]{"uid","name","head","type"},new Serializable[]{token,nickname,head, finalType},BindPhoneActivity.class,false);
                }else{
                    toast(msg);
                }
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Code 4 is KeyEvent.KEYCODE_BACK; the back key is consumed so it follows the same path as
        // the close button.
        if(event.getKeyCode() == 4){
            backFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backFinish(){
        // On re-entry, every activity tracked by ActivityCollector is finished before the home
        // page is opened.
        if(mReEntry){
            ActivityCollector.finishAll();
            skip(HomePageActivity.class,true);
        }else{
            finish();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();

        // Pass null to close the dialog without showing a toast.
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
