/*
 * Loads the system's preset study plans for a given total word count and shows them in a
 * two-column wheel, daily word count beside days. initViewsAndEvents binds the views and starts
 * the request; a successful result fills two parallel lists and the wheel, and wheel changes
 * update one shared index. getSelectWords and getSelectDay read both lists at that index, so they
 * return a matching pair, but only after the plans have loaded.
 */
package com.zaldatra.wskj.function.just_vocabulary.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.just_vocabulary.bean.SysPlanTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.just_vocabulary.view.CusWheelView;
import com.zaldatra.wskj.function.just_vocabulary.view.WheelTwosView;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemPlanFragment extends BaseFragment {

    @BindView(R.id.wheelviewTow)
    WheelTwosView mWheelviewTow;
    @BindView(R.id.rlShade)
    RelativeLayout mRlShade;

    private CustomDialogUtil mCustomDialogUtil;
    private Unbinder mUnbinder;
    private String mKindId;
    private List<String> mListNum;
    private List<String> mListDay;
    /**
     * Index into both lists; reset to 0 on each fill, so the first plan is the default.
     */
    private int mSelectPos;//选择
    private int mWords;

    public SystemPlanFragment(){}
    public SystemPlanFragment(String kindId,int words) {
        mKindId = kindId;
        mWords = words;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_system_plan;
    }

    @Override
    protected void lazyLoadGetData() {
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mUnbinder = ButterKnife.bind(this,rootView);
        ShadowDrawable.setShadowDrawable(mRlShade, Color.parseColor("#ffffffff"), DensityUtil.dpToPx(3),
                Color.parseColor("#0a000000"), DensityUtil.dpToPx(3), 0, -DensityUtil.dpToPx(3));
        getData();
    }

    private void getData() {
        // The loading dialog is hidden in every callback, whether the request succeeds, fails or
        // finds no network.
        showLoading();
        WordsRequest.getSysPlans(mWords+"",new OnHttpServiceListener<SysPlanTotalBean>() {
            @Override
            public void result(SysPlanTotalBean sysPlanTotalBean) {
                dismissLoading(null);
                // Missing or empty plans leave the wheel and lists as they were.
                if(sysPlanTotalBean==null||sysPlanTotalBean.plans==null||sysPlanTotalBean.plans.size()<=0){
                    return;
                }
                // mWheelviewTow is null once onDestroyView has unbound the views, so a response
                // arriving after that is dropped.
                if (mWheelviewTow == null) {
                    return;
                }
                fillData(sysPlanTotalBean.plans);
            }

            @Override
            public void error(String message) {
                dismissLoading(message);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });

    }

    /**
     * Builds the two lists in step, so index i holds plan i's word count and plan i's day count.
     */
    private void fillData(List<SysPlanTotalBean.PlanBean> datas) {
        mSelectPos = 0;
        int size = datas.size();
        mListNum = new ArrayList<>();
        mListDay = new ArrayList<>();
        for (int i = 0; i <size ; i++) {
            SysPlanTotalBean.PlanBean planBean = datas.get(i);
            mListNum.add(""+planBean.word_count);
            mListDay.add(""+planBean.day);
        }
        mWheelviewTow.setData(mListNum, mListDay, new CusWheelView.OnValueChangeListener() {
            @Override
            public void onValueChange(CusWheelView view, int oldValue, int newValue) {
                // newValue is treated as one-based: value 1 selects index 0.
                mSelectPos = newValue-1;
            }
        });
    }

    /**
     * Reuses a single dialog helper across requests.
     */
    private void showLoading() {
        if(mCustomDialogUtil==null){
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(mContext);
    }

    /**
     * Null or empty text only hides the dialog; a non-empty message is also shown as a toast.
     */
    private void dismissLoading(String text) {
        if(mCustomDialogUtil!=null){
            mCustomDialogUtil.dismissDialog();
        }
        if(!TextUtils.isEmpty(text)){
            toast(text);
        }
    }

    public String getSelectWords(){
        return mListNum.get(mSelectPos);
    }

    public String getSelectDay(){
        return mListDay.get(mSelectPos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}
