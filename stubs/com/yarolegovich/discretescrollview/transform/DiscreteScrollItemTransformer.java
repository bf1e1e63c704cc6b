// Stand-in for com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
// (DiscreteScrollView, not served): changes an item by its distance from the centre, where 0 is
// centred and -1/1 is one item away.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
