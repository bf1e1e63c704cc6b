/*
 * Lists the user's own questions for the selected subject, page by page, with two tabs that switch
 * between all questions and answered ones. getData asks BQAskRequest.getAskList for page mPage
 * filtered by mType, replaces the adapter on page 1 and appends later pages, and advances mPage
 * after any page that holds rows. mDataType, set by each caller before getData, tells showLoading
 * and dismissLoading whether to use a modal dialog, the refresh header or the load-more footer.
 * Each request remembers the tab it was made for, and finishIfStale drops replies that arrive
 * after the tab has changed. A subject change, seen in onActivityResult or in onResume, reloads
 * from page 1.
 */
package com.zaldatra.wskj.brushquestions.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.brushquestions.BrushQuestionsConfig;
import com.zaldatra.wskj.brushquestions.adapter.BQMyAskAdapter;
import com.zaldatra.wskj.brushquestions.bean.BQAskTotalBean;
import com.zaldatra.wskj.brushquestions.bean.BQQuestionTotalBean;
import com.zaldatra.wskj.brushquestions.request.BQAskRequest;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;
import com.zaldatra.wskj.vocational_education.VocationalEducationConfig;

import java.io.Serializable;

import org.byteam.superadapter.OnItemClickListener;

public class BQMyAskActivity extends BaseActivity implements OnRefreshLoadMoreListener {

  private BQMyAskAdapter mAskAdapter;

  private CustomDialogUtil mCustomDialogUtil;
  /**
   * Sent with each request, given to the adapter on page 1 and passed on to the search screen.
   */
  private int mType = 1;//0全部，1已解答
  /**
   * Next page to request; 1 means the reply replaces the list instead of being appended.
   */
  private int mPage = 1;
  /**
   * Starts at 0, so the first load from onCreate shows the dialog.
   */
  private int mDataType;//0普通，1下拉刷新，2加载更多

  @BindView(R.id.tvTitle)
  TextView mTvTitle;
  @BindView(R.id.tvRight)
  TextView mTvRight;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.tvAnswered)
  TextView mTvAnswered;
  @BindView(R.id.tvAnswer)
  TextView mTvAnswer;
  @BindView(R.id.rlEmpty)
  RelativeLayout mRlEmpty;
  @BindView(R.id.llEmpty)
  LinearLayout mLLEmpty;
  @BindView(R.id.imgEmpty)
  ImageView mImgEmpty;
  @BindView(R.id.tvEmpty)
  TextView mTvEmpty;
  @BindView(R.id.tvEmptyBtn)
  TextView mTvEmptyBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bqmy_ask);
    ButterKnife.bind(this);

    mCustomDialogUtil = new CustomDialogUtil();
    mTvTitle.setText("我的提问");
    mTvRight.setVisibility(View.VISIBLE);
    // The down triangle drawn after the subject name marks the right-hand label as the subject
    // picker.
    Drawable ranking_rule_ic = getResources().getDrawable(R.mipmap.icon_triangle_down);
    mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ranking_rule_ic, null);
    mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
    mRefreshLayout.setOnRefreshLoadMoreListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(this, 12), 0, false));
    mAskAdapter = new BQMyAskAdapter(this, null, mType);
    mRecyclerView.setAdapter(mAskAdapter);

    mAskAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View v, int viewType, int position) {
        // Keys and values are paired by index: "bean" carries the tapped item and "self" the
        // detail-screen settings, so the item must be Serializable.
        String[] titles = {"bean", "self"};
        BQQuestionTotalBean.SelfBean selfBean = new BQQuestionTotalBean.SelfBean();
        selfBean.sourse = "提问详情";
        selfBean.model = BQQuestionTotalBean.ExamModel.ask_detail;
        selfBean.selfHasCollect = true;
        selfBean.isReport = true;
        selfBean.showAnly = true;
        selfBean.selfHasAnswer = true;
        selfBean.selfHasFeedBack = true;
        selfBean.selftHasNotes = true;
        selfBean.selfHasAsk = true;
        selfBean.selfWordMap = BrushQuestionsConfig.getSubjectMap();

        Serializable[] objs = {(Serializable) mAskAdapter.getItem(position), selfBean};
        // Request code 111 is shared with the subject picker, so any RESULT_OK from the detail
        // screen also reloads page 1.
        skipForResult(titles, objs, BQAskDetailActivity.class, 111);
      }
    });

    getData();
  }

  @OnClick({R.id.imgBack, R.id.imgSearch, R.id.tvAnswer, R.id.tvAnswered, R.id.tvEmptyBtn, R.id.tvLookHotAsk, R.id.tvRight})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgBack:
        finish();
        break;
      case R.id.imgSearch:
        skip("type", mType, BQAskSearchActivity.class, false);
        break;
      case R.id.tvAnswer:
        // Tapping the tab that is already selected does nothing; switching resets to a plain
        // page-1 load, and replies still in flight for the old tab are then dropped by
        // finishIfStale.
        if (mType == 0) {
          return;
        }
        mType = 0;
        changeAnswerState();
        mDataType = 0;
        mPage = 1;
        getData();
        break;
      case R.id.tvAnswered:
        if (mType == 1) {
          return;
        }
        mType = 1;
        changeAnswerState();
        mDataType = 0;
        mPage = 1;
        getData();
        break;
      case R.id.tvEmptyBtn://失败重试
        if ("返回".equals(mTvEmptyBtn.getText().toString())) {
          finish();
        } else {
          mDataType = 0;
          mPage = 1;
          getData();
        }
        break;
      case R.id.tvLookHotAsk:
        skip(BQHotAskSearchActivity.class, false);
        break;
      case R.id.tvRight:
        skipForResult("subject", true, ChooseSubjectActivity.class, 111);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Catches subject changes made elsewhere: if the label reads "A" while the config now says
    // "B", the label becomes "B" and page 1 reloads; an empty label skips the check.
    String subjectName = mTvRight.getText().toString();
    if (!TextUtils.isEmpty(subjectName) && !subjectName.equals(BrushQuestionsConfig.getSelectedSubjectName())) {
      mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
      mPage = 1;
      mDataType = 0;
      getData();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Covers both the subject picker and the detail screen, which both use request code 111.
    if (requestCode == 111 && resultCode == RESULT_OK) {
      mTvRight.setText(BrushQuestionsConfig.getSelectedSubjectName());
      mPage = 1;
      mDataType = 0;
      getData();
    }
  }

  //全部或已解答状态改变
  private void changeAnswerState() {
    int seleteTextColor = getResources().getColor(R.color.color_dark_dominant_hue);
    int norTextColor = getResources().getColor(R.color.color_dominant_hue);
    Drawable seleteColor = getResources().getDrawable(R.drawable.shape_bq_answered);
    Drawable norColor = getResources().getDrawable(R.drawable.shape_bq_answer);
    if (mType == 1) {//已解答
      mTvAnswered.setTextColor(seleteTextColor);
      mTvAnswered.setBackground(seleteColor);
      mTvAnswer.setTextColor(norTextColor);
      mTvAnswer.setBackground(norColor);
    } else {//全部
      mTvAnswer.setTextColor(seleteTextColor);
      mTvAnswer.setBackground(seleteColor);
      mTvAnswered.setTextColor(norTextColor);
      mTvAnswered.setBackground(norColor);
    }
  }

  private void getData() {
    showLoading();
    // Tab and load kind are captured at request time so the reply can be compared with the state
    // when it arrives.
    final int reqType = mType;
    final int reqDataType = mDataType;
    BQAskRequest.getAskList(mPage, mType, "", "/getUserTopicAsk", new OnHttpServiceListener() {
      @Override
      public void result(Object mData) {
        // The stale check runs before dismissLoading; a dropped plain load leaves the dialog for
        // the newer request's reply to close.
        if (finishIfStale(reqType, reqDataType)) {
          return;
        }
        dismissLoading(null);
        BQAskTotalBean bean = (BQAskTotalBean) mData;
        // An is_server of 0 shows the no-permission panel and takes precedence over any list
        // content.
        if (bean != null && bean.is_server == 0) {
          setEmptyDefault(4);
        } else if (bean != null && bean.list != null && bean.list.size() > 0) {
          // Example: page 1 returns 10 rows, so the list is replaced and mPage becomes 2; a later
          // load-more that returns nothing keeps the list, and mPage stays 2.
          if (mPage == 1) {
            mAskAdapter.updateAll(mType, bean.list);
          } else {
            mAskAdapter.addAll(bean.list);
          }
          mPage++;
          setEmptyDefault(0);
        } else {
          // An empty first page shows the empty panel; an empty later page just keeps the rows
          // already shown.
          if (mPage == 1) {
            setEmptyDefault(1);
          } else {
            setEmptyDefault(0);
          }
        }
      }

      @Override
      public void error(String msg) {
        if (finishIfStale(reqType, reqDataType)) {
          return;
        }
        dismissLoading(msg);
        setEmptyDefault(3);
      }

      @Override
      public void notNet(String msg) {
        if (finishIfStale(reqType, reqDataType)) {
          return;
        }
        dismissLoading(msg);
        setEmptyDefault(2);
      }
    });
  }

  /**
   * Ends the refresh layout indicator of a response whose tab is no longer selected.
   */
  private boolean finishIfStale(int reqType, int reqDataType) {
    // A reply is current when its tab still matches; its load kind is not compared.
    if (reqType == mType) {
      return false;
    }
    // Ends the header or footer the stale request started so it doesn't keep spinning, then
    // returns true to drop the reply.
    if (reqDataType == 1) {
      mRefreshLayout.finishRefresh(true);
    } else if (reqDataType == 2) {
      mRefreshLayout.finishLoadMore(true);
    }
    return true;
  }

  /**
   * Only plain loads (0) use the dialog; refresh and load-more rely on the layout's own
   * indicators.
   */
  private void showLoading() {
    if (mDataType == 0) {
      mCustomDialogUtil.showDialog(this);
    }
  }

  /**
   * Ends the indicator for the current mDataType and toasts msg only when it is non-empty.
   */
  private void dismissLoading(String msg) {
    if (mDataType == 1) {
      mRefreshLayout.finishRefresh(true);
    } else if (mDataType == 2) {
      mRefreshLayout.finishLoadMore(true);
    } else {
      mCustomDialogUtil.dismissDialog();
    }
    if (!TextUtils.isEmpty(msg)) {
      toast(msg);
    }
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // mPage is left as is, since it already points at the next page after the last reply with
    // rows.
    mDataType = 2;
    getData();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // A refresh starts over from page 1, so its reply replaces the list.
    mDataType = 1;
    mPage = 1;
    getData();
  }

  /**
   * Type 0 shows the list, 1 empty, 2 offline, 3 error and 4 no permission; any other value
   * changes nothing, and the two empty-state containers are always shown or hidden together.
   */
  private void setEmptyDefault(int type) {
    if (type == 0) {
      mRefreshLayout.setVisibility(View.VISIBLE);
      mRlEmpty.setVisibility(View.GONE);
      mLLEmpty.setVisibility(View.GONE);
    } else if (type == 1) {//空
      mRefreshLayout.setVisibility(View.GONE);
      mRlEmpty.setVisibility(View.VISIBLE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
      mTvEmpty.setText("暂无提问");
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
      mTvEmptyBtn.setVisibility(View.GONE);
    } else if (type == 2) {//断网
      mRefreshLayout.setVisibility(View.GONE);
      mRlEmpty.setVisibility(View.VISIBLE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_error);
      mTvEmpty.setText(getResources().getString(R.string.empty_no_net_tip));
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_refresh));
      mTvEmptyBtn.setVisibility(View.VISIBLE);
    } else if (type == 3) {//异常
      mRefreshLayout.setVisibility(View.GONE);
      mRlEmpty.setVisibility(View.VISIBLE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_load_exception);
      mTvEmpty.setText(getResources().getString(R.string.empty_ask_error));
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_try_again));
      mTvEmptyBtn.setVisibility(View.VISIBLE);
    } else if (type == 4) {//无权限
      mRefreshLayout.setVisibility(View.GONE);
      mRlEmpty.setVisibility(View.VISIBLE);
      mLLEmpty.setVisibility(View.VISIBLE);
      mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
      mTvEmpty.setText(VocationalEducationConfig.VE_NO_ASK_POWER);
      mTvEmptyBtn.setText(getResources().getString(R.string.empty_no_news_button));
      mTvEmptyBtn.setVisibility(View.GONE);
    }
  }
}
