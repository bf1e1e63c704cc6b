/*
 * Shows the result of a successful activation, built from a JSON string in the "data" intent extra
 * and parsed into VEActivationSuccessBean. onCreate fills the tip and icon, lists the bean's goods
 * in a RecyclerView and hides sections according to the bean's type. Tapping a listed item or the
 * book-study button goes through refrashClassKind. That method fetches the kind's years, stores
 * the chosen year and the class, kind and course in VocationalEducationConfig, then either returns
 * a result code to the caller or opens another screen. The VE_SHOP_FREOM_VE extra decides between
 * those two outcomes.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.util.VESkipUtils;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VEActivationSuccessAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEActivationBean;
import com.zaldatra.wskj.vocational_education.bean.VEActivationSuccessBean;
import com.zaldatra.wskj.vocational_education.bean.VEYearTotalBean;

import java.util.HashMap;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;

public class VEActivationSuccessActivity extends BaseActivity {

    @BindView(R.id.imgIcon)
    ImageView mImgIcon;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.tvBookStudy)
    TextView mTvBookStudy;
    @BindView(R.id.viewCourseLine)
    View mViewCourseLine;
    @BindView(R.id.tvCourseLabel)
    TextView mTvCourseLabel;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    private VEActivationSuccessBean mSuccessBean;

    private CustomDialogUtil mCustomDialogUtil;
    private VEActivationSuccessAdapter mAdapter;
    /**
     * True when the caller passed VE_SHOP_FREOM_VE. In that case study targets are reported back
     * through setResult with 10 or 11 and finish, instead of starting a new screen.
     */
    private boolean mIsFromVE;//来自vocational_education

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veactivation_success);
        ButterKnife.bind(this);

        String data = getIntent().getStringExtra("data");
        mIsFromVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE",false);
        // Every later step in onCreate reads mSuccessBean, so the "data" extra must hold a JSON
        // object matching VEActivationSuccessBean.
        mSuccessBean = JSONObject.parseObject(data,VEActivationSuccessBean.class);

        mTvTitle.setText("激活成功");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VEActivationSuccessAdapter(this,mSuccessBean.goods);
        mRecyclerView.setAdapter(mAdapter);
        // An item tap looks up the VEActivationBean at that position and routes it through
        // refrashClassKind with isToStudy false, so where it leads depends on its content_id.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                VEActivationBean veActivationBean = mAdapter.getItem(position);
                skipToDetail(veActivationBean);
            }
        });

        mTvTip.setText("恭喜你成功激活\n"+mSuccessBean.title);
        ImageGlideUtil.setDefaultImage(this,mImgIcon,mSuccessBean.img);
        // Runs after the adapter is set, because the default branch asks the adapter for its item
        // count.
        setActivationResultState(mSuccessBean.type);
    }

    private void skipToDetail(VEActivationBean data){
        refrashClassKind(data,false);
    }

    @OnClick({R.id.imgBack, R.id.tvBookStudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // RESULT_OK marks a plain back, which the caller can tell apart from the 10 and 11
                // codes set after a lookup.
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.tvBookStudy://去教材学习
                // For type 1 this button is hidden unless class_detail has a kind_id. The tap uses
                // isToStudy true, so content_id is ignored.
                refrashClassKind(mSuccessBean.class_detail,true);
                break;
        }
    }

    /**
     * 获得我的课程中专业的年份总数
     */
    private void refrashClassKind(final VEActivationBean bean, final boolean isToStudy) {
        // Without a kind_id nothing happens: no dialog, no request and no stored selection.
        if (TextUtils.isEmpty(bean.kind_id)) return;

        // Each of the three callbacks below closes this dialog through dismissLoading.
        showLoading();

        Map<String, String> mGetObjectParamsMap = new HashMap<>();
        mGetObjectParamsMap.put("kind_id", bean.kind_id);
        HttpServiceUtil.getDataReturnObject(mGetObjectParamsMap, "https://app.example", "/getKindSyears",
                VEYearTotalBean.class, new OnHttpServiceListener() {
                    @Override
                    public void result(Object obj) {
                        dismissLoading(null);
                        VEYearTotalBean datas = (VEYearTotalBean) obj;

                        //默认选择其中一个年份
                        if (datas != null && datas.syears != null && datas.syears.size() >= 1) {
                            // Keeps the stored year if it appears in the returned list, otherwise
                            // falls back to the first one. Example: stored B with list [A, B]
                            // finds B, so nothing is written; stored C writes A; an empty stored
                            // year skips the loop and also writes A.
                            String selectYear = VocationalEducationConfig.getSelectYear();

                            boolean isNeedDefault = true;
                            if (!TextUtils.isEmpty(selectYear)) {
                                for (QuestionBankBean.YearBean bean : datas.syears) {
                                    if (selectYear.equals(bean.syear)) {
                                        isNeedDefault = false;
                                        break;
                                    }
                                }
                            }

                            if (isNeedDefault) {
                                VocationalEducationConfig.setSelectYear(datas.syears.get(0).syear);
                            }

                        } else {
                            // An empty or missing year list clears the stored year rather than
                            // keeping one from another kind.
                            VocationalEducationConfig.setSelectYear("");
                        }

                        //记录选中的专业
                        VocationalEducationConfig.setShopClassIdName(bean.class_id + "", bean.class_name);
                        VocationalEducationConfig.setShopKindIdName(bean.kind_id, bean.kind);

                        // The same class and kind are written twice, once as the shop selection
                        // and once as the current one, along with the course. class_id is joined
                        // with "" to turn it into a String.
                        VocationalEducationConfig.setClassIDName(bean.class_id + "", bean.class_name);
                        VocationalEducationConfig.setKindIDName(bean.kind_id, bean.kind);
                        VocationalEducationConfig.setCourseIDName(bean.course_id, bean.course);

                        // The book-study path ignores content_id. A caller marked as VE gets
                        // result 10 and this screen closes; otherwise skipVEStudy is started with
                        // 10.
                        if (isToStudy){
                            if (mIsFromVE) {
                                setResult(10);
                                finish();
                            }else {
                                VESkipUtils.skipVEStudy(VEActivationSuccessActivity.this, 10);
                            }
                        }else {

                            // content_id 10 or 11 mirrors the study button with code 11. For a VE
                            // caller this check runs before the skip branches. Ids not listed
                            // below only save the selection.
                            if (mIsFromVE && (bean.content_id == 10 || bean.content_id == 11)){
                                setResult(11);
                                finish();
                            }else if (bean.content_id == 3) {//课程
                                VESkipUtils.skipVECourse(VEActivationSuccessActivity.this, bean.id, null);
                            }else if (bean.content_id == 6) {//答疑
                                VESkipUtils.skipVEBookAsk(context, bean.id, bean.code);
                            }else if (bean.content_id == 10 || bean.content_id == 11) {
                                VESkipUtils.skipVEStudy(VEActivationSuccessActivity.this, 11);
                            }else if (bean.content_id == 12 || bean.content_id == 16) {//学情
                                VESkipUtils.skipVEStudyData(VEActivationSuccessActivity.this);
                            }

                        }

                    }

                    @Override
                    public void error(String error) {
                        // Failures and missing network show their message as a toast. The stored
                        // year and selection stay as they were.
                        dismissLoading(error);
                    }

                    @Override
                    public void notNet(String msg) {
                        dismissLoading(msg);
                    }
                });
    }

    /**
     * Type 1 hides the whole goods-list section and shows book study only when class_detail has a
     * kind_id. Any other type keeps the list unless the adapter is empty and leaves the book-study
     * button as the layout sets it.
     */
    private void setActivationResultState(int type){
        switch (type){
            case 1:
                mViewCourseLine.setVisibility(View.GONE);
                mTvCourseLabel.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);

                if (mSuccessBean.class_detail == null || TextUtils.isEmpty(mSuccessBean.class_detail.kind_id)){
                    mTvBookStudy.setVisibility(View.GONE);
                }else {
                    mTvBookStudy.setVisibility(View.VISIBLE);
                }

                break;
            default:
                if (mAdapter.getItemCount() < 1){
                    mViewCourseLine.setVisibility(View.GONE);
                    mTvCourseLabel.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void showLoading() {
        // The dialog helper is created on first use and reused for later requests.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    private void dismissLoading(String toastMsg) {
        // mCustomDialogUtil is only created in showLoading, so this must follow a showLoading
        // call. A null or empty message skips the toast, which is why success passes null.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(toastMsg)) toast(toastMsg);
    }

}
