/*
 * Shows the full dealer list in one request, with a title-bar search icon that opens
 * DealerSearchActivity. Each row can ask to call a dealer, and the call is placed only after the
 * user confirms in a dialog. Touches are watched at the activity level so that a focused
 * selectable text loses focus when the user taps elsewhere.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.commodity.adapter.DealerListAdapter;
import com.zaldatra.wskj.platform.bean.DealerListBean;
import com.zaldatra.wskj.platform.request.OtherServeRequest;
import com.zaldatra.wskj.platform.util.CellPhoneUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class DealerListActivity extends CCRecyclerViewActivity implements DealerListAdapter.DealerClickListener {

    private DealerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Load-more is off because a single request returns all dealers and getData always
        // replaces the list.
        setLoadMore(false);
        setTitle("经销商服务");
        setTitleLineVisible(View.VISIBLE);
        setImgRightVisible(View.VISIBLE, R.mipmap.icon_bq_search);

        //添加分割线
        int spaceSizePx = DensityUtil.dip2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(spaceSizePx, spaceSizePx, true, true));

        mAdapter = new DealerListAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, and only when the focused view is a TextView with
        // selectable text. The touch point is compared with the view's global visible rectangle
        // using raw coordinates, not view-local ones, so a tap inside the text keeps its
        // selection.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof TextView && ((TextView) v).isTextSelectable()) {
                // 点击可选文本以外的区域时取消焦点
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                }
            }
        }
        // Focus handling never consumes the touch; super always receives it, so normal dispatch
        // continues.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void clickImgRight() {
        super.clickImgRight();
        skip(DealerSearchActivity.class, false);
    }

    @Override
    public void getData() {
        showLoading();
        // A null keyword asks for the unfiltered list, while DealerSearchActivity passes the typed
        // keyword to the same request.
        OtherServeRequest.getDealerList(null, new OnHttpServiceListener<DealerListBean>() {
            @Override
            public void result(DealerListBean dealerListBean) {
                dismissLoading(null);

                // A null response, a null list or an empty list all show empty state 1; otherwise
                // the rows replace whatever was shown.
                if (dealerListBean == null || (dealerListBean.list == null || dealerListBean.list.size() <= 0)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(dealerListBean.list);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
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
    public void callMobile(final String number) {
        new DialogFactory.TipDialogBuilder(this)
                .message("确定拨打电话？")
                .positiveButtonTxtColor(R.color.color_dominant_hue)
                .negativeButtonTxtColor(R.color.title_tip)
                .negativeButton("取消", null)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CellPhoneUtil.callPhoneNoPermission(DealerListActivity.this, number);
                    }
                })
                .build()
                .create(true).show();
    }
}
