// Stand-in for com.yarolegovich.discretescrollview.DSVOrientation (DiscreteScrollView, not served).
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Each constant only carries the matching RecyclerView orientation for setOrientation.
 */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL), VERTICAL(RecyclerView.VERTICAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
