/*
 * Provides a base screen with a fixed title bar and a fragment container, bound through
 * ButterKnife in onCreate. Subclasses customize it by overriding hooks: getBGColor and isSetBg
 * choose the background, and clickRight, clickImgRight and clickImgRightTwo receive title-bar
 * clicks. setBackLast with backLast take over both the on-screen back icon and the hardware back
 * key. Setter methods change title-bar text, icons and visibility, and work only after onCreate
 * has bound the views.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.util.StatusBarUtil;

public class BaseFragmentActivity extends BaseActivity {
@BindView(R.id.rlBg)
    RelativeLayout mRlBg;
    @BindView(R.id.viewTopStatue)
    View mViewVerticalState;//状态栏占位
    @BindView(R.id.imgLeft)
    ImageView mImgLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.imgRight)
    ImageView mImgRight;
    @BindView(R.id.imgRightTwo)
    ImageView mImgRightTwo;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // id in it and fails on any that is missing.
        setContentView(R.layout.activity_base_fragment);
        ButterKnife.bind(this);
        if (isSetBg()) {
            // getBGColor returns a color resource id, not a color value, so it is resolved through
            // getResources here.
            mRlBg.setBackgroundColor(getResources().getColor(getBGColor()));
        }
    }





    /**
     * Adds rather than replaces, so a second call stacks another fragment in the same container.
     * No back-stack entry is recorded, and commit schedules the transaction rather than running it
     * at once.
     */
    public void setFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * 设置状态栏显示隐藏
     */
    public void setViewVerticalState(boolean isShow){
        if(isShow){
            // The cast requires the placeholder's parent to be a RelativeLayout. Its height is set
            // to the status bar height so the title bar sits below the system bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewVerticalState.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            mViewVerticalState.setVisibility(View.VISIBLE);
        }else{
            mViewVerticalState.setVisibility(View.GONE);
        }

    }

    public void setLeftImage(int resId){
        mImgLeft.setImageResource(resId);
        mImgLeft.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }
    public void setTitleVisible(int visible) {
        mTvTitle.setVisibility(visible);
    }

    public void setRightVisible(int visible) {
        mTvRight.setVisibility(visible);
    }

    public void setRightImage(int resId){
        mImgRight.setImageResource(resId);
        mImgRight.setVisibility(View.VISIBLE);
    }

    /**
     * 设置第二个按钮的显示隐藏和图片
     * @param visibility
     * @param drawable
     */
    public void setImgRightTwoVisible(int visibility, int drawable) {
        // setImageResource runs even when hiding, so a valid drawable id is needed either way.
        mImgRightTwo.setVisibility(visibility);
        mImgRightTwo.setImageResource(drawable);
    }

    /**
     * 获取背景颜色
     */
    protected int getBGColor() {
        return R.color.white;
    }

    /**
     * 是否设置背景
     */
    protected boolean isSetBg() {
        return true;
    }

    /**
     * 点击右边按钮
     */
    public void clickRight() {

    }

    /**
     * 点击右边图标
     */
    public void clickImgRight() {

    }

    /**
     * 点击二级右边图标
     */
    public void clickImgRightTwo() {

    }

    @OnClick({R.id.imgBack,R.id.imgRightTwo,R.id.imgRight,R.id.tvRight,R.id.tvRightSubject})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack://退出
                // When a subclass opts in through setBackLast, backLast runs instead of finish,
                // which matches onKeyDown so the icon and the hardware key behave the same.
                if (setBackLast()) {
                    backLast();
                    return;
                }
                finish();
                break;

            case R.id.imgRight:
                clickImgRight();
                break;
            case R.id.imgRightTwo:
                clickImgRightTwo();
                break;
            case R.id.tvRight:
                clickRight();
                break;
            // tvRightSubject is also routed to onClick but has no case, so its clicks end here and
            // do nothing.
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (setBackLast()) {
            // Only the back key's down event is consumed. Returning true stops the activity from
            // handling back itself.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                backLast();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否重写返回键
     */
    public boolean setBackLast() {
        // The default false keeps standard back behavior. Overriding it to true makes backLast the
        // only back action.
        return false;
    }


    public void backLast() {

    }
}
