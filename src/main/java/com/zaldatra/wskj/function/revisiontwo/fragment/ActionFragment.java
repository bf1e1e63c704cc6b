/*
 * Shows a titled, two-column staggered grid of items loaded in one request from
 * ActionRequest.getActionList. Taps go to HomepageSkipUtils.configItemSkip with this fragment as
 * the listener, so a skip can call back into playVideo. playVideo opens a VideoDialogUtil, and
 * onResume and onStop forward to that dialog while it is showing. getData sets empty state 0 with
 * data, 1 with none, 2 without network and 3 on error.
 */
package com.zaldatra.wskj.function.revisiontwo.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.revisiontwo.adapter.ActionAdapter;
import com.zaldatra.wskj.function.revisiontwo.bean.ActionTotalBean;
import com.zaldatra.wskj.function.revisiontwo.request.ActionRequest;
import com.zaldatra.wskj.function.revisiontwo.utils.HomepageSkipUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.VideoDialogUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import org.byteam.superadapter.OnItemClickListener;

public class ActionFragment extends CCRecyclerViewFragment implements BQSkipUtils.BQSkipSelectListener {
    /**
     * Created in initViewsAndEvents before refreshData runs, because the getData callback writes
     * into it through replaceAll.
     */
    private ActionAdapter mAdapter;
    /**
     * Null until the first playVideo call; each later call replaces it with a new dialog.
     */
    private VideoDialogUtil mVideoDialogUtil;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        // getData takes no page argument and loads the whole list at once, so load-more stays off.
        setLoadMore(false);
        addLayoutView();

        // Two vertical columns, with items of differing heights placed without aligning rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The same 9dp, converted to pixels, pads all four sides of the list.
        int dp9 = DensityUtil.dp2px(mContext, 9);
        mRecyclerView.setPadding(dp9, dp9, dp9, dp9);

        mAdapter = new ActionAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Passing this lets the skip call back into playVideo.
                HomeDataChildBean bean = mAdapter.getItem(position);
                HomepageSkipUtils.configItemSkip(mContext, bean, ActionFragment.this);
            }
        });

        // Runs last so the adapter and click listener are in place when the first result arrives.
        refreshData();
    }

    /**
     * Builds the fixed header, a bold, centered 18sp title on white, and adds it above the list
     * through addTopView.
     */
    private void addLayoutView(){
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        SpannableString spannableString = new SpannableString("活动中心");
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
        int interval_16 = DensityUtil.dp2px(mContext, 16);
        // Top padding clears the status bar plus half of 16dp. If 16dp is 48px, the top padding is
        // the status bar height plus 24px and the bottom padding is 48px.
        tv.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity())+ (interval_16/2), 0, interval_16);
        tv.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        addTopView(tv);
    }

    @Override
    public void getData() {
        showLoading();

        ActionRequest.getActionList(new OnHttpServiceListener<ActionTotalBean>() {
            @Override
            public void result(ActionTotalBean actionTotalBean) {
                // A null response, null pageTags and an empty list all fall to empty state 1.
                if (actionTotalBean == null || actionTotalBean.pageTags == null || actionTotalBean.pageTags.size() <= 0)
                    setEmptyDefault(1);
                else {
                    setEmptyDefault(0);
                    // replaceAll replaces the earlier items, so repeated refreshes do not stack
                    // duplicates.
                    mAdapter.replaceAll(actionTotalBean.pageTags);
                }

                dismissLoading(null);
            }

            @Override
            public void error(String errorMsg) {
                // The error message goes to dismissLoading, unlike the success path, which passes
                // null.
                dismissLoading(errorMsg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void playVideo(String url, String title) {
        // Without a network the call stops after a toast and no dialog is built.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
            return;
        }
        mVideoDialogUtil = new VideoDialogUtil(getActivity(), mContext, url, null, title);
        mVideoDialogUtil.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded only while the dialog is showing; a dismissed or never-created dialog is
        // skipped.
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()) {
            mVideoDialogUtil.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVideoDialogUtil != null && mVideoDialogUtil.isShowing()){
            mVideoDialogUtil.onStop();
        }
    }
}
