/*
 * Lets the user pick one book from a list and returns it to the caller. skipToChooseBook posts the
 * list and the current selection as a sticky BookMassageEvent, then starts this screen for a
 * result. Registering in onCreate delivers the event to onEvent, which builds the adapter. A tap
 * returns the book id, homework id and title with RESULT_OK and closes the screen.
 */
package com.zaldatra.wskj.function.book_work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.book_work.adapter.ChooseBookAdapter;
import com.zaldatra.wskj.function.book_work.bean.BookMassageEvent;
import com.zaldatra.wskj.function.book_work.bean.ChooseBookBean;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择图书
 */
public class ChooseBookActivity extends CCRecyclerViewActivity {

    private ChooseBookAdapter mAdapter;
    /**
     * Set by the first event, so a repeated sticky delivery cannot replace the adapter.
     */
    private boolean mHasData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图书");
        setTitleLineVisible(View.VISIBLE);
        setRefresh(false);
        setLoadMore(false);
        setBgColor(R.color.bookwork_color_bg);

        int dp12 = DensityUtil.dp2px(this, 12);
        getRecyclerView().addItemDecoration(new SpacesItemDecoration(dp12, dp12, true, true));

        // Registering delivers any pending sticky BookMassageEvent at once; onDestroy unregisters
        // to match.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(BookMassageEvent event) {
        if (mHasData) {
            return;
        }

        mHasData = true;
        // Removing the sticky event keeps it from reaching a later instance of this screen.
        EventBus.getDefault().removeStickyEvent(event);
        // The adapter receives the book list and the id of the currently selected book.
        mAdapter = new ChooseBookAdapter(this, event.bookBeanList, event.selectBookId);
        getRecyclerView().setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                ChooseBookBean data = mAdapter.getItem(position);
                // The selection is updated before the result is set and the screen finishes.
                mAdapter.updateSelectId(position, data.book_id);

                Intent intent = new Intent();
                intent.putExtra("book_id", data.book_id);
                intent.putExtra("hw_id", data.hw_id);
                intent.putExtra("book_name", data.title);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加数据并跳转
     *
     * @param baseActivity
     * @param requestCode
     * @param selectBookId
     * @param bookBeanList
     */
    public static void skipToChooseBook(BaseActivity baseActivity, int requestCode, String selectBookId,
                                        List<ChooseBookBean> bookBeanList) {
        // Posted before starting, so the event is already waiting when the new screen registers.
        EventBus.getDefault().postSticky(new BookMassageEvent(selectBookId, bookBeanList));
        baseActivity.skipForResult(ChooseBookActivity.class, requestCode);
    }

    @Override
    public void getData() {

    }
}
