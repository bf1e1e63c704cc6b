/*
 * Shows a teacher's info text in a single TextView. setInfo stores the text and returns the
 * fragment for chaining; it must run before the view is built, since the text is copied in only
 * once.
 */
package com.zaldatra.wskj.cloud_course.fragment;

import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.BaseFragment;

public class CCTeacherInfoFragment extends BaseFragment{

    private String mInfo;

    private TextView mTvInfo;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_cc_teacher_info;
    }

    public CCTeacherInfoFragment setInfo(String info){
        mInfo = info;
        return this;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mTvInfo = rootView.findViewById(R.id.tvInfo);
        mTvInfo.setText(mInfo);
    }

    @Override
    protected void lazyLoadGetData() {

    }
}
