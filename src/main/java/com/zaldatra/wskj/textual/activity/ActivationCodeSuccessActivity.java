/*
 * Screen shown after a successful activation, given a VEActivationSuccessBean through the "bean"
 * extra by skipToCurrent. It shows the bean's image, or a default icon when the image is empty or
 * the bean is absent, plus a congratulation line followed by the title. When the bean carries
 * class details with a course id, it writes the class, kind and course ids and names into
 * TextualConfig, where the exam base screens read the course name and kind id. Both the back and
 * the study button only close the screen.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.vocational_education.bean.VEActivationSuccessBean;

public class ActivationCodeSuccessActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.viewTitleLine)
    View mViewTitleLine;
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvCourse)
    TextView mTvCourse;
    @BindView(R.id.tvStudy)
    TextView mTvStudy;

    private VEActivationSuccessBean mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_code_success);
        ButterKnife.bind(this);
        mTvTitle.setText("激活成功");
        // Null when the screen is started without the "bean" extra; the else branch then still
        // shows the default icon.
        mBean = (VEActivationSuccessBean) getIntent().getSerializableExtra("bean");
        mViewTitleLine.setVisibility(View.VISIBLE);
        if(mBean != null){
            if(TextUtils.isEmpty(mBean.img)){
                ImageGlideUtil.setImageCenterCrop(this, mImgIcon, R.mipmap.icon_activation_defult_success, ImageGlideUtil.TYPE_ACTIVATION);
            }else {
                ImageGlideUtil.setImage(this, mImgIcon, mBean.img, ImageGlideUtil.TYPE_ACTIVATION);
            }
            mTvCourse.setText("恭喜你成功激活\n" + mBean.title);
            // Only course_id is checked here; class_id is joined to an empty string to become
            // text, and kind and course values are stored as given.
            if(mBean.class_detail != null && !TextUtils.isEmpty(mBean.class_detail.course_id)){
                TextualConfig.setClassIDName("" + mBean.class_detail.class_id, mBean.class_detail.class_name);
                TextualConfig.setKindIDName(mBean.class_detail.kind_id, mBean.class_detail.kind);
                TextualConfig.setCourseIDName(mBean.class_detail.course_id, mBean.class_detail.course);
            }
        }else {
            ImageGlideUtil.setImageCenterCrop(this, mImgIcon, R.mipmap.icon_activation_defult_success, ImageGlideUtil.TYPE_ACTIVATION);
        }
        mTvStudy.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.imgBack, R.id.tvStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // The study button does the same as back: it only closes this screen.
            case R.id.tvStudy:
                finish();
                break;
        }
    }

    public static void skipToCurrent(Context context, VEActivationSuccessBean bean){
        BQActivitySkipUtil.skip(context, "bean", bean, ActivationCodeSuccessActivity.class);
    }
}
