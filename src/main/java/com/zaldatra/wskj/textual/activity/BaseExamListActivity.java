/*
 * Base for list screens in the exam section that shows the current course name at the top right
 * and lets the user switch courses through ChooseSubjectActivity. On return, a confirmed subject
 * change updates the label and reloads; a login request reloads on RESULT_OK or when the user is
 * now logged in; REQUEST_CODE_UPDATE reloads regardless of the result.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.HomeLoginUtils;

public abstract class BaseExamListActivity extends CCRecyclerViewActivity {

    public static final int REQUEST_CODE_CHOOSE_SUBJECT = 1;
    public static final int REQUEST_CODE_LOGIN = 2;
    /**
     * Same value as REQUEST_CODE_LOGIN, so results for it go through the login branches.
     */
    public static final int REQUEST_CODE_UPADTE_DATA = 2;
    public static final int REQUEST_CODE_UPDATE = 3;

    public void setTopSubjectShow() {
        setRightSubjectVisible(View.VISIBLE);
        setRightSubjectText(TextualConfig.getCourseName());
    }

    @Override
    public void chooseSubject() {
        super.chooseSubject();
        ChooseSubjectActivity.skipToCurrent(this, BaseExamTabActivity.FROM.study, REQUEST_CODE_CHOOSE_SUBJECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_SUBJECT && resultCode == RESULT_OK) {
            setRightSubjectText(TextualConfig.getCourseName());
            refreshData();
        } else if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            refreshData();
        } else if (requestCode == REQUEST_CODE_LOGIN && HomeLoginUtils.isLogin(this)) {
            refreshData();
        } else if(requestCode == REQUEST_CODE_UPDATE){
            refreshData();
        }
    }
}
