/*
 * Shows a list row with an optional icon, a main text, an optional sub text, a right-side image
 * and a divider line. XML attributes are copied into fields before inflation, and after inflation
 * fillData pushes each field into its view. Each public setter updates one field and refills only
 * that part. The icon is hidden for resource id 0, and the sub text is hidden when it is null or
 * empty.
 */
package com.wx.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wx.common.R;

public class CustomInfoItemView extends RelativeLayout {
	
	private ImageView mImgIcon;
	private ImageView mImgRight;
	private TextView mTvText;
	private TextView mTvSubText;
	private View mViewLine;
	
	private boolean mShowLine = true;
	private int mIconId;
	private String mText;
	private String mSubText;
	
	public CustomInfoItemView(Context context) {
		super(context);
		init();
	}

	public CustomInfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeSet(context, attrs);
		init();
	}

	public CustomInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributeSet(context, attrs);
		init();
	}
	
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.layout_include_info_item, this, true);
		findViews();
		fillData();
	}
	
	private void fillData() {
		fillIconData();
		fillTextData();
		fillSubTextData();
		fillLine();
	}

	private void findViews() {
		mImgIcon = (ImageView) findViewById(R.id.imgIcon);
		mTvText = (TextView) findViewById(R.id.tvText);
		mTvSubText = (TextView) findViewById(R.id.tvSubText);
		mImgRight = (ImageView) findViewById(R.id.imgRight);
		mViewLine = (View) findViewById(R.id.viewLine);
	}

	/**
	 * This runs before init, so it only sets fields because the child views do not exist yet.
	 * Without attributes the icon id stays 0, which hides the icon, and the line stays shown.
	 */
	private void initAttributeSet(Context context, AttributeSet attrs){
		if(attrs == null){
			return;
		}
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomInfoItemView);
		mIconId = ta.getResourceId(R.styleable.CustomInfoItemView_icon, 0);
		mText = ta.getString(R.styleable.CustomInfoItemView_infoText);
		mSubText = ta.getString(R.styleable.CustomInfoItemView_subText);
		mShowLine = ta.getBoolean(R.styleable.CustomInfoItemView_showLine, true);
		ta.recycle();
	}
	
	public void setIcon(int iconId){
		mIconId = iconId;
		fillIconData();
	}
	
	public void setText(String text){
		mText = text;
		fillTextData();
	}
	
	public void setSubText(String str){
		mSubText = str;
		fillSubTextData();
	}
	
	private void fillTextData(){
		mTvText.setText(mText);
	}
	
	private void showLine(boolean b){
		mShowLine = b;
		fillLine();
	}
	
	private void fillLine(){
		int visibility = mShowLine ? View.VISIBLE : View.GONE;
		mViewLine.setVisibility(visibility);
	}
	
	private void fillSubTextData(){
		int visibility = View.VISIBLE;
		// Hiding does not clear the old text, so the previous sub text comes back if it is later
		// shown some other way.
		if(TextUtils.isEmpty(mSubText)){
			visibility = View.GONE;
		} else {
			mTvSubText.setText(mSubText);
		}
		mTvSubText.setVisibility(visibility);
	}
	
	private void fillIconData(){
		int visibility = View.VISIBLE;
		// An id of 0 means no icon. setIcon(0) hides the view but leaves the last drawable in it.
		if(mIconId == 0){
			visibility = View.GONE;
		} else {
			mImgIcon.setImageResource(mIconId);
		}
		mImgIcon.setVisibility(visibility);
	}
	
}
