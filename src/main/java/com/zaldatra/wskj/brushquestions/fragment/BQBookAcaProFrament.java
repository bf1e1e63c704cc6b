/*
 * Fragment that shows a list handed in from outside and switches to an empty-state panel when that
 * list is null or empty. initViewsAndEvents sets up the views and adapter, so setData, setListener
 * and setEmptyDefault rely on it having run first. lazyLoadGetData fetches nothing, since data
 * arrives only through setData. Host clicks go through BQBookAcaProListener, which is passed
 * straight to the adapter.
 */
package com.zaldatra.wskj.brushquestions.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.adapter.BQBookAcaProAdapter;
import com.zaldatra.wskj.fragment.BaseFragment;

import java.util.List;

public class BQBookAcaProFrament extends BaseFragment {

    private RecyclerView mRecyclerView;

    private BQBookAcaProAdapter mAdapter;

    private LinearLayout mLLEmpty;
    private ImageView mImgEmpty;
    private TextView mTvEmpty, mTvEmptyBtn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_fragment_bq_book_aca_pro;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with a null list; content arrives later through setData.
        mAdapter = new BQBookAcaProAdapter(mContext, null);
        mRecyclerView.setAdapter(mAdapter);

        mLLEmpty = view.findViewById(R.id.llEmpty);
        mImgEmpty = view.findViewById(R.id.imgEmpty);
        mTvEmpty = view.findViewById(R.id.tvEmpty);
        mTvEmptyBtn = view.findViewById(R.id.tvEmptyBtn);
    }

    @Override
    protected void lazyLoadGetData() {

    }

    /**
     * Replaces the adapter contents before switching visibility, so an empty or null list hides
     * the RecyclerView and shows the empty panel.
     */
    public void setData(List<Object> list) {
        mAdapter.replaceAll(list);
        if (list == null || list.size() < 1) {
            setEmptyDefault(1);
        } else {
            setEmptyDefault(0);
        }
    }

    public void setListener (BQBookAcaProListener l) {
        mAdapter.setListener(l);
    }

    /**
     * Redraws every row without new data; the null check lets this be called before the views are
     * built.
     */
    public void updateLook() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 0 shows the list, and 1 shows the empty panel with its image and text and the button hidden;
     * any other value changes nothing.
     */
    private void setEmptyDefault(int isEmpty) {
        if (isEmpty == 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLLEmpty.setVisibility(View.GONE);
        } else if (isEmpty == 1) {
            mRecyclerView.setVisibility(View.GONE);
            mLLEmpty.setVisibility(View.VISIBLE);
            mImgEmpty.setImageResource(R.mipmap.icon_bq_default_no_content);
            mTvEmpty.setText("暂无内容");
            mTvEmptyBtn.setText(mContext.getResources().getString(R.string.empty_no_news_button));
            mTvEmptyBtn.setVisibility(View.GONE);
        }
    }

    public interface BQBookAcaProListener {
        void playVideo(LessonBean bean);
    }
}
