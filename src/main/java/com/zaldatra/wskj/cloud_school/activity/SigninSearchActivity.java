/*
 * Shows a paged, keyword-filtered list of sign-in users for the id passed in the "id" extra. It
 * builds on a search base activity that supplies the input box, list, page counter, keyword and
 * empty-state view. onCreate sets list spacing and the adapter, then loads. Clearing the keyword
 * loads again. getData requests the current page with the current keyword. On page 1 it puts the
 * sign counts ahead of the users and replaces the list; later pages are appended. skipToCurrent
 * launches the screen with the id.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.cloud_school.adapter.SigninSearchAdapter;
import com.zaldatra.wskj.cloud_school.bean.SignUserTotalBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

public class SigninSearchActivity extends CCSearchNoTitleActivity {
    private SigninSearchAdapter mAdapter;
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditHint("请输入学号/姓名查找");
        mId = getIntent().getStringExtra("id");

        // 8dp is converted to pixels for the device density and used for both spacing arguments.
        int space = DensityUtil.dp2px(this, 8);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));

        // The adapter starts with no data; getData fills it.
        mAdapter = new SigninSearchAdapter(this, null);
        getRecyclerView().setAdapter(mAdapter);
        mId = getIntent().getStringExtra("id");
        refreshData();
    }

    @Override
    public void kekwordClear() {
        super.kekwordClear();
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        SchoolSigninRequest.getSchoolSignUser(mId, getPage(), getKeyWord(),
                new OnHttpServiceListener<SignUserTotalBean>() {

                    @Override
                    public void result(SignUserTotalBean signUserTotalBean) {
                        dismissLoading(null);

                        // Only a non-null response with a non-empty user list counts as data.
                        if (signUserTotalBean != null && signUserTotalBean.list != null && signUserTotalBean.list.size() > 0) {
                            List<Object> datas = new ArrayList<>();
                            // The sign counts object is added only for page 1, so it appears once
                            // as the first item in a mixed-type list ahead of the users.
                            if (signUserTotalBean.page == 1) {
                                datas.add(signUserTotalBean.signcounts);
                            }
                            for (SignUserTotalBean.SignUserBean signUserBean : signUserTotalBean.list) {
                                datas.add(signUserBean);
                            }
                            if (signUserTotalBean.page == 1) {
                                mAdapter.replaceAll(datas);
                            } else {
                                mAdapter.addAll(datas);
                            }
                            // The next page comes from the server's page number, not from a local
                            // count: a page 2 response sets the page to 3.
                            setPage(signUserTotalBean.page + 1);
                            setEmptyDefault(0);
                        } else {
                            // An empty later page leaves the rows already shown; only a null
                            // response or an empty page 1 shows empty state 1.
                            if (signUserTotalBean == null || signUserTotalBean.page == 1) {
                                setEmptyDefault(1);
                            }
                        }
                    }

                    @Override
                    public void error(final String errMsg) {
                        dismissLoading(errMsg);
                        setEmptyDefault(3);
                    }

                    @Override
                    public void notNet(final String noNetTip) {
                        dismissLoading(noNetTip);
                        setEmptyDefault(2);
                    }
                });
    }

    /**
     * Puts the id under the "id" key, which onCreate reads back.
     */
    public static void skipToCurrent(Context context, String id) {
        BQActivitySkipUtil.skip(context, "id", id, SigninSearchActivity.class);
    }
}
