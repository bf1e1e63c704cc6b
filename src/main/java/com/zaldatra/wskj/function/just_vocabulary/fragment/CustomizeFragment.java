/*
 * Lets the user type a daily word count for a plan and shows how many days the plan would take.
 * The count field opens a KeyboardPopupWindow in place of the system keyboard; when that popup
 * finishes or is dismissed, setEditData clamps the value to between 1 and the total word count and
 * recomputes the days. The host reads the result through getEditWords and getEditDay, should call
 * onWindowFocusChanged once the window has focus so focus changes adjust the popup, and can pass
 * back presses to onKeyDown and tab switches to changeTab to close the popup.
 */
package com.zaldatra.wskj.function.just_vocabulary.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.fragment.BaseFragment;
import com.zaldatra.wskj.util.DataConversionUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.EditInputFilterUtil;
import com.zaldatra.wskj.view.KeyboardPopupWindow;

/**
 * @describe  自定每天 天数和词数来决定下一个
 */
public class CustomizeFragment extends BaseFragment {

    @BindView(R.id.etNum)
    EditText mETNum;
    @BindView(R.id.tvDay)
    TextView mTvDay;
    @BindView(R.id.rlShade)
    RelativeLayout mRlShade;

    @BindView(R.id.llContentInfo)
    LinearLayout mLLContentInfo;

    private Unbinder mUnbinder;
    private KeyboardPopupWindow mKeyboardPopupWindow;
    /**
     * Total words in the plan: the upper bound for the daily count and the numerator for the day
     * count. Left at 0 by the no-argument constructor.
     */
    private int mWords;
    private int mEditWords;//设置的每天单词数量
    private int mEditDay;//完成的天数
    private String mOldPlanCounts;
    /**
     * Set by onWindowFocusChanged; until then focus changes do not touch the popup's outside-touch
     * setting or the padding.
     */
    private boolean isUiCreated = false;

    public CustomizeFragment(){}
    public CustomizeFragment(int words, String planCounts) {
        mWords = words;
        mOldPlanCounts = planCounts;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_customize;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        mUnbinder = ButterKnife.bind(this,rootView);
        ShadowDrawable.setShadowDrawable(mRlShade, Color.parseColor("#ffffffff"), DensityUtil.dpToPx(3),
                Color.parseColor("#0a000000"), DensityUtil.dpToPx(3), 0, -DensityUtil.dpToPx(3));

        // A previous plan's count is shown if present and not "0"; otherwise the field starts at
        // 1.
        if(!TextUtils.isEmpty(mOldPlanCounts) &&!"0".equals(mOldPlanCounts) ){ //老方案
            mETNum.setText(mOldPlanCounts);
        }else{ //默认每天一个单词
            mETNum.setText("1");
        }

        editInput();
        // Derives the starting mEditWords and mEditDay from the old plan value, with the same
        // clamping used for typed input.
        setEditData(mOldPlanCounts);

    }

    private void setDayText(int day) {
        mTvDay.setText("完成天数 " + day + " 天");
    }

    public int getEditWords() {
        return mEditWords;
    }
    public int getEditDay(){
        return mEditDay;
    }

    private void editInput(){
        mKeyboardPopupWindow = new KeyboardPopupWindow(mContext,getActivity().getWindow().getDecorView(),null,false,false);
        // Dismissal applies the typed value and removes the padding added by showKeyboard.
        mKeyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { //关闭监听
            @Override
            public void onDismiss() {
                EditText editText = mKeyboardPopupWindow.getEditText();
                editText.clearFocus();
                String text = editText.getText().toString();
                setEditData(text);
                dismissKeyboard();
            }
        });
        // The finish action applies the value too; the padding is only removed on dismissal.
        mKeyboardPopupWindow.setFinishListener(new KeyboardPopupWindow.FinishListener() {
            @Override
            public void finish() {
                EditText editText = mKeyboardPopupWindow.getEditText();
                String text = editText.getText().toString();
                setEditData(text);
            }
        });

        // The length limit is the digit count of mWords plus one, e.g. 4 characters when mWords is
        // 500; setEditData still clamps anything out of range.
        mETNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(("" + mWords).length() + 1), EditInputFilterUtil.inputFilterMinMax(0, mWords)});
        mETNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mETNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mKeyboardPopupWindow!=null){
                    mKeyboardPopupWindow.setEditText(mETNum);
                    mKeyboardPopupWindow.show();
                    showKeyboard();
                }
            }
        });
        mETNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mKeyboardPopupWindow.setEditText(mETNum);
                if(mKeyboardPopupWindow !=null&&isUiCreated){
                    mKeyboardPopupWindow.refreshKeyboardOutSideTouchable(!hasFocus);
                    if(hasFocus){
                        showKeyboard();
                    }
                }
                // On focus the system soft keyboard is hidden, so only the popup keyboard takes
                // input.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mETNum.getWindowToken(), 0);
                }
            }
        });
    }

    private void dismissKeyboard(){
        mLLContentInfo.setPadding(0, 0, 0, 0);
    }
    /**
     * Adds 180dp of bottom padding to the content while the popup keyboard is open;
     * dismissKeyboard sets it back to zero.
     */
    private void showKeyboard(){
        mLLContentInfo.setPadding(0, 0, 0, DensityUtil.dp2px(mContext, 180.0F));
    }

    /**
     * Example: mWords 100 and input "30" give ceil(100/30.0) = 4 days; input "0" becomes 1 and
     * gives 100 days; input "150" is cut to 100 and gives 1 day. With mWords 0 the count ends at
     * 0, and 0/0.0 is NaN, which the int cast turns into 0 days.
     */
    private void setEditData(String text ){
        int numInt = DataConversionUtil.parseInteger(text);
        if(numInt<=0){
            mETNum.setText(1 + "");
            numInt = 1;
        }else{
            if(numInt>mWords){ //最大不能超过总数
                numInt = mWords;
                mETNum.setText(""+mWords);
            }
        }
         mEditWords = numInt;
         mEditDay = (int) Math.ceil((mWords*1.0)/numInt);
        setDayText(mEditDay);
        mETNum.clearFocus();
    }

    /**
     * Returns true when the back press was used to close the popup, so the caller should not
     * handle it further.
     */
    public boolean  onKeyDown() {
        if (mKeyboardPopupWindow != null && mKeyboardPopupWindow.isShowing()) { //如果键盘显示则关闭键盘
            mKeyboardPopupWindow.dismiss();
            return true;
        }
        return false;
    }

    public void onWindowFocusChanged() {
        isUiCreated = true;
    }

    /**
     * Releases the view bindings and the popup's resources; the view fields are null after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if(mKeyboardPopupWindow!=null){
            mKeyboardPopupWindow.releaseResources();
        }
    }

    /**
     * Closes the popup if it is open when the host switches tabs.
     */
    public void changeTab() {
        if(mKeyboardPopupWindow!=null&&mKeyboardPopupWindow.isShowing()){
            mKeyboardPopupWindow.dismiss();
        }
    }
}
