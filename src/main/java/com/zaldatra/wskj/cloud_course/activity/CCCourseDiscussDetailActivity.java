/*
 * Shows one course discussion by hosting a CCCourseDiscussDetailFragment, handing it the extras
 * from the starting intent. When the user leaves, it returns the fragment's current discussion
 * bean to the caller as a RESULT_OK result. Both the imgBack view and the hardware back key lead
 * to backLast, so every exit through either of them sets that result before finishing.
 */
package com.zaldatra.wskj.cloud_course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.bean.CCCourseDiscussTotalBean;
import com.zaldatra.wskj.cloud_course.fragment.CCCourseDiscussDetailFragment;
import com.zaldatra.wskj.util.FragmentUtil;

public class CCCourseDiscussDetailActivity extends BaseActivity {


    /**
     * backLast reads the current bean from this fragment. It is assigned on both paths through
     * onCreate: the restored path and the new path.
     */
    private CCCourseDiscussDetailFragment mDiscussDetailFragment;
    private boolean mIsFromSchool;
    private boolean mIsNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cccourse_discuss_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String metaCourseId = intent.getStringExtra("KEY_MC_ID");
        // Both flags default to false when the caller leaves them out.
        mIsFromSchool = intent.getBooleanExtra("IS_FROM_SCHOOL", false);
        mIsNew = intent.getBooleanExtra("isNew", false);
        // This is null if the caller sent no "data" extra. It is passed to the fragment unchanged.
        CCCourseDiscussTotalBean.DiscussBean discussBean = (CCCourseDiscussTotalBean.DiscussBean) intent.getSerializableExtra("data");
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation, the FragmentManager has already restored the fragment into container.
        // Adding another one would stack a second copy, so the existing fragment is reused and the
        // arguments are not rebuilt.
        if (savedInstanceState != null && fragmentManager.findFragmentById(R.id.container) instanceof CCCourseDiscussDetailFragment) {
            mDiscussDetailFragment = (CCCourseDiscussDetailFragment) fragmentManager.findFragmentById(R.id.container);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mDiscussDetailFragment = new CCCourseDiscussDetailFragment();
        // The arguments are alternating key and value pairs. position defaults to 0 when the
        // intent lacks it.
        FragmentUtil.putSerializable(mDiscussDetailFragment, "data", discussBean, "KEY_MC_ID", metaCourseId,
                "position", intent.getIntExtra("position", 0), "IS_FROM_SCHOOL", mIsFromSchool, "isNew", mIsNew);
        fragmentTransaction.add(R.id.container, mDiscussDetailFragment);
        fragmentTransaction.commit();
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                backLast();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This tests the event's own key code, not the keyCode parameter. Every back press is
        // consumed here and never reaches super, so the default finish without a result does not
        // happen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Reads the bean through the fragment, which may have changed since the screen opened. The
     * caller therefore gets the latest state in onActivityResult under "data".
     */
    private void backLast() {
        Intent intent = new Intent();
        intent.putExtra("data", mDiscussDetailFragment.getDiscussBean());
        setResult(RESULT_OK, intent);
        finish();
    }
}
