/*
 * Hosts a single CourseDiscussDetailFragment for one discussion post. It reads the course id, post
 * id, list position and post bean from the launching Intent and hands them to the fragment under
 * the same keys. When the page is left, it returns the fragment's current post bean to the caller
 * as a RESULT_OK result. skipToCurrent starts it for a result from a fragment, using the four keys
 * that onCreate reads back.
 */
package com.zaldatra.wskj.function.school_merger.activity;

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
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.school_merger.fragment.CourseDiscussDetailFragment;
import com.zaldatra.wskj.util.FragmentUtil;

import java.io.Serializable;

/**
 * 透传 CourseDiscussDetailFragment
 */
public class CourseDiscussDetailActivity extends BaseActivity {

    private CourseDiscussDetailFragment mDiscussDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cccourse_discuss_detail);
        ButterKnife.bind(this);

        // 获取参数
        Intent intent = getIntent();
        // Extras come under the keys written by skipToCurrent; position falls back to 0 when it is
        // absent.
        String course_id = intent.getStringExtra("course_id");
        String post_id = intent.getStringExtra("post_id");
        int position = intent.getIntExtra("position", 0);
        CCCourseDiscussTotalBean.DiscussBean discussBean = (CCCourseDiscussTotalBean.DiscussBean) intent.getSerializableExtra("data");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the fragment is already attached to R.id.container, so it is reused
        // with its earlier arguments instead of a second one being added on top of it.
        mDiscussDetailFragment = (CourseDiscussDetailFragment) fragmentManager.findFragmentById(R.id.container);
        if (mDiscussDetailFragment == null) {
            mDiscussDetailFragment = new CourseDiscussDetailFragment();
            // 传参 course_id  post_id  position  data
            FragmentUtil.putSerializable(mDiscussDetailFragment,
                    new String[]{"course_id", "post_id", "position", "data"},
                    new Serializable[]{course_id, post_id, position, discussBean});
            transaction.add(R.id.container, mDiscussDetailFragment);
            transaction.commit();
        }
    }

    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            backLast();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that leaving always goes through backLast and sends a result,
        // instead of the default finish with no data.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) { //表示按返回键
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backLast() {
        Intent intent = new Intent();
        // Both the imgBack button and the back key end here, and the caller gets whatever bean the
        // fragment holds at that moment under "data".
        intent.putExtra("data", mDiscussDetailFragment.getDiscussBean());
        setResult(RESULT_OK, intent);
        finish();
    }

    public static void skipToCurrent(BaseFragment fragment, String course_id, String post_id, int position, CCCourseDiscussTotalBean.DiscussBean discussBean, int requestCode) {
        fragment.skipForResult(new String[]{"course_id", "post_id", "position", "data"},
                new Serializable[]{course_id, post_id, position, discussBean},
                CourseDiscussDetailActivity.class, false, requestCode);
    }
}
