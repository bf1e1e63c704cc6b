/*
 * "Mine" tab showing login state, app version and cache size. It also holds entries for the
 * profile, feedback, the about page, an update check, cache clearing and logout. onResume redraws
 * these views every time the tab comes back, so changes made in other screens show up. The logout
 * and clear-cache dialogs update the same views directly once confirmed. Views are bound in
 * initViewsAndEvents and released in onDestroyView through the stored Unbinder.
 */
package com.zaldatra.wskj.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bridato.flexiblerichtextview.GlideApp;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.HomeFeedbackActivity;
import com.zaldatra.wskj.activity.HomePersonalInfoActivity;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.sophix.SophixRestart;
import com.zaldatra.wskj.util.AppUtils;
import com.zaldatra.wskj.util.DataCleanManager;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.StatusBarUtil;
import com.zaldatra.wskj.util.photo.DeviceUtil;
import com.zaldatra.wskj.util.toast.DialogFactory;
import com.zaldatra.wskj.util.updateapp.UpdateHelper;
import com.zaldatra.wskj.util.updateapp.UpdateInfoBean;

public class HomeMineFragment extends BaseFragment {

    @BindView(R.id.viewState)
    View mViewState;
    @BindView(R.id.imgHead)
    ImageView mImgHead;
    @BindView(R.id.tvVersion)
    TextView mTvVersion;
    @BindView(R.id.tvCache)
    TextView mTvCache;
    @BindView(R.id.tvLoginOut)
    TextView mTvLoginOut;
    @BindView(R.id.tvName)
    TextView mTvName;

    /**
     * Held so onDestroyView can release the bound views.
     */
    private Unbinder mUnbinder;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_home_mine;
    }

    @Override
    protected void lazyLoadGetData() {}

    @Override
    protected void initViewsAndEvents(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        // The cast assumes a LinearLayout parent; the spacer takes the status bar height so
        // content starts below it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewState.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getActivity());
        mViewState.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshLoginInfo();

        // If measuring throws, cache stays null and becomes "0KB" below, so the label is never
        // blank.
        String cache = null;
        try {
            cache = DataCleanManager.getTotalCacheSize(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cache = TextUtils.isEmpty(cache) ? "0KB" : cache;
        mTvCache.setText(cache);

        // The patch number is appended only when positive: version name 3.2 with patch 5 gives
        // "V3.2-5", while a patch of 0 gives "V3.2".
        int patchVersion = SophixRestart.getPatchVersion(mContext);
        if (patchVersion > 0)
            mTvVersion.setText("V" + DeviceUtil.getLocalVersionName(mContext) + "-" + patchVersion);
        else
            mTvVersion.setText("V" + DeviceUtil.getLocalVersionName(mContext));
    }

    // 刷新用户登录信息
    private void refreshLoginInfo() {
        // Login state comes from the stored flag, while the name and avatar come from the UserBean
        // singleton, so both must be updated together on login and logout.
        if (SPUtil.getShareBooleanData("IS_LOGIN")) {
            mTvName.setText(UserBean.getInstance().user_name);
            mTvName.getPaint().setFakeBoldText(false);
            // An empty avatar URL loads the default image through the same circle crop, so both
            // cases render round.
            if (!TextUtils.isEmpty(UserBean.getInstance().user_head)) {
                GlideApp.with(mContext)
                        .load(UserBean.getInstance().user_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                .placeholder(R.mipmap.icon_default_circle)
                                .error(R.mipmap.icon_default_circle))
                        .into(mImgHead);
            } else {
                GlideApp.with(mContext)
                        .load(Integer.valueOf(R.mipmap.icon_default_circle))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mImgHead);
            }
            mTvLoginOut.setVisibility(View.VISIBLE);
        } else {
            mTvName.setText("登录/注册");
            // The logged-out prompt is drawn bold and the logged-in name is not, so each branch
            // sets the flag explicitly.
            mTvName.getPaint().setFakeBoldText(true);
            mImgHead.setImageResource(R.mipmap.icon_default_circle);
            mTvLoginOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rlLogin,R.id.llInfo,R.id.llVersion,R.id.llClear,R.id.llAboutUs,R.id.tvLoginOut,R.id.llFeedback})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rlLogin:
                // The result is ignored here, unlike llInfo and llFeedback, which navigate only
                // when it returns true.
                HomeLoginUtils.isLogin(mContext);
                break;

            case R.id.llInfo:
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(HomePersonalInfoActivity.class, false);
                }
                break;

            case R.id.llVersion:
                // The callback shows a toast with the current version name only when isNewest is
                // false; cancelUpdate does nothing.
                UpdateHelper.getHelper().tryUpdateApk(getActivity(), new UpdateHelper.OnRequestVersionResultListener() {
                    @Override
                    public void onRequestResult(UpdateInfoBean updateInfoBean, boolean isNewest) {
                        if (!isNewest) {
                            toast("已是最新版V" + AppUtils.getVersionName(mContext));
                        }
                    }

                    @Override
                    public void cancelUpdate() { }
                }, true);
                break;

            case R.id.llClear:
                cacheClearTip();
                break;

            case R.id.llAboutUs:
                // The about page URL carries the current version name as a query parameter.
                skip("url", "https://app.example/about?type=2&v="+ AppUtils.getVersionName(mContext), ActionUrlActivity.class, false);
                break;

            case R.id.tvLoginOut:
                logoutTip();
                break;

            case R.id.llFeedback:
                if (HomeLoginUtils.isLogin(mContext)) {
                    skip(HomeFeedbackActivity.class, false);
                }
                break;

        }
    }

    private void logoutTip() {
        new DialogFactory.TipDialogBuilder(mContext)
                .message("确定要退出登录嘛？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dialog_nav)
                .negativeButton("否", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 退出登录
                        UserBean.logout();
                        // The views are redrawn at once because closing this dialog does not run
                        // onResume.
                        refreshLoginInfo();
                    }
                })
                .build().create(true).show();
    }

    private void cacheClearTip() {
        new DialogFactory.TipDialogBuilder(mContext)
                .message("您是否清除缓存信息？")
                .message1TxtColorRes(R.color.color_dialog_message)
                .negativeButtonTxtColor(R.color.color_dialog_nav)
                .negativeButton("取消", null)
                .positiveButtonTxtColor(R.color.title_tip)
                .positiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 自己缓存清空
                        DataCleanManager.clearAllCache(mContext);
                        // Glide's disk cache has to be cleared off the main thread, hence the
                        // worker thread; the memory cache is cleared on the calling thread
                        // instead.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(mContext).clearDiskCache();
                            }
                        }).start();
                        Glide.get(mContext).clearMemory();
                        // The label is set at once, without waiting for the background disk clear
                        // to finish.
                        mTvCache.setText("0K");
                    }
                })
                .build().create(true).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check covers a view destroyed before initViewsAndEvents bound it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
