/*
 * Builds a form input row from an inflated layout holding an edit field, a clear icon, a divider
 * and a timer button. During construction, init finds the child views, wires their listeners,
 * installs the input filters and then applies the hint, input type and timer settings. The text
 * watcher keeps the clear icon, the mHasText flag and the optional EditTextListener in step with
 * the field's content. A timer click locks the button and calls TimerButtonListener, and the
 * caller then reports the result through getCodeSuccess to start the countdown or getCodeFail to
 * unlock it.
 */
package com.wx.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wx.common.R;
import com.zaldatra.wskj.util.EditInputFilterUtil;

public class CustomEditView extends RelativeLayout {
	
	/**
	 * These are this view's own codes, not Android flags; setEditInputType turns each one into
	 * InputType bits.
	 */
	public static final int InputTypePhone = 1;
	public static final int InputTypeNumber = 2;
	public static final int InputTypePassword = 3;
	public static final int InputTypeText = 4;
	
	private RelativeLayout mRlContent;
	private EditText mEtContent;
	private ImageView mImgClose;
	private View mViewLine;
	private String mHint;
	private int mType;
	private TimerButton mTimerButton;
	private boolean mHasText;
	private boolean mShowTimer = false;
	private int mInputType;
	/**
	 * Countdown length handed to TimerButton.setTotalTime at the end of init.
	 */
	private int mTotleTime = 60;
	/**
	 * Zero or a negative value means no length limit, so only the emoji filter is installed.
	 */
	private int mEditMaxNum;
	
	
	private CustomEditView.EditTextListener mListener;
	private CustomEditView.TimerButtonListener mTimerButtonListener;
	
	public CustomEditView(Context context) {
		super(context);
		init();
	}

	public CustomEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeSet(context, attrs);
		init();
	}

	public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributeSet(context, attrs);
		init();
	}
	
	public void setEditTextListener(EditTextListener listener){
		mListener = listener;
	}
	
	public void setTimerButtonListener(TimerButtonListener listener){
		mTimerButtonListener = listener;
	}
	
	public void setEditOnFocusChangeListener(OnFocusChangeListener listener){
		mEtContent.setOnFocusChangeListener(listener);
	}
	
	/**
	 * findViews has to run first because every later step reads the child views. initAttributeSet
	 * is empty, so mHint is null and mType is 0 here; type 0 matches no branch and is then skipped
	 * by setInputType, which leaves the layout's own input type.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_include_edit_item, this, true);
		findViews();
		setViewListener();
		fillEditMaxNum();
		mEtContent.setHint(mHint);
		setEditInputType(mType);
		fillTimer();
		mTimerButton.setTotalTime(mTotleTime);
	}
	
	public void showTimer(boolean isShow){
		mShowTimer = isShow;
		fillTimer();
	}
	
	private void fillTimer(){
		int visibility = mShowTimer ? View.VISIBLE : View.GONE;
		mTimerButton.setVisibility(visibility);
	}
	
	/**
	 * Codes are mapped by equality. For example, InputTypePassword gives TYPE_CLASS_TEXT |
	 * TYPE_TEXT_VARIATION_PASSWORD. An unknown code keeps the previous mInputType, which is 0 at
	 * first, and setInputType ignores 0.
	 */
	private void setEditInputType(int type){
		if (type == InputTypePhone) {
			mInputType = InputType.TYPE_CLASS_PHONE;
		} else if (type == InputTypeNumber) {
			mInputType = InputType.TYPE_CLASS_NUMBER;
		} else if (type == InputTypePassword) {
			mInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		} else if (type == InputTypeText) {
			mInputType = InputType.TYPE_CLASS_TEXT;
		}
		setInputType(mInputType);
	}
	
	private void findViews() {
		mRlContent = (RelativeLayout) findViewById(R.id.rlContent);
		mEtContent = (EditText) findViewById(R.id.etContent);
		mImgClose = (ImageView) findViewById(R.id.imgClose);
		mViewLine = (View) findViewById(R.id.viewLine);
		mTimerButton = (TimerButton) findViewById(R.id.timerButton);
		// The clear icon starts hidden, and afterTextChanged shows it once the field has text.
		mImgClose.setVisibility(View.GONE);
	}

	private void setViewListener() {
		mEtContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				int visibility = View.GONE;
				if(content != null && content.length() > 0){
					visibility = View.VISIBLE;
				}
				mImgClose.setVisibility(visibility);
				// The flag is derived from the icon's visibility, so the two always agree. The
				// listener is called on every edit, even when the value has not changed.
				mHasText = (visibility == View.VISIBLE);
				if(mListener != null){
					mListener.hasText(mHasText);
				}
			}
		});
		
		mImgClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing fires afterTextChanged with empty content, which hides this icon and
				// reports false to the listener.
				mEtContent.setText("");
				
			}
		});
		
		mTimerButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button is locked before the callback, so it stays disabled while the code
				// request runs until getCodeSuccess or getCodeFail is called.
				timerLock();
				if(mTimerButtonListener != null){
					mTimerButtonListener.timerClick();
				}
			}
		});
	}

	private void initAttributeSet(Context context, AttributeSet attrs) {
	}
	
	public void setHintText(String hint){
		mEtContent.setHint(hint);
	}
	
	public String getEditText(){
		return mEtContent.getText().toString();
	}
	
	/**
	 * Values of zero or below are dropped, and the field keeps its current input type.
	 */
	public void setInputType(int inputType){
		if(inputType > 0){
			mEtContent.setInputType(inputType);
		}
	}
	
	public void setEditMaxNum(int num){
		this.mEditMaxNum = num;
		fillEditMaxNum();
	}
	
	/**
	 * setFilters replaces the whole filter array, so the emoji filter is rebuilt on every call.
	 * For example, setEditMaxNum(11) installs the emoji filter plus an 11-character limit, and
	 * setEditMaxNum(0) removes the limit again.
	 */
	private void fillEditMaxNum(){
		InputFilter[] filterArray = null;
		if(mEditMaxNum > 0){
			InputFilter[] array = {EditInputFilterUtil.limitEmoji(getContext()), EditInputFilterUtil.limitLength(mEditMaxNum)};
			filterArray = array;
		
		} else {
			InputFilter[] array = {EditInputFilterUtil.limitEmoji(getContext())};
			filterArray = array;
		}
		mEtContent.setFilters(filterArray);
	}
	
	/**
	 * Reflects the last afterTextChanged call, and is false before any edit.
	 */
	public boolean hasText(){
		return mHasText;
	}
	
	public interface EditTextListener{
		public void hasText(boolean hasText);
	}
	
	public interface TimerButtonListener{
		public void timerClick();
	}
	
	//按钮操作相关
	public void timerLock(){
		mTimerButton.lock();
	}
	
	public void tmierUnLock(){
		mTimerButton.unLock();
	}
	
	/**
	 * Starts the countdown and moves focus onto the button, which takes focus away from the edit
	 * field.
	 */
	public void getCodeSuccess(){
		mTimerButton.run();
		mTimerButton.setFocusable(true);
		mTimerButton.setFocusableInTouchMode(true);
		mTimerButton.requestFocus();
	}
	
	public void getCodeFail(){
		// Unlocks the button without running the countdown, so the user can request again right
		// away.
		mTimerButton.unLock();
	}
	
}
