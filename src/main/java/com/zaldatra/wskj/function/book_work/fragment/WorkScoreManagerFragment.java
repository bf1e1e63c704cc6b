/*
 * Lists the classes for one textbook, homework and work type, all taken from the fragment
 * arguments, and loads them with ClassRequest.getClassList. An empty result shows a placeholder
 * row and reveals a bottom button that switches the host BookWorkTabActivity to its assign tab. A
 * failure keeps that button hidden. Tapping a row opens ClassScoreActivity. Exporting a row first
 * fetches the file info and then, on the UI thread, starts a FileDownloadTask for the returned
 * url.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.BookWorkTabActivity;
import com.zaldatra.wskj.function.book_work.activity.ClassScoreActivity;
import com.zaldatra.wskj.function.book_work.adapter.WorkScoreManagerAdapter;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.bean.ExportBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.TabEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.imp.OnWorkScoreManagerListener;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.request.FileDownloadTask;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 学科作业-评分-页面
 *
 **/
public class WorkScoreManagerFragment extends CCRecyclerViewFragment implements OnWorkScoreManagerListener {
    private WorkScoreManagerAdapter mAdapter;
    private RelativeLayout mRlBottom;

    private String mBookId; //教材id
    private String mHWId ;  //作业id
    /**
     * The tab fragment sets this to separate regular works from evaluations, and both the class
     * list request and the score screen receive it.
     */
    private WorkTypeEnum mWorkTypeEnum; //作业类型

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_recyclerview_all;
    }

    @Override
    protected void lazyLoadGetDataMore(boolean isFirst) {
        super.lazyLoadGetDataMore(isFirst);
        // The refresh is skipped until initViewsAndEvents has created the adapter.
        if(mAdapter != null) refreshData();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        int left = DensityUtil.dp2px(mContext, 12f);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(left, left, true, true));

        mAdapter = new WorkScoreManagerAdapter(mContext, null, this);
        mRecyclerView.setAdapter(mAdapter);

        mRlBottom = view.findViewById(R.id.rlBottom);
        // The button starts hidden and is shown only once a load returns an empty class list.
        TextView textView = BookWorkButtomUtil.getButtomTextView(mContext, false);
        textView.setText("立即布置");
        textView.setOnClickListener(new View.OnClickListener() {
            // The click casts the host activity to BookWorkTabActivity, so this fragment must be
            // hosted by that activity or the click throws ClassCastException.
            @Override
            public void onClick(View v) {
                ((BookWorkTabActivity)getActivity()).setCurrentTabEnum(TabEnum.TabAssign);
            }
        });
        mRlBottom.addView(textView);
        mRlBottom.setVisibility(View.GONE);

        mBookId = FragmentUtil.getString(this, "KEY_BOOK_ID");
        mHWId = FragmentUtil.getString(this, "KEY_HW_ID");
        // The cast needs the serializable stored under KEY_WORK_TYPE_ENUM to be a WorkTypeEnum,
        // which the tab fragment supplies.
        mWorkTypeEnum = (WorkTypeEnum) FragmentUtil.getSerializable(this, "KEY_WORK_TYPE_ENUM");
    }

    @Override
    public void getData() {
        showLoading();
        ClassRequest.getClassList(mBookId, mHWId, mWorkTypeEnum, new OnHttpServiceListener<List<ClassBean>>() {
            @Override
            public void result(List<ClassBean> list) {
                dismissLoading(null);
                setEmptyDefault(0);
                // There is no paging here: a non-empty result always replaces the whole list and
                // keeps the assign button hidden.
                if(list != null && list.size() > 0){
                    mAdapter.replaceAll(list);
                    mRlBottom.setVisibility(View.GONE);
                }else{
                    // An empty or null list becomes a single row marked empty, and the assign
                    // button is shown as the next step.
                    ClassBean bean = new ClassBean();
                    bean.bookWorkIndexEnum = BookWorkIndexEnum.empty;
                    List<ClassBean> mList = new ArrayList<>();
                    mList.add(bean);
                    mAdapter.replaceAll(mList);
                    mRlBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String errMsg) {
                dismissLoading(errMsg);
                // The button is hidden on failure, so it only appears for a list the server
                // confirmed is empty.
                mRlBottom.setVisibility(View.GONE);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String noNetTip) {
                dismissLoading(noNetTip);
                mRlBottom.setVisibility(View.GONE);
                setEmptyDefault(2);
            }
        });
    }

    @Override
    public void skipToDetail(int index, ClassBean item) {
        ClassScoreActivity.skipToCurrent(mContext, mBookId, mHWId, item.id, mWorkTypeEnum);
    }

    @Override
    public void exportClassScore(int index, ClassBean item) {
        setDataType(0);
        showLoading();
        // The class's own export_url selects which score file the server prepares.
        ClassRequest.getClassScoreInfoFile(item.export_url, new OnHttpServiceListener<ExportBean>() {
            @Override
            public void result(final ExportBean o) {
                // Each callback posts its work with runOnUiThread, so dismissing the loading view
                // and starting the download run on the main thread whatever thread the listener is
                // called on.
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(null);
                        // The download starts only when the response has a non-empty url.
                        // Otherwise the loading view just closes without a message.
                        if(o != null && !TextUtils.isEmpty(o.url))
                            new FileDownloadTask(getActivity()).setUrl(o.url).run();
                    }
                });
            }

            @Override
            public void error(String errMsg) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(errMsg);
                    }
                });
            }

            @Override
            public void notNet(String noNetTip) {
                WSKJApplication.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(noNetTip);
                    }
                });
            }
        });
    }


}
