/*
 * Fragment hooks with no behaviour: the layout ID is 0, and the data-loading and view-setup
 * callbacks are empty.
 */
package com.zaldatra.wskj.function.bookscan;

import android.view.View;

import com.zaldatra.wskj.fragment.BaseFragment;

public class BookScanIntroFragment extends BaseFragment {

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void lazyLoadGetData() {

    }

    @Override
    protected void initViewsAndEvents(View view) {

    }

}
