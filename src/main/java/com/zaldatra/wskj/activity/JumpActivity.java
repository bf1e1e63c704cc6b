/*
 * Routes an incoming link URI to a screen chosen by its "type" query parameter, using "code" as
 * the item id for detail screens. Types 1 and 2 open the fragment host with that type, 3 and 4
 * open the detail screen with type 1 or 0, and 5 opens the free question bank. For type 5, a user
 * who is not logged in goes to login first and returns through onActivityResult.
 */
package com.zaldatra.wskj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zaldatra.wskj.util.SPUtil;

import java.io.Serializable;

public class JumpActivity extends BaseActivity {

    private static final int REQUEST_CODE = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data!=null) {
            String type = data.getQueryParameter("type");
            String code = data.getQueryParameter("code");
            // With no type parameter, no screen is launched.
            if (TextUtils.isEmpty(type)){
                return;
            }
            if ("1".equals(type)){
                skip("type",1, FragmentBaseActivity.class,true);
            }else if ("2".equals(type)){
                skip("type",2, FragmentBaseActivity.class,true);
            } else if ("3".equals(type) && !TextUtils.isEmpty(code)) {
                skip(new String[]{"type", "id"}, new Serializable[]{1, code}, HotBookDetailActivity.class, true);
            } else if ("4".equals(type) && !TextUtils.isEmpty(code)) {
                skip(new String[]{"type", "id"}, new Serializable[]{0, code}, HotBookDetailActivity.class, true);
            } else if ("5".equals(type)) {//跳转免费题库
                if (SPUtil.getShareBooleanData("IS_LOGIN")) {
                    skipFreeQuestionBank();
                } else {
                    skipForResult(LoginActivity.class, REQUEST_CODE);
                }
            }
        }
    }

    private void skipFreeQuestionBank() {
        // The free flag is stored before the question bank opens, so that screen can read it.
        SPUtil.setShareBooleanData("question_type_free", true);
        skip(QuestionBankActivity.class, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the stored login flag rather than resultCode. If the user returns without logging
        // in, or another request code arrives, the activity finishes.
        if (requestCode == REQUEST_CODE && SPUtil.getShareBooleanData("IS_LOGIN")) {
            skipFreeQuestionBank();
        } else {
            finish();
        }
    }
}
