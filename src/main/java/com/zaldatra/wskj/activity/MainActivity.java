package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.LoginInfoBean;
import com.zaldatra.wskj.fragment.ContentFragment;
import com.zaldatra.wskj.fragment.HomepageFragment;
import com.zaldatra.wskj.fragment.MineFragment;
import com.zaldatra.wskj.fragment.ShoppingMallFragment;
import com.zaldatra.wskj.request.LoginInfoRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

/**
 * 主页面：首页、学习、商城、我的
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tvHomepage)
    TextView mTvHomepage;
    @BindView(R.id.imgUnHomepage)
    ImageView mImgUnHomepage;
    @BindView(R.id.imgHomepage)
    ImageView mImgHomepage;
    @BindView(R.id.tvStudy)
    TextView mTvStudy;
    @BindView(R.id.imgStudy)
    ImageView mImgStudy;
    @BindView(R.id.imgUnStudy)
    ImageView mImgUnStudy;
    @BindView(R.id.tvShopping)
    TextView mTvShopping;
    @BindView(R.id.imgShopping)
    ImageView mImgShopping;
    @BindView(R.id.imgUnShopping)
    ImageView mImgUnShopping;
    @BindView(R.id.tvMine)
    TextView mTvMine;
    @BindView(R.id.imgUnMine)
    ImageView mImgUnMine;
    @BindView(R.id.imgMine)
    ImageView mImgMine;
    @BindView(R.id.tvMineRed)
    TextView mTvMineRed;

    private FragmentManager mFragmentManager;
    private HomepageFragment mHomepageFragment;
    private ContentFragment mContentFragment;
    /** is_download of the last login info, for a ContentFragment made after it came. */
    private int mIsDownload;
    private ShoppingMallFragment mShoppingMallFragment;
    private MineFragment mMineFragment;
    /**
     * 0首页 1学习 2商城 3我的，-1 还没有显示任何标签
     */
    private int mCurrentIndex = -1;
    private long mExitTime = 0;

    /**
     * 页面内切换标签
     */
    public interface MainCallback {
        void toPosition(int position);
    }

    private MainCallback mMainCallback = new MainCallback() {
        @Override
        public void toPosition(int position) {
            setTabSelection(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        setTabSelection(getIntent().getIntExtra("position", 0));
        webToAppSkip(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("position")) {
            setTabSelection(intent.getIntExtra("position", 0));
        }
        webToAppSkip(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLoginInfo();
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    /**
     * web跳转app：按链接的 type 交给 JumpActivity 分发
     */
    private void webToAppSkip(Intent sourceIntent) {
        Uri uri = sourceIntent.getData();
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("type"))) {
            Intent intent = new Intent(this, JumpActivity.class);
            intent.setData(uri);
            startActivity(intent);
            sourceIntent.setData(null);
        }
    }

    public int getCurrenIndex() {
        return mCurrentIndex;
    }

    @OnClick({R.id.rlHomepage, R.id.rlStudy, R.id.rlShopping, R.id.rlMain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHomepage:
                setTabSelection(0);
                break;
            case R.id.rlStudy:
                setTabSelection(1);
                break;
            case R.id.rlShopping:
                setTabSelection(2);
                break;
            case R.id.rlMain:
                setTabSelection(3);
                break;
        }
    }

    /**
     * 切换选中的标签
     *
     * @param index 0首页 1学习 2商城 3我的
     */
    public void setTabSelection(int index) {
        if (index < 0 || index > 3 || mCurrentIndex == index) {
            return;
        }
        clearSelection();
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (mHomepageFragment == null) {
                    mHomepageFragment = new HomepageFragment();
                    mHomepageFragment.setMainCallback(mMainCallback);
                    mHomepageFragment.setHomepageStatusBarListener(new HomepageFragment.HomepageStatusBarListener() {
                        @Override
                        public void statusBarChange(boolean isWhite) {
                            if (mCurrentIndex != 0) {
                                return;
                            }
                            // 展开时标题为白色，状态栏图标也用白色
                            if (isWhite) {
                                StatusBarUtil.setStatusBarDarkMode(MainActivity.this);
                            } else {
                                StatusBarUtil.setStatusBarLightMode(MainActivity.this);
                            }
                        }
                    });
                } else {
                    mHomepageFragment.refreshData();
                }
                hideOrShowFragment(transaction, mHomepageFragment, index);
                selectTab(mTvHomepage, mImgHomepage, mImgUnHomepage);
                StatusBarUtil.transparencyBar(this);
                StatusBarUtil.setStatusBarDarkMode(this);
                break;
            case 1:
                if (mContentFragment == null) {
                    mContentFragment = new ContentFragment();
                    mContentFragment.setIsDownload(mIsDownload);
                } else {
                    mContentFragment.refreshData();
                }
                hideOrShowFragment(transaction, mContentFragment, index);
                selectTab(mTvStudy, mImgStudy, mImgUnStudy);
                StatusBarUtil.transparencyBar(this);
                StatusBarUtil.setStatusBarLightMode(this);
                break;
            case 2:
                if (mShoppingMallFragment == null) {
                    mShoppingMallFragment = new ShoppingMallFragment();
                }
                hideOrShowFragment(transaction, mShoppingMallFragment, index);
                selectTab(mTvShopping, mImgShopping, mImgUnShopping);
                StatusBarUtil.transparencyBar(this);
                StatusBarUtil.setStatusBarLightMode(this);
                break;
            case 3:
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                hideOrShowFragment(transaction, mMineFragment, index);
                selectTab(mTvMine, mImgMine, mImgUnMine);
                StatusBarUtil.transparencyBar(this);
                StatusBarUtil.setStatusBarDarkMode(this);
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        Fragment[] fragments = {mHomepageFragment, mContentFragment, mShoppingMallFragment, mMineFragment};
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    private void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment, int index) {
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment, "page" + index);
        } else {
            transaction.show(fragment);
        }
    }

    private void selectTab(TextView textView, ImageView select, ImageView unSelect) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_tab_buttom_select));
        select.setVisibility(View.VISIBLE);
        unSelect.setVisibility(View.GONE);
    }

    private void unSelectTab(TextView textView, ImageView select, ImageView unSelect) {
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_tab_bottom_unselect));
        select.setVisibility(View.GONE);
        unSelect.setVisibility(View.VISIBLE);
    }

    /**
     * 清除掉所有的选中状态
     */
    private void clearSelection() {
        unSelectTab(mTvHomepage, mImgHomepage, mImgUnHomepage);
        unSelectTab(mTvStudy, mImgStudy, mImgUnStudy);
        unSelectTab(mTvShopping, mImgShopping, mImgUnShopping);
        unSelectTab(mTvMine, mImgMine, mImgUnMine);
    }

    /**
     * 未读消息红点和资料下载权限
     */
    private void getLoginInfo() {
        if (!SPUtil.getShareBooleanData("IS_LOGIN")) {
            mTvMineRed.setVisibility(View.GONE);
            return;
        }
        LoginInfoRequest.getLoginInfo(new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                LoginInfoBean bean = (LoginInfoBean) o;
                if (bean == null) {
                    return;
                }
                mTvMineRed.setVisibility(bean.user_new_counts > 0 ? View.VISIBLE : View.GONE);
                mIsDownload = bean.is_download;
                if (mContentFragment != null) {
                    mContentFragment.setIsDownload(bean.is_download);
                }
                if (mMineFragment != null && mMineFragment.isAdded()) {
                    mMineFragment.fillNewsNum(bean);
                }
            }

            @Override
            public void error(String s) {
                mTvMineRed.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String s) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCurrentIndex != 0) {
                setTabSelection(0);
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
