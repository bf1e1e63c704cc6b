/*
 * Shows a searchable, paged list of sign-ins, built on CCSearchNoTitleActivity, which supplies the
 * recycler view, keyword box, page counter and empty states. getData asks the server for the
 * current page and keyword; page 1 replaces the list and later pages are appended. The bottom
 * button opens the add screen, a row click opens that sign-in's person list, and the adapter's
 * delete callback removes a row on the server. Both the add and the edit screens report back
 * through onActivityResult, which reloads the list.
 */
package com.zaldatra.wskj.cloud_school.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.cloud_school.adapter.SigninListAdapter;
import com.zaldatra.wskj.cloud_school.bean.SigninTotalBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import org.byteam.superadapter.OnItemClickListener;

/**
 * <p>描述：签到列表</p>
 */
public class SigninListActivity extends CCSearchNoTitleActivity implements SigninListAdapter.OnSigninClickListener {

    private SigninListAdapter mAdapter;

    /**
     * Told apart from SigninListAdapter.REQUEST_CODE_EDIT in onActivityResult.
     */
    private static final int REQUEST_CODE_ADD = 2;

    @BindView(R.id.tvBottom)
    TextView mTvBottom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signin_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEditHint("请输入签到标题查找");

        // 12 dp is converted to pixels and used as both spacing values.
        int dpValue = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dpValue, dpValue, true, true));
        // Starts with no data; this activity is also passed as the listener that receives delete
        // requests.
        mAdapter = new SigninListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);


        mTvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // REQUEST_CODE_ADD makes the add screen's result come back to onActivityResult
                // here.
                EditSigninActivity.skipToCurrent(SigninListActivity.this, null, SigninListActivity.this, REQUEST_CODE_ADD, "添加签到", null);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View holder, int viewType, int layoutPosition) {
                // The layout position is used directly as the index into the adapter's data to
                // read the sign-in id.
                SigninPersonListActivity.skipToCurrent(SigninListActivity.this,
                        mAdapter.getItem(layoutPosition).id);
            }
        });
        updateDataAll();
    }

    @Override
    public void kekwordClear() {
        super.kekwordClear();
        refreshData();
    }

    @Override
    public void getData() {
        showLoading();
        SchoolSigninRequest.getSchoolSigninTab(getPage(), getKeyWord(), new OnHttpServiceListener<SigninTotalBean>() {
            @Override
            public void result(SigninTotalBean signinTotalBeanList) {
                dismissLoading(null);
                if (signinTotalBeanList != null && signinTotalBeanList.list != null && signinTotalBeanList.list.size() > 0) {
                    setEmptyDefault(0);
                    if (signinTotalBeanList.page == 1) {
                        mAdapter.replaceAll(signinTotalBeanList.list);
                    } else {
                        mAdapter.addAll(signinTotalBeanList.list);
                    }
                    // The next page number is taken from the page the server reports, not from the
                    // local counter.
                    setPage(signinTotalBeanList.page + 1);
                } else {
                    // An empty later page keeps the rows already shown and changes no empty state.
                    if (signinTotalBeanList == null || signinTotalBeanList.page == 1) {
                        setEmptyDefault(1);
                    }
                }
            }

            @Override
            public void error(String code) {
                dismissLoading(code);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
                setEmptyDefault(3);
            }
        });
    }

    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, SigninListActivity.class);
    }


    @Override
    public void deleteSignin(final int pos) {
        showLoading();
        SchoolSigninRequest.deleteSchoolSignin(mAdapter.getItem(pos).id, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading("删除成功");
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                    }
                }, 1000);
            }

            @Override
            public void error(String code) {
                dismissLoading(code);
            }

            @Override
            public void notNet(String message) {
                dismissLoading(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens both reload the list on RESULT_OK; the edit screen also
        // requires data.
        if (requestCode == REQUEST_CODE_ADD && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == SigninListAdapter.REQUEST_CODE_EDIT && resultCode == RESULT_OK && data != null) {
            refreshData();
        }
    }
}
