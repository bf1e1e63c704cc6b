/*
 * Shows an icon with a circular badge that displays a count. The text and image attributes are
 * read into fields before inflation, and init then applies them through the public setters. Both
 * setText overloads hide the badge for empty or non-positive input and show counts above 99 as
 * "99+".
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

import com.wx.common.R;
import com.zaldatra.wskj.util.DataConversionUtil;

public class CustomNumView extends RelativeLayout{
	
	private ImageView mImgIcon;
	private CustomCircleTextImage mTextImage;
	private String mText;
	private int mImgId;
	
	public CustomNumView(Context context) {
		super(context);
		init();
	}

	public CustomNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeSet(context, attrs);
		init();
	}

	public CustomNumView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributeSet(context, attrs);
		init();
	}
	
	private void initAttributeSet(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomNumView);
		mText = a.getString(R.styleable.CustomNumView_text);
		// The launcher mipmap is used only when attributes exist but the image attribute is
		// absent. With no attributes at all, mImgId stays 0.
		mImgId = a.getResourceId(R.styleable.CustomNumView_customnumwiew_img, R.mipmap.ic_launcher);
		a.recycle();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_include_number_view, this, true);
		findViews();
		setText(mText);
		setImage(mImgId);
	}

	private void findViews() {
		mImgIcon = (ImageView) findViewById(R.id.imgIcon);
		mTextImage = (CustomCircleTextImage) findViewById(R.id.circleText);
	}
	
	public void setImage(int imgId) {
		mImgIcon.setImageResource(imgId);
	}
	
	public void setText(String text) {
		if (TextUtils.isEmpty(text)) {
			mTextImage.setVisibility(View.GONE);
		} else{
			mTextImage.setVisibility(View.VISIBLE);
			// The cap applies only when DataConversionUtil treats the text as a number. For
			// example, "150" shows "99+", "42" shows "42", and non-numeric text such as "new" is
			// shown unchanged.
			if(DataConversionUtil.isNumeric(text) && DataConversionUtil.parseInteger(text) > 99){
				mTextImage.setText4CircleImage("99+");
			} else {
				mTextImage.setText4CircleImage(text);
			}
		}
	}
	
	/**
	 * 设置标记数字
	 * @param number
	 */
	public void setText(int number){
		// Zero and negative counts hide the badge. For example, 5 shows "5" and 100 shows "99+".
		if(number <= 0){
			mTextImage.setVisibility(View.GONE);
		} else {
			mTextImage.setVisibility(View.VISIBLE);
			if(number > 99){
				mTextImage.setText4CircleImage("99+");
			} else {
				mTextImage.setText4CircleImage(number + "");
			}
		}
		invalidate();
	}

}
