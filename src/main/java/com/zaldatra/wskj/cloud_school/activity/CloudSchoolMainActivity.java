/*
 * Hosts a four-tab screen (home, exercise, exam, mine) in which each tab is a fragment created on
 * first use and placed in the flContent container. Tab clicks, the back key and the home
 * fragment's selectPosition callback all go through setTabSelection. It resets the old tab's icon,
 * hides every existing fragment and then adds or shows the chosen one in a single transaction.
 * Fragments are tagged "page0" to "page3" so that onCreate can find them again after the activity
 * is recreated instead of adding duplicates. mCurrentIndex and mExamPosition are the state these
 * calls share.
 */
package com.zaldatra.wskj.cloud_school.activity;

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
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_school.fragment.CSExamFragment;
import com.zaldatra.wskj.cloud_school.fragment.CSExerciseFragment;
import com.zaldatra.wskj.cloud_school.fragment.CSHomeFragment;
import com.zaldatra.wskj.cloud_school.imp.CloudSchoolMainSelectListener;
import com.zaldatra.wskj.cloud_school.request.CSLoginRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.vocational_education.fragment.VEMineFragment;

public class CloudSchoolMainActivity extends BaseActivity implements CloudSchoolMainSelectListener {
    // 主页
    @BindView(R.id.imgHome)
    ImageView mImgHome;
    @BindView(R.id.tvHome)
    TextView mTvHome;
    // 练习
    @BindView(R.id.imgExercise)
    ImageView mImgExercise;
    @BindView(R.id.tvExercise)
    TextView mTvExercise;
    // 考试
    @BindView(R.id.imgExam)
    ImageView mImgExam;
    @BindView(R.id.tvExam)
    TextView mTvExam;
    // 我的
    @BindView(R.id.imgMine)
    ImageView mImgMine;
    @BindView(R.id.tvMine)
    TextView mTvMine;

    private FragmentManager mFragmentManager;
    /**
     * Index of the tab now shown. It starts at -1 so the first setTabSelection(0) in onCreate is
     * never skipped as a repeat.
     */
    private int mCurrentIndex = -1;
    // 主页
    private CSHomeFragment mHomeFragment;
    // 练习
    private CSExerciseFragment mExerciseFragment;
    // 考试
    private CSExamFragment mExamFragment;
    // 我的
    private VEMineFragment mMineFragment;
    // 试卷位置
    private int mExamPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_school_main);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        // These tags match the ones given in hideOrShowFragment, so a restored fragment is reused.
        // Only the home fragment gets its listener reattached, since it is the one that calls back
        // into this activity.
        mHomeFragment = (CSHomeFragment) mFragmentManager.findFragmentByTag("page0");
        if (mHomeFragment != null) {
            mHomeFragment.setMainSelectListener(this);
        }
        mExerciseFragment = (CSExerciseFragment) mFragmentManager.findFragmentByTag("page1");
        mExamFragment = (CSExamFragment) mFragmentManager.findFragmentByTag("page2");
        mMineFragment = (VEMineFragment) mFragmentManager.findFragmentByTag("page3");
        // Selects home on every create; mCurrentIndex is still -1 here, so the call goes through.
        setTabSelection(0);
    }

    @OnClick({R.id.rlHome, R.id.rlExercise, R.id.rlExam, R.id.rlMine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHome: {
                setTabSelection(0);
                break;
            }
            case R.id.rlExercise: {
                setTabSelection(1);
                break;
            }
            case R.id.rlExam: {
                setTabSelection(2);
                break;
            }
            case R.id.rlMine: {
                setTabSelection(3);
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 记录 统计时长接口
        CSLoginRequest.userSchoolTime();
    }

    /**
     * 设置 Fragment
     */
    private void setTabSelection(int index) {
        // 点击其他非当前item
        if (mCurrentIndex == index) {
            // Reselecting the visible tab does nothing, so a position stored by selectPosition
            // stays pending until the exam tab is next shown.
            return;
        }
        // Must run before mCurrentIndex is updated, because it reads the old index to know which
        // icon to reset.
        clearSelection();
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        showTab(transaction, index);
        // commitAllowingStateLoss lets the switch commit even after state has been saved,
        // accepting that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 清空选中状态
     */
    private void clearSelection() {
        if (mCurrentIndex == 0) {
            mImgHome.setImageResource(R.mipmap.icon_total_home);
        } else if (mCurrentIndex == 1) {
            mImgExercise.setImageResource(R.mipmap.icon_cs_exercise_unselect);
        } else if (mCurrentIndex == 2) {
            mImgExam.setImageResource(R.mipmap.icon_cs_exam_unselect);
        } else {
            // Reached for index 3 and also for the initial -1, where it only sets the mine icon to
            // its unselected image.
            mImgMine.setImageResource(R.mipmap.icon_total_mine);
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mExerciseFragment != null) {
            transaction.hide(mExerciseFragment);
        }
        if (mExamFragment != null) {
            transaction.hide(mExamFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    private void hideOrShowFragment(FragmentTransaction transaction, Fragment fragment, int index) {
        if (!fragment.isAdded()) {
            // A fragment not yet in the manager is added with tag "page" plus index, so index 2
            // gives "page2", the tag onCreate looks up after recreation. An already added fragment
            // is only shown again and keeps its state.
            transaction.add(R.id.flContent, fragment, "page" + index);
        } else {
            transaction.show(fragment);
        }
    }

    private void showTab(FragmentTransaction transaction, int index) {
        // An index outside 0 to 3 matches no case, so nothing is shown after all fragments were
        // hidden.
        switch (index) {
            case 0: {
                showTab0(transaction, index);
                break;
            }
            case 1: {
                showTab1(transaction, index);
                break;
            }
            case 2: {
                showTab2(transaction, index);
                break;
            }
            case 3: {
                showTab3(transaction, index);
                break;
            }
        }
    }

    private void showTab0(FragmentTransaction transaction, int index) {
        if (mHomeFragment == null) {
            // The listener lets the home list ask this activity to switch tabs through
            // selectPosition.
            mHomeFragment = new CSHomeFragment().setMainSelectListener(this);
        }
        hideOrShowFragment(transaction, mHomeFragment, index);
        mImgHome.setImageResource(R.mipmap.icon_total_home_select);
    }

    private void showTab1(FragmentTransaction transaction, int index) {
        if (mExerciseFragment == null) {
            mExerciseFragment = new CSExerciseFragment();
        }
        hideOrShowFragment(transaction, mExerciseFragment, index);
        mImgExercise.setImageResource(R.mipmap.icon_cs_exercise_select);
    }

    private void showTab2(FragmentTransaction transaction, int index) {
        if (mExamFragment == null) {
            mExamFragment = new CSExamFragment();
        }
        hideOrShowFragment(transaction, mExamFragment, index);
        mImgExam.setImageResource(R.mipmap.icon_cs_exam_select);
        // Example: selectPosition(2, 5) stores 5 and switches here; this block scrolls to item 5
        // and then resets the value to -1, so a later plain click on the tab does not scroll
        // again.
        if (mExamPosition >= 0) {
            mExamFragment.scrollToPosition(mExamPosition);
            mExamPosition = -1;
        }
    }

    private void showTab3(FragmentTransaction transaction, int index) {
        if (mMineFragment == null) {
            mMineFragment = new VEMineFragment();
            // The flag is set only once, when the fragment is first made and before it is added.
            FragmentUtil.putBoolean(mMineFragment, "BQ_IS_FROM_BRUSH", true);
        }
        hideOrShowFragment(transaction, mMineFragment, index);
        mImgMine.setImageResource(R.mipmap.icon_total_mine_select);
    }

    /**
     * 首页-列表 点击跳转
     */
    @Override
    public void selectPosition(int tab, int position) {
        // Stored before switching so that showTab2 can use it during this same call.
        mExamPosition = position;
        setTabSelection(tab);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any non-home tab returns to home and consumes the event; on the home tab it
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCurrentIndex != 0) {
                setTabSelection(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
