/*
 * Login and registration screen with two tabs, password login and register, plus QQ, WeChat and
 * Weibo login through the UMeng share SDK. Each social button goes through agreeSelect, which
 * continues only once the agreement is checked or accepted in a dialog. mUmAuthListener takes the
 * platform user id, name and avatar and passes them to thirdLogin, which calls the backend. A
 * successful login is handled by LoginHandle and BQSkipUtils, and a "please bind account" error
 * sends the user to phone binding. The SDK also receives this activity's saved state and activity
 * results, and it is released in onDestroy.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.dialog.BoxDialog;
import com.zaldatra.wskj.fragment.HomePwdLoginFragment;
import com.zaldatra.wskj.fragment.HomeRegisterFragment;
import com.zaldatra.wskj.request.LoginRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.QQSkipUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.login.ErrorEnum;
import com.zaldatra.wskj.util.login.LoginHandle;
import com.zaldatra.wskj.util.login.LoginResult;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.MyFragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.imgSelect)
    ImageView mImgSelect;

    /**
     * 标题集合
     */
    private List<String> mTitleList;

    /**
     * fragment集合
     */
    private List<Fragment> mFragmentList;

    /**
     * 是否重新登录
     */
    private boolean mReEntry;

    /**
     * 是否同意登录协议
     */
    private boolean mSelectAgree;

    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // A missing "login" extra defaults to false, so backing out only finishes this screen;
        // when it is true, backFinish clears the tracked activities and reopens the main screen.
        mReEntry=getIntent().getBooleanExtra("login", false);
        initTabViewPager();
        mCustomDialogUtil=new CustomDialogUtil();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the outgoing state bundle to the UMeng SDK as well as the framework.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    private void initTabViewPager() {

        mTitleList=new ArrayList<>();
        mFragmentList=new ArrayList<>();

        mTitleList.add("登录");
        mTitleList.add("注册");
        // Fragment order must match title order: position 0 is login and 1 is register. getCount
        // uses the title list size, so both lists must stay the same length.
        mFragmentList.add(new HomePwdLoginFragment());
        mFragmentList.add(new HomeRegisterFragment());

        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()){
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

        // Each tab is a third of the screen width in dp; for example, a 360dp-wide screen gives
        // 120dp tabs, so the two tabs do not fill the row.
        mTabLayout.setTabWidth(DensityUtil.px2dp(this,DensityUtil.getScreenWidth(this))/3.0F);

        mTabLayout.setViewPager(mViewPager,mTitleList.toArray(new String[mTitleList.size()]));
    }

    @OnClick({R.id.imgClose,R.id.tvAgreement,R.id.imgSelect,R.id.imgQQ,R.id.imgWeixin,R.id.imgWeibo})
    public void onClick(View view) {
        if (view.getId() == R.id.imgClose) {
            backFinish();
        } else if (view.getId() == R.id.tvAgreement) {
            skip("url", "https://app.courseapp.example/aboutexplain", ActionUrlActivity.class, false);
        } else if (view.getId() == R.id.imgSelect) {
            // Only toggles the local agreement flag and its icon; no login starts here.
            mSelectAgree=!mSelectAgree;
            mImgSelect.setImageResource(mSelectAgree?R.mipmap.icon_bq_section_select:R.mipmap.icon_bq_section_unselect);
        } else if (view.getId() == R.id.imgQQ) {
            agreeSelect(new BoxDialog.BoxDialogClickListener() {
                @Override
                public void posClick() {
                    // The install check runs after agreement. QQ then forces authorization on
                    // user-info fetch and calls getPlatformInfo directly with mUmAuthListener.
                    if (!QQSkipUtil.isQQAvilible(context)) {
                        ToastUtil.showLong(context, "请检查是否安装QQ");
                        return;
                    }
                    allwaysUmuth();
                    UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, mUmAuthListener);
                }

                @Override
                public void navClick() {

                }
            });
        } else if (view.getId() == R.id.imgWeixin) {
            agreeSelect(new BoxDialog.BoxDialogClickListener() {
                @Override
                public void posClick() {
                    // WeChat goes through isAuth, which clears any existing authorization before
                    // authorizing again.
                    if (!QQSkipUtil.isWeixinAvilible(LoginActivity.this)) {
                        toast("请检查是否安装微信");
                        return;
                    }
                    allwaysUmuth();
                    isAuth(SHARE_MEDIA.WEIXIN);
                }

                @Override
                public void navClick() {

                }
            });
        } else if (view.getId() == R.id.imgWeibo) {
            agreeSelect(new BoxDialog.BoxDialogClickListener() {
                @Override
                public void posClick() {
                    // Weibo goes straight to isAuth without applying the allwaysUmuth config.
                    if (!QQSkipUtil.isWeiBoAvilible(context)) {
                        ToastUtil.showLong(context, "请检查是否安装微博");
                        return;
                    }
                    isAuth(SHARE_MEDIA.SINA);
                }

                @Override
                public void navClick() {

                }
            });
        }
    }

    /**
     * If the agreement is already accepted, the listener runs at once. Otherwise the agreement
     * dialog is shown: accepting sets the flag and icon and then continues, while declining does
     * nothing, so no login starts.
     */
    public void agreeSelect(BoxDialog.BoxDialogClickListener listener) {
        if (mSelectAgree) {
            if (listener != null) {
                listener.posClick();
            }
        } else {
            HomeLoginUtils.loginAgreementDialog(this, new BoxDialog.BoxDialogClickListener() {
                @Override
                public void posClick() {
                    mSelectAgree = true;
                    mImgSelect.setImageResource(R.mipmap.icon_bq_section_select);
                    if (listener != null) {
                        listener.posClick();
                    }
                }

                @Override
                public void navClick() {

                }
            });
        }
    }
    /**
     * Builds a config that makes the SDK require authorization when fetching user info, and
     * applies it to the UMShareAPI instance for this activity.
     */
    private void allwaysUmuth() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(LoginActivity.this).setShareConfig(config);
    }

    /**
     * If the platform is already authorized, the old authorization is deleted, and doOauthVerify
     * runs in the deletion's completion callback, so the user always authorizes afresh. An error
     * or cancel during deletion ends the flow silently.
     */
    private void isAuth(SHARE_MEDIA platform) {
        boolean isAuthorize = UMShareAPI.get(this).isAuthorize(this, platform);
        if (!isAuthorize) {
            Log.e("--------", "-----去授权----");
            UMShareAPI.get(this).doOauthVerify(this, platform, mUmAuthListener);
        } else {
            Log.e("--------", "------删除授权-----");
            UMShareAPI.get(this).deleteOauth(this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e("--------", "------删除授权成功----");
                    UMShareAPI.get(LoginActivity.this).doOauthVerify(LoginActivity.this, platform, mUmAuthListener);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                }
            });
        }
    }

    /**
     * mUmAuthListener 为实现的UMAuthListener接口用于获取用户信息
     */
    private UMAuthListener mUmAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("-------", "----onStart-----" + share_media.getName());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
            Log.e("-----", "--登录---" + share_media.getName() + "-------" + i);
            // Uses "uid", falling back to "unionid" when uid is empty; if both are empty,
            // thirdLogin is still called with that value.
            String uid = data.get("uid");
            if (TextUtils.isEmpty(uid)) {
                uid = data.get("unionid");
            }
            String name = data.get("name");
            String gender = data.get("gender");
            String iconUrl = data.get("iconurl");
            // The platform name is passed as the type string that thirdLogin turns into a number.
            thirdLogin(uid, name, iconUrl, share_media.getName());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failures and cancels are only logged; no loading dialog has been shown at this
            // point, so none needs dismissing.
            Log.e("-------", "----onError-----" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.e("----------", "----onCancel----");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the SDK so it can deliver the authorization callback after the
        // user returns from the platform app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /***
     * 第三方登录
     */
    private void thirdLogin(final String uid, final String name, final String head, final String type) {
        showLoading();
        // The uppercased name "QQ" maps to 1, and every other platform, such as WeChat or Weibo,
        // maps to 2. type must not be null.
        final int finalType = "QQ".equals(type.toUpperCase()) ? 1 : 2;
        LoginRequest.thirdLogin(uid, name, head, finalType, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                // On success, the user bean is passed to LoginHandle, and the next screen opens
                // only from its success callback; its error callback does nothing.
                dismissLoading(null);
                //登录后处理
                LoginHandle.loginAfterHandle(LoginActivity.this, (UserBean) result, null, new LoginResult() {
                    @Override
                    public void success() {
                        BQSkipUtils.loginSuccessSkip(LoginActivity.this);
                    }

                    @Override
                    public void error(ErrorEnum errorEnum, String toastMes) {

                    }
                });
            }

            @Override
            public void error(String toastMes) {
                mCustomDialogUtil.dismissDialog();
                // An exact match on the server message selects the bind case, which opens
                // BindPhoneActivity with uid, name, head and the numeric type so binding can
                // complete the login.
                if ("请绑定账号".equals(toastMes)) {
                    skip(new String[]{"uid", "name", "head", "type"}, new Serializable[]{uid, name, head, finalType}, BindPhoneActivity.class, false);
                } else {
                    toast(toastMes);
                }
            }

            @Override
            public void notNet(String toastMes) {
                dismissLoading(toastMes);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through backFinish so the re-login handling applies, and returning true
        // consumes the key.
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            backFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backFinish() {
        // Clears the cloud school user id on every exit through this method.
        CloudSchoolConfig.setCloudUserId("");
        if (mReEntry) {
            // In re-login mode, all tracked activities are closed, and the main screen is reopened
            // according to the stored model type: 0 opens it plainly, and 1 opens it with
            // mPageIdEnum, "kuaiji" and true.
            ActivityCollector.finishAll();
            if (SPUtil.getShareIntData("SP_MODEL_TYPE")==0){
                ConfigUtil.skipMainActivity(this);
                finish();
            }else if (SPUtil.getShareIntData("SP_MODEL_TYPE")==1){
                ConfigUtil.skipMainActivity(this, mPageIdEnum, "kuaiji", true);
                finish();
            }
        }else {
            finish();
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty message only dismisses the dialog; otherwise the message is also shown as a
     * toast.
     */
    private void dismissLoading(String errorMsg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(errorMsg)) {
            toast(errorMsg);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMeng SDK resources held for this activity.
        UMShareAPI.get(this).release();
    }
}
