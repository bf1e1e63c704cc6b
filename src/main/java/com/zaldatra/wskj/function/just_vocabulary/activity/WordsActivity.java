/*
 * Lists the user's word group plans. It switches between two layouts: an empty layout with the
 * normal title bar, and a filled layout with a transparent status bar and a custom top view over
 * the list. getData picks the layout from the server reply. Tapping a plan opens
 * WordDetailActivity and the bottom button opens AddWordsActivity, both for a result. Either
 * result triggers a reload. Deleting goes from the adapter callback to a confirmation dialog, then
 * the delete request, then a refresh 1000 ms after success.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.just_vocabulary.adapter.WordsAdapter;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupPlanTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Implements the adapter listener so each row's delete action comes back through deleteWordPlan.
 */
public class WordsActivity extends CCRecyclerViewActivity implements WordsAdapter.OnWordsAdapterListener {

    private WordsAdapter mAdapter;

    /**
     * These two request codes tell the add-words result apart from the study result in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_UPDATE = 0x01;
    private final static int REQUEST_CODE_STUDY = 0x02;

    @Override
    protected boolean getDoBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("单词速记");

        int space = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        mAdapter = new WordsAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        setBottomView();

        // The first load starts before the item click listener is attached. The load is
        // asynchronous, so rows cannot be tapped before the listener is set.
        reloadData();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The null check covers the placeholder row that setEmptyData puts in, so tapping
                // it opens nothing.
                if (mAdapter != null && mAdapter.getItem(position) != null) {
                    WordDetailActivity.skipToCurrent(WordsActivity.this, WordsActivity.this, null, REQUEST_CODE_STUDY,
                            mAdapter.getItem(position).group_id);
                }
            }
        });

        // These values are stored in inherited fields, together with the request address the
        // screen loads from.
        mPageIdEnum = PageIdEnum.words;
        mViewUrl = "https://app.vocab-host.example/getUserWordGroups";
    }

    private void setEmptyData() {
        ((RelativeLayout.LayoutParams) getRefreshLayout().getLayout().getLayoutParams()).topMargin = 0;
        setRefresh(false);
        setLoadMore(false);
        setTitleLayoutVisible(View.VISIBLE);
        setViewTopStatueVisible(View.VISIBLE);
        setTopViewVisible(View.GONE);
        setTitle("单词速记");
        setTitleLineVisible(View.VISIBLE);
        setBgColor(R.color.white);

        List<WordGroupPlanTotalBean.WordGroupPlanBean> list = new ArrayList<>();
        // A single null entry gives the adapter one row for the empty case, in place of any real
        // plan.
        list.add(null);
        mAdapter.replaceAll(list);
        StatusBarUtil.setStatusBarLightMode(this);
    }

    private void setData(List<WordGroupPlanTotalBean.WordGroupPlanBean> list) {
        ((RelativeLayout.LayoutParams) getRefreshLayout().getLayout().getLayoutParams()).topMargin = -DensityUtil.dp2px(context, 50);
        setFreshHeaderColor(R.color.transparent);
        setRefresh(true);
        setLoadMore(false);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setTopView();
        setBgColor(R.color.ve_color_f7);

        mAdapter.replaceAll(list);
    }

    private void setTopView() {
        setTitleLayoutVisible(View.GONE);
        View topView = LayoutInflater.from(this).inflate(R.layout.item_words_top, null);
        topView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View viewS = topView.findViewById(R.id.viewS);
        // The spacer is sized to the status bar height, and the back icon sits 4 dp below it, so
        // the icon stays clear of the status bar.
        int height = StatusBarUtil.getStatusBarHeight(this);
        ((RelativeLayout.LayoutParams) viewS.getLayoutParams()).height = height;
        ImageView imgTopBack = topView.findViewById(R.id.imgTopBack);
        ((RelativeLayout.LayoutParams) imgTopBack.getLayoutParams()).topMargin = height + DensityUtil.dp2px(this, 4);
        imgTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addTopView(topView);
        setTopViewVisible(View.VISIBLE);
    }

    private void setBottomView() {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 50)));
        tv.setBackgroundResource(R.drawable.shape_book_work_top_corner_button);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setText("添加词汇");
        // Starts AddWordsActivity with REQUEST_CODE_UPDATE, so its result reloads the list.
        addButtomView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddWordsActivity.skipToCurrent(WordsActivity.this, WordsActivity.this, null, REQUEST_CODE_UPDATE);
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        WordsRequest.getUserWordPlanKinds(new OnHttpServiceListener<WordGroupPlanTotalBean>() {
            @Override
            public void result(WordGroupPlanTotalBean bean) {
                dismissLoading(null);
                // Marked as having data in both branches, because an empty plan list is drawn by
                // setEmptyData rather than by the empty state.
                setEmptyDefault(0);
                if (bean != null && bean.user_groups != null && bean.user_groups.size() > 0) {
                    setData(bean.user_groups);
                } else {
                    setEmptyData();
                }
            }

            @Override
            public void error(String errorMsg) {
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

    private void deletePlanTip(final int position) {
        DialogFactory.TipDialogBuilder tipDialogBuilder = new DialogFactory.TipDialogBuilder(this);
        tipDialogBuilder.message("确认删除？")
                .message1TxtColorRes(R.color.title_one)
                .message1TxtSize(15)
                .positiveButtonTxtColor(R.color.white)
                .positiveButtonBgRes(R.drawable.shape_dialog_positive_button_bg)
                .positiveButton("取消", null)
                .negativeButtonTxtColor(R.color.title_one)
                .negativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePlan(position);
                    }
                }).build().create(true).show();
    }

    public void deletePlan(int position) {
        // Position must refer to a real plan; its group_id is what gets deleted.
        WordGroupPlanTotalBean.WordGroupPlanBean bean = mAdapter.getItem(position);
        setDataType(0);
        showLoading();
        WordsRequest.deleteUserWordsPlan(bean.group_id, new OnHttpServiceListener() {
            @Override
            public void result(Object obj) {
                dismissLoading("删除成功");
                // The refresh runs 1000 ms after the success message appears, so the list is
                // rebuilt from the server after the delete.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 1000);
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void deleteWordPlan(int position) {
        deletePlanTip(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload whatever the resultCode is, so even a cancelled child screen
        // causes a new fetch.
        if (requestCode == REQUEST_CODE_UPDATE) {
            reloadData();
        } else if (requestCode == REQUEST_CODE_STUDY) {
            reloadData();
        }
    }

    public static void skipToCurrent(Context context, PageIdEnum enPageId) {
        // Only the calling page's id is passed on, under "KEY_PRE_PAGE_ID_ENUM".
        BQActivitySkipUtil.skip(context, "KEY_PRE_PAGE_ID_ENUM", enPageId, WordsActivity.class);
    }
}
