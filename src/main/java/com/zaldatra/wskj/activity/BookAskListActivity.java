/*
 * Shows the user's books that can take questions, fetched through BookAskRequest into a
 * RecyclerView, and routes each tap to activation, a no-permission toast or an ask screen.
 * onCreate reads the VE flag, builds the list with an empty adapter and calls getData. getData's
 * three callbacks pick one of four screen states in setEmptyDefault, which also sets the label on
 * the empty-view button that onClick later matches to choose between activation and retry. Any
 * screen opened with REQUEST_CODE_REFRESH causes a reload when it returns. mIsFromVE is fixed at
 * creation and selects VE or ordinary target screens.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.BookAskListAdapter;
import com.zaldatra.wskj.bean.BookAskBean;
import com.zaldatra.wskj.brushquestions.activity.BQAskSearchActivity;
import com.zaldatra.wskj.request.BookAskRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.activity.VEActivationActivity;
import com.zaldatra.wskj.vocational_education.activity.VEBookAskActivity;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 图书提问
 */
public class BookAskListActivity extends BaseActivity {

    /**
     * Request code for screens whose return should refetch the list; onActivityResult reloads
     * whenever it sees this value.
     */
    private static final int REQUEST_CODE_REFRESH = 0;

    @BindView(R.id.imgRight)
    ImageView mImgSearch;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTip)
    TextView mTvTip;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.llContent)
    LinearLayout mLlContent;

    @BindView(R.id.llTip)
    LinearLayout mLLTip;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    private BookAskListAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;

    /**
     * Read once from the VE_SHOP_FREOM_VE extra, defaulting to false; it switches item taps and
     * the book-list request between VE and ordinary variants.
     */
    private boolean mIsFromVE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_ask_list);
        ButterKnife.bind(this);
        mIsFromVE = getIntent().getBooleanExtra("VE_SHOP_FREOM_VE", false);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("图书提问");
        mImgSearch.setImageResource(R.mipmap.icon_answering_search);
        mImgSearch.setVisibility(View.VISIBLE);
        mTvTip.setSelected(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12)));
        // Starts with no data; getData fills it with replaceAll only on a non-empty reply.
        mAdapter = new BookAskListAdapter(BookAskListActivity.this, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                BookAskBean.BookAskItem item = mAdapter.getItem(position);
                // An item with is_activated 0 goes to activation first, with REQUEST_CODE_REFRESH
                // so the list reloads afterwards; activated items then check is_server, where 1
                // means the user may not ask.
                if (item.is_activated == 0) {
                    if (mIsFromVE) {
                        skipForResult("is_course", false, VEActivationActivity.class, REQUEST_CODE_REFRESH);
                    } else {
                        skipForResult(BookActivationActivity.class, REQUEST_CODE_REFRESH);
                    }
                } else {
                    if (item.is_server == 1) {
                        toast("没有提问权限");
                    } else {
                        // The ask screen receives book_id and code under the keys bookId and code;
                        // only the target class depends on mIsFromVE.
                        String[] keys = new String[]{"bookId", "code"};
                        Serializable[] values = new Serializable[]{item.book_id, item.code};
                        if (mIsFromVE) {
                            skip(keys, values, VEBookAskActivity.class, false);
                        } else {
                            skip(keys, values, ChooseAskActivity.class, false);
                        }
                    }
                }
            }
        });
        getData();
    }

    @OnClick({R.id.imgBack, R.id.imgTipClose, R.id.imgRight, R.id.tvActivation, R.id.tvEmptyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgTipClose:
                mLLTip.setVisibility(View.GONE);
                break;
            case R.id.imgRight:
                // Search always passes true for VE_SHOP_FREOM_VE, whatever mIsFromVE holds; the
                // remaining values are passed as they stand.
                skip(new String[]{"VE_SHOP_FREOM_VE", "type", "content_id", "hasClassInfo"}, new Serializable[]{true, 2, 4, false}, BQAskSearchActivity.class, false);
                break;
            case R.id.tvActivation:
                skipForResult("is_course", false, VEActivationActivity.class, REQUEST_CODE_REFRESH);
                break;
            case R.id.tvEmptyBtn:
                // The label set by setEmptyDefault decides the action: state 1 labels the button
                // 激活图书 and leads to activation, while the no-network and error states give it a
                // retry label and refetch. Changing that label in setEmptyDefault without changing
                // this string turns activation into a reload.
                if ("激活图书".equals(mTvEmptyBtn.getText().toString())) {
                    skipForResult("is_course", false, VEActivationActivity.class, REQUEST_CODE_REFRESH);
                } else {
                    getData();
                }
                break;
        }
    }

    /**
     * Shows the loading dialog, and each callback dismisses it before setting the view state. A
     * null bean, a null booklist and an empty booklist all give state 1; for example, a reply
     * whose booklist has size 0 shows the activate-book prompt instead of an empty list.
     */
    private void getData() {
        showLoading();
        BookAskRequest.getAPPBookList(mIsFromVE, new OnHttpServiceListener() {
            @Override
            public void result(Object o) {
                dismissLoading(null);
                BookAskBean bookAskBean = (BookAskBean) o;
                if (bookAskBean == null || bookAskBean.booklist == null || bookAskBean.booklist.size() <= 0) {
                    setEmptyDefault(1);
                } else {
                    setEmptyDefault(0);
                    // Items are replaced only here; on failure the previous items stay in the
                    // adapter but mLlContent is hidden.
                    mAdapter.replaceAll(bookAskBean.booklist);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on REQUEST_CODE_REFRESH whatever resultCode is, so backing out of activation
        // also refetches.
        switch (requestCode) {
            case REQUEST_CODE_REFRESH:
                getData();
                break;
        }
    }

    private void showLoading() {
        mCustomDialogUtil.showDialog(BookAskListActivity.this);
    }

    /**
     * A null or empty msg only dismisses the dialog; the success path passes null so no toast
     * appears.
     */
    private void dismissLoading(String msg) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(msg)) {
            toast(msg);
        }
    }

    /**
     * 设置默认空视图
     */
    private void setEmptyDefault(int state) {
        // State 0 shows the list, 1 means no books are available, and 2 means no network; every
        // other value, such as the 3 passed from getData's error path, shows the load-error view.
        if (state == 0) {
            mLlContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (state == 1) {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("您尚未激活图书，无法提问");
            mTvEmptyBtn.setText("激活图书");
        } else if (state == 2) {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mLlContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }
}
