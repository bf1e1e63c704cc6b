/*
 * Supplies ViewPager pages, one per question in mData. Each page is a vertical RecyclerView driven
 * by SGPointExerciseSingleQuestionAdpter. instantiateItem describes a page as a list of integer
 * codes plus a map from code to its data, and that adapter receives both. Code 2 is always present
 * and maps to the page position. Each select entry whose tsub_id matches the question's adds code
 * 5 when type_id is 3, or code 3 otherwise, and map key 3 records where those codes begin. When
 * mType is 1, one more code (6 or 4) is appended, also mapped to the position.
 */
package com.zaldatra.wskj.studygarden.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.studygarden.bean.SGPointXExersiceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGPointExerciseMultipleAdapter extends PagerAdapter {
    private Context mContext;
    private SGPointXExersiceBean mBean;
    private List<SGPointXExersiceBean.ContentBean> mData;
    private String mPointName;
    private int mType;
    private SGPointExerciseSingleQuestionAdpter.PlayMusicListener mPlayMusicListener;

    public SGPointExerciseMultipleAdapter(Context context, SGPointXExersiceBean bean, List<SGPointXExersiceBean.ContentBean> data, String pointName, int type, SGPointExerciseSingleQuestionAdpter.PlayMusicListener playMusicListener) {
        mContext = context;
        mBean = bean;
        mData = data;
        mPointName = pointName;
        mType = type;
        mPlayMusicListener = playMusicListener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view is the object returned as the page key. isViewFromObject compares by
        // identity, and destroyItem removes that same view from the container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bq_test_point_question_viwpager_item, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<Integer> list = new ArrayList<>();
        // A raw map, because values are Integer positions for some keys and a String for key 3.
        Map map = new HashMap<>();
        list.add(2);
        // 索引
        map.put(2, position);
        if (!TextUtils.isEmpty(mData.get(position).tsub_id) && mBean.select != null && mBean.select.size() > 0) {
            // Captured before any match is added, so it is 1: the index where the matched codes
            // start in list.
            int size = list.size();
            StringBuffer matchIndexes = new StringBuffer();
            for (int i1 = 0; i1 < mBean.select.size(); i1++) {
                if (mData.get(position).tsub_id.equals(mBean.select.get(i1).tsub_id)) {
                    // For example, if select entries 0 and 2 match, list becomes [2,3,3] and map
                    // key 3 ends as "1-0,2"; the substring drops the trailing comma.
                    matchIndexes.append(i1 + ",");
                    if (mBean.type_id == 3) {
                        list.add(5);
                    } else {
                        list.add(3);
                    }
                }
                // Rewritten on every loop pass once there is a match, so after the loop key 3
                // holds all matched indexes.
                if (matchIndexes.length() > 0) {
                    map.put(3, size + "-" + matchIndexes.substring(0, matchIndexes.length() - 1));
                }
            }
        }

        // Only mType 1 appends the extra code, choosing 6 or 4 on the same type_id test as the
        // matched codes.
        if (mType == 1) {
            if (mBean.type_id == 3) {
                list.add(6);
                map.put(6, position);
            } else {
                list.add(4);
                map.put(4, position);
            }
        }
        recyclerView.setAdapter(new SGPointExerciseSingleQuestionAdpter(mContext, list, mBean, map, mPointName, mType, true, mPlayMusicListener));
        container.addView(view);
        return view;
    }
}
