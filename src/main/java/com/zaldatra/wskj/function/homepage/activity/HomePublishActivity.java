/*
 * Two-tab screen built on CCTabLayoutActivity. The first tab is a dealer list and the second is a
 * publishing-cooperation editor, and the user switches between them by swiping the pager or
 * tapping two custom header TextViews. The default title bar is hidden, and the header views serve
 * as the tab indicator: setPageSelect restyles them whenever the pager selects a page. The second
 * tab requires a login. If the check fails, the pager is sent back to the first tab. When a result
 * comes back for request code 1 and a login is then found, the pager moves to the second tab.
 * getData is left empty.
 */
package com.zaldatra.wskj.function.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.function.homepage.fragment.DealerListFragment;
import com.zaldatra.wskj.function.homepage.fragment.PublishEditFragment;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;

public class HomePublishActivity extends CCTabLayoutActivity {
    /**
     * onActivityResult matches this value. It is the same value that setPageSelect passes as the
     * second argument to HomeLoginUtils.isLogin.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    /**
     * Assigned by HomePublishActivity_ViewBinding and set back to null when the binding is
     * unbound.
     */
    @BindView(R.id.tvTopDealer)
    TextView mTvTopDealer;
    @BindView(R.id.tvTopCoor)
    TextView mTvTopCoor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_publish;
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(View.GONE);
        setTitleRightService(0);

        setTopClick();

        initViewpageData();
    }

    private void setTopClick() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Header clicks only move the pager. Restyling happens in the page listener, so a
                // tap on the second header still goes through the login check there.
                switch (view.getId()) {
                    case R.id.tvTopDealer:
                        // 经销商服务

                        setCurrentItem(0);
                        break;
                    case R.id.tvTopCoor:
                        // 出版合作

                        setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        };
        mTvTopDealer.setOnClickListener(onClickListener);
        mTvTopCoor.setOnClickListener(onClickListener);
    }

    @Override
    public void getData() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only on a finger-down, and only when the focused view is selectable text: the touch's
        // raw coordinates are compared with that view's global visible rectangle, and a touch
        // outside the rectangle drops its focus.
        if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
            View v = getCurrentFocus();
            if (v instanceof TextView && ((TextView) v).isTextSelectable()) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY()))
                    v.clearFocus();
            }
        }
        // The event is always passed on, so normal touch handling continues after the focus check.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initViewpageData() {
        // Titles and fragments are parallel lists, so the title at index i labels the fragment at
        // index i. Index 0 and index 1 are the positions that the header clicks and setPageSelect
        // assume.
        mTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitleList.add("经销商服务");
        mFragmentList.add(new DealerListFragment());

        mTitleList.add("出版合作");
        PublishEditFragment publishEditFragment = new PublishEditFragment();
        // The editor fragment receives typeId 271 as an argument before it is added.
        FragmentUtil.putSerializable(publishEditFragment, "typeId", 271);
        mFragmentList.add(publishEditFragment);

        // initViewpage must run after both lists are filled, because it builds the tabs from them.
        initViewpage();

        addViewpagerOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection matters here; the scroll callbacks are left empty.
                setPageSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setPageSelect(int position) {
        // The login check applies only to the second page. On failure, the pager is forced back to
        // page 0, which fires onPageSelected(0) and restyles the headers for the first tab.
        if (position == 1 && !HomeLoginUtils.isLogin(this, 1)) {
            setCurrentItem(0);
            return;
        }
        // The selected header gets the selection background and the theme color. The other header
        // loses its background and uses the fixed color #92E8DD.
        if (position == 0) {
            mTvTopDealer.setBackgroundResource(R.drawable.shape_home_publish_select_bg);
            mTvTopDealer.setTextColor(getResources().getColor(R.color.color_app_theme));
            mTvTopCoor.setBackground(null);
            mTvTopCoor.setTextColor(Color.parseColor("#92E8DD"));
        } else {
            mTvTopCoor.setBackgroundResource(R.drawable.shape_home_publish_select_bg);
            mTvTopCoor.setTextColor(getResources().getColor(R.color.color_app_theme));
            mTvTopDealer.setBackground(null);
            mTvTopDealer.setTextColor(Color.parseColor("#92E8DD"));
        }
    }

    /**
     * Type 1 opens the online service URL and type 2 shows the official-account dialog. A missing
     * bean or an empty URL shows a toast instead. Any other type only dismisses the loading
     * indicator.
     */
    private void getPublicParams(int type) {
        showLoading();
        PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                // The cast assumes the listener delivers a PublicParamsBean. A null passes the
                // cast and reaches the toast branches.
                PublicParamsBean paramsBean = (PublicParamsBean) object;
                if (type == 1) {
                    // 在线客服
                    if (paramsBean == null || TextUtils.isEmpty(paramsBean.service_url)) {
                        toast("暂无在线客服");
                    } else {
                        skip("url", paramsBean.service_url, OnlineConsultationActivity.class, false);
                    }

                } else if (type == 2) {
                    // 微信公众号
                    if (paramsBean == null || TextUtils.isEmpty(paramsBean.official_account_url)) {
                        toast("暂无微信公众号");
                    } else {
                        WorkStudyExplainDialog.weixinOfficialAccmount(HomePublishActivity.this, paramsBean.official_account_url);
                    }
                }
            }

            @Override
            public void error(String error) {
                // The error and no-network callbacks only dismiss loading with the message;
                // nothing is retried.
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored here; the login state is checked directly instead.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (HomeLoginUtils.isLoginNoSkip()) {
                setCurrentItem(1);
            }
        }
    }

    /**
     * Starts the screen with no extras.
     */
    public static void skipToCurrent(Context context) {
        BQActivitySkipUtil.skip(context, HomePublishActivity.class);
    }
}
