/*
 * Shows one generated poster and its price, and lets the user view it full screen, share it, read
 * the campaign explanation or send feedback. ExclusivePostersActivity supplies both beans as
 * extras, and onCreate reads them before anything draws the screen.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.ExclusivePosterBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.UmengShareUtils;
import com.zaldatra.wskj.vocational_education.activity.VEFeedbackActivity;

import java.util.ArrayList;
import java.util.List;

public class ExclusivePostersSelectActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgSelect)
    ImageView mImgSelect;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    private ExclusivePosterBean mBean;
    private ExclusivePosterBean.ActiveBean mActiveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_posters_select);
        ButterKnife.bind(this);

        mTvTitle.setText("专属海报");
        // The whole response is passed on so this screen can show the same campaign explanation.
        mBean = (ExclusivePosterBean) getIntent().getSerializableExtra("data");
        mActiveBean = (ExclusivePosterBean.ActiveBean) getIntent().getSerializableExtra("active");
        // Uses the price that the previous screen copied onto this bean, shown in the same "¥"
        // format.
        mTvMoney.setText("¥" + mActiveBean.price);
        // Loads the poster without the cache, since each request can produce a newly generated
        // image at the same address.
        ImageGlideUtil.setDefaultImageNoCache(this, mImgSelect, mActiveBean.img_url);
    }

    @OnClick({R.id.imgBack, R.id.tvShare, R.id.tvExplain, R.id.imgSelect, R.id.tvFeedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvFeedback:
                skip(VEFeedbackActivity.class, false);
                break;
            case R.id.tvShare:
                // Shares the poster by its img_url, not by the image shown on screen.
                UmengShareUtils.shareCustomize(this, mActiveBean.img_url);
                break;
            case R.id.imgSelect:
                // The full-screen viewer opens only when there is a poster URL; it shows that
                // single image starting at index 0.
                if (mActiveBean == null || TextUtils.isEmpty(mActiveBean.img_url)) {
                    return;
                }
                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(mImgSelect);
                ArrayList<String> albumList = new ArrayList<>();
                albumList.add(mActiveBean.img_url);
                ImageDisplayUtil.startBrowse(this, imageViewList, albumList, 0);
                break;
            case R.id.tvExplain:
                if (mBean.active_explain == null || mBean.active_explain.size() < 1) {
                    toast("暂无活动说明");
                    return;
                }
                WorkStudyExplainDialog.workStudyExplain(this, mBean.active_explain);
                break;
            default:
                break;
        }
    }

}
