/*
 * Shows the classes for one book and homework as a list from which work is assigned.
 * initViewsAndEvents reads the book and homework ids from the fragment arguments, wires the
 * adapter and adds a hidden "create class" button to the bottom bar. getData loads the classes
 * through ClassRequest with WorkTypeEnum.all. It either fills the list or puts in a single
 * placeholder row marked empty and shows the button. Tapping a content row opens
 * ClassWorkListActivity for that class; returning from it, or a successful class creation, reloads
 * the list through refreshData.
 */
package com.zaldatra.wskj.function.book_work.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.fragment.CCRecyclerViewFragment;
import com.zaldatra.wskj.function.book_work.activity.ClassWorkListActivity;
import com.zaldatra.wskj.function.book_work.adapter.AssignWorkManagerAdapter;
import com.zaldatra.wskj.function.book_work.bean.ClassBean;
import com.zaldatra.wskj.function.book_work.enun.BookWorkIndexEnum;
import com.zaldatra.wskj.function.book_work.enun.WorkTypeEnum;
import com.zaldatra.wskj.function.book_work.request.ClassRequest;
import com.zaldatra.wskj.function.book_work.util.BookWorkButtomUtil;
import com.zaldatra.wskj.function.book_work.util.BookWorkSkipUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.FragmentUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

/**
 * 布置作业
 */
public class AssignWorkManagerFragment extends CCRecyclerViewFragment {
    /**
     * Request code for the class work list screen; onActivityResult reloads on any return under
     * this code, whatever the resultCode.
     */
    private static final int REQUEST_CODE_ASSIGN = 1;
    private String mBookId;
    private String mHWId;

    private AssignWorkManagerAdapter mAdapter;
    private RelativeLayout mRlBottom;

    @Override
    protected void lazyLoadGetDataMore(boolean isLazyLoad) {
        // The reload runs only after initViewsAndEvents has created the adapter, so a lazy load
        // that comes before the views exist does nothing here beyond the base class.
        super.lazyLoadGetDataMore(isLazyLoad);
        if(mAdapter != null){
            refreshData();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_recyclerview_all;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        super.initViewsAndEvents(view);
        // A 12dp gap converted to pixels for the spacing between items.
        int margin = DensityUtil.dp2px(mContext,12);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(margin,margin,true,true));
        // The adapter starts with no data; getData fills it with replaceAll.
        mAdapter = new AssignWorkManagerAdapter(mContext,null);
        mRecyclerView.setAdapter(mAdapter);

        mRlBottom = view.findViewById(R.id.rlBottom);
        // The create button goes into the bottom bar, which stays hidden until getData finds no
        // classes.
        TextView tvCreateClass = BookWorkButtomUtil.getButtomTextView(mContext, false);
        tvCreateClass.setText("创建班级");
        tvCreateClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this fragment and the current ids to BookWorkSkipUtil; onActivityResult
                // reloads when RECODE_CODE_CREATE_CLASS comes back with RESULT_OK.
                BookWorkSkipUtil.createClass(null,AssignWorkManagerFragment.this,mBookId,mHWId);
            }
        });
        mRlBottom.addView(tvCreateClass);
        mRlBottom.setVisibility(View.GONE);

        // Both click handlers read mBookId and mHWId at click time, so they see the values set
        // here even though the listeners were created earlier.
        mBookId = FragmentUtil.getString(AssignWorkManagerFragment.this,"KEY_BOOK_ID");
        mHWId = FragmentUtil.getString(AssignWorkManagerFragment.this,"KEY_HW_ID");
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewType, int position) {
                ClassBean classBean = mAdapter.getItem(position);
                // Only rows marked content open the work list; tapping the empty placeholder row
                // built in getData does nothing.
                if(classBean.bookWorkIndexEnum == BookWorkIndexEnum.content){
                    ClassWorkListActivity.skipToCurrent(AssignWorkManagerFragment.this,REQUEST_CODE_ASSIGN,mBookId,mHWId,classBean.id,WorkTypeEnum.all);
                }
            }
        });
    }

    @Override
    public void getData() {
        showLoading();
        ClassRequest.getClassList(mBookId, mHWId, WorkTypeEnum.all, new OnHttpServiceListener<List<ClassBean>>() {
            @Override
            public void result(List<ClassBean> data) {
                dismissLoading(null);
                // Every successful reply sets empty state 0, even an empty one, because an empty
                // result is shown as a placeholder row instead.
                setEmptyDefault(0);
                if(data != null && data.size() > 0 ){
                    mAdapter.replaceAll(data);
                    mRlBottom.setVisibility(View.GONE);
                }else{
                    // With a null or empty list, one ClassBean marked empty replaces the list
                    // contents and the create button is made visible.
                    ClassBean classBean = new ClassBean();
                    classBean.bookWorkIndexEnum= BookWorkIndexEnum.empty;
                    List<ClassBean> classBeans = new ArrayList<>();
                    classBeans.add(classBean);
                    mAdapter.replaceAll(classBeans);
                    mRlBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String errorMsg) {
                dismissLoading(errorMsg);
                // Failure also hides the create button; the error path uses empty state 3 and the
                // no-network path uses 2.
                setEmptyDefault(3);
                mRlBottom.setVisibility(View.GONE);
            }

            @Override
            public void notNet(String errorMsg) {
                dismissLoading(errorMsg);
                setEmptyDefault(2);
                mRlBottom.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the class work list reloads whatever the result code was.
        if(requestCode == REQUEST_CODE_ASSIGN){
            refreshData();
        }
        else if(requestCode == BookWorkSkipUtil.RECODE_CODE_CREATE_CLASS){
            // A created class reloads only when the opened screen returns RESULT_OK.
            if(resultCode == Activity.RESULT_OK){
                refreshData();
            }
        }
    }
}
