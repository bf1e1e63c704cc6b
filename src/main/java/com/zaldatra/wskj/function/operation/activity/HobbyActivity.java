/*
 * Asks two questions, which interest types the user likes and what brings them here, in a list
 * built by HobbyAdapter, and posts the answers. getData loads the questions and picks which
 * sections to show; the bottom button calls submitData, which checks both selections before
 * sending. After a successful send the activity finishes, and mGetAdv makes onDestroy call
 * RegisterAdvUtils.showRegisterAdv while the screen is torn down. The back key goes to backLast
 * instead of the default handling.
 */
package com.zaldatra.wskj.function.operation.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.brushquestions.dialog.BQAdvertisementDialog;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.operation.adapter.HobbyAdapter;
import com.zaldatra.wskj.function.operation.bean.RegisterQuestionBean;
import com.zaldatra.wskj.function.operation.request.RegisterQuestionRequest;
import com.zaldatra.wskj.function.operation.utils.RegisterAdvUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HobbyActivity extends CCRecyclerViewActivity {

  private HobbyAdapter mAdapter;
  /**
   * Set true only in the success callback of submitData, so the advert step in onDestroy runs only
   * after the answers were recorded.
   */
  private boolean mGetAdv;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitleLayoutVisible(View.GONE);
    setLoadMore(false);
    // Created with no data; getData later replaces its contents with the section list and the
    // bean.
    mAdapter = new HobbyAdapter(this, null);
    int ver = DensityUtil.dp2px(this, 20);
    getRecyclerView().addItemDecoration(new SpacesItemDecoration(ver, 0, true, true));
    getRecyclerView().setAdapter(mAdapter);
    setBottomLayout();
    getData();
  }

  /**
   * Builds the submit button in code: full width, 40 dp tall, 15 dp margins on every side, white
   * 16 sp text, added through addButtomView.
   */
  private void setBottomLayout() {
    TextView submitTxt = new TextView(this);
    submitTxt.setText("提交");
    submitTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    submitTxt.setTextColor(0xffffffff);
    submitTxt.setGravity(Gravity.CENTER);
    submitTxt.setBackgroundResource(R.drawable.shape_button_anable_corner_24);
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
            DensityUtil.dp2px(this, 40));
    int ver = DensityUtil.dp2px(this, 15);
    params.setMargins(ver, ver, ver, ver);
    submitTxt.setLayoutParams(params);
    addButtomView(submitTxt);
    submitTxt.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        submitData();
      }
    });
  }

  private void submitData() {
    String pagetagIds = mAdapter.getPagetagIds();
    String channelId = mAdapter.getChannelId();

    // Interests are checked before the channel, so with neither chosen only the interest message
    // appears.
    if(TextUtils.isEmpty(pagetagIds)){
      //请选择感兴趣的类型
      ToastUtil.showLong(this,"请选择感兴趣的类型");
      return;
    }
    if(TextUtils.isEmpty(channelId)){
      //请选择来这里做什么
      ToastUtil.showLong(this,"请选择来这里做什么");
      return;
    }
    // Every callback clears the loading state; on failure the message goes to dismissLoading and
    // the screen stays open.
    showLoading();
    RegisterQuestionRequest.recordRegisterQuestion(pagetagIds, channelId, new OnHttpServiceListener() {
      @Override public void result(Object data) {
        dismissLoading(null);
        mGetAdv=true;
        finish();
      }

      @Override public void error(String msg) {
        dismissLoading(msg);
      }

      @Override public void notNet(String msg) {
        dismissLoading(msg);
      }
    });
  }

  private void getGiveData() {

    RegisterQuestionRequest.getRegisterAdv(new OnHttpServiceListener<HomeDataChildBean>() {
      @Override public void result(HomeDataChildBean bean) {
        dismissLoading(null);
        if (bean != null && bean.jump_items != null) {
          if (TextUtils.isEmpty(bean.jump_items.img)) {
            bean.jump_items.img = bean.getImage();
          }
          new BQAdvertisementDialog(HobbyActivity.this, true, null).showDialog(bean.jump_items);
        } else {
          finish();
        }
      }

      @Override public void error(String msg) {
        dismissLoading(msg);
        finish();
      }

      @Override public void notNet(String msg) {
        dismissLoading(msg);
        finish();
      }
    });
  }

  @Override public void getData() {
    showLoading();
    RegisterQuestionRequest.getRegisterQuestionData(
        new OnHttpServiceListener<RegisterQuestionBean>() {
          @Override public void result(RegisterQuestionBean bean) {
            dismissLoading(null);
            // Sections appear only for non-empty lists, always interests (one) before channel
            // (two). For example, a bean with interests but an empty channel list yields [one].
            List<HobbyAdapter.ViewTypeEnum> list = new ArrayList<>();
            if (bean != null) {
              if (bean.interests != null && bean.interests.size() > 0) {
                list.add(HobbyAdapter.ViewTypeEnum.one);
              }
              if (bean.channel != null && bean.channel.size() > 0) {
                list.add(HobbyAdapter.ViewTypeEnum.two);
              }
            }
            // The bean goes to the adapter even when null; no sections means empty state 1,
            // otherwise 0. Failures below use 3 for an error and 2 for no network.
            mAdapter.replaceAll(list, bean);
            if (list.size() < 1) {
              setEmptyDefault(1);
            } else {
              setEmptyDefault(0);
            }
          }

          @Override public void error(String msg) {
            dismissLoading(msg);
            setEmptyDefault(3);
          }

          @Override public void notNet(String msg) {
            dismissLoading(msg);
            setEmptyDefault(2);
          }
        });
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key, so super never sees it.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      backLast();
      return true;
    }
    return super.onKeyDown(keyCode, event);

  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if(mGetAdv){
      RegisterAdvUtils.showRegisterAdv();
    }
  }

  public static void skipToCurrent(Context context) {
    BQActivitySkipUtil.skip(context, HobbyActivity.class);
  }
}
