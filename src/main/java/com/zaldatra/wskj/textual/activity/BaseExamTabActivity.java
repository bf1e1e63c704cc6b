/*
 * Base for tabbed exam screens, sharing the request codes and result handling of the list variant.
 * FROM records where a screen was opened from; setTopSHow only acts for study, showing the course
 * label and hiding the tabs. Choosing a subject passes study and the current kind id to
 * ChooseSubjectActivity. Subclasses supply refreshData, which onActivityResult calls after a
 * subject change, a login or an update request.
 */
package com.zaldatra.wskj.textual.activity;

import android.content.Intent;
import android.view.View;

import com.zaldatra.wskj.cloud_course.activity.CCTabLayoutActivity;
import com.zaldatra.wskj.textual.utils.TextualConfig;
import com.zaldatra.wskj.util.HomeLoginUtils;

import java.io.Serializable;

public abstract class BaseExamTabActivity extends CCTabLayoutActivity {

    public static final int REQUEST_CODE_CHOOSE_SUBJECT = 1;
    public static final int REQUEST_CODE_LOGIN = 2;
    public static final int REQUEST_CODE_UPADTE_DATA = 2;
    public static final int REQUEST_CODE_UPDATE = 3;

    public enum FROM {
        homepage,
        study,
        book_work
    }

    public void setTopSHow(FROM from) {
        if (from == FROM.study) {
            setRightSubjectVisible(View.VISIBLE);
            setRightSubjectText(TextualConfig.getCourseName());
            setTabVisible(View.GONE);
        }
    }

    @Override
    public void chooseSubject() {
        super.chooseSubject();
        skipForResult(new String[]{"from", "kind_id"}, new Serializable[]{FROM.study, TextualConfig.getKindId()}, ChooseSubjectActivity.class, REQUEST_CODE_CHOOSE_SUBJECT);
    }

    @Override
    public void setRightSubjectVisible(int visible) {
        // The intent extra can veto showing the label; when it is absent the default true keeps it
        // visible, and requests to hide always pass through.
        if(visible == View.VISIBLE && !getIntent().getBooleanExtra("question_bank_show_choose_course", true)){
            visible = View.GONE;
        }
        super.setRightSubjectVisible(visible);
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

    public abstract void refreshData();
}
