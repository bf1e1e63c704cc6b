/*
 * Hosts a three-tab screen (home, shop, mine) whose tabs are fragments shown and hidden inside
 * R.id.flContent, with the bottom icons switched to match. setTabSelection is the single entry
 * point for switching: it resets the old icon, hides every existing fragment, then adds or shows
 * the chosen one, creating it on first use. Fragments are tagged "page" plus their index, so
 * onCreate can find them again after recreation. On a fresh start, intent extras can send the user
 * on to another screen or to the shop tab, and skipShop also handles labels returned from other
 * screens under REQUEST_CODE_TO_SHOP.
 */
package com.zaldatra.wskj.brushquestions.activity;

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
import com.zaldatra.wskj.activity.BQMyDataActivity;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.fragment.BQHomeFragment;
import com.zaldatra.wskj.brushquestions.impl.BrushQuestionMainListener;
import com.zaldatra.wskj.cloud_course.fragment.CCShopFragment;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.vocational_education.fragment.VEMineFragment;

/**
 * 描述: 刷题页 主页
 */
public class BrushQuestionsMainActivity extends BaseActivity implements BrushQuestionMainListener {
    @BindView(R.id.imgHome)
    ImageView mImgHome;
    @BindView(R.id.tvHome)
    TextView mTvHome;
    @BindView(R.id.imgShop)
    ImageView mImgShop;
    @BindView(R.id.tvShop)
    TextView mTvShop;
    @BindView(R.id.imgMine)
    ImageView mImgMine;
    @BindView(R.id.tvMine)
    TextView mTvMine;

    /**
     * Each fragment stays null until its tab is first shown or until it is found again by tag
     * after recreation.
     */
    private BQHomeFragment mHomeFragment;
    private CCShopFragment mShopFragment;
    private VEMineFragment mMineFragment;
    private FragmentManager mFragmentManager;
    /**
     * The value -1 means no tab is selected yet, so the equality guard never skips the first
     * setTabSelection(0).
     */
    private int mCurrentIndex = -1;
    /**
     * Label kept for the shop fragment when skipShop runs before that fragment exists; it is
     * passed in as an argument when the fragment is created.
     */
    private String mShopLabel;
    public static final String TO_SHOP_LABEL = "TO_SHOP_LABEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_questions_main);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        // Restored fragments are looked up by the same tags that hideOrShowFragment assigns, and
        // the home fragment gets this activity set as its listener again.
        if (savedInstanceState != null) {
            mHomeFragment = (BQHomeFragment) mFragmentManager.findFragmentByTag("page0");
            mShopFragment = (CCShopFragment) mFragmentManager.findFragmentByTag("page1");
            mMineFragment = (VEMineFragment) mFragmentManager.findFragmentByTag("page2");
            if (mHomeFragment != null) {
                mHomeFragment.setMainListener(this);
            }
        }
        // Runs on both fresh and restored starts; after recreation mCurrentIndex is back at -1, so
        // the home tab is shown and the restored fragments are hidden.
        setTabSelection(0);
        // Intent-driven jumps happen only on a fresh start, so a recreation does not repeat them.
        if (savedInstanceState == null) {
            initIntentSkip();
        }
    }

    private void initIntentSkip() {
        Intent serviceIntent = getIntent();
        // SKIP_TYPE_KEY selects a destination by fixed code; a missing extra gives -1, which skips
        // this block.
        int serviceSkipType = serviceIntent.getIntExtra("SKIP_TYPE_KEY", -1);
        if (serviceSkipType != -1) {
            if (serviceSkipType == 182) {
                skip(BQChapterPracticeActivity.class, false);
            } else if (serviceSkipType == 184) {
                skip("type", 1, BQExaminationListActivity.class, false);
            } else if (serviceSkipType == 181) {
                skip(BQTestPointPracticeActivity.class, false);
            } else if (serviceSkipType == 183) {
                skip(BQSpecialExerciseActivity.class, false);
            } else if (serviceSkipType == 185) {
                skip(BQExaminationListActivity.class, false);
            } else if (serviceSkipType == 186) {
                skip(BQSecrectExamPaperListActivity.class, false);
            }
            //跳转到商品详情页
            else if (serviceSkipType == 154) {
                // The incoming intent itself is redirected here, so all of its extras reach the
                // goods detail screen.
                serviceIntent.setClass(this, BQCourseGoodsDetailActivity.class);
                startActivity(serviceIntent);
            }
            //跳转到:我的数据页面
            else if (serviceSkipType == 188) {
                skip(BQMyDataActivity.class, false);
            }
            //跳转到:试题反馈页面
            else if (serviceSkipType == 187) {
                skip(BQQuestionReportActivity.class, false);
            }
            //跳转到: 智能学堂tab页面
            else if (serviceSkipType == 191){
                // For this code the shop tab on this screen is opened, with a label that may be
                // null.
                String label = serviceIntent.getStringExtra(TO_SHOP_LABEL);
                skipShop(label);
            }
        }

        // Checked separately from SKIP_TYPE_KEY, so an intent carrying both extras can start two
        // screens.
        int index = serviceIntent.getIntExtra("index", -1);
        if (index == 7) {
            skip(BQSpecialExerciseActivity.class, false);
        } else if (index == 8) {
            skip(BQTestPointPracticeActivity.class, false);
        } else if (index == 9) {
            skip(BQChapterPracticeActivity.class, false);
        } else if (index == 10) {
            skip("type", 1, BQExaminationListActivity.class, false);
        } else if (index == 11) {
            skip(BQExaminationListActivity.class, false);
        } else if (index == 12) {
            skip(BQSecrectExamPaperListActivity.class, false);
        }
    }


    @OnClick({R.id.rlHome, R.id.rlShop, R.id.rlMine})
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.rlHome) {
            setTabSelection(0);
        } else if (viewId == R.id.rlShop) {
            setTabSelection(1);
        } else if (viewId == R.id.rlMine) {
            setTabSelection(2);
        }
    }

    /**
     * Returns early when the tab is already current, so repeated taps neither build a transaction
     * nor trigger showTab1's refreshData.
     */
    public void setTabSelection(int index) {
        if (mCurrentIndex == index)
            return;
        clearSelection();
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragments(transaction);
        //显示对应的页面并选中相应底部布局
        showTab(transaction, index);
        // commitAllowingStateLoss lets a switch commit even after the state has been saved,
        // accepting that such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mShopFragment != null) {
            transaction.hide(mShopFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }


    /**
     * The first call adds the fragment with the tag "page" plus index, for example "page1" for the
     * shop; later calls only show it.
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
            // 底部按钮点击了首页
            case 0://首页
                showTab0(transaction, index);
                break;
            case 1://智能学堂
                showTab1(transaction, index);
                break;
            case 2://我的
                showTab2(transaction, index);
                break;
        }
    }

    /**
     * 显示首页图标，引入首页Fragment
     */
    private void showTab0(FragmentTransaction transaction, int index) {
        if (mHomeFragment == null) {
            mHomeFragment = new BQHomeFragment();
            mHomeFragment.setMainListener(this);
        }
        hideOrShowFragment(transaction, mHomeFragment, index);
        mImgHome.setImageResource(R.mipmap.icon_total_home_select);
    }

    /**
     * 显示智能学堂item图标，引入CCShopFragment
     */
    private void showTab1(FragmentTransaction transaction, int index) {
        if (mShopFragment == null){
            mShopFragment = new CCShopFragment();
            // The label is stored as an argument only when the fragment is created; an existing
            // fragment is refreshed each time its tab is entered again.
            FragmentUtil.putSerializable(mShopFragment,TO_SHOP_LABEL,mShopLabel,"VE_SHOP_TYPE_MODEL",1);
        } else {
            mShopFragment.refreshData();
        }
        hideOrShowFragment(transaction, mShopFragment, index);
        mImgShop.setImageResource(R.mipmap.icon_total_shop_select);
    }

    /**
     * 显示"我的"item图标，引入VEMineFragment
     */
    private void showTab2(FragmentTransaction transaction, int index) {
        if (mMineFragment == null) {
            mMineFragment = new VEMineFragment();
            FragmentUtil.putBoolean(mMineFragment,"BQ_IS_FROM_BRUSH",true);
        }
        hideOrShowFragment(transaction, mMineFragment, index);
        mImgMine.setImageResource(R.mipmap.icon_total_mine_select);
    }

    /**
     * Resets the icon of the tab being left; the else branch also catches -1 and resets the mine
     * icon.
     */
    private void clearSelection() {
        if (mCurrentIndex == 0) {
            mImgHome.setImageResource(R.mipmap.icon_total_home);
        } else if (mCurrentIndex == 1) {
            mImgShop.setImageResource(R.mipmap.icon_total_shop);
        } else {
            mImgMine.setImageResource(R.mipmap.icon_total_mine);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result under REQUEST_CODE_TO_SHOP opens the shop tab; a null data intent gives a null
        // label.
        if (requestCode == REQUEST_CODE_TO_SHOP && resultCode == RESULT_OK) {
            String label = null;
            if (data != null) {
                label = data.getStringExtra(TO_SHOP_LABEL);
            }
            skipShop(label);
        }
    }

    /**
     * If the shop fragment does not exist yet, the label is stored for its creation; otherwise the
     * tab is shown and scrollLabel is posted to run 200 ms later through
     * WSKJApplication.postDelay.
     */
    @Override
    public void skipShop(final String label) {
        boolean hasShopFragment = true;
        if (mShopFragment == null) {
            mShopLabel = label;
            hasShopFragment = false;
        }
        setTabSelection(1);
        if (hasShopFragment) {
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mShopFragment.scrollLabel(label);
                }
            }, 200);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back on any tab other than home returns to home and consumes the key; on home
        // it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCurrentIndex != 0) {
                setTabSelection(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Request code whose OK result onActivityResult turns into a skipShop call.
     */
    public static final int REQUEST_CODE_TO_SHOP = 1;
}
