/*
 * Searches dealers by the keyword typed into the search bar and shows the matches in a single
 * unpaged list. Rows, the confirm-then-call flow and the rule that clears focus from selectable
 * text all follow the same pattern as DealerListActivity. The difference is that the keyword goes
 * to the dealer request and that the list layout is set up in setRecyclerViewInit.
 */
package com.zaldatra.wskj.platform.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.util.DensityUtil;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.activity.CCSearchNoTitleActivity;
import com.zaldatra.wskj.commodity.adapter.DealerListAdapter;
import com.zaldatra.wskj.function.statistics.enums.ContentIdEnum;
import com.zaldatra.wskj.platform.bean.DealerListBean;
import com.zaldatra.wskj.platform.request.OtherServeRequest;
import com.zaldatra.wskj.platform.util.CellPhoneUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class DealerSearchActivity extends CCSearchNoTitleActivity implements DealerListAdapter.DealerClickListener {

    private DealerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paging is off: each search returns every match, and getData replaces the list.
        setLoadMore(false);
        setSearchTip("请输入姓名/省份查找");
        mAdapter = new DealerListAdapter(this, null, this);
        setAdapter(mAdapter);

        // The search field is focused as soon as the screen opens, and the dealer content id is
        // set for the search statistics.
        editTextGetFocus();
        mSearchContentId = ContentIdEnum.dealer.getIdStr();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a focused TextView with selectable text loses focus when the touch falls
        // outside its global visible rectangle. The touch is always passed on to super afterwards.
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
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean setRecyclerViewInit(RecyclerView recyclerView) {
        // Sets the list to a vertical LinearLayoutManager and adds the 12dp spacing decoration. It
        // returns true to the base class once this setup is done.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        int spaceSizePx = DensityUtil.dip2px(this, 12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaceSizePx, spaceSizePx, true, true));

        return true;
    }

    @Override
    public void getData() {
        showLoading();
        // The current keyword is sent as the filter, so each search gives a fresh result set
        // rather than more pages.
        OtherServeRequest.getDealerList(getKeyWord(), new OnHttpServiceListener<DealerListBean>() {
            @Override
            public void result(DealerListBean dealerListBean) {
                dismissLoading(null);

                // A null or empty result shows empty state 1; a failed request shows 3 and no
                // network shows 2.
                if (dealerListBean == null || (dealerListBean.list == null || dealerListBean.list.size() <= 0)) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    // Search results replace the previous search's rows, so results from different
                    // keywords never mix.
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
    protected boolean isSetBg() {
        return false;
    }

    /**
     * Opens the same confirmation dialog as the dealer list; only the confirm button places the
     * call.
     */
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
                        CellPhoneUtil.callPhoneNoPermission(DealerSearchActivity.this, number);
                    }
                })
                .build()
                .create(true).show();
    }
}
