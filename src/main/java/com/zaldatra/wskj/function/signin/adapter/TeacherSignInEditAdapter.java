/*
 * Binds a multi-type list of sign-in form rows for end time, name, range, form and sure, and
 * writes every edit back into the row bean's value field, so the list itself holds the form's
 * state. Each bean's itemViewEnum picks both the view type and the layout. The end-time rows share
 * one date picker, which is built on first use; the clicked row's position and TextView are kept
 * in mTimePos and mTvTime so the picker callback knows where to write. The form row switches among
 * button, graphic-pattern and four-box password modes through showFormState, and the pattern view,
 * the digit boxes and the refresh icon all set or clear the same value.
 */
package com.zaldatra.wskj.function.signin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.function.signin.enums.SignInEditItemViewEnum;
import com.zaldatra.wskj.function.signin.enums.SignInFormEnum;
import com.zaldatra.wskj.function.signin.view.LockPatternView;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.wx.common.function.datepicker.CustomDatePicker;
import com.wx.common.function.datepicker.DateFormatUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class TeacherSignInEditAdapter extends SuperAdapter<TeacherSignInEditAdapter.TeacherSignInEditItemBean> {
    /**
     * Created on the first end-time click by initTimerPicker and reused after that, so its single
     * callback must read the target row from mTimePos and mTvTime.
     */
    private CustomDatePicker mTimerPicker;
    /**
     * Adapter position of the end-time row clicked last; the picker callback uses it to look up
     * the bean to update.
     */
    private int mTimePos;
    /**
     * TextView of that row, which the picker callback updates directly without a rebind.
     */
    private TextView mTvTime;

    public TeacherSignInEditAdapter(Context context, List<TeacherSignInEditItemBean> objects) {
        // The enum's type doubles as the view type, and the layout is found from that type through
        // SignInEditItemViewEnum, so every type used must resolve to an enum entry.
        super(context, objects, new SimpleMulItemViewType<TeacherSignInEditItemBean>() {
            @Override
            public int getItemViewType(int position, TeacherSignInEditItemBean bean) {
                return bean.itemViewEnum.type;
            }

            @Override
            public int getLayoutId(int viewType) {
                return SignInEditItemViewEnum.getSignInEditItemViewEnumByType(viewType).layoutId;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, TeacherSignInEditItemBean item) {
        // Every row except the sure row has a tvLabel showing its enum's text.
        if (item != null && item.itemViewEnum != SignInEditItemViewEnum.sure) {
            TextView tvLabel = holder.findViewById(R.id.tvLabel);
            tvLabel.setText(item.itemViewEnum.text);
        }
        if (item.itemViewEnum == SignInEditItemViewEnum.endTime) {
            final TextView tvTime = holder.findViewById(R.id.tvTime);
            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Record which row and view the shared picker should write to before showing
                    // it.
                    mTimePos = layoutPosition;
                    mTvTime = tvTime;
                    if (mTimerPicker == null) {
                        initTimerPicker();
                    }
                    // Reopen on the saved time if there is one, otherwise on the current time.
                    if (!TextUtils.isEmpty(item.value)) {
                        mTimerPicker.show(item.value);
                    } else {
                        mTimerPicker.show(System.currentTimeMillis());
                    }
                }
            });
            // An empty value shows a placeholder in the hint color, and a set value shows in the
            // normal text color.
            if (TextUtils.isEmpty(item.value)) {
                tvTime.setText("-- : --");
                tvTime.setTextColor(mContext.getResources().getColor(R.color.color_signin_hint));
            } else {
                tvTime.setText(item.value);
                tvTime.setTextColor(mContext.getResources().getColor(R.color.color_signin_text));
            }
        } else if (item.itemViewEnum == SignInEditItemViewEnum.name) {
            final EditText etName = holder.findViewById(R.id.etName);
            // A recycled EditText still carries the previous bean's watcher in its tag. Removing
            // it first stops setText below, and later typing, from writing into the wrong bean.
            Object oldNameWatcher = etName.getTag(R.id.etName);
            if (oldNameWatcher instanceof TextWatcher) {
                etName.removeTextChangedListener((TextWatcher) oldNameWatcher);
            }
            etName.setText(item.value);
            // setFilters replaces any existing filters and leaves only the emoji limit; the
            // 50-character cap is enforced in the watcher instead.
            InputFilter[] filters = {EditInputFilterUtil.limitEmoji(mContext)};
            etName.setFilters(filters);
            TextWatcher nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String name = etName.getText().toString();
                    // Above 50 characters it shows a long toast, cuts the text back to its first
                    // 50, puts the cursor at the end and keeps the cut copy; pasting 60 characters
                    // leaves 50. The setText re-enters this watcher once, which then sees 50 and
                    // only stores the value.
                    if (name.length() > 50) {
                        ToastUtil.showLong(mContext, "已达最大字符数，不可输入");
                        etName.setText(name.subSequence(0, 50));
                        etName.setSelection(50);
                        name = name.substring(0, 50);
                    }
                    // The stored value is trimmed while the field keeps its spaces, so " ab " is
                    // saved as "ab".
                    item.value = name.trim();
                }
            };
            // Tagging the watcher on the view lets the next bind of this view find and remove it.
            etName.setTag(R.id.etName, nameWatcher);
            etName.addTextChangedListener(nameWatcher);
        } else if (item.itemViewEnum == SignInEditItemViewEnum.range) {
            TextView view = holder.findViewById(R.id.tvRange);
            // With no value, the range row shows the bean's hint in the hint color.
            if (TextUtils.isEmpty(item.value)) {
                view.setText(item.hint);
                view.setTextColor(mContext.getResources().getColor(R.color.color_signin_hint));
            } else {
                view.setText(item.value);
                view.setTextColor(mContext.getResources().getColor(R.color.color_signin_text));
            }
        } else if (item.itemViewEnum == SignInEditItemViewEnum.form) {
            final TextView tvButton = holder.findViewById(R.id.tvButton);
            final TextView tvGraphic = holder.findViewById(R.id.tvGraphic);
            final TextView tvPwd = holder.findViewById(R.id.tvPwd);
            final ImageView imgRefresh = holder.findViewById(R.id.imgRefresh);
            RelativeLayout rlGraphic = holder.findViewById(R.id.rlGraphic);
            final LockPatternView lockPatternView = holder.findViewById(R.id.lockPatternView);
            // Keeps item.value in step with the drawn pattern: it is cleared when drawing starts,
            // set to the pattern string when drawing ends, and cleared 200 ms after an error
            // together with the drawing. Each change updates the refresh icon.
            lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
                @Override
                public void onPatternStart() {
                    item.value = null;
                    setSignInFromRefreshVisible(item, imgRefresh);
                }

                @Override
                public void onPatternEnd(String pwd) {
                    item.value = pwd;
                    setSignInFromRefreshVisible(item, imgRefresh);
                }

                @Override
                public void onPatternError(List<LockPatternView.Cell> pattern) {
                    WSKJApplication.postDelay(new Runnable() {
                        @Override
                        public void run() {
                            lockPatternView.clear();
                            item.value = null;
                            setSignInFromRefreshVisible(item, imgRefresh);
                        }
                    }, 200);
                }
            });
            final RelativeLayout rlFormPwd = holder.findViewById(R.id.rlFormPwd);
            final EditText et1 = holder.findViewById(R.id.et1);
            final EditText et2 = holder.findViewById(R.id.et2);
            final EditText et3 = holder.findViewById(R.id.et3);
            final EditText et4 = holder.findViewById(R.id.et4);
            // Applies the bean's current mode before the listeners are wired, restoring a saved
            // pattern or saved digits.
            showFormState(item, tvButton, tvGraphic, tvPwd, imgRefresh, rlGraphic, lockPatternView, rlFormPwd, et1, et2, et3, et4);
            List<EditText> editTextList = new ArrayList<>();
            editTextList.add(et1);
            editTextList.add(et2);
            editTextList.add(et3);
            editTextList.add(et4);
            // Starts the focus chain at the first box; that box's watcher attaches the next box's
            // watcher when it fires, and so on up to the fourth.
            editTextSetAfterTextChanged(editTextList, 0, item, imgRefresh);
            final LockPatternView finalLockView = lockPatternView;
            final ImageView finalRefresh = imgRefresh;
            final TextView finalTvPwd = tvPwd;
            final TextView finalTvGraphic = tvGraphic;
            final TextView finalTvButton = tvButton;
            View.OnClickListener formListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click returns early if its mode is already active, so the saved value
                    // survives; otherwise it switches mode, clears value and that mode's input,
                    // then redraws.
                    switch (v.getId()) {
                        case R.id.tvButton: {
                            if (item.formEnum == SignInFormEnum.button) {
                                return;
                            } else {
                                item.formEnum = SignInFormEnum.button;
                            }
                            item.value = null;
                            showFormState(item, finalTvButton, finalTvGraphic, finalTvPwd, finalRefresh, rlGraphic, finalLockView, rlFormPwd, et1, et2, et3, et4);
                        }
                        break;
                        case R.id.tvGraphic: {
                            if (item.formEnum == SignInFormEnum.graphic) {
                                return;
                            } else {
                                item.formEnum = SignInFormEnum.graphic;
                            }
                            item.value = null;
                            finalLockView.clear();
                            showFormState(item, finalTvButton, finalTvGraphic, finalTvPwd, finalRefresh, rlGraphic, finalLockView, rlFormPwd, et1, et2, et3, et4);
                        }
                        break;
                        case R.id.tvPwd: {
                            if (item.formEnum == SignInFormEnum.pwd) {
                                return;
                            } else {
                                item.formEnum = SignInFormEnum.pwd;
                            }
                            item.value = null;
                            // Clearing also focuses the first box and asks for the soft keyboard.
                            clearPwdInput(et1, et2, et3, et4);
                            showFormState(item, finalTvButton, finalTvGraphic, finalTvPwd, finalRefresh, rlGraphic, finalLockView, rlFormPwd, et1, et2, et3, et4);
                        }
                        break;
                    }
                }
            };
            tvButton.setOnClickListener(formListener);
            tvGraphic.setOnClickListener(formListener);
            tvPwd.setOnClickListener(formListener);
        }
    }

    /**
     * Shows the refresh icon only while a value exists; INVISIBLE, not GONE, keeps its space in
     * the layout.
     */
    private void setSignInFromRefreshVisible(TeacherSignInEditItemBean item, ImageView imgRefresh) {
        if (!TextUtils.isEmpty(item.value)) {
            imgRefresh.setVisibility(View.VISIBLE);
        } else {
            imgRefresh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Marks the active tab's icon and shows only that mode's area. Button mode hides the refresh
     * icon and both input areas. Graphic and pwd modes bind the refresh icon to clear the value
     * and that mode's input. Any other formEnum hides all areas and leaves the tab icons as they
     * are.
     */
    private void showFormState(final TeacherSignInEditItemBean item, TextView tvButton, TextView tvGraphic, TextView tvPwd, final ImageView imgRefresh, RelativeLayout rlGraphic, final LockPatternView lockPatternView, RelativeLayout rlFormPwd, final EditText et1, final EditText et2, final EditText et3, final EditText et4) {
        if (item.formEnum == SignInFormEnum.button) {
            showFormSelect(tvButton, true);
            showFormSelect(tvGraphic, false);
            showFormSelect(tvPwd, false);
            imgRefresh.setVisibility(View.GONE);
            rlGraphic.setVisibility(View.GONE);
            rlFormPwd.setVisibility(View.GONE);
        } else if (item.formEnum == SignInFormEnum.graphic) {
            showFormSelect(tvButton, false);
            showFormSelect(tvGraphic, true);
            showFormSelect(tvPwd, false);
            setSignInFromRefreshVisible(item, imgRefresh);
            rlGraphic.setVisibility(View.VISIBLE);
            rlFormPwd.setVisibility(View.GONE);
            imgRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.value = null;
                    setSignInFromRefreshVisible(item, imgRefresh);
                    lockPatternView.clear();
                }
            });
            // Restores the saved pattern string onto the view through a 200 ms delayed post.
            WSKJApplication.postDelay(new Runnable() {
                @Override
                public void run() {
                    lockPatternView.setPattern(item.value);
                }
            }, 200);
        } else if (item.formEnum == SignInFormEnum.pwd) {
            showFormSelect(tvButton, false);
            showFormSelect(tvGraphic, false);
            showFormSelect(tvPwd, true);
            setSignInFromRefreshVisible(item, imgRefresh);
            rlGraphic.setVisibility(View.GONE);
            rlFormPwd.setVisibility(View.VISIBLE);
            imgRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.value = null;
                    setSignInFromRefreshVisible(item, imgRefresh);
                    clearPwdInput(et1, et2, et3, et4);
                }
            });
            // A saved value of four or more characters is split one per box, so "1234" fills 1, 2,
            // 3, 4; characters after the fourth are not shown. A shorter value leaves the boxes as
            // they are.
            if (!TextUtils.isEmpty(item.value) && item.value.length() >= 4) {
                et1.setText(item.value.substring(0, 1));
                et2.setText(item.value.substring(1, 2));
                et3.setText(item.value.substring(2, 3));
                et4.setText(item.value.substring(3, 4));
            }
        } else {
            imgRefresh.setVisibility(View.GONE);
            rlGraphic.setVisibility(View.GONE);
            rlFormPwd.setVisibility(View.GONE);
        }
    }

    /**
     * Empties all four boxes, which fires each box's watchers, then focuses the first box.
     */
    private void clearPwdInput(EditText et1, EditText et2, EditText et3, EditText et4) {
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        editTextRequestFocus(et1);
    }

    /**
     * Focuses the field and asks the input method to show the keyboard with SHOW_IMPLICIT.
     */
    private void editTextRequestFocus(EditText et) {
        et.requestFocus();
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Attaches a watcher to the box at currentPos. Entering text moves focus to the next box and
     * attaches that box's watcher; in the last box it hides the keyboard and drops focus. Removing
     * text attaches the next watcher without moving focus. Each time, the trimmed text of all four
     * boxes is joined into itemBean.value, so boxes 1, 2, empty, 4 give "124".
     */
    private void editTextSetAfterTextChanged(final List<EditText> editTextList, final int currentPos, final TeacherSignInEditItemBean itemBean, final ImageView imgRefresh) {
        editTextList.get(currentPos).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (currentPos < editTextList.size() - 1) {
                        editTextRequestFocus(editTextList.get(currentPos + 1));
                        editTextSetAfterTextChanged(editTextList, currentPos + 1, itemBean, imgRefresh);
                    } else {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editTextList.get(currentPos).getWindowToken(), 0);
                        editTextList.get(currentPos).clearFocus();
                    }
                } else {
                    if (currentPos < editTextList.size() - 1) {
                        editTextSetAfterTextChanged(editTextList, currentPos + 1, itemBean, imgRefresh);
                    }
                }
                StringBuilder sb = new StringBuilder();
                for (EditText et : editTextList) {
                    sb.append(et.getText().toString().trim());
                }
                itemBean.value = sb.toString();
                setSignInFromRefreshVisible(itemBean, imgRefresh);
            }
        });
    }

    /**
     * Sets the selected or unselected icon as the start drawable of a mode tab.
     */
    private void showFormSelect(TextView tv, boolean isSelected) {
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(mContext.getResources().getDrawable(isSelected ? R.mipmap.icon_signin_select : R.mipmap.icon_signin_unselect), null, null, null);
    }

    /**
     * Builds the shared picker, limited to the begin and end times below, with precise time,
     * looping wheels and animation, and cancellable by the user.
     */
    private void initTimerPicker() {
        String beginTime = "2000-01-01 00:00:00";
        String endTime = "3300-12-31 23:59:59";
        mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Formats the picked timestamp with long2Str and shows it on the last clicked row
                // in a fixed dark color.
                String time = DateFormatUtils.long2Str(timestamp, true);
                mTvTime.setText(time);
                mTvTime.setTextColor(Color.parseColor("#3D3D3D"));
                // store the selected end time on the item
                TeacherSignInEditItemBean item = getItem(mTimePos);
                item.value = time;
            }
        }, beginTime, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(true);
        mTimerPicker.setCanShowAnim(true);
    }

    /**
     * Holds one form row and its state. itemViewEnum picks the layout. value holds the user's
     * entry: time text, trimmed name, pattern string or joined digits. hint is the range row's
     * placeholder, and formEnum is the form row's active mode.
     */
    public static class TeacherSignInEditItemBean {
        public SignInEditItemViewEnum itemViewEnum;
        public int position;
        public String hint;
        public String param;
        public LinkedHashMap<String, List<String>> map;
        public String value;
        public String emptyTip;
        public SignInFormEnum formEnum;
    }
}
