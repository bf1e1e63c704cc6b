/*
 * Shows the study-garden points for the child category id stored in shared preferences, and asks
 * for a paper's topic list when an item is tapped. onCreate reads the selection keys from
 * StudyGardenConfig, connects the adapter callback to getPaperData and then calls getData. getData
 * fills the adapter and uses setEmptyDefault to show either the list or one of the empty-state
 * layouts. Both requests share the loading dialog in mCustomDialogUtil through showLoading and
 * dismissLoading. The right-hand icon either closes the screen or opens SGChooseSubjectActivity
 * for a result, after which the title and list are reloaded from the newly stored selection.
 */
package com.zaldatra.wskj.studygarden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.studygarden.StudyGardenConfig;
import com.zaldatra.wskj.studygarden.adapter.SGChoosePointAdapter;
import com.zaldatra.wskj.studygarden.bean.SGPointBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGChoosePointActivity extends BaseActivity {
    /**
     * Request code for the subject picker; onActivityResult reloads only when this code comes back
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SUBJECT = 0;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.rlEmpty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.imgRight)
    ImageView mImgRight;

    private String mKscourse_id;
    private SGChoosePointAdapter mAdapter;
    /**
     * True when the intent extra CS_IS_FROM_CLOUD_SCHOOL is set; it picks which stored name
     * becomes the title and makes the right icon close the screen instead of opening the subject
     * picker.
     */
    private boolean mIsFromCS;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gschoose_point);
        ButterKnife.bind(this);
        // Read before the title is set, because getExerciseTitle branches on this flag.
        mIsFromCS = getIntent().getBooleanExtra("CS_IS_FROM_CLOUD_SCHOOL",false);
        mTvTitle.setText(getExerciseTitle());
        mImgRight.setVisibility(View.VISIBLE);
        mImgRight.setImageResource(R.mipmap.icon_bq_column_select);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this,12),DensityUtil.dp2px(this,12)
                ,true));
        // The adapter starts with no data and getData fills it later; each tapped item hands its
        // type and ids straight to getPaperData.
        mAdapter = new SGChoosePointAdapter(this, null, new SGChoosePointAdapter.SGChoosePointListener() {
            @Override
            public void chosseItem(String kskmType,String kskmId, String kskm_sub_id,String kscourse_id) {
                getPaperData(kskmType,kskmId,kskm_sub_id,kscourse_id);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mKscourse_id = SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_ID);
        // getData sends the stored SP_CLASS_CHILD_ID, not mKscourse_id.
        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                if(mIsFromCS){
                    finish();

                }else {
                    // The isFromSGMain=true extra makes the picker set RESULT_OK and finish
                    // instead of opening another point screen, so control returns to
                    // onActivityResult here.
                    skipForResult("isFromSGMain", true,SGChooseSubjectActivity.class, REQUEST_CODE_SUBJECT);
                }
                break;
            case R.id.tvEmptyBtn:
                // The button's current label decides its action: after an empty result it carries
                // empty_no_news_button and closes the screen; after a network or request error it
                // carries a refresh or retry label and reloads.
                if (getResources().getString(R.string.empty_no_news_button).equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
        }
    }
    /**
     * 从云校园进入时展示子类目名字
     * */
    private String getExerciseTitle(){
        // The child category name is used as the title in this case; otherwise the subject name is
        // used.
        if(mIsFromCS){
            return SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_CHILD_NAME);
        }else {
            return SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_NAME);
        }
    }
    /**
     * 获取试卷结构
     *
     * @param kskm_type     科目类型
     * @param kskm_id       科目id
     * @param kskm_sub_id   章节id
     * @param kskmsub_class 未使用
     */
    private void getPaperData(String kskm_type,String kskm_id, String kskm_sub_id, String kskmsub_class
            ) {
        // Each callback branch dismisses the dialog. Only error passes its message on to a toast;
        // notNet passes null, so no message is shown for it here.
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("user_id",UserBean.getInstance().user_id);
        map.put("kskm_type",kskm_type);
        map.put("kskm_id",kskm_id);
        map.put("kskmsub_id",kskm_sub_id);
        // kscourse_id comes from the stored child category id, not from the callback's fourth
        // argument.
        map.put("kscourse_id", SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_CHILD_ID));
        HttpServiceUtil.getDataReturnObject(map,"https://app.lessons.example", "/getExercisesTopicTab1V2",BQQuestionTotalBean.class, new OnHttpServiceListener<BQQuestionTotalBean>() {
            @Override
            public void result(BQQuestionTotalBean bean) {
                dismissLoading(null);
                // A null bean, a null topic_list or a list with zero topics all lead to the
                // "coming soon" toast; a non-empty result triggers nothing further here.
                if(bean==null||bean.topic_list==null||bean.topic_list.size()<1){
                    toast("试题即将上传，敬请期待");
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(null);
            }
        });
    }
    /**
     * Fetches the point list for the stored child category and switches views by outcome: success
     * with items gives 0x00, success with none gives 0x01, no network gives 0x02 and any other
     * error gives 0x03.
     */
    private void getData() {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("user_id",UserBean.getInstance().user_id);
        map.put("kscourse_id",SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_CHILD_ID));
        HttpServiceUtil.getDataReturnArray(map,"https://app.lessons.example", "/getExercisesKms",SGPointBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object listData) {
                dismissLoading(null);
                // The raw listener delivers Object, so the result is cast to the list type that
                // matches the SGPointBean.class passed to the request.
                List<SGPointBean> list = (List<SGPointBean>) listData;
                // The list reaches the adapter before the null check, so a null result is handed
                // to replaceAllData as well.
                mAdapter.replaceAllData(list);
                if (list == null || list.size() < 1) {
                    setEmptyDefault(0x01);
                } else {
                    setEmptyDefault(0x00);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(0x03);
            }

            @Override
            public void notNet(String msg) {
                // Unlike getPaperData, a no-network result here does show its message in a toast
                // before the network-error layout appears.
                dismissLoading(msg);
                setEmptyDefault(0x02);
            }
        });
    }
    /**
     * Creates the dialog helper on first use. dismissLoading calls mCustomDialogUtil without a
     * null check, so it relies on this having run first.
     */
    private void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * A null or empty msg closes the dialog silently; any other text is also shown in a toast.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed subject pick reloads; leaving the picker with back keeps the current
        // title and list.
        if (requestCode == REQUEST_CODE_SUBJECT && resultCode == RESULT_OK) {
            mTvTitle.setText(SPUtil.getShareStringData(StudyGardenConfig.SP_CLASS_NAME));
            // getData reads the child id from shared preferences again, so it uses whatever the
            // picker stored there.
            getData();
        }
    }
    /**
     * 0x00 shows the list; 0x01 shows the no-content state; 0x02 shows the no-network state; any
     * other value, such as the 0x03 sent on error, shows the request-error state. Every non-list
     * state shows both llEmpty and rlEmpty and sets the image, the tip and the button label.
     */
    private void setEmptyDefault(int which) {
        if (which == 0x00) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
            mRlEmpty.setVisibility(View.GONE);
        } else if (which == 0x01) {//没有内容的展示
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            // onClick compares the button text with this exact string to choose between finishing
            // and reloading.
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
        } else if (which == 0x02) {//网络异常的展示
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

}
