/*
 * Acts as a drop target that collects dragged option views into a wrapping row layout. init builds
 * the FlowLayout and only then registers the drag listener, because the drop handler adds views to
 * that layout and counts them. While a drag is in progress, the dragged view, carried as the
 * drag's local state, is hidden, and it is shown again when the drag ends. On drop, a view whose
 * bean is a correct item is marked selected and moved into the flow layout. The listener then
 * receives the new child count, and a right or wrong sound plays.
 */
package com.zaldatra.wskj.function.videocustom.view;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zaldatra.wskj.function.videocustom.bean.CustomBean;
import com.zaldatra.wskj.function.videocustom.imp.OnDragChooseListener;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.view.FlowLayout;

public class CustomFlowView extends CustomRelativeLayout {

    /**
     * Holds the accepted option views; created in init before the drag listener exists.
     */
    private FlowLayout mFlowLayout;

    public CustomFlowView(Context context, CustomBean customBean) {
        super(context, customBean);
    }

    /**
     * Receives the number of collected views after each drop that carries a local state.
     */
    private OnDragChooseListener mOnDragChooseListener;
    public void setOnDragChooseListener(OnDragChooseListener onDragChooseListener) {
        mOnDragChooseListener = onDragChooseListener;
    }

    //====================================================================================================
    //===============================================初始化================================================
    //====================================================================================================
    @Override
    public void init() {
        super.init();
        // 10 dp converted to pixels, used both as the left and right padding and as the gap
        // between items in both directions.
        int spacing = DensityUtil.dp2px(getContext(), 10f);
        mFlowLayout = new FlowLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the flow layout is centred vertically inside this view.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        mFlowLayout.setLayoutParams(layoutParams);
        mFlowLayout.setPadding(spacing, 0, spacing, 0);//设置左右内间距
        mFlowLayout.setSpacing(spacing, spacing);
        addView(mFlowLayout);

        setDragListener();
    }

    /**
     * 设置拖动效果监听
     */
    public void setDragListener() {
        setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                // Stays false unless a correct item is accepted, so a drop without local state, or
                // with a wrong item, plays the error sound.
                boolean isRight = false;
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // The local state is expected to be the view being dragged; hiding it
                        // leaves only the drag shadow visible until ACTION_DRAG_ENDED restores it.
                        if (event != null && event.getLocalState() != null) {
                            View draging = (View) event.getLocalState();
                            draging.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (event != null && event.getLocalState() != null) {
                            View draging = (View) event.getLocalState();
                            draging.setVisibility(View.VISIBLE);

                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        CustomRelativeLayout dragingCustomRelativeLayout = null;
                        if (event != null && event.getLocalState() != null) {
                            // The drag must have been started with a CustomRelativeLayout as local
                            // state, since its bean decides whether the drop is accepted.
                            dragingCustomRelativeLayout = (CustomRelativeLayout) event.getLocalState();
                            boolean isRightItem = dragingCustomRelativeLayout.mCustomBean.isRightItem();
                            if (isRightItem) {
                                dragingCustomRelativeLayout.mCustomBean.selfIsSelect = true;
                                addItemView(dragingCustomRelativeLayout);
                                isRight = true;
                            }
                            if (mOnDragChooseListener != null) {
                                // Called for wrong items too, when the count is unchanged, e.g.
                                // still 2 after a third, wrong item is rejected.
                                mOnDragChooseListener.dragChooseCount(mFlowLayout.getChildCount());
                            }
                        }
                        if (isRight) {
                            dragRightPlayMusic();
                        } else {
                            dragErrorPlayMusic();
                        }
                        break;
                    default:
                        break;
                }
                // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
                // receiving the later events of the same drag.
                return true;
            }
        });
    }

    /**
     * 将拖动的选项加入流式布局
     */
    public void addItemView(View draging) {
        // A view can have only one parent, so it is detached from its current container before
        // being added to the flow layout.
        if (draging.getParent() != null) {
            ((RelativeLayout) draging.getParent()).removeView(draging);
        }
        // The long-click listener is removed, so an accepted item can no longer start a new drag.
        draging.setOnLongClickListener(null);
        // Fixes the view at its current pixel width and height, so it keeps the same size inside
        // the flow layout.
        draging.setLayoutParams(new ViewGroup.LayoutParams(
                draging.getWidth(), draging.getHeight()));
        mFlowLayout.addView(draging);
    }
}
