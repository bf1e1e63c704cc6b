/*
 * Pages through the sub-questions of one special question. For each page it builds a vertical list
 * driven by ExaminationQuestionAdapter, with rows for question type, title, options, an optional
 * analysis row and a trailing special bottom row. Each page's inner adapter is stored by page
 * position. showAnly can then insert or remove the analysis row just before that bottom row.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.TopicBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamSpecialViewpagerAdapter extends PagerAdapter {

    public static final int TYPE_EXAM=1;

    private Context mContext;
    private List<TopicBean> mDatas;
    private int mType;
    private int mIsServer;

    private Map<Integer, ExaminationQuestionAdapter> mAdapterMap = new HashMap<>();
    private ExamPointVideoAdapter.PlayExamPointListener mPlayExamPointListener;

    public ExamSpecialViewpagerAdapter(Context context, List<TopicBean> datas,
                                       ExamPointVideoAdapter.PlayExamPointListener listener, int isServer) {
        mContext = context;
        mDatas = datas;
        mPlayExamPointListener = listener;
        mIsServer = isServer;
    }

    public ExamSpecialViewpagerAdapter(Context context, List<TopicBean> datas, int type,
                                       ExamPointVideoAdapter.PlayExamPointListener listener, int isServer) {
        mContext = context;
        mDatas = datas;
        mType = type;
        mPlayExamPointListener = listener;
        mIsServer = isServer;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so layout attributes on the XML root are not applied before the
        // view is added to the container.
        View view = inflater.inflate(R.layout.layout_exam_viewpager_item, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        List<Integer> list = new ArrayList<>();
        list.add(ExaminationQuestionAdapter.VIEW_TYPE_QTYPE);
        list.add(ExaminationQuestionAdapter.VIEW_TYPE_TITLE);

        TopicBean item = mDatas.get(position);
        if (item.answers != null) {
            for (int j = 0; j < item.answers.size(); j++) {
                list.add(ExaminationQuestionAdapter.VIEW_TYPE_OPTION);
            }
        }
        // In analysis mode the row is added when isShowAnly is false, the reverse of exam mode;
        // any other type always adds it.
        if (mType == ExaminationQuestionAdapter.TYPE_ANLY) {
            if (!item.isShowAnly) {
                list.add(ExaminationQuestionAdapter.VIEW_TYPE_ANLY);
            }
        } else if (mType == TYPE_EXAM) {
            if (item.isShowAnly) {
                list.add(ExaminationQuestionAdapter.VIEW_TYPE_ANLY);
            }
        } else {
            list.add(ExaminationQuestionAdapter.VIEW_TYPE_ANLY);
        }
        // The display mode becomes the type id and the name is blanked, so the inner adapter reads
        // these values instead of the topic's own.
        item.type_id = item.showway;
        item.typenm = "";
        // The bottom row always goes last, which is why showAnly inserts at count minus one.
        list.add(ExaminationQuestionAdapter.VIEW_TYPE_SPECIAL_BOTTOM);
        ExaminationQuestionAdapter adapter = new ExaminationQuestionAdapter(mContext, list, item, mType,
                null, mIsServer, mPlayExamPointListener);
        recyclerView.setAdapter(adapter);
        mAdapterMap.put(position, adapter);
        container.addView(view);
        return recyclerView;
    }

    /**
     * Same toggle as the position-based overload, but for an adapter the caller already holds.
     * Example: with rows type, title, two options and bottom (count 5), adding puts analysis at
     * index 4, ahead of the bottom row.
     */
    public void showAnly(ExaminationQuestionAdapter adapter, boolean isShow) {
        Integer anlIndex = ExaminationQuestionAdapter.VIEW_TYPE_ANLY;
        if (!isShow) {
            adapter.remove(anlIndex);
        } else {
            adapter.add(adapter.getItemCount() - 1, anlIndex);
        }
        // Every row except question type and title is redrawn so option rows restyle for the new
        // state.
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Integer item = adapter.getItem(i);
                if (item != ExaminationQuestionAdapter.VIEW_TYPE_QTYPE && item != ExaminationQuestionAdapter.VIEW_TYPE_TITLE) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    public void showAnly(boolean isShow, int position) {
        // The page at position must have been instantiated, since the map is filled only there;
        // destroyItem leaves the entry in place.
        ExaminationQuestionAdapter adapter = mAdapterMap.get(position);
        Integer anlIndex = ExaminationQuestionAdapter.VIEW_TYPE_ANLY;
        if (!isShow) {
            adapter.remove(anlIndex);
        } else {
            adapter.add(adapter.getItemCount() - 1, anlIndex);
        }
        if (adapter.getItemCount() > 0) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Integer item = adapter.getItem(i);
                if (item != ExaminationQuestionAdapter.VIEW_TYPE_QTYPE && item != ExaminationQuestionAdapter.VIEW_TYPE_TITLE) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
