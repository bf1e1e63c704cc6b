/*
 * Loads a set of poster campaigns from the server, shows them in a horizontal list, and previews
 * the selected campaign's background image and price. When the user asks for a poster, it requests
 * a generated poster for the selected campaign and opens ExclusivePostersSelectActivity with the
 * result. mBean holds the whole response and mActiveBean the current selection. fillData sets the
 * selection first and the adapter's select callback changes it later; the click handlers and
 * getPoster read it. getData passes each outcome to setEmptyDefault, which switches between the
 * content view and the empty-state view.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.ExclusivePosterAdapter;
import com.zaldatra.wskj.bean.ExclusivePosterBean;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQCourseGoodsDetailActivity;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.request.PoliteRequest;
import com.zaldatra.wskj.util.ImageDisplayUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.activity.VEFeedbackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExclusivePostersActivity extends BaseActivity {

    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.imgSelect)
    ImageView mImgSelect;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;
    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created with no data; fillData later hands it the list of campaigns.
     */
    private ExclusivePosterAdapter mAdapter;
    private CustomDialogUtil mCustomDialogUtil;
    /**
     * Full server response, replaced on every successful getData; tvExplain reads its
     * active_explain list.
     */
    private ExclusivePosterBean mBean;
    /**
     * Currently selected campaign; the preview, the goods link and poster generation all use it.
     */
    private ExclusivePosterBean.ActiveBean mActiveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_posters);
        ButterKnife.bind(this);

        mTvTitle.setText("专属海报");
        // Horizontal layout so the campaigns scroll sideways as a strip of choices.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAdapter = new ExclusivePosterAdapter(context, null, new ExclusivePosterAdapter.ExclusivePistersSelectListener() {
            @Override
            public void select(int position) {
                // Takes the tapped item from the adapter itself, so the selection matches what the
                // list shows.
                mActiveBean = mAdapter.getItem(position);
                fillSelect();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        getData();
    }

    @OnClick({R.id.imgBack, R.id.tvGoods, R.id.imgSelect, R.id.tvExplain, R.id.tvEmptyBtn, R.id.tvMake, R.id.tvFeedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvFeedback:
                skip(VEFeedbackActivity.class, false);
                break;
            case R.id.tvGoods:
                // Opens the goods detail page with the fixed type 154 and the selected campaign's
                // content id, para2 id and goods code, each paired with the key at the same index.
                skip(new String[]{"SKIP_TYPE_KEY", "CONTENT_ID", "PARA2_ID", "CODE"},
                        new Serializable[]{154, mActiveBean.content_id, mActiveBean.para2_id, mActiveBean.goods_code},
                        BQCourseGoodsDetailActivity.class, false);
                break;
            case R.id.imgSelect:
                // Does nothing until a campaign with a background image is selected.
                if (mActiveBean == null || TextUtils.isEmpty(mActiveBean.bgimg)) {
                    return;
                }
                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(mImgSelect);
                ArrayList<String> albumList = new ArrayList<>();
                albumList.add(mActiveBean.bgimg);
                // Opens the image viewer on a one-item list at index 0, using mImgSelect as the
                // view it starts from.
                ImageDisplayUtil.startBrowse(this, imageViewList, albumList, 0);
                break;
            case R.id.tvExplain:
                // An absent or empty explanation list shows a toast instead of the dialog.
                if (mBean.active_explain == null || mBean.active_explain.size() < 1) {
                    toast("暂无活动说明");
                    return;
                }
                WorkStudyExplainDialog.workStudyExplain(this, mBean.active_explain);
                break;
            case R.id.tvMake:
                getPoster();
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button closes the screen only when its label is exactly that
                // literal; any other label, such as the refresh or retry text, reloads the data.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    finish();
                } else {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    private void getPoster() {
        // The loading dialog stays up until one of the three callbacks below dismisses it.
        showLoading("海报正在生成中...");
        PoliteRequest.getPoster(mActiveBean.active_id, new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                ExclusivePosterBean.ActiveBean activeBean = (ExclusivePosterBean.ActiveBean) result;
                // A null bean or an empty img_url counts as no poster and keeps the user on this
                // screen.
                if (activeBean == null || TextUtils.isEmpty(activeBean.img_url)) {
                    toast("暂未生成推广海报");
                    return;
                }
                // Copies the price from the selection onto the returned bean, so the next screen
                // shows the price the user picked.
                activeBean.price = mActiveBean.price;
                // The keys "data" and "active" must match the extras that
                // ExclusivePostersSelectActivity reads in onCreate.
                skip(new String[]{"data", "active"}, new Serializable[]{mBean, activeBean}, ExclusivePostersSelectActivity.class, false);
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
            }
        });
    }


    private void getData() {
        showLoading(null);
        PoliteRequest.getGoodsPoster(new OnHttpServiceListener() {
            @Override
            public void result(Object result) {
                dismissLoading(null);
                mBean = (ExclusivePosterBean) result;
                // A response needs at least one campaign to show content; a null response or an
                // empty list gives the "no content" state (type 1).
                if (mBean != null && mBean.actives != null && mBean.actives.size() >= 1) {
                    setEmptyDefault(0);
                    fillData();
                } else {
                    setEmptyDefault(1);
                }
            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                // A server error gives type 3 and a missing network gives type 2, and each also
                // toasts its message through dismissLoading.
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String notNet) {
                dismissLoading(notNet);
                setEmptyDefault(2);
            }
        });
    }

    private void fillData() {
        // Selects the first campaign by default, so the preview is filled before the list appears.
        mActiveBean = mBean.actives.get(0);
        fillSelect();
        mAdapter.replaceData(mBean.actives);
    }

    private void fillSelect() {
        // The price is shown as the yen sign followed by the raw price value, for example "¥99".
        mTvMoney.setText("¥" + mActiveBean.price);
        ImageGlideUtil.setDefaultImage(this, mImgSelect, mActiveBean.bgimg);
    }

    //加载动画圈
    private void showLoading(String error) {
        // Creates the dialog helper lazily and reuses it afterwards.
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this, error);
    }

    //关闭动画圈
    private void dismissLoading(String error) {
        // Relies on showLoading having run first, since that call creates mCustomDialogUtil; the
        // error is toasted only when it is non-empty.
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) toast(error);
    }

    /**
     * @param type 0;显示数据//1暂无内容 //2无网络 // 3异常
     */
    private void setEmptyDefault(int type) {
        // Any type other than 0, 1 or 2 falls through to the error layout, so the 3 passed by
        // getData lands there.
        if (type == 0) {
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            // The "no content" state hides its button, so it offers no retry.
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
        } else {
            mNsContent.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
        }
    }

}
