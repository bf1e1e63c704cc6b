// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (not served): a RecyclerView
// in one row that always comes to rest with one item in the centre, changes the items with a
// transformer by their distance from the centre and reports the centred item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on a LinearLayoutManager with a LinearSnapHelper. Every scroll reapplies the transformer,
 * passing each child's centre offset measured in item sizes. When scrolling goes idle, the snapped
 * item is reported if its adapter position changed. Unlike the library's view, it does not reject
 * another layout manager, and setOffscreenItems only sizes the view cache instead of laying out
 * extra items.
 */
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager mLayoutManager;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private final List<OnItemChangedListener<ViewHolder>> mListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer mTransformer;
    private int mCurrentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        setClipToPadding(false);
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformation();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    notifyIfChanged();
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        mLayoutManager.setOrientation(orientation.recyclerOrientation);
    }

    /** Items kept laid out beyond each side of the centred one. */
    public void setOffscreenItems(int items) {
        setItemViewCacheSize(items * 2);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mTransformer = transformer;
        applyTransformation();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        mListeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    /** Scrolls so the item at position stands in the centre. */
    @Override
    public void scrollToPosition(final int position) {
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        post(new Runnable() {
            @Override
            public void run() {
                View view = mLayoutManager.findViewByPosition(position);
                if (view != null) {
                    int[] distance = mSnapHelper.calculateDistanceToFinalSnap(mLayoutManager, view);
                    if (distance != null) {
                        scrollBy(distance[0], distance[1]);
                    }
                }
                applyTransformation();
                notifyIfChanged();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformation();
    }

    private void applyTransformation() {
        if (mTransformer == null) {
            return;
        }
        boolean horizontal = mLayoutManager.getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            float position = size == 0 ? 0 : (childCenter - center) / size;
            mTransformer.transformItem(child, position);
        }
    }

    private void notifyIfChanged() {
        View centre = mSnapHelper.findSnapView(mLayoutManager);
        if (centre == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(centre);
        int position = holder.getAdapterPosition();
        if (position == NO_POSITION || position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        for (OnItemChangedListener<ViewHolder> listener : mListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
