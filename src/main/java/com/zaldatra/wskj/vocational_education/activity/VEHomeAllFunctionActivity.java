/*
 * Lets the user pick and order up to seven function tiles for the home page, and opens the screen
 * behind any tile. getAllModel fetches the selected and remaining tiles into two grid adapters.
 * addToEdit, called back by the adapters, snapshots both lists; the adapters then call add and
 * delete to move tiles between the grids, and a drag helper reorders the selected grid. Done posts
 * the order through updateModel and reloads, while Cancel restores the snapshots. A sticky
 * EventBus event supplies the course data that two tile types need, and mResult tells the caller
 * whether a save went through.
 */
package com.zaldatra.wskj.vocational_education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;
import com.zaldatra.wskj.vocational_education.adapter.VEHomeFunctionAdapter;
import com.zaldatra.wskj.vocational_education.bean.VEAllFunctionMessageEven;
import com.zaldatra.wskj.vocational_education.bean.VEModelBean;
import com.zaldatra.wskj.vocational_education.bean.VEModelResultBean;
import com.zaldatra.wskj.vocational_education.bean.VEModelTotalBean;
import com.zaldatra.wskj.vocational_education.dialog.VEActivationDialog;
import com.zaldatra.wskj.vocational_education.imp.VELoadListener;
import com.zaldatra.wskj.vocational_education.util.DefaultItemCallback;
import com.zaldatra.wskj.vocational_education.util.DefaultItemTouchHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VEHomeAllFunctionActivity extends BaseActivity implements VEHomeFunctionAdapter.VEHomeFunctionListener, VELoadListener {
    @BindView(R.id.imgBack)
    ImageView mImgBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTipTop)
    TextView mTvTipTop;
    @BindView(R.id.tvTipBottom)
    TextView mTvTipBottom;
    @BindView(R.id.nsContent)
    NestedScrollView mNsContent;

    @BindView(R.id.recyclerViewSelect)
    RecyclerView mRecyclerViewSelect;
    @BindView(R.id.recyclerViewUnSelect)
    RecyclerView mRecyclerViewUnSelect;

    @BindView(R.id.llEmpty)
    LinearLayout mLLEmpty;
    @BindView(R.id.imgEmpty)
    ImageView mImgEmpty;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tvEmptyBtn)
    TextView mTvEmptyBtn;

    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;

    private VEHomeFunctionAdapter mSelectAdapter;
    private VEHomeFunctionAdapter mUnSelectAdapter;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Set from the first sticky event only; while it is null, type 1 tiles show a toast and type 2
     * tiles do nothing.
     */
    private VEAllFunctionMessageEven mVEAllFunctionMessageEven;

    /**
     * True from addToEdit until Cancel or a successful reload; while true, tile taps are ignored
     * and the selected grid has no add tile.
     */
    private boolean mIsEdit;

    /**
     * Guards onEvent so that only the first event is kept, even if several are delivered.
     */
    private boolean mHaveData;

    /**
     * Snapshots taken in addToEdit after the add tile is removed, so Cancel can put both grids
     * back exactly as they were when editing began.
     */
    private List<VEModelBean> mSelectBackup = new ArrayList<>();
    private List<VEModelBean> mUnSelectBackup = new ArrayList<>();

    /**
     * Returned by backLast on every exit: it stays -10 unless a save succeeds, which sets it to
     * -1, the value of RESULT_OK.
     */
    private int mResult = -10;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehome_all_function);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTvTitle.setText("全部功能");

        // Both grids use four columns; only the selected grid's manager is kept in a field.
        mGridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerViewSelect.setLayoutManager(mGridLayoutManager);
        mRecyclerViewUnSelect.setLayoutManager(new GridLayoutManager(this, 4));

        // Nested scrolling is turned off so the grids move with the surrounding NestedScrollView
        // instead of scrolling on their own.
        mRecyclerViewSelect.setNestedScrollingEnabled(false);
        mRecyclerViewUnSelect.setNestedScrollingEnabled(false);

        // Both adapters start with null data and take this activity as their callback listener;
        // the selected grid's adapter is built with true and the other with false.
        mSelectAdapter = new VEHomeFunctionAdapter(this, null, true, this);
        mRecyclerViewSelect.setAdapter(mSelectAdapter);
        mUnSelectAdapter = new VEHomeFunctionAdapter(this, null, false, this);
        mRecyclerViewUnSelect.setAdapter(mUnSelectAdapter);

        mUnSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                skipToModel(mUnSelectAdapter.getItem(position));
            }
        });

        mSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                skipToModel(mSelectAdapter.getItem(position));
            }
        });

        // Drag-and-drop is attached only to the selected grid, so only its order can change;
        // updateModel later sends that order as sortid.
        DefaultItemCallback defaultItemCallback = new DefaultItemCallback(mSelectAdapter);
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(defaultItemCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerViewSelect);

        // Requested only after the adapters exist, because the response is written straight into
        // them.
        getAllModel();

    }

    @OnClick({R.id.imgBack, R.id.tvEmptyBtn, R.id.tvRight, R.id.tvLeft})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                backLast();
                break;
            case R.id.tvEmptyBtn:
                // The empty-state button serves as both back and reload: it goes back only when
                // its label reads 返回, and any other label reloads.
                if ("返回".equals(mTvEmptyBtn.getText().toString())) {
                    backLast();
                } else {
                    getAllModel();
                }
                break;
            case R.id.tvRight:
                updateModel();
                break;
            case R.id.tvLeft:
                // Leaves edit mode without sending anything to the server, restoring the lists
                // from when edit mode began. initState then appends the add tile again.
                mSelectAdapter.replaceAll(mSelectBackup);
                mUnSelectAdapter.replaceAll(mUnSelectBackup);
                mIsEdit = false;
                initState();
                break;

        }
    }

    /**
     * Sticky, so an event posted before this screen registered in onCreate is still delivered when
     * it registers; removing it afterwards keeps it from being handed to later registrations.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(VEAllFunctionMessageEven event) {
        if (mHaveData) {
            return;
        }
        mHaveData = true;
        EventBus.getDefault().removeStickyEvent(event);
        mVEAllFunctionMessageEven = event;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so the result code is set before finishing, the same way as the
        // back arrow.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backLast() {
        setResult(mResult);
        finish();
    }

    /**
     * Switches the header buttons and tips between edit and view mode and passes the mode to both
     * adapters. In view mode it appends the add tile, so it should only run right after the
     * selected list has been replaced or restored; otherwise a second add tile would appear.
     */
    private void initState() {
        if (mIsEdit) {
            mImgBack.setVisibility(View.GONE);
            mTvLeft.setText("取消");
            mTvLeft.setVisibility(View.VISIBLE);
            mTvRight.setText("完成");
            mTvRight.setVisibility(View.VISIBLE);
            mTvTipTop.setText("以上应用展示在首页（最多7个）");
            mTvTipBottom.setText("你可以将常用的应用添加到首页\n也可以拖动调整应用顺序");
            mTvTipBottom.setVisibility(View.VISIBLE);
        } else {
            mImgBack.setVisibility(View.VISIBLE);
            mTvLeft.setVisibility(View.GONE);
            mTvRight.setVisibility(View.GONE);
            mTvTipTop.setText("以上应用展示在首页（最多7个）");
            mTvTipBottom.setVisibility(View.GONE);
            addEdit();
        }
        mSelectAdapter.setIsEdit(mIsEdit);
        mUnSelectAdapter.setIsEdit(mIsEdit);
    }

    /**
     * Enters edit mode by dropping the last selected item, which is taken to be the add tile
     * appended by addEdit, then snapshots both grids before any change. With 4 tiles plus the add
     * tile, 4 items remain, so the seven-tile limit in add counts real tiles only.
     */
    @Override
    public void addToEdit() {
        mIsEdit = true;
        mSelectAdapter.remove(mSelectAdapter.getItemCount() - 1);
        mSelectBackup = copyItems(mSelectAdapter);
        mUnSelectBackup = copyItems(mUnSelectAdapter);
        initState();
    }

    /**
     * Puts the adapter's current items into a new list, so later adds and removes on the adapter
     * leave the snapshot unchanged.
     */
    private List<VEModelBean> copyItems(VEHomeFunctionAdapter adapter) {
        List<VEModelBean> list = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.add(adapter.getItem(i));
        }
        return list;
    }

    /**
     * Moves the first selected tile with a matching appset_id to the front of the unselected grid;
     * if no tile matches, nothing changes.
     */
    @Override
    public void delete(int appset_id) {
        VEModelBean bean = null;
        int position = -1;
        for (int i = 0; i < mSelectAdapter.getItemCount(); i++) {
            if (mSelectAdapter.getItem(i).appset_id == appset_id) {
                bean = mSelectAdapter.getItem(i);
                position = i;
                break;
            }
        }
        if (null != bean && position != -1) {
            mUnSelectAdapter.add(0, bean);
            mSelectAdapter.remove(position);
        }
    }

    /**
     * Checks the limit before searching: with seven selected tiles it only shows a toast.
     * Otherwise the first unselected tile with a matching appset_id is appended to the end of the
     * selected grid and removed from the other grid.
     */
    @Override
    public void add(int appset_id) {
        if (mSelectAdapter.getItemCount() >= 7) {
            toast("我的应用最多只能添加7个");
            return;
        }
        VEModelBean bean = null;
        int position = -1;
        for (int i = 0; i < mUnSelectAdapter.getItemCount(); i++) {
            if (mUnSelectAdapter.getItem(i).appset_id == appset_id) {
                bean = mUnSelectAdapter.getItem(i);
                position = i;
                break;
            }
        }
        if (null != bean && position != -1) {
            mSelectAdapter.add(bean);
            mUnSelectAdapter.remove(position);
        }
    }


    /**
     * The add tile is a locally built bean marked isAdd, with a fixed title and icon; addToEdit
     * removes it again when editing starts.
     */
    public void addEdit() {
        VEModelBean bean = new VEModelBean();
        bean.isAdd = true;
        bean.title = "添加";
        bean.imgId = R.mipmap.icon_ve_function_big_add;
        mSelectAdapter.add(bean);
    }


    /**
     * Loads both tile lists. Any non-null response ends edit mode and redraws in view mode; a null
     * bean shows the empty state, and failures show the no-network state (2) or the error state
     * (3).
     */
    private void getAllModel() {
        showLoading();

        HttpServiceUtil.getDataReturnObject(VocationalEducationConfig.getMap(), "https://app.courseware.example", "/getAllModel", VEModelTotalBean.class, new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                VEModelTotalBean bean = (VEModelTotalBean) object;
                if (null != bean) {
                    // Replacing the lists also discards any add tile already present, so initState
                    // can append exactly one.
                    setEmptyDefault(0);
                    mSelectAdapter.replaceAll(bean.user_model_arr);
                    mUnSelectAdapter.replaceAll(bean.model_arr);
                    mIsEdit = false;
                    initState();
                } else {
                    setEmptyDefault(1);
                }

            }

            @Override
            public void error(String error) {
                dismissLoading(error);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
                setEmptyDefault(2);
            }
        });
    }

    /**
     * Sends the selected grid's current order, drag changes included: tile i goes out with sortid
     * i + 1, so three tiles get sortids 1, 2 and 3. With no selected tiles, appset_models stays
     * null and is put into the map as null.
     */
    private void updateModel() {
        showLoading();
        String appset_models = null;

        if (mSelectAdapter.getItemCount() > 0) {
            List<VEModelResultBean> list = new ArrayList<>();
            for (int i = 0; i < mSelectAdapter.getItemCount(); i++) {
                VEModelResultBean vemodelresultbean = new VEModelResultBean();
                vemodelresultbean.sortid = i + 1;
                vemodelresultbean.appset_id = mSelectAdapter.getItem(i).appset_id;
                list.add(vemodelresultbean);
            }
            appset_models = new Gson().toJson(list);
        }


        Map<String, String> stringStringMap = VocationalEducationConfig.getMap();
        stringStringMap.put("appset_models", appset_models);
        HttpServiceUtil.getDataReturnResult(stringStringMap, "https://app.courseware.example", "/addUserModel", new OnHttpServiceListener() {
            @Override
            public void result(Object object) {
                dismissLoading(null);
                // Recorded before reloading so the caller learns of the save even if the reload
                // fails; the reload's initState also leaves edit mode.
                mResult = -1;
                getAllModel();
            }

            // On failure the screen stays in edit mode with the user's changes kept, so Done can
            // be pressed again.
            @Override
            public void error(String error) {
                dismissLoading(error);
            }

            @Override
            public void notNet(String error) {
                dismissLoading(error);
            }
        });
    }

    @Override
    public void showLoading() {
        if (mCustomDialogUtil == null) {
            mCustomDialogUtil = new CustomDialogUtil();
        }
        mCustomDialogUtil.showDialog(this);
    }

    /**
     * The dialog helper is only created in showLoading, so this must follow a showLoading call; a
     * null or empty error closes the dialog without a toast.
     */
    @Override
    public void dismissLoading(String error) {
        mCustomDialogUtil.dismissDialog();
        if (!TextUtils.isEmpty(error)) {
            toast(error);
        }
    }

    /**
     * type selects the page state: 0 shows the content, 1 an empty message with its button hidden,
     * 2 the no-network state, and any other value the request-error state. States 2 and other
     * values show a button whose action onClick picks from its label.
     */
    private void setEmptyDefault(int type) {
        if (type == 0) {
            mNsContent.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (type == 1) {// 空白
            mNsContent.setVisibility(View.GONE);
            mTvTipBottom.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        } else if (type == 2) {
            mNsContent.setVisibility(View.GONE);
            mTvTipBottom.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
            mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        } else {
            mNsContent.setVisibility(View.GONE);
            mTvTipBottom.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
            mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
            mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
            mTvEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Taps are ignored while editing, so a tile can be moved without opening its screen.
     */
    private void skipToModel(VEModelBean bean) {
        if (mIsEdit) {
            return;
        }
        // Each server type opens a fixed screen. Types 7 and 9 share one, and a type with no
        // branch, such as 8, does nothing.
        if (bean.type == 1) {
            if (null != mVEAllFunctionMessageEven && null != mVEAllFunctionMessageEven.simulations && mVEAllFunctionMessageEven.simulations.size() >= 1) {
                // The simulations go as Gson JSON text under subject, which VEFiveMinActivity
                // parses back with fastjson; no kindId extra is sent.
                skip(new String[]{"VE_TITLE", "subject"}, new Serializable[]{bean.title, new Gson().toJson(mVEAllFunctionMessageEven.simulations)}, VEFiveMinActivity.class, false);
            } else {
                toast("暂无秒懂考点");
            }
        } else if (bean.type == 2) {
            if (null != mVEAllFunctionMessageEven) {
                // Opens a subject-selection dialog with the event's simulations and year; nothing
                // happens if the event never arrived.
                VEActivationDialog.VEHomeSubjectSelect(this, this, mVEAllFunctionMessageEven.simulations, mVEAllFunctionMessageEven.year, bean.title, false, this);
            }
        } else if (bean.type == 3) {
            BQActivitySkipUtil.skip(this, new String[]{"VE_TITLE", "isfree"}, new Serializable[]{bean.title, 1}, VEMyDataActivity.class);
        } else if (bean.type == 4) {
            // Types 4 and 5 start for a result with request code 1, which onActivityResult reacts
            // to.
            BQActivitySkipUtil.skipForResult(this, VEActivationActivity.class, 1);
        } else if (bean.type == 5) {
            BQActivitySkipUtil.skipForResult(this, VEDailyTaskActivity.class, 1);
        } else if (bean.type == 6) {
            BQActivitySkipUtil.skip(this, VEMyClassNoBuyActivity.class);
        } else if (bean.type == 7 || bean.type == 9) {
            BQActivitySkipUtil.skip(this, VEExamReminderActivity.class);
        } else if (bean.type == 10) {
            BQActivitySkipUtil.skip(this,VEExamNewsActivity.class);
        } else if (bean.type == 11) {
            BQActivitySkipUtil.skip(this, BQMyOrderListActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, result 10 or 11 calls skipToStudy with 0 or 1, and RESULT_OK opens
        // the shop with the returned TO_SHOP_LABEL, or null if no intent came back; other codes
        // are ignored.
        if (requestCode == 1) {
            if (resultCode == 10) {
                BQSkipUtils.skipToStudy(0);
            } else if (resultCode == 11) {
                BQSkipUtils.skipToStudy(1);
            } else if (resultCode == RESULT_OK) {
                BQSkipUtils.skipToShop(this, null == data ? null : data.getStringExtra("TO_SHOP_LABEL"));
            }
        }
    }
}
