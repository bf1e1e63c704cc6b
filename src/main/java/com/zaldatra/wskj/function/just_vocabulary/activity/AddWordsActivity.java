/*
 * Lists word groups that a user can add to their vocabulary plans. getData loads all groups into
 * the adapter and picks an empty-state mode from the outcome. Tapping a group opens its detail
 * screen if it is already added, or the plan setup screen otherwise, both for a result; any result
 * coming back reloads the list. Deleting a group asks for confirmation, then calls the server,
 * then refreshes after a short delay.
 */
package com.zaldatra.wskj.function.just_vocabulary.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.just_vocabulary.adapter.AddWordsAdapter;
import com.zaldatra.wskj.function.just_vocabulary.bean.WordGroupTotalBean;
import com.zaldatra.wskj.function.just_vocabulary.request.WordsRequest;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.DialogFactory;

public class AddWordsActivity extends CCRecyclerViewActivity implements AddWordsAdapter.OnAddWordsListener {

    /**
     * Request code for the detail and plan screens; onActivityResult reloads the list when any
     * result comes back with it.
     */
    private static final int REQUEST_CODE_UPDATE = 1;

    private AddWordsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("添加词汇");
        setTitleLineVisible(View.VISIBLE);
        // The list is loaded in one request, so paging is switched off.
        setLoadMore(false);
        int spaceHeight = DensityUtil.dp2px(this, 10);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(
                spaceHeight,
                spaceHeight,
                true,
                true));
        // Starts with no items; replaceAll fills it once the request succeeds.
        mAdapter = new AddWordsAdapter(this, null, this);
        getRecyclerView().setAdapter(mAdapter);

        reloadData();
    }

    @Override
    public void getData() {
        showLoading();
        WordsRequest.getWordKinds(new OnHttpServiceListener<WordGroupTotalBean>() {
            @Override
            public void result(WordGroupTotalBean bean) {
                dismissLoading(null);
                // Empty-state modes as used here: 0 when groups arrived, 1 for a null or empty
                // answer, 3 on a request error and 2 when there is no network.
                if (bean != null && bean.groups != null && bean.groups.size() > 0) {
                    setEmptyDefault(0);
                    mAdapter.replaceAll(bean.groups);
                } else {
                    setEmptyDefault(1);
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
        // The result code is not checked, so a cancelled child screen also triggers a reload.
        switch (requestCode) {
            case REQUEST_CODE_UPDATE:
                reloadData();
                break;
            default:
                break;
        }
    }

    /**
     * Starts for a result only with a non-negative code and an activity or fragment; the activity
     * is used when both are given. Otherwise it starts plainly through context, and does nothing
     * if context is null.
     */
    public static void skipToCurrent(Context context, BaseActivity activity, BaseFragment baseFragment, int REQUEST_CODE) {
        if (REQUEST_CODE >= 0 && (activity != null || baseFragment != null)) {
            if (activity != null) {
                activity.skipForResult(AddWordsActivity.class, REQUEST_CODE);
            } else {
                baseFragment.skipForResult(AddWordsActivity.class, REQUEST_CODE);
            }
        } else {
            if (context != null) {
                BQActivitySkipUtil.skip(context, AddWordsActivity.class);
            }
        }
    }

    @Override
    public void deleteItem(WordGroupTotalBean.WordGroupBean item) {
        deletePlanTip(item);
    }

    private void deletePlanTip(final WordGroupTotalBean.WordGroupBean item) {
        // The highlighted positive button is labelled cancel and has no listener; only the
        // negative button, labelled confirm, deletes.
        new DialogFactory.TipDialogBuilder(this)
                .message("确认删除？")
                .message1TxtColorRes(R.color.title_one)
                .message1TxtSize(15)
                .positiveButtonTxtColor(R.color.white)
                .positiveButtonBgRes(R.drawable.shape_dialog_positive_button_bg)
                .positiveButton("取消", null)
                .negativeButtonTxtColor(R.color.title_one)
                .negativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletePlan(item);
                    }
                })
                .build().create(true).show();
    }

    private void deletePlan(WordGroupTotalBean.WordGroupBean item) {
        setDataType(0);
        showLoading();
        WordsRequest.deleteUserWordsPlan(item.group_id, new OnHttpServiceListener() {
            @Override
            public void result(Object bean) {
                dismissLoading("删除成功");
                // The list refreshes 1000 ms after the success message rather than at once.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 1000);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
            }
        });
    }

    @Override
    public void skipToDetail(WordGroupTotalBean.WordGroupBean item) {
        // wordscounts is a string; a value parsed to zero or below stops here with a notice and
        // opens nothing.
        if (DataConversionUtil.parseInteger(item.wordscounts) <= 0) {
            toast("词汇完善中，请耐心等待");
            return;
        }
        // is_add == 1 marks a group already in the user's plans.
        if(item.is_add == 1){
            WordDetailActivity.skipToCurrent(this, this, null, REQUEST_CODE_UPDATE, item.group_id);
        } else {
            // For example, wordscounts "120" passes the label "共 120 词" and the count 120 to the
            // plan screen.
            WordPlanActivity.skipToCurrent(this, this, null, REQUEST_CODE_UPDATE, item.img, item.name, "共 " + item.wordscounts + " 词", item.group_id, DataConversionUtil.parseInteger(item.wordscounts));
        }
    }

}
