/*
 * Lists the schools the user is bound to and lets them study in one or unbind from it. The list
 * reloads on every resume. An empty, failed or offline load shows the base screen's empty state,
 * whose button opens school search. Unbinding asks for confirmation and calls the server. One
 * second later it clears the stored current school if that was the one removed, then reloads. Back
 * goes home when no current school is stored and the cloud school main screen exists; otherwise it
 * just finishes.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.cloud_school.CloudSchoolConfig;
import com.zaldatra.wskj.cloud_school.adapter.CSSchoolUnbindAdapter;
import com.zaldatra.wskj.cloud_school.bean.CSSChoolTotalBean;
import com.zaldatra.wskj.cloud_school.request.CSSchoolUnbindRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class CSSchoolUnbindActivity extends CCRecyclerViewActivity implements
        CSSchoolUnbindAdapter.SchoolBindListener {

    private CSSchoolUnbindAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的学校");
        int interval = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(interval, interval, true, true));
        setLoadMore(false);
        // The adapter starts with no data; this activity is passed as its SchoolBindListener, so
        // unbind and toStudy below handle each school's buttons.
        mAdapter = new CSSchoolUnbindAdapter(this, null, this, null);
        getRecyclerView().setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        // Reloading here rather than only in onCreate refreshes the list every time the screen
        // returns to the front.
        super.onResume();
        getData();
    }

    @Override
    public void emptyClick() {
        super.emptyClick();
        // When the cloud school main screen is alive, its selection is reset to 0, 0 and skip gets
        // true; otherwise skip gets false.
        if (ActivityCollector.editActivity(CloudSchoolMainActivity.class)) {
            CloudSchoolMainActivity activity = (CloudSchoolMainActivity) ActivityCollector.getActivity(CloudSchoolMainActivity.class);
            if (activity != null) {
                activity.selectPosition(0, 0);
            }
            skip(CSSchooSearchActivity.class, true);
        } else {
            skip(CSSchooSearchActivity.class, false);
        }

    }

    @Override
    public void getData() {
        showLoading();
        CSSchoolUnbindRequest.getUserBindSchool(new OnHttpServiceListener<CSSChoolTotalBean>() {
            @Override
            public void result(CSSChoolTotalBean bean) {
                // A null bean, null list or empty list all show empty state 1, an error shows 3
                // and no network shows 2; the adapter is replaced only when at least one school
                // arrives.
                if (bean == null || bean.list == null || bean.list.size() < 1) {
                    setEmptyDefault(1);
                } else {
                    mAdapter.replaceAll(bean.list);
                }
                dismissLoading(null);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void backLast() {
        super.backLast();
        // Both conditions are needed for the home route; an empty stored school id alone still
        // just finishes when no main screen is alive.
        if (TextUtils.isEmpty(CloudSchoolConfig.getSchoolId()) && ActivityCollector.editActivity(CloudSchoolMainActivity.class)) {
            CloudSchoolConfig.backToHomeActivity();
        } else {
            finish();
        }
    }

    @Override
    public boolean setBackLast() {
        return true;
    }

    @Override
    public int getEmptyImageId() {
        return R.mipmap.icon_cs_default_no_school;
    }

    @Override
    public String getEmptyText() {
        return "你尚未加入学校";
    }

    @Override
    public boolean isSetEmpltyClick() {
        return true;
    }

    @Override
    public String getEmptyButtonText() {
        return "立即加入";
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void unbind(CSSChoolTotalBean.SchoolBean schoolBean) {
        // Nothing is sent until the user confirms; cancel only closes the dialog.
        new DialogFactory.TipDialogBuilder(this)
                .message("解绑后你在此学校的学习信息将作废，确认解绑？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_new_dialog_nav)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unbindSchool(schoolBean);
                    }
                }).build().create(true).show();
    }

    @Override
    public void toStudy(CSSChoolTotalBean.SchoolBean bean) {
        // The chosen school becomes the stored current school before navigating, so the next
        // screen can read it from CloudSchoolConfig.
        CloudSchoolConfig.setSchoolData(bean.partner_id, bean.partner);
        CloudSchoolConfig.skipSchoolByMine(this);
    }

    private void unbindSchool(CSSChoolTotalBean.SchoolBean schoolBean) {
        showLoading();
        CSSchoolUnbindRequest.unbindSchool(schoolBean.partner_id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                // The success text goes through dismissLoading; the clearing and the reload wait
                // 1000 ms on WSKJApplication.postDelay.
                dismissLoading("解绑成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        // The stored id and name are blanked only when the removed school is the
                        // current one, which also makes a later backLast take the home route if
                        // the main screen exists.
                        if (schoolBean.partner_id.equals(CloudSchoolConfig.getSchoolId())) {
                            CloudSchoolConfig.setSchoolData("", "");
                        }
                        getData();
                    }
                }, 1000);
            }

            @Override
            public void error(String s) {
                dismissLoading(s);
            }

            @Override
            public void notNet(String s) {
                dismissLoading(s);
            }
        });
    }
}
