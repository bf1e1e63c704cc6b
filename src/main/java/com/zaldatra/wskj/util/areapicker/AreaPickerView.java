/*
 * Builds its whole layout in code: a title, three level tabs and a list, in a full-width dialog at
 * the bottom of the screen. mIndexes holds the chosen position at each level and mLevel the level
 * the list shows; showLevel fills the list for a level and refreshes the tabs, choose stores a
 * tapped position and either moves down a level or finishes. getCities and getAreas follow
 * mIndexes into the tree and return null when an index is unset or out of range, so a bad index
 * gives an empty list rather than an exception.
 */
package com.zaldatra.wskj.util.areapicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldatra.wskj.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for choosing province, city and district from the region tree. The tabs at the
 * top show the levels chosen so far (tap one to choose that level again); the list shows the
 * choices of the current level. Choosing a district, or a city without districts, reports the
 * indexes (province, city[, district]) to the callback and closes the dialog.
 */
public class AreaPickerView extends Dialog {

    public interface AreaPickerViewCallback {
        /**
         * value holds two indexes (province, city) when the city has no districts, otherwise
         * three.
         */
        void callback(int... value);
    }

    private final List<AddressBean> mAddressBeans;
    private AreaPickerViewCallback mCallback;
    /**
     * -1 means nothing chosen at that level; entry i indexes the list shown at level i.
     */
    private final int[] mIndexes = {-1, -1, -1};
    /**
     * Level shown in the list: 0 province, 1 city, 2 district.
     */
    private int mLevel;

    private final LinearLayout mTabLayout;
    private final TextView[] mTabs = new TextView[3];
    private final ListView mListView;
    private final ArrayAdapter<String> mAdapter;

    public AreaPickerView(Context context, int themeResId, List<AddressBean> addressBeans) {
        super(context, themeResId);
        // A null tree is replaced by an empty list, so the province list is empty instead of
        // failing.
        mAddressBeans = addressBeans == null ? new ArrayList<AddressBean>() : addressBeans;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dp2px(context, 15);

        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(padding, padding, padding, padding);
        root.addView(title);

        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into a final local so each tab's listener keeps its own level.
            final int level = i;
            TextView tab = new TextView(context);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back to an earlier level keeps the deeper choices until a new item is
                    // tapped there.
                    showLevel(level);
                }
            });
            mTabs[i] = tab;
            mTabLayout.addView(tab);
        }
        root.addView(mTabLayout);

        mListView = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        // The list has a fixed height of 320 dp; longer lists scroll inside it.
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 320)));

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity plus MATCH_PARENT width makes the dialog a full-width bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // Starts at the province list with nothing chosen.
        showLevel(0);
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback callback) {
        mCallback = callback;
    }

    /** Starts from an earlier choice (null for none). */
    public void setSelect(int... value) {
        // Earlier indexes are cleared first, so a shorter array leaves the deeper levels unset.
        mIndexes[0] = mIndexes[1] = mIndexes[2] = -1;
        if (value != null) {
            // Values past the third are ignored, and none is range-checked here.
            for (int i = 0; i < value.length && i < mIndexes.length; i++) {
                mIndexes[i] = value[i];
            }
        }
        int level = 0;
        if (mIndexes[0] >= 0) {
            // setSelect(3, 5) gives {3, 5, -1}; if city 5 of province 3 has districts the list
            // opens at level 2, otherwise at level 1.
            level = mIndexes[1] >= 0 && getAreas() != null ? 2 : 1;
        }
        showLevel(level);
    }

    private List<AddressBean.CityBean> getCities() {
        if (mIndexes[0] < 0 || mIndexes[0] >= mAddressBeans.size()) {
            return null;
        }
        return mAddressBeans.get(mIndexes[0]).getChildren();
    }

    private List<AddressBean.AreaBean> getAreas() {
        List<AddressBean.CityBean> cities = getCities();
        if (cities == null || mIndexes[1] < 0 || mIndexes[1] >= cities.size()) {
            return null;
        }
        List<AddressBean.AreaBean> areas = cities.get(mIndexes[1]).getChildren();
        // An empty district list returns null too, so callers only need the null check to know a
        // city is a leaf.
        return areas == null || areas.isEmpty() ? null : areas;
    }

    private List<String> labelsOf(int level) {
        List<String> labels = new ArrayList<>();
        if (level == 0) {
            for (AddressBean bean : mAddressBeans) {
                labels.add(bean.getLabel());
            }
        } else if (level == 1 && getCities() != null) {
            for (AddressBean.CityBean bean : getCities()) {
                labels.add(bean.getLabel());
            }
        } else if (level == 2 && getAreas() != null) {
            for (AddressBean.AreaBean bean : getAreas()) {
                labels.add(bean.getLabel());
            }
        }
        return labels;
    }

    private void showLevel(int level) {
        mLevel = level;
        mAdapter.clear();
        mAdapter.addAll(labelsOf(level));
        mAdapter.notifyDataSetChanged();
        // Scrolls the list to the earlier choice of this level, if there is one.
        if (mIndexes[level] >= 0) {
            mListView.setSelection(mIndexes[level]);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.length; i++) {
            TextView tab = mTabs[i];
            String label = null;
            if (i == 0 && mIndexes[0] >= 0 && mIndexes[0] < mAddressBeans.size()) {
                label = mAddressBeans.get(mIndexes[0]).getLabel();
            } else if (i == 1 && getCities() != null && mIndexes[1] >= 0 && mIndexes[1] < getCities().size()) {
                label = getCities().get(mIndexes[1]).getLabel();
            } else if (i == 2 && getAreas() != null && mIndexes[2] >= 0 && mIndexes[2] < getAreas().size()) {
                label = getAreas().get(mIndexes[2]).getLabel();
            }
            // Tabs deeper than the current level are hidden, so after going back only the tabs up
            // to that level show.
            boolean visible = i <= mLevel;
            tab.setVisibility(visible ? View.VISIBLE : View.GONE);
            // A level without a valid choice reads "请选择".
            tab.setText(label == null || i == mLevel && label == null ? "请选择" : label);
            // The tab of the current level is drawn blue, the others grey.
            tab.setTextColor(i == mLevel ? Color.parseColor("#368AFD") : Color.parseColor("#333333"));
        }
    }

    private void choose(int position) {
        mIndexes[mLevel] = position;
        if (mLevel == 0) {
            // A new province makes the old city and district indexes meaningless, so they are
            // cleared before the city list is shown.
            mIndexes[1] = mIndexes[2] = -1;
            showLevel(1);
        } else if (mLevel == 1) {
            // The old district is cleared for the same reason when the city changes.
            mIndexes[2] = -1;
            if (getAreas() != null) {
                showLevel(2);
            } else {
                // Finishes at once for a city without districts, with two indexes.
                finish(new int[]{mIndexes[0], mIndexes[1]});
            }
        } else {
            finish(new int[]{mIndexes[0], mIndexes[1], mIndexes[2]});
        }
    }

    private void finish(int[] value) {
        if (mCallback != null) {
            mCallback.callback(value);
        }
        // The dialog closes after the callback, and closes even when no callback is set.
        dismiss();
    }
}
