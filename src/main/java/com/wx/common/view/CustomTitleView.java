/*
 * Shows a page title bar with a back icon, a title, a right slot showing either text or an image,
 * and a bottom line. Attributes are copied into fields first, then init inflates the layout, wires
 * the clicks and lets fillData apply every field. The back icon calls onClickBack, and both the
 * right text and the right image call onClickRight. With no listener set, clicks do nothing.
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

public class CustomTitleView extends RelativeLayout {

	private ImageView mImgBack;
	private TextView mTvTitle;
	private ImageView mImgRight;
	private TextView mTvRight;
	private View mViewLine;

	private boolean mIsShowBack = true;
	private boolean mIsShowLine = true;
	private String mTitle;
	private int mRightImg;
	private String mRight;

	/**
	 * This nested OnClickListener hides View.OnClickListener inside this class, which is why
	 * addListeners spells out View.OnClickListener.
	 */
	private CustomTitleView.OnClickListener mListener;

	public CustomTitleView(Context context) {
		super(context);
		init();
	}

	public CustomTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeSet(context, attrs);
		init();
	}

	public CustomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributeSet(context, attrs);
		init();
	}

	public void setListener(CustomTitleView.OnClickListener listener) {
		this.mListener = listener;
	}

	private void initAttributeSet(Context context, AttributeSet attrs) {
		if (attrs == null) {
			return;
		}
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView);
		mIsShowBack = a.getBoolean(R.styleable.CustomTitleView_showBack, true);
		mTitle = a.getString(R.styleable.CustomTitleView_title);
		mRightImg = a.getResourceId(R.styleable.CustomTitleView_rightImage, 0);
		mRight = a.getString(R.styleable.CustomTitleView_rightText);
		mIsShowLine = a.getBoolean(R.styleable.CustomTitleView_showTitleLine, true);
		a.recycle();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_include_common_title, this, true);
		findViews();
		addListeners();
		fillData();
	}

	/**
	 * Right text is filled before the right image, so when both are set the image wins:
	 * fillRightImage hides the text view afterwards.
	 */
	private void fillData() {
		fillBackData();
		fillTitleData();
		fillRightText();
		fillRightImage();
		fillLineData();
	}

	private void addListeners() {
		mImgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickBack();
				}
			}
		});

		mTvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onClickRight();
				}
			}
		});
		
		mImgRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener != null){
					mListener.onClickRight();
				}
			}
		});
	}

	private void findViews() {
		mImgBack = (ImageView) findViewById(R.id.imgBack);
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mImgRight = (ImageView) findViewById(R.id.imgRight);
		mTvRight = (TextView) findViewById(R.id.tvRight);
		mViewLine = (View) findViewById(R.id.viewLine);
	}

	public void showBack(boolean b) {
		mIsShowBack = b;
		fillBackData();
	}

	private void fillBackData() {
		int visability = mIsShowBack ? View.VISIBLE : View.GONE;
		mImgBack.setVisibility(visability);
	}

	public void setTitle(String title) {
		mTitle = title;
		fillTitleData();
	}

	private void fillTitleData() {
		mTvTitle.setText(mTitle);
	}
	
	private void setRighText(String right){
		mRight = right;
		fillRightText();
	}
	
	private void fillRightText(){
		// Non-empty text hides the image. Empty text hides only the text view and leaves the image
		// as it was.
		int visibility = View.GONE;
		if(!TextUtils.isEmpty(mRight)){
			visibility = View.VISIBLE;
			mTvRight.setText(mRight);
			mImgRight.setVisibility(View.GONE);
		} 
		mTvRight.setVisibility(visibility);
	}
	
	public void setRightImage(int imgId){
		mRightImg = imgId;
		fillRightImage();
	}
	
	private void fillRightImage(){
		// Only positive ids do anything. setRightImage(0) leaves both right views unchanged.
		if(mRightImg > 0){
			mTvRight.setVisibility(View.GONE);
			mImgRight.setVisibility(View.VISIBLE);
			mImgRight.setImageResource(mRightImg);
		}
	}

	public void showTitleLine(boolean b) {
		mIsShowLine = b;
		fillLineData();
	}

	private void fillLineData() {
		int visibility = View.GONE;
		if (mIsShowLine) {
			visibility = View.VISIBLE;
		}
		mViewLine.setVisibility(visibility);
	}

	public interface OnClickListener {
		public void onClickBack();
		public void onClickRight();
	}
}
