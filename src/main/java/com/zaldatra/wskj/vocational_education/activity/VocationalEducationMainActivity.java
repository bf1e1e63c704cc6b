/*
 * Hosts a four-tab screen (home, shop, study, mine) in one content frame. It switches between
 * lazily created fragments by hiding every existing one and then adding or showing the selected
 * one in a single transaction. Tab rows, the back key, launch intent extras, activity results and
 * the home fragment's listener callback all go through setTabSelection, which tracks the current
 * index and swaps the tab icons. Requests to open the shop at a label or the study tab at a
 * position are stored when that fragment does not exist yet. When it already exists, the request
 * is sent to it after a 200 ms delay.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.bean.BQHomeTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCShopFragment;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.vocational_education.fragment.VEHomeFragment;
import com.zaldatra.wskj.vocational_education.fragment.VEMineFragment;
import com.zaldatra.wskj.vocational_education.fragment.VEStudyFragment;
import com.zaldatra.wskj.vocational_education.imp.VEMainListener;

public class VocationalEducationMainActivity extends BaseActivity implements VEMainListener {

    @BindView(R.id.imgHome)
    ImageView mImgHome;
    @BindView(R.id.tvHome)
    TextView mTvHome;
    @BindView(R.id.imgShop)
    ImageView mImgShop;
    @BindView(R.id.tvShop)
    TextView mTvShop;
    @BindView(R.id.imgStudy)
    ImageView mImgStudy;
    @BindView(R.id.imgMine)
    ImageView mImgMine;
    @BindView(R.id.tvMine)
    TextView mTvMine;

    private FragmentManager mFragmentManager;
    /**
     * -1 means no tab is selected yet, so the first setTabSelection(0) is not skipped by the
     * equal-index check, and clearSelection then resets no icon.
     */
    private int mCurrentIndex = -1;
    private VEHomeFragment mHomeFragment;//主页
    private CCShopFragment mShopFragment;//商城
    private VEStudyFragment mStudyFragment;//学习
    private VEMineFragment mMineFragment;//我的

    /**
     * Label passed to the shop fragment as an argument when that fragment is first created;
     * skipShop sets it only while the fragment does not exist.
     */
    private String mShopLabel;
    /**
     * Position the study fragment scrolls to after it is created; it stays -1 unless skiStudy runs
     * before that fragment exists.
     */
    private int mStudyPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocational_education_main);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        // The home tab is shown before the launch extras are read, so a study request from the
        // intent switches away from an already-selected tab instead of being skipped.
        setTabSelection(0);
        initIntentSkip();
    }

    private void initIntentSkip() {
        Intent intent = getIntent();
        // A missing extra yields -1, which matches no branch and leaves the home tab shown; values
        // 10 and 11 open the study tab at position 0 or 1.
        int modelType = intent.getIntExtra("VE_MODEL_TYPE", -1);
        if (modelType == 10) {
            skiStudy(0);
        } else if (modelType == 11) {
            skiStudy(1);
        } else if (modelType == 13) {
            BQHomeTotalBean.BQFreeChildAdvertBean bccDetailsAdvertBean = (BQHomeTotalBean.BQFreeChildAdvertBean)
                    getIntent().getSerializableExtra("VE_ADVERT_DATA");
            // For type 13 the launch intent itself, with all of its extras, is redirected to
            // VECoursePlayActivity and started on top of this screen.
            intent.setClass(this,VECoursePlayActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @OnClick({R.id.rlHome, R.id.rlMine, R.id.rlShop, R.id.rlStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHome:
                setTabSelection(0);
                break;
            case R.id.rlShop:
                setTabSelection(1);
                break;
            case R.id.rlStudy:
                setTabSelection(2);
                break;
            case R.id.rlMine:
                setTabSelection(3);
                break;
            default:
                break;
        }
    }

    /**
     * Re-selecting the current index does nothing, so tapping the active tab again neither
     * rebuilds nor refreshes it. clearSelection must run before mCurrentIndex changes, because it
     * reads the old index to know which icon to reset.
     */
    public void setTabSelection(int index) {
        if (mCurrentIndex == index) {
            return;
        }
        clearSelection();
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        showTab(transaction, index);
        // commitAllowingStateLoss lets the switch happen even after the activity state has been
        // saved, for example when called from onActivityResult, at the cost that the change may
        // not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }

        if (mShopFragment != null) {
            transaction.hide(mShopFragment);
        }

        if (mStudyFragment != null) {
            transaction.hide(mStudyFragment);
        }

        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    /**
     * The first time a fragment is selected it is added to flContent with the tag "page"+index;
     * later selections only show it again, so each fragment keeps its view state across tab
     * switches.
     */
    private void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment, int index) {
        if (!fragment.isAdded()) {
            transaction.add(R.id.flContent, fragment, "page" + index);
        } else {
            transaction.show(fragment);
        }
    }

    private void showTab(FragmentTransaction transaction, int index) {
        switch (index) {
            case 0://主页
                showTab0(transaction, index);
                break;
            case 1://商城
                showTab1(transaction, index);
                break;
            case 2://学习
                showTab2(transaction, index);
                break;
            case 3://我的
                showTab3(transaction, index);
                break;
        }
    }

    private void showTab0(FragmentTransaction transaction, int index) {
        if (mHomeFragment == null) {
            mHomeFragment = new VEHomeFragment();
            mHomeFragment.setVEMainListener(this);
        }
        hideOrShowFragment(transaction, mHomeFragment, index);
        mImgHome.setImageResource(R.mipmap.icon_total_home_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void showTab1(FragmentTransaction transaction, int index) {
        if (mShopFragment == null) {
            mShopFragment = new CCShopFragment();
            // On first creation the label arrives through the fragment's arguments; on later
            // selections refreshData runs instead, so the shop reloads each time its tab is
            // entered again.
            FragmentUtil.putSerializable(mShopFragment,
                    "TO_SHOP_LABEL", mShopLabel,
                    "VE_SHOP_TYPE_MODEL", 2);
        } else {
            mShopFragment.refreshData();
        }
        hideOrShowFragment(transaction, mShopFragment, index);
        mImgShop.setImageResource(R.mipmap.icon_total_shop_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void showTab2(FragmentTransaction transaction, int index) {
        if (mStudyFragment == null) {
            mStudyFragment = new VEStudyFragment();
            // The scroll to the stored position runs 200 ms after creation, giving the newly added
            // fragment time to attach; if no position was stored, -1 is passed on as is.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mStudyFragment.scrollPosition(mStudyPosition);
                }
            }, 200);
        }
        hideOrShowFragment(transaction, mStudyFragment, index);
        mImgStudy.setImageResource(R.mipmap.icon_total_study_select);
        // The study tab uses a transparent status bar, while the other three tabs switch it to
        // light mode.
        StatusBarUtil.transparencyBar(this);
    }

    private void showTab3(FragmentTransaction transaction, int index) {
        if (mMineFragment == null) {
            mMineFragment = new VEMineFragment();
        }
        hideOrShowFragment(transaction, mMineFragment, index);
        mImgMine.setImageResource(R.mipmap.icon_total_mine_select);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void clearSelection() {
        if (mCurrentIndex == 0) {
            mImgHome.setImageResource(R.mipmap.icon_total_home);
        } else if (mCurrentIndex == 1) {
            mImgShop.setImageResource(R.mipmap.icon_total_shop);
        } else if (mCurrentIndex == 2) {
            mImgStudy.setImageResource(R.mipmap.icon_total_study);
        } else if (mCurrentIndex == 3) {
            mImgMine.setImageResource(R.mipmap.icon_total_mine);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Result 10 or 11 opens the study tab at position 0 or 1,
        // and -1 opens the shop at the returned TO_SHOP_LABEL, or with a null label when no data
        // came back.
        if (requestCode == 1) {
            if (resultCode == 10) {
                skiStudy(0);
            } else if (resultCode == 11) {
                skiStudy(1);
            } else if (resultCode == -1) {
                String label = null;
                if (data != null) {
                    label = data.getStringExtra("TO_SHOP_LABEL");
                }
                skipShop(label);
            }
        }
    }

    /**
     * With no shop fragment yet, the label is stored so that showTab1 passes it as an argument.
     * Otherwise the tab is selected and scrollLabel runs 200 ms later. If tab 1 is already active,
     * setTabSelection returns early, so there is no refresh and only the delayed scroll happens.
     */
    public void skipShop(final String label) {
        boolean hasFragment = true;
        if (mShopFragment == null) {
            hasFragment = false;
            mShopLabel = label;
        }
        setTabSelection(1);
        if (hasFragment) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mShopFragment.scrollLabel(label);
                }
            }, 200);
        }
    }

    @Override
    public void skiStudy(final int position) {
        boolean hasFragment = true;
        if (mStudyFragment == null) {
            hasFragment = false;
            mStudyPosition = position;
        }
        setTabSelection(2);
        if (hasFragment) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mStudyFragment.scrollPosition(position);
                }
            }, 200);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab other than home returns to home and consumes the key; the default back
        // handling runs only on the home tab.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mCurrentIndex != 0) {
            setTabSelection(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
