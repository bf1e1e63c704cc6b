/*
 * Shows one star bar per label and keeps the star count chosen in each row in mMapSelect, keyed by
 * the row's layout position. Every star change updates that map and passes the map itself to the
 * registered listener, so the listener sees the selections of all rows at once.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.StarBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class AppraiseStarAdapter extends SuperAdapter<String> {

    private Map<Integer,Integer> mMapSelect = new HashMap<>();
    private StartChangeListener mListener;

    public AppraiseStarAdapter(Context context, List<String> data) {
        super(context, data, R.layout.layout_appraise_star_item);

    }

    public void setListener(StartChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item) {

        TextView tvType = (TextView) holder.findViewById(R.id.tvType);
        tvType.setText(item);
        StarBar mStartBar = (StarBar) holder.findViewById(R.id.startBar);
        mStartBar.setIntegerMark(true);
        // The listener is set anew on each bind and captures the position of that bind.
        mStartBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The cast truncates the mark, e.g. 3.0 gives 3. A count of 0 removes the row's
                // entry, so only rows with at least one star appear in the map.
                int stars = (int) mark;
                int position = layoutPosition;

                if (stars > 0) {
                    mMapSelect.put(position, stars);
                } else {
                    mMapSelect.remove(position);
                }

                if (mListener != null) {
                    mListener.startChange(mMapSelect);
                }
            }
        });

    }

    public interface StartChangeListener {
        void startChange(Map<Integer, Integer> selectResult);
    }
}
