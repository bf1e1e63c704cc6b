/*
 * Shows one bottom-tab item made of a label and an icon. Attributes are read into fields before
 * inflation, then init inflates the layout and applies them through the public setters. Callers
 * can later change the name, the label color and the icon.
 */
package com.wx.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wx.common.R;

public class CustomTabButtomView extends RelativeLayout {
	
	private TextView mTvTab;
	private ImageView mImgTabIcon;
	private String mTabName;
	private int mTabIcon;

	public CustomTabButtomView(Context context) {
		super(context);
		init();
	}

	public CustomTabButtomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeSet(context, attrs);
		init();
	}

	public CustomTabButtomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributeSet(context, attrs);
		init();
	}

	/**
	 * The four-argument RelativeLayout constructor exists only from API level 21.
	 */
	public CustomTabButtomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributeSet(context, attrs);
		init();
	}
	
	private void initAttributeSet(Context context, AttributeSet attrs){
		if(attrs == null){
			return;
		}
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTabButtomView);
		mTabName = ta.getString(R.styleable.CustomTabButtomView_tabName);
		// The launcher mipmap is the fallback only when attributes are present. With no
		// attributes, mTabIcon stays 0.
		mTabIcon = ta.getResourceId(R.styleable.CustomTabButtomView_tabIcon, R.mipmap.ic_launcher);
		ta.recycle();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_include_tab_buttom_item, this, true);
		findViews();
		setTabName(mTabName);
		setTabIcon(mTabIcon);
	}

	private void findViews() {
		mTvTab = (TextView) findViewById(R.id.tvTabName);
		mImgTabIcon = (ImageView) findViewById(R.id.imgTabIcon);
	}
	
	public void setTabName(String name){
		mTvTab.setText(name);
	}
	
	/**
	 * Expects a color resource id, not a color value, and resolves it through
	 * getResources().getColor.
	 */
	public void setTabNameColor(int colorId){
		mTvTab.setTextColor(getResources().getColor(colorId));
	}
	
	public void setTabIcon(int iconId){
		mImgTabIcon.setImageResource(iconId); 
	}

}
