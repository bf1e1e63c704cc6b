/*
 * Shows a search bar whose hint is a plain TextView label, not an input field, and it starts with
 * a fixed default prompt. Unlike the sibling views, this one inflates before reading attributes,
 * because initAttributeSet writes straight into mTvTitle. setHint changes only the label and
 * leaves mSearchHint unchanged.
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

public class CustomSearchView extends RelativeLayout {
	
	
	private ImageView mImgSearch;
	private TextView mTvTitle;
	private String mSearchHint = "请输入";
	
	public CustomSearchView(Context context) {
		super(context);
		init();
	}

	public CustomSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init has to come first here; otherwise mTvTitle would still be null when
		// initAttributeSet sets the hint.
		init();
		initAttributeSet(context, attrs);
	}

	public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
		initAttributeSet(context, attrs);
	}
	
	private void initAttributeSet(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSearchView);
		String hint = a.getString(R.styleable.CustomSearchView_searchHint);
		// If the attribute is absent, the default text already set by init stays.
		if (hint != null) {
			mSearchHint = hint;
			mTvTitle.setText(mSearchHint);
		}
		a.recycle();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_include_search, this, true);
		findViews();
		mTvTitle.setText(mSearchHint);
	}

	private void findViews() {
		mImgSearch = (ImageView) findViewById(R.id.imgSearch);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
	}
	
	public void setHint(String str){
		mTvTitle.setText(str);
	}

}
