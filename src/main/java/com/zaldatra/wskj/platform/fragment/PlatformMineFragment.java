/*
 * Shows the user's name and avatar above a menu list of account features, and opens the screen or
 * action picked from that list or from five fixed header entries. Each onResume refreshes the
 * header from the login state, rebuilds the menu and its adapter, then asks for the unread-message
 * count and sets the red dot on the message row. The customer-service and official-account rows
 * first fetch public parameters over the network behind a loading dialog, then open the returned
 * URL or show a toast that none is available. Views are bound in initViewsAndEvents and released
 * in onDestroyView through the stored unbinder.
 */
package com.zaldatra.wskj.platform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.activity.OnlineConsultationActivity;
import com.zaldatra.wskj.bean.PublicParamsBean;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.Utils.BQSkipUtils;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.brushquestions.activity.BQMyAddressListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyCouponActivity;
import com.zaldatra.wskj.brushquestions.activity.BQMyOrderListActivity;
import com.zaldatra.wskj.brushquestions.activity.BQSettingActivity;
import com.zaldatra.wskj.brushquestions.activity.BQShoppingCartActivity;
import com.zaldatra.wskj.dialog.WorkStudyExplainDialog;
import com.zaldatra.wskj.enums.FunctionTypeEnum;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.function.book_work.activity.BookWorkIndexActivity;
import com.zaldatra.wskj.function.ebook.enums.EbookReadEnum;
import com.zaldatra.wskj.function.revisiontwo.utils.AppPublicParamsUtils;
import com.zaldatra.wskj.function.statistics.enums.PageIdEnum;
import com.zaldatra.wskj.platform.activity.MineCollectionActivity;
import com.zaldatra.wskj.platform.activity.MyDownloadActivity;
import com.zaldatra.wskj.platform.adapter.PlatformMineAdapter;
import com.zaldatra.wskj.platform.bean.PlatformMineBean;
import com.zaldatra.wskj.request.PublicParamsRequest;
import com.zaldatra.wskj.textual.activity.ActivationCodeActivity;
import com.zaldatra.wskj.util.HomeLoginUtils;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.activity.VEFeedbackActivity;
import com.zaldatra.wskj.vocational_education.activity.VEMyMessageActivity;
import com.zaldatra.wskj.vocational_education.activity.VEPersonalInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class PlatformMineFragment extends BaseFragment {

  private Unbinder mUnbinder;
  @BindView(R.id.imgHead)
  ImageView mImgHead;
  @BindView(R.id.tvName)
  TextView mTvName;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  /**
   * Created on the first loading request and reused afterwards; dismissLoading expects it to exist
   * already.
   */
  private CustomDialogUtil mCustomDialogUtil;
  /**
   * Replaced by a new instance on every fillData call, so the click handler and the unread
   * callback act on whichever list was built last.
   */
  private PlatformMineAdapter mAdapter;

  @Override
  protected void initViewsAndEvents(View view) {
    // refreshLogin and fillData dereference these bound views, so this binding must run before
    // either of them is called.
    mUnbinder = ButterKnife.bind(this, view);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mPageIdEnum = PageIdEnum.mine;
  }

  /**
   * Builds the menu in display order and installs a fresh adapter with its click handler. The
   * assignment row is added only for a user who is signed in and has the teacher identity. That
   * row comes after messages, so every row below it moves down by one when it is present.
   */
  private void fillData() {
    //从上往下排序
    List<PlatformMineBean> data = new ArrayList<>();

    data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_new_conpon, "优惠券", null, PlatformMineBean.Type.coupon));
    data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_collect, "我的收藏", null, PlatformMineBean.Type.collect));
    data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_message, "消息通知", null, PlatformMineBean.Type.message));
    if (HomeLoginUtils.isLoginNoSkip() && UserBean.getInstance().isTeacherCoorIden()) {
      data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_work, "布置作业", null, PlatformMineBean.Type.book_work));

    }
    data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_address, "收货地址", null, PlatformMineBean.Type.address));
    data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_feedback, "意见反馈", null, PlatformMineBean.Type.feedback));
    data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_service, "在线客服", "9:00 - 20:00", PlatformMineBean.Type.service));
    data.add(new PlatformMineBean(R.mipmap.icon_ve_mine_official_accmount, "微信公众号", null, PlatformMineBean.Type.weixin));
    data.add(new PlatformMineBean(R.mipmap.icon_platform_mine_setting, "设置", null, PlatformMineBean.Type.setting));

    mAdapter = new PlatformMineAdapter(mContext, data);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int viewType, int position) {
        // Dispatch goes by the item's type rather than its position, so it keeps working whether
        // or not the optional row is present.
        PlatformMineBean data = mAdapter.getItem(position);
        PlatformMineBean.Type type = data.type;
        // Most destinations are gated by HomeLoginUtils.isLogin and do nothing here when it
        // returns false. The service, official-account and settings rows open without that check.
        if (type == PlatformMineBean.Type.unlock) {
          if (HomeLoginUtils.isLogin(mContext))
            ActivationCodeActivity.skipToCurrent(mContext);
        } else if (type == PlatformMineBean.Type.collect) {
          if (HomeLoginUtils.isLogin(mContext))
            MineCollectionActivity.skipToCurrent(mContext);
        } else if (type == PlatformMineBean.Type.message) {
          if (HomeLoginUtils.isLogin(mContext))
            skip(VEMyMessageActivity.class, false);
        } else if (type == PlatformMineBean.Type.book_work) {
          if (HomeLoginUtils.isLogin(mContext))
            BookWorkIndexActivity.skipToCurrent(mContext);
        } else if (type == PlatformMineBean.Type.address) {
          if (HomeLoginUtils.isLogin(mContext))
            skip("fromMine", true, BQMyAddressListActivity.class, false);
        } else if (type == PlatformMineBean.Type.feedback) {
          if (HomeLoginUtils.isLogin(mContext))
            skip(VEFeedbackActivity.class, false);
        } else if (type == PlatformMineBean.Type.service) {
          //在线客服
          getPublicParams(1);
        } else if (type == PlatformMineBean.Type.weixin) {
          //微信公众号
          getPublicParams(2);
        } else if (type == PlatformMineBean.Type.setting) {
          skip(BQSettingActivity.class, false);
        } else if (type == PlatformMineBean.Type.ebook) {
          ActionUrlActivity.skipToCurrent(mContext, null,
              "file:///android_asset/test.html", false, FunctionTypeEnum.learningCenter, EbookReadEnum.isTry);
        } else if (type == PlatformMineBean.Type.coupon) {
          if (HomeLoginUtils.isLogin(mContext))
            BQActivitySkipUtil.skipForResult(getActivity(), BQMyCouponActivity.class, 1);
        }
      }
    });
    mPageIdEnum = PageIdEnum.mine;
  }

  /**
   * Handles the fixed header entries. Each of the five cases calls HomeLoginUtils.isLogin before
   * it navigates.
   */
  @OnClick({R.id.rlPerson, R.id.tvDownload, R.id.tvOrder, R.id.tvCart, R.id.tvCoupon})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rlPerson:
        if (HomeLoginUtils.isLogin(mContext))
          skip(VEPersonalInfoActivity.class, false);
        break;

      case R.id.tvDownload:
        if (HomeLoginUtils.isLogin(mContext))
          skip(MyDownloadActivity.class, false);
        break;

      case R.id.tvOrder:
        if (HomeLoginUtils.isLogin(mContext))
          skip(BQMyOrderListActivity.class, false);
        break;

      case R.id.tvCart:
        if (HomeLoginUtils.isLogin(mContext))
          skip(BQShoppingCartActivity.class, false);
        break;

      case R.id.tvCoupon:
        if (HomeLoginUtils.isLogin(mContext))
          ActivationCodeActivity.skipToCurrent(mContext);
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Header and menu are rebuilt on every resume, so a login, logout or identity change made on
    // another screen shows when the user comes back.
    refreshLogin();
    fillData();

    //获取有无未读消息
    AppPublicParamsUtils.getMessageUnRead(new AppPublicParamsUtils.OnMessageNoReadResult() {
      // Runs when the unread count arrives. Only the first row of type message is updated, and the
      // loop returns after it. A count above zero shows the dot. Zero or less hides it with
      // INVISIBLE, which keeps the dot's layout space.
      @Override
      public void messageNoRead(int sum) {
        if(mAdapter != null){
            for(int i = 0; i < mAdapter.getCount(); i ++){
              PlatformMineBean item = mAdapter.getItem(i);
              if(item.type == PlatformMineBean.Type.message){
                if(sum > 0){
                  item.redVisible = View.VISIBLE;
                }else{
                  item.redVisible = View.INVISIBLE;
                }

                // Redraws just that one row instead of the whole list.
                mAdapter.notifyItemChanged(i);
                return;
              }
            }
        }
      }
    });
  }

  @Override
  protected void lazyLoadGetData() {

  }

  /**
   * Fills the header from the UserBean singleton when signed in. Otherwise it shows the
   * login/register prompt and passes null in place of an avatar URL.
   */
  private void refreshLogin() {
    if (HomeLoginUtils.isLoginNoSkip()) {
      UserBean instance = UserBean.getInstance();
      mTvName.setText(instance.user_name);
      ImageGlideUtil.setCircleImagePerson(mContext, mImgHead, instance.user_head);
    } else {
      mTvName.setText("登录/注册");
      ImageGlideUtil.setCircleImagePerson(mContext, mImgHead, null);
    }
  }

  /**
   * type selects what to do with the response: 1 opens the customer-service URL in
   * OnlineConsultationActivity, and 2 shows the official-account dialog. Any other value only
   * shows and then closes the loading dialog.
   */
  private void getPublicParams(final int type) {
    showLoading();
    PublicParamsRequest.getPublicParams(new OnHttpServiceListener() {
      @Override
      public void result(Object result) {
        // Passing null means dismissLoading shows no toast on success; any message comes from the
        // branches below.
        dismissLoading(null);
        // A null result is handled like an empty URL, so either type then gets its not-available
        // toast.
        PublicParamsBean publicParamsBean = (PublicParamsBean) result;

        if (type == 1) {
          //在线客服
          if (publicParamsBean == null || TextUtils.isEmpty(publicParamsBean.service_url)) {
            toast("暂无在线客服");
          } else {
            skip("url", publicParamsBean.service_url, OnlineConsultationActivity.class, false);
          }
        } else if (type == 2) {
          //微信公众号
          if (publicParamsBean == null || TextUtils.isEmpty(publicParamsBean.official_account_url)) {
            toast("暂无微信公众号");
          } else {
            WorkStudyExplainDialog.weixinOfficialAccmount(mContext, publicParamsBean.official_account_url, PageIdEnum.mine_wechat_account);
          }
        }
      }

      @Override
      public void error(String error) {
        // Server and network failures only close the dialog and show the message as a toast, if
        // the message is not empty.
        dismissLoading(error);
      }

      @Override
      public void notNet(String notNet) {
        dismissLoading(notNet);
      }
    });
  }

  private void showLoading() {
    if (mCustomDialogUtil == null) {
      mCustomDialogUtil = new CustomDialogUtil();
    }
    mCustomDialogUtil.showDialog(mContext);
  }

  /**
   * Must come after showLoading, because it dereferences the helper that showLoading creates. A
   * null or empty message closes the dialog without a toast.
   */
  private void dismissLoading(String error) {
    mCustomDialogUtil.dismissDialog();
    if (!TextUtils.isEmpty(error)) toast(error);
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.layout_fragment_platform_mine;
  }

  @Override
  public void onDestroyView() {
    // Unbinding nulls the bound fields and detaches the header listeners. The null check covers
    // the case where binding never ran.
    super.onDestroyView();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  /**
   * Only this request code with RESULT_OK leads on; onActivityResult then calls
   * BQSkipUtils.skipStudy with the argument 2.
   */
  private static final int REQUEST_CODE_ACTIVE_SUCCESS = 12;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_ACTIVE_SUCCESS && resultCode == Activity.RESULT_OK) {
      BQSkipUtils.skipStudy(mContext, 2);
    }
  }

  @Override
  public boolean isLeaveStatisticsView() {
    return true;
  }
}
