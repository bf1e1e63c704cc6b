/*
 * Draws one answer option from R.layout.video_custom_option: a background image, the option text,
 * a selection icon and a right/wrong mark. The text and background are sized from the bean
 * computed with mCustomBean.scale. findAllView gives the text and the background the same scaled
 * width and height, and shows the selection icon only for question options. The selection methods
 * set, toggle or clear mCustomBean.selfIsSelect, then redraw either the background (single item
 * type) or the icon; each returns early once selfIsShowAnalysis is set. showOptionResult shows the
 * right/wrong mark, and continueAnswer hides it again.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.ImageGlideUtil;
import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ClickEnum;
import com.zaldatra.wskj.function.videocustom.bean.customenum.ItemEnum;
import com.zaldatra.wskj.function.videocustom.utils.CustomCalUtils;
import com.zaldatra.wskj.function.videocustom.utils.CustomViewUtils;

public class CustomOptionView extends CustomRelativeLayout {

    //====================================================================================================
    //==========================================================常量======================================
    //====================================================================================================
    /**
     * 选项选中状态图片宽度
     */
    private final int SELECT_WIDTH = 22;

    /**
     * 默认间距
     */
    private final int DEFAULT_SPACING = 10;

    private TextView   mTvOption;
    private RelativeLayout mRlOption;
    private ImageView  mIvSelect;
    private ImageView  mIvOption;
    private ImageView  mIvState;

    public CustomOptionView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    //====================================================================================================
    //===========================================初始化================================================
    //====================================================================================================
    @Override
    public LayoutParams getSelfBackgroundImageLayout() {
        // The background image gets the size computed by CustomCalUtils.customBeanViewCal for the
        // current scale, the same size findAllView gives the text and the option image.
        CustomBean     customBean   = CustomCalUtils.customBeanViewCal(mCustomBean, mCustomBean.scale);
        return new LayoutParams(customBean.width, customBean.height);
    }

    @Override
    public void findAllView() {

        // Cast truncates to whole pixels, e.g. scale 1.25 gives 12.5, stored as 12.
        int               spacing         = (int) (mCustomBean.scale * DEFAULT_SPACING);//与左右、上下的距离
        mRlOption = findViewById(R.id.rlOption);
        mTvOption = findViewById(R.id.tvOption);
        mIvOption = findViewById(R.id.ivOption);
        RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) mTvOption.getLayoutParams();
        // The same computed width and height go to the text and to the option image, so the text
        // lies exactly over the background.
        CustomBean     customBean   = CustomCalUtils.customBeanViewCal(mCustomBean, mCustomBean.scale);
        //并设置宽高
        textLp.width = customBean.width;
        textLp.height = customBean.height;

        mIvSelect = findViewById(R.id.ivSelect);
        mIvSelect.setScaleType(ImageView.ScaleType.FIT_XY);//图片铺满显示
        setTextViewOption();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvOption.getLayoutParams();
        layoutParams.width = customBean.width;
        layoutParams.height = customBean.height;

        // Without a background image, the option image keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(mCustomBean.getBackgroundImage())) {
            mIvOption.setScaleType(ImageView.ScaleType.FIT_XY);//图片铺满显示
            ImageGlideUtil.setHDImage(getContext(), mIvOption, mCustomBean.getBackgroundImage());//setImage
        }

        mIvState = findViewById(R.id.ivState);
        RelativeLayout.LayoutParams ivStateLp = (RelativeLayout.LayoutParams) mIvState.getLayoutParams();
        // Indents the right/wrong mark from the left edge by the scaled spacing.
        ivStateLp.leftMargin = spacing;

        // Only question options get a sized selection icon with its initial state drawn; other
        // options use GONE, so the icon takes no space.
        if (isQuestionOption()) {
            // E.g. scale 1.5 gives a 33-pixel square icon, with a 15-pixel right margin.
            int selectSize = (int) (mCustomBean.scale * SELECT_WIDTH);
            RelativeLayout.LayoutParams ivSelectLp = (RelativeLayout.LayoutParams) mIvSelect.getLayoutParams();
            ivSelectLp.width = selectSize;
            ivSelectLp.height = selectSize;
            ivSelectLp.rightMargin = spacing;
            mIvSelect.setScaleType(ImageView.ScaleType.FIT_XY);//图片铺满显示
            mIvSelect.setVisibility(VISIBLE);
            showSelect();
        } else {
            mIvSelect.setVisibility(GONE);
        }
    }

    @Override
    public void setListener() {
        super.setListener();

        // One listener forwards taps on the icon, the text and the container to mOnClickListener
        // when it is set, so a tap anywhere on the option acts the same.
        View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        };
        mIvSelect.setOnClickListener(onClickListener);
        mTvOption.setOnClickListener(onClickListener);
        mRlOption.setOnClickListener(onClickListener);
    }

    //====================================================================================================
    //=======================================选中==================================
    //====================================================================================================
    @Override
    public void voteOptionSelect() {
        super.voteOptionSelect();
        // Once analysis is shown, the selection is frozen; otherwise a vote only ever sets
        // selected and never clears it.
        if (mCustomBean.selfIsShowAnalysis) return;
        mCustomBean.selfIsSelect = true;
    }

    @Override
    public void showOptionSelect() {
        super.showOptionSelect();

        if (mCustomBean.selfIsShowAnalysis) return;
        //是否选中
        mCustomBean.selfIsSelect = !mCustomBean.selfIsSelect;
        // The single item type shows selection by swapping the background image; other item types
        // redraw the selection icon instead.
        if (mCustomBean.selfItemEnum == ItemEnum.single) {
            //自己选中状态UI刷新
            String selectbgimg = mCustomBean.selectbgimg;
            // Deselecting restores the normal background. Selecting switches to selectbgimg only
            // when it is non-empty; otherwise the current image stays.
            if (!mCustomBean.selfIsSelect) {
                mIvOption.setScaleType(ImageView.ScaleType.FIT_XY);//图片铺满显示
                ImageGlideUtil.setHDImage(getContext(), mIvOption, mCustomBean.getBackgroundImage());//setImage
            } else if (!TextUtils.isEmpty(selectbgimg)) {
                mIvOption.setScaleType(ImageView.ScaleType.FIT_XY);//图片铺满显示
                ImageGlideUtil.setHDImage(getContext(), mIvOption, selectbgimg);//setImage
            }

        } else {
            //自己选中状态UI刷新
            showSelect();
        }
    }

    @Override
    public void clearOptionSelect() {
        super.clearOptionSelect();

        if (mCustomBean.selfIsShowAnalysis) return;

        // Clears the state and redraws the icon; the single item type also reverts to the normal
        // background, undoing what showOptionSelect drew.
        mCustomBean.selfIsSelect = false;
        showSelect();

        if (mCustomBean.selfItemEnum == ItemEnum.single) {
            mIvOption.setScaleType(ImageView.ScaleType.FIT_XY);//图片铺满显示
            ImageGlideUtil.setHDImage(getContext(), mIvOption, mCustomBean.getBackgroundImage());//setImage
        }
    }

    /**
     * Picks the icon images. It uses the bean's style img/selectimg pair when both are non-empty;
     * otherwise it uses built-in icons, the single-answer ones for ClickEnum.singleanswer and the
     * multi-select ones for every other click type.
     */
    public void showSelect() {
        ClickEnum clickEnum = mCustomBean.getClickEnum();

        if (mCustomBean.style != null && !TextUtils.isEmpty(mCustomBean.style.img)
                && !TextUtils.isEmpty(mCustomBean.style.selectimg)) {
            if (mCustomBean.selfIsSelect) {//选中
                ImageGlideUtil.setHDImage(getContext(), mIvSelect, mCustomBean.style.selectimg);//setImage
            } else {
                ImageGlideUtil.setHDImage(getContext(), mIvSelect, mCustomBean.style.img);//setImage
            }
        } else {
            // These starting values are replaced in both branches below.
            int resourceSelect = R.mipmap.icon_custom_single_select;
            int resourceUnSelect = R.mipmap.icon_custom_single_unselect;
            if (clickEnum == ClickEnum.singleanswer) {//单选题选中状态
                resourceSelect = R.mipmap.icon_custom_single_select;
                resourceUnSelect = R.mipmap.icon_custom_single_unselect;
            } else {//多选题、组合选择题选中状态
                resourceSelect = R.mipmap.icon_custom_multi_select;
                resourceUnSelect = R.mipmap.icon_custom_multi_unselect;
            }

            if (mCustomBean.selfIsSelect) {
                mIvSelect.setImageResource(resourceSelect);
            } else {
                mIvSelect.setImageResource(resourceUnSelect);
            }
        }
    }

    @Override
    public void showOptionResult() {
        super.showOptionResult();
        // Options that are not question options get no mark.
        if (!isQuestionOption()) {//非题目选择按钮
            return;
        }
        //答案解析状态
        int stateResource;
        // The mark follows whether the option is a correct answer, not whether it was selected, so
        // every correct option shows the right icon.
        if (mCustomBean.isRightItem()) {
            stateResource = R.mipmap.icon_custom_option_right;
        } else {
            stateResource = R.mipmap.icon_custom_option_wrong;
        }
        mIvState.setImageResource(stateResource);
        mIvState.setVisibility(VISIBLE);
    }

    //====================================================================================================
    //===========================================组合选择题================================================
    //====================================================================================================
    @Override
    public void continueAnswer() {
        super.continueAnswer();
        // Hides the mark from showOptionResult. Unselected options are made visible again, while
        // selected ones keep their current visibility.
        mIvState.setVisibility(GONE);
        if (!mCustomBean.selfIsSelect) {//未选中的选项重新显示
            setVisibility(VISIBLE);
        }
    }

    //====================================================================================================
    //=============================================设置文字================================
    //====================================================================================================
    private void setTextViewOption() {
        CustomViewUtils.setTextViewAttribute(getContext(), mTvOption, mCustomBean);
    }
    //====================================================================================================
    //==========================================获取本身LayoutParams===================================
    //====================================================================================================
    @Override
    public LayoutParams getSelfLayoutParams(CustomBean customBean) {
        // The option wraps its content and is positioned by the left and top margins taken from
        // the given bean.
        RelativeLayout.LayoutParams      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(customBean.left, customBean.top, 0, 0);
        return layoutParams;
    }

    //====================================================================================================
    //=============================================LayoutId===============================================
    //====================================================================================================
    @Override
    public int getLayoutId() {
        // Supplies the layout whose ids (rlOption, tvOption, ivOption, ivSelect, ivState)
        // findAllView looks up.
        return R.layout.video_custom_option;
    }

    /**
     * Returns false, as CustomImageView does; here mIvOption from the layout shows the background.
     */
    @Override
    public boolean hasBackgroundImageView() {
        return false;
    }
}
