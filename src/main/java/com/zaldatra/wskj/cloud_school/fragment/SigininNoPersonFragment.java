/*
 * Shows the people who have signed in, or who have not, for one sign-in record id. The record can
 * be narrowed by a keyword, and two tab labels show each group's count. mIsSigin picks the group:
 * tapping the signed label sets 1 and tapping the other sets 2. Each tab switch or keyword change
 * restyles or refilters the list and then calls refreshData. A page-1 reply rewrites both labels
 * with the counts, and the setEmptyDefault override puts the plain labels back on error or when
 * there is no network.
 */
package com.zaldatra.wskj.cloud_school.fragment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.cloud_school.adapter.SigninSearchAdapter;
import com.zaldatra.wskj.cloud_school.bean.SignUserTotalBean;
import com.zaldatra.wskj.cloud_school.request.SchoolSigninRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已签到/未签到人员
 */
public class SigininNoPersonFragment extends CCRecyclerViewFragment {

    private SigninSearchAdapter mAdapter;

    private String mId,mKeyword;
    /**
     * Starts at 1, matching the signed tab, which initSelect styles as selected.
     */
    private int mIsSigin = 1;
    private TextView mTvSignedNum,mTvNoSignNum;

    public SigininNoPersonFragment setData(String id){
        mId = id;
        return SigininNoPersonFragment.this;
    }

    /**
     * Reloads at once. The keyword is kept across tab switches, so it filters both groups.
     */
    public void setKeyword(String keyword){
        mKeyword = keyword;
        refreshData();
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirstLoad) {
        super.lazyLoadGetDataMore(isFirstLoad);
        if(mAdapter != null && mAdapter.getItemCount() < 1)
            refreshData();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);

        initSelect(view);

        final int marginDP = DensityUtil.dp2px(mContext, 8);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(marginDP, marginDP, true, true));

        mAdapter = new SigninSearchAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);
        setBgId(R.color.ve_color_f7);
        // Fetches as soon as the views are built, without waiting for the lazy load.
        refreshData();
    }

    private void initSelect(View view){
        mTvSignedNum = (TextView) view.findViewById(R.id.tvSignedNum);
        mTvNoSignNum = (TextView) view.findViewById(R.id.tvNoSignNum);

        mTvSignedNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSigin = 1;
                setSelectText(mTvSignedNum,mTvNoSignNum);
                refreshData();
            }
        });
        mTvNoSignNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSigin = 2;
                setSelectText(mTvNoSignNum,mTvSignedNum);
                refreshData();
            }
        });

        // Starts with the signed label styled as selected, to match the default mIsSigin.
        setSelectText(mTvSignedNum,mTvNoSignNum);
    }

    private void setSelectText(TextView selectedTV,TextView normalTV){
        selectedTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        selectedTV.setTextColor(getResources().getColor(R.color.title_one));

        normalTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        normalTV.setTextColor(getResources().getColor(R.color.title_two));
    }

    @Override
    public void getData() {
        showLoading();
        SchoolSigninRequest.getSchoolImportSignUser(mId, mIsSigin, getPage(),mKeyword, new OnHttpServiceListener<SignUserTotalBean>() {
            @Override
            public void result(SignUserTotalBean signUserTotalBean) {
                dismissLoading(null);
                // Counts are refreshed only from page-1 replies, so loading more pages leaves the
                // labels alone.
                if(signUserTotalBean != null && signUserTotalBean.page == 1){
                    {
                        String str = "已签到 "+ signUserTotalBean.sign_user_counts+"人";
                        SpannableString spannableString = new SpannableString(str);
                        // Example: for "已签到 25人" (7 characters), the normal style covers indices
                        // 0–1, and the 12dp size covers indices 3–6, which is the space, the count
                        // and "人".
                        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(mContext,12)), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvSignedNum.setText(spannableString);
                    }

                    {
                        String str = "未签到 "+ signUserTotalBean.no_sign_user_counts+"人";
                        SpannableString spannableString = new SpannableString(str);
                        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(mContext,12)), 3, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvNoSignNum.setText(spannableString);
                    }
                }

                if (signUserTotalBean != null && signUserTotalBean.list != null && signUserTotalBean.list.size() > 0) {
                    // Copies the beans into a raw List before passing them to the adapter.
                    List list = new ArrayList<>();
                    for (SignUserTotalBean.SignUserBean data : signUserTotalBean.list) {
                        list.add(data);
                    }

                    if (signUserTotalBean.page == 1)
                        mAdapter.replaceAll(list);
                    else
                        mAdapter.addAll(list);

                    setPage(signUserTotalBean.page + 1);
                    setEmptyDefault(0);
                } else if ((signUserTotalBean == null || signUserTotalBean.page == 1))
                    setEmptyDefault(1);
            }

            @Override
            public void error(String errorInfo) {
                dismissLoading(errorInfo);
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
    public void setEmptyDefault(int state) {
        super.setEmptyDefault(state);

        // States other than 0 and 1 (the error and no-network calls here use 3 and 2) drop the
        // counts from both labels.
        if((state != 0) && (state != 1)){
            mTvSignedNum.setText("已签到");
            mTvNoSignNum.setText("未签到");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must contain tvSignedNum and tvNoSignNum, which initSelect looks up.
        return R.layout.layout_fragment_no_signin_person;
    }
}
