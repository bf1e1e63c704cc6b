/*
 * Hosts four tab pages in one container and switches between them by hiding every known page and
 * then adding or showing the chosen one in a single fragment transaction. onCreate first recovers
 * any pages the fragment manager already holds under the tags "page0" to "page3", then selects tab
 * 0. mCurrentIndex records the selected tab, and clearSelection reads it to reset the old tab's
 * icon before it changes. skipShop opens the shop tab at a label. It passes the label as an
 * argument when the shop page is first created, or scrolls an existing shop page after a delay.
 * The back key returns to tab 0 before it leaves the screen.
 */
package com.zaldatra.wskj.cloud_course.activity;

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
import com.zaldatra.wskj.cloud_course.fragment.CCHomeFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCMyCourseFragment;
import com.zaldatra.wskj.cloud_course.fragment.CCShopFragment;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.ScanUtils;
import com.zaldatra.wskj.vocational_education.fragment.VEMineFragment;

public class CloudMainActivity extends BaseActivity {

    private FragmentManager mFragmentManager;

    @BindView(R.id.imgHome)
    ImageView mImgHome;
    @BindView(R.id.tvHome)
    TextView mTvHome;
    @BindView(R.id.imgShop)
    ImageView mImgShop;
    @BindView(R.id.tvShop)
    TextView mTvShop;
    @BindView(R.id.imgCourse)
    ImageView mImgCourse;
    @BindView(R.id.tvCourse)
    TextView mTvCourse;
    @BindView(R.id.imgMine)
    ImageView mImgMine;
    @BindView(R.id.tvMine)
    TextView mTvMine;

    private CCHomeFragment mMainFragment;
    private CCShopFragment mShopFragment;
    private CCMyCourseFragment mCourseFragment;
    private VEMineFragment mMineFragment;

    /**
     * -1 means no tab is selected yet. The first setTabSelection(0) from onCreate therefore passes
     * the early-return check, and clearSelection matches no tab.
     */
    private int mCurrentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_main);
        ButterKnife.bind(this);

        mFragmentManager = getSupportFragmentManager();
        // These tags match the ones hideOrShowFragment gives ("page" + index). After the activity
        // is recreated, the existing fragments are reused, so a second copy is not added to the
        // container.
        mMainFragment = (CCHomeFragment) mFragmentManager.findFragmentByTag("page0");
        mCourseFragment = (CCMyCourseFragment) mFragmentManager.findFragmentByTag("page1");
        mShopFragment = (CCShopFragment) mFragmentManager.findFragmentByTag("page2");
        mMineFragment = (VEMineFragment) mFragmentManager.findFragmentByTag("page3");

        setTabSelection(0);
    }

    @OnClick({R.id.rlHome, R.id.rlCourse, R.id.rlShop, R.id.rlMine})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlHome :
                setTabSelection(0);
                break;
            case R.id.rlCourse :
                setTabSelection(1);
                break;
            case R.id.rlShop :
                setTabSelection(2);
                break;
            case R.id.rlMine :
                setTabSelection(3);
                break;
        }
    }

    /**
     * 切换
     * @param index
     */
    public void setTabSelection(int index){
        // Choosing the tab that is already selected does nothing. For example, tapping Course
        // twice does not call updateData a second time.
        if(mCurrentIndex == index){
            return;
        }

        // clearSelection must run before mCurrentIndex is overwritten, because it reads the old
        // index to decide which icon to reset.
        clearSelection();
        mCurrentIndex = index;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        // Every non-null page is hidden first, so only the chosen page is visible afterwards. An
        // index outside 0 to 3 leaves all pages hidden, because showTab has no case for it.
        hideFragments(transaction);
        showTab(transaction,index);

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state. If the activity is later restored from that saved state, this change can be lost.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction){
        if (mMainFragment != null) {
            transaction.hide(mMainFragment);
        }
        if (mCourseFragment != null) {
            transaction.hide(mCourseFragment);
        }
        if (mShopFragment != null) {
            transaction.hide(mShopFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
    }

    /**
     * The first time a page is shown, it is added to flContent with the tag "page" + index, and
     * after that it is only shown. Hiding and showing keep each page's view and state instead of
     * rebuilding them.
     */
    private void hideOrShowFragment(FragmentTransaction transaction,Fragment fragment,int index){
        if(!fragment.isAdded()){
            transaction.add(R.id.flContent, fragment, "page" + index);
        }else {
            transaction.show(fragment);
        }
    }

    /**
     * Index 0 is home, 1 is course, 2 is shop and 3 is mine. This matches the mapping in onClick
     * and the tags read in onCreate.
     */
    private void showTab(FragmentTransaction transaction,int index){
        switch (index){
            case 0 : showTab0(transaction,index); break;
            case 1 : showTab1(transaction,index); break;
            case 2 : showTab2(transaction,index); break;
            case 3 : showTab3(transaction,index); break;
        }
    }

    private void showTab0(FragmentTransaction transaction,int index){
        if(mMainFragment == null){
            mMainFragment = new CCHomeFragment();
        }
        hideOrShowFragment(transaction,mMainFragment,index);
        mImgHome.setImageResource(R.mipmap.icon_total_home_select);
    }

    private void showTab1(FragmentTransaction transaction,int index){
        if(mCourseFragment == null){
            mCourseFragment = new CCMyCourseFragment();
        }else{
            // Only a course page that already exists is refreshed with updateData when its tab is
            // reopened. A newly created one is not refreshed.
            mCourseFragment.updateData();
        }
        hideOrShowFragment(transaction,mCourseFragment,index);
        mImgCourse.setImageResource(R.mipmap.icon_total_course_select);
    }

    /**
     * Holds the label from skipShop only for the case where the shop page does not exist yet.
     * showTab2 reads it once, when it creates that page.
     */
    private String mShopLabel;
    private void showTab2(FragmentTransaction transaction,int index){
        if(mShopFragment == null){
            mShopFragment = new CCShopFragment();
            // The label and the model value 3 are written into the arguments only at creation. A
            // later label therefore reaches the page through scrollLabel in skipShop, not through
            // these arguments.
            FragmentUtil.putSerializable(mShopFragment,"TO_SHOP_LABEL",mShopLabel,"VE_SHOP_TYPE_MODEL",3);
        }
        hideOrShowFragment(transaction,mShopFragment,index);
        mImgShop.setImageResource(R.mipmap.icon_total_shop_select);
    }

    private void showTab3(FragmentTransaction transaction,int index){
        if(mMineFragment == null){
            mMineFragment = new VEMineFragment();
            FragmentUtil.putBoolean(mMineFragment,"BQ_IS_FROM_BRUSH", true);
        }
        hideOrShowFragment(transaction,mMineFragment,index);
        mImgMine.setImageResource(R.mipmap.icon_total_mine_select);
    }

    /**
     * Resets only the icon of the previously selected tab to its unselected image. The value -1
     * matches no branch.
     */
    private void clearSelection(){
        if(mCurrentIndex == 0){
            mImgHome.setImageResource(R.mipmap.icon_total_home);
        }else if(mCurrentIndex == 1){
            mImgCourse.setImageResource(R.mipmap.icon_total_course);
        }else if(mCurrentIndex == 2){
            mImgShop.setImageResource(R.mipmap.icon_total_shop);
        }else if(mCurrentIndex == 3){
            mImgMine.setImageResource(R.mipmap.icon_total_mine);
        }
    }

    /**
     * hasFragment is taken before setTabSelection, because setTabSelection(2) creates
     * mShopFragment and would make the null test true. A new page gets the label through
     * mShopLabel. An existing page is switched to and then scrolled to the label.
     */
    public void skipShop(final String finalLebal){
        boolean hasFragment = false;
        if(mShopFragment != null){
            hasFragment = true;
        }else {
            mShopLabel = finalLebal;
        }

        setTabSelection(2);

        if(hasFragment){
            // The fragment transaction is committed asynchronously, so scrollLabel is called 200
            // ms later, after the shop page has been shown.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    mShopFragment.scrollLabel(finalLebal);
                }
            },200);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to ScanUtils after the base class has handled it.
        ScanUtils.activityForResult(this,requestCode,resultCode,data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back on any tab other than home switches to home and consumes the event. On
        // home, the default handling applies.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(mCurrentIndex != 0){
                setTabSelection(0);
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
