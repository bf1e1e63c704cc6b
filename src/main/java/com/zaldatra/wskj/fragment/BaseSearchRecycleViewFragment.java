/*
 * Abstract list fragment that places a search bar above the inherited recycler list and reloads
 * the whole list for the typed keyword. The keyword is taken, trimmed, from the edit box when the
 * keyboard's search action fires or the search button is clicked, and updateDataAll then reloads.
 * Subclasses read it through getKeyword when fetching.
 */
package com.zaldatra.wskj.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.util.DensityUtil;

public abstract class BaseSearchRecycleViewFragment extends CCRecyclerViewFragment {
    private EditText mEtSearch;
    /**
     * Null until the first search; afterwards the trimmed text, which may be empty.
     */
    private String mKeyword;

    @Override
    protected boolean setBg() {
        return false;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        super.initViewsAndEvents(rootView);
        setFreshHeaderColor(R.color.transparent);
        initSearcView();
    }

    private void initSearcView() {
        View searchView = LayoutInflater.from(mContext)
                .inflate(R.layout.include_revision_two_search, null);
        mEtSearch = (EditText) searchView.findViewById(R.id.etSearch);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for other actions lets the
                // default editor handling run.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyword = mEtSearch.getText().toString().trim();
                    updateDataAll();
                    return true;
                }
                return false;
            }
        });
        searchView.findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mKeyword = mEtSearch.getText().toString().trim();
                updateDataAll();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 12dp converted to pixels for the current density and applied on all four sides.
        int margin = DensityUtil.dp2px(mContext, 12);
        layoutParams.setMargins(margin, margin, margin, margin);
        searchView.setLayoutParams(layoutParams);
        addTopView(searchView);
    }

    /**
     * mEtSearch is assigned in initViewsAndEvents, so this must be called after the view is built.
     */
    public void setSearchHint(String hint) {
        mEtSearch.setHint(hint);
    }

    public String getKeyword() {
        return mKeyword;
    }

    @Override
    public void setEmptyDefault(int typeNetDateNull) {
        super.setEmptyDefault(typeNetDateNull);
    }
}
