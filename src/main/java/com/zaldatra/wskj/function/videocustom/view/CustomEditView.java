/*
 * An answer box for fill-in questions, sized from the bean scaled by its scale and pre-filled from
 * selfAnswer. Each edit writes the trimmed text back to selfAnswer, so the answer survives when
 * the view is rebuilt. External keys can append words with choiceWords and remove the last
 * character with deleteWords. showOptionResult compares the input with the bean's answer, shows a
 * right or wrong icon and locks the box. Edit-type beans also get a hint, an emoji filter and a
 * 50-character limit.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.customenum.EventEnum;
import com.zaldatra.wskj.function.videocustom.utils.CustomCalUtils;
import com.zaldatra.wskj.function.videocustom.utils.CustomViewUtils;
import com.zaldatra.wskj.util.EditInputFilterUtil;

public class CustomEditView extends CustomRelativeLayout {
    private EditText mEtText;
    private ImageView mIvState;

    public CustomEditView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    @Override
    public RelativeLayout.LayoutParams getSelfBackgroundImageLayout() {
        // The background image gets the same scaled width and height as the edit box.
        CustomBean bean = CustomCalUtils.customBeanViewCal(mCustomBean, mCustomBean.scale);
        return new RelativeLayout.LayoutParams(bean.width, bean.height);
    }

    @Override
    public void findAllView() {
        super.findAllView();
        mEtText = findViewById(R.id.etText);
        CustomViewUtils.setEditTextAttribute(mEtText, mCustomBean);
        LayoutParams params = (LayoutParams) mEtText.getLayoutParams();
        // The box is resized to the bean's dimensions after scaling.
        CustomBean bean = CustomCalUtils.customBeanViewCal(mCustomBean, mCustomBean.scale);
        params.width = bean.width;
        params.height = bean.height;
        mEtText.setLayoutParams(params);
        mEtText.setHintTextColor(Color.parseColor("#999999"));
        // Restores an answer entered earlier for this bean.
        if (!TextUtils.isEmpty(mCustomBean.selfAnswer)) {
            mEtText.setText(mCustomBean.selfAnswer);
        }
        mIvState = findViewById(R.id.ivState);
        if (mCustomBean.getEventEnum() == EventEnum.edit) {
            mEtText.setHint("请在此输入正确答案");
            // Only for edit-type events: emoji are blocked and input is capped at 50 characters.
            mEtText.setFilters(new InputFilter[]{EditInputFilterUtil.limitEmoji(getContext()),
                    EditInputFilterUtil.limitLength(50)});
        }
        mEtText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps a parent, such as a scrolling container, from intercepting the gesture
                // while the box is touched, and hands control back on ACTION_UP. Returning false
                // still lets the EditText handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                }
                return false;
            }
        });
        mEtText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPlayMusic();
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is stored trimmed in selfAnswer, which findAllView restores. This
                // includes changes that choiceWords and deleteWords make through setText.
                mCustomBean.selfAnswer = mEtText.getText().toString().trim();
            }
        });
    }

    @Override
    public void showOptionResult() {
        super.showOptionResult();
        String input = mEtText.getText().toString().trim();
        int imageRes;
        // The trimmed input must match the bean's answer exactly, case included, and empty input
        // always counts as wrong.
        if (TextUtils.isEmpty(input) || !input.equals(mCustomBean.answer)) {
            imageRes = R.mipmap.icon_custom_option_wrong;
        } else {
            imageRes = R.mipmap.icon_custom_option_right;
        }
        mIvState.setImageResource(imageRes);
        mIvState.setVisibility(View.VISIBLE);
        // Once the result is shown, the box can no longer take focus from touch, and its hint is
        // cleared.
        setEditEnable(false);
    }

    public void setEditEnable(boolean isEnable) {
        if (isEnable) {
            mEtText.setFocusableInTouchMode(true);
        } else {
            mEtText.setFocusableInTouchMode(false);
            mEtText.clearFocus();
        }

        // The hint appears only when the box is enabled and the bean is an edit event; otherwise
        // it is blanked.
        if (isEnable && mCustomBean.getEventEnum() == EventEnum.edit) {
            mEtText.setHint("请在此输入正确答案");
        } else {
            mEtText.setHint("");
        }
    }

    public void choiceWords(CustomBean choiceBean) {
        String content = "";
        // Appends the chosen word and moves the cursor to the end; a bean with an empty name
        // changes nothing.
        if (!TextUtils.isEmpty(choiceBean.name)) {
            content = mEtText.getText().toString() + choiceBean.name;
            mEtText.setText(content);
            mEtText.setSelection(content.length());
        }

    }

    public void deleteWords() {
        String content = mEtText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int len = content.length();
        // Removes the last character; with a single character left, the box is emptied.
        if (len == 1) {
            mEtText.setText("");
        } else {
            content = content.substring(0, len - 1);
            mEtText.setText(content);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_custion_edit;
    }
}
