/*
 * Edits the user's nickname: the field starts from the cached UserBean name, and the title bar's
 * right text acts as the save button. A successful change request writes the new name back into
 * the UserBean instance, stores it through setUserBean and closes the screen; failures only show a
 * toast.
 */
package com.zaldatra.wskj.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.UserBean;
import com.zaldatra.wskj.request.ChangePersonalInfoRequest;
import com.zaldatra.wskj.util.EditDeleteUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.toast.CustomDialogUtil;

public class EditNicenameActivity extends BaseActivity {
  @BindView(R.id.tvTitle)
  TextView mTvTitle;
  @BindView(R.id.viewTitleLine)
  View mViewTitleLine;
  @BindView(R.id.tvRight)
  TextView mTvRight;
  @BindView(R.id.imgDelete)
  ImageView mImgDelete;
  @BindView(R.id.etNicename)
  EditText mEtNicename;
  private CustomDialogUtil mCustomDialogUtil;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_nicename);
    ButterKnife.bind(this);

    mCustomDialogUtil = new CustomDialogUtil();

    mTvTitle.setText("修改昵称");
    mViewTitleLine.setVisibility(View.VISIBLE);
    mTvRight.setVisibility(View.VISIBLE);
    mTvRight.setText("保存");
    mTvRight.setTextColor(getResources().getColor(R.color.color_eg_tab_default));

    // Filters run on every edit, including the setText of the cached name below.
    mEtNicename.setFilters(new InputFilter[] {
        EditInputFilterUtil.limitEmoji(this), EditInputFilterUtil.limitLength(20)
    });

    EditDeleteUtil.editDelete(mEtNicename, mImgDelete);

    String user_name = UserBean.getInstance().user_name;
    if (!TextUtils.isEmpty(user_name)) {
      mEtNicename.setText(user_name);
    }
  }

  @OnClick({ R.id.imgBack, R.id.tvRight }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.imgBack:
        finish();
        break;
      case R.id.tvRight:
        saveNicename();
        break;
    }
  }

  private void saveNicename() {
    // Trimmed first, so a name of only spaces counts as empty and no request is sent.
    String nicename = mEtNicename.getText().toString().trim();
    if (TextUtils.isEmpty(nicename)) {
      toast("昵称不能为空");
      return;
    }
    ChangePersonalInfoRequest.changeNicename(nicename, new OnHttpServiceListener() {
      // Here the progress dialog is shown from the loading callback, so it appears only when the
      // request layer reports loading; each later callback dismisses it.
      @Override public void loading() {
        super.loading();
        mCustomDialogUtil.showDialog(EditNicenameActivity.this);
      }

      @Override public void result(Object object) {
        mCustomDialogUtil.dismissDialog();
        toast("修改成功");
        UserBean userBean = UserBean.getInstance();
        // The trimmed text that was sent is what gets cached, so the local name matches the
        // request.
        userBean.user_name = nicename;
        UserBean.setUserBean(userBean);
        finish();
      }

      @Override public void error(String message) {
        mCustomDialogUtil.dismissDialog();
        toast(message);
      }

      @Override public void notNet(String message) {
        mCustomDialogUtil.dismissDialog();
        toast(message);
      }
    });
  }
}
