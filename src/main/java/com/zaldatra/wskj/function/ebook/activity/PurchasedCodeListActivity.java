/*
 * Shows the activation codes bought under one order, filtered by a status tab (all, activated, not
 * activated) and the search keyword. onCreate reads the order id from the "order_id" intent extra,
 * which skipCurrent puts there, then builds the tab names from mCodeStatusEnumList and calls
 * refresh. getData maps the selected tab index back through that same list and requests the codes
 * for the order, keyword and status. Its callback picks an empty-state code for each outcome, and
 * only a non-empty result replaces the adapter's items.
 */
package com.zaldatra.wskj.function.ebook.activity;

import android.content.Context;
import android.os.Bundle;

import com.zaldatra.wskj.activity.BaseSearchRecycleViewActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.function.ebook.adapter.PurchasedCodeListAdapter;
import com.zaldatra.wskj.function.ebook.bean.EbookCodeTotalBean;
import com.zaldatra.wskj.function.ebook.enums.CodeStatusEnum;
import com.zaldatra.wskj.function.ebook.request.EbookDetailRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
* 已购买的激活码列表
* 可按 全部、已激活、未激活 筛选
* */
public class PurchasedCodeListActivity extends BaseSearchRecycleViewActivity {
    /**
     * Starts with no data; each successful non-empty response replaces its whole contents through
     * replaceAll.
     */
    private PurchasedCodeListAdapter mAdapter;
    /**
     * Read once in onCreate and sent unchanged with every request.
     */
    private String mOrderId;
    /**
     * Its order is the tab order: index 0 is all, 1 is activated, 2 is not activated. The tab
     * names and the getData lookup both come from this one list.
     */
    private List<CodeStatusEnum> mCodeStatusEnumList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paging is off, so each request returns the full filtered list rather than a page to
        // append.
        setLoadMore(false);
        setTitle("已购激活码列表");
        mOrderId = getIntent().getStringExtra("order_id");
        mAdapter = new PurchasedCodeListAdapter(this, null);
        int dp12 = DensityUtil.dp2px(this, 12);
        // Uses the same 12dp value for both spacing arguments, converted to pixels for this
        // screen's density.
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));
        getRecyclerView().setAdapter(mAdapter);
        mCodeStatusEnumList = new ArrayList<>();
        mCodeStatusEnumList.add(CodeStatusEnum.all);
        mCodeStatusEnumList.add(CodeStatusEnum.actived);
        mCodeStatusEnumList.add(CodeStatusEnum.noActive);
        List<String> nameList = new ArrayList<>();
        for (int i = 0; i < mCodeStatusEnumList.size(); i++) {
            // Tab labels are built in list order, so tab i always means
            // mCodeStatusEnumList.get(i).
            nameList.add(mCodeStatusEnumList.get(i).name);
        }
        setSelectVisible(0,nameList,0);
        // Triggers the first load right after the tabs and adapter are ready.
        refresh();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void getData() {
        showLoading();
        // An index outside 0..2 leaves statusEnum null, so the request is sent with no status
        // filter.
        int selectPosition = getSelectPosition();
        CodeStatusEnum statusEnum = null;
        if (selectPosition >= 0 && selectPosition < mCodeStatusEnumList.size()) {
            statusEnum = mCodeStatusEnumList.get(selectPosition);
        }
        EbookDetailRequest.getEbookCodes(mOrderId, getKeyWord(), statusEnum, new OnHttpServiceListener<EbookCodeTotalBean>() {
            @Override
            public void result(EbookCodeTotalBean bean) {
                dismissLoading(null);
                // A null bean, a null data list and an empty list all take the else branch with
                // empty state 1.
                if (bean != null && bean.data != null && bean.data.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.data);
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                // Server or parse errors use empty state 3, network absence uses 2, and both pass
                // the message on to dismissLoading.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    //跳转
    public static void skipCurrent(Context
                                           context, String orderId) {
        // The "order_id" key here must match the extra read in onCreate, or mOrderId arrives null.
        BQActivitySkipUtil.skip(context,new String[]{"order_id"},new Serializable[]{orderId},PurchasedCodeListActivity.class);
    }
}
