/*
 * Lets the user edit their nickname. The field is prefilled from the shared UserBean, and tapping
 * the right-hand title button sends the trimmed text to the server. On success the new name is
 * written back into UserBean and the screen closes, while back closes it without saving.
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

public class HomeEditNicenameActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.etNicename)
    EditText mEtNicename;
    @BindView(R.id.imgDelete)
    ImageView mImgDelete;
    private CustomDialogUtil mCustomDialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_edit_nicename);
        ButterKnife.bind(this);
        mCustomDialogUtil = new CustomDialogUtil();
        mTvTitle.setText("修改昵称");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("保存");
        // The right-hand title view is reused as the save button by making it visible and
        // relabelling it here.
        mTvRight.setTextColor(getResources().getColor(R.color.ve_right_button));
        // The nickname rejects emoji and accepts at most 20 characters.
        mEtNicename.setFilters(new InputFilter[]{
                EditInputFilterUtil.limitEmoji(this),
                EditInputFilterUtil.limitLength(20)});
        EditDeleteUtil.editDelete(mEtNicename, mImgDelete);
        // Prefills only when a name is stored, so otherwise the field starts blank.
        String name = UserBean.getInstance().user_name;
        if (!TextUtils.isEmpty(name)) {
            mEtNicename.setText(name);
        }
    }

    @OnClick({R.id.imgBack, R.id.tvRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvRight:
                saveNicename();
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void saveNicename() {
        // Trimmed once and captured as final, so the value sent is the same one stored afterwards,
        // even if the field changes while the request runs.
        final String nicename = mEtNicename.getText().toString().trim();
        ChangePersonalInfoRequest.changeNicename(nicename, new OnHttpServiceListener() {
            @Override
            public void loading() {
                super.loading();
                mCustomDialogUtil.showDialog(HomeEditNicenameActivity.this);
            }

            @Override
            public void result(Object json) {
                mCustomDialogUtil.dismissDialog();
                toast("修改成功");
                // The stored profile changes only after the server accepts, so a failed request
                // leaves the saved name as it was.
                UserBean userBean = UserBean.getInstance();
                userBean.user_name = nicename;
                UserBean.setUserBean(userBean);
                finish();
            }

            @Override
            public void error(String message) {
                mCustomDialogUtil.dismissDialog();
                // On failure the screen stays open with the typed text, so the user can retry.
                toast(message);
            }

            @Override
            public void notNet(String message) {
                mCustomDialogUtil.dismissDialog();
                toast(message);
            }
        });
    }
}
