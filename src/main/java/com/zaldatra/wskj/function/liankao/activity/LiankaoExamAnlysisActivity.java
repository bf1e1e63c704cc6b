/*
 * Shows an exam analysis list filtered by subject, year and month, and opens each file either as
 * audio in a dialog or in a web page screen. Year and month start at the current date and the
 * subject starts unset. Each choice made in the year-month or subject dialog is stored and
 * followed by another getData call. The subject dialog's course list comes from the latest
 * analysis reply, so until a reply with courses arrives, tapping the subject label retries the
 * fetch. The activity registers as a download listener in onCreate, unregisters in onDestroy, and
 * passes progress on to the adapter.
 */
package com.zaldatra.wskj.function.liankao.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.okdownload.DownloadTask;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.ActionUrlActivity;
import com.zaldatra.wskj.bean.ProfileInstanceBean;
import com.zaldatra.wskj.bean.ProfileListBean;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;
import com.zaldatra.wskj.cloud_course.activity.CCRecyclerViewActivity;
import com.zaldatra.wskj.function.liankao.adapter.LiankaoExanAnlysisAdapter;
import com.zaldatra.wskj.function.liankao.bean.LiankaoExanAnlyTotalBean;
import com.zaldatra.wskj.function.liankao.bean.LiankaoResultTotalBean;
import com.zaldatra.wskj.function.liankao.dialog.AudioPlayDialog;
import com.zaldatra.wskj.function.liankao.dialog.ChooseYearMonthDialog;
import com.zaldatra.wskj.function.liankao.dialog.LiankaoChooseSingleDialog;
import com.zaldatra.wskj.function.liankao.request.LiankaoRequest;
import com.zaldatra.wskj.function.revisiontwo.adapter.BookResourceDownloadChildAdapter;
import com.zaldatra.wskj.platform.bean.FileListBean;
import com.zaldatra.wskj.util.DataUtils;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiankaoExamAnlysisActivity extends CCRecyclerViewActivity implements ChooseYearMonthDialog.OnYearMonthSelect, LiankaoChooseSingleDialog.OnChooseSingleListener, ProfileInstanceBean.FileDownloadListener, BookResourceDownloadChildAdapter.OnOpenFileListenter {
    private TextView mTvYear,mTvMonth,mTvSubject;

    private LiankaoExanAnlysisAdapter mAdapter;
    /**
     * A null mCourseId means no subject filter. mSMonth keeps the "月" suffix for display, and
     * getData strips it before sending.
     */
    private String mCourseId,mSYear,mSMonth;
    /**
     * Courses from the latest non-null reply, read by the subject click handler and by
     * select(int).
     */
    private List<LiankaoResultTotalBean.CourseBean> mCourses;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refresh and load-more are both off, so data loads only through the explicit getData
        // calls here and in the selection handlers.
        setRefresh(false);
        setLoadMore(false);
        setTitle(getIntent().getStringExtra("title"));
        initTopView();
        mAdapter = new LiankaoExanAnlysisAdapter(this,this,null,this);
        getRecyclerView().setAdapter(mAdapter);
        // Paired with removeFileDownloadListener in onDestroy.
        ProfileInstanceBean.addFileDownloadListener(this);
        getData();
    }

    private void initTopView(){
        // For month 3, mSMonth becomes "3月", the same form the month dialog hands back.
        mSYear = String.valueOf(DataUtils.getCurrentYear());
        mSMonth = DataUtils.getCurrentMonth()+"月";
        View view = LayoutInflater.from(this).inflate(R.layout.item_liankao_exam_anlysis_top, null);
        // Width -1 is MATCH_PARENT; the height is fixed at 40dp.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, DensityUtil.dp2px(this,40f)));
        addTopView(view);

        mTvYear = view.findViewById(R.id.tvYear);
        mTvYear.setText(mSYear);
        mTvMonth = view.findViewById(R.id.tvMonth);
        mTvMonth.setText(mSMonth);
        mTvSubject = view.findViewById(R.id.tvSubject);
        mTvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With courses loaded, collects their names and finds the index whose course_id
                // equals mCourseId. The index stays -1 when none matches, such as when no subject
                // is chosen, and the dialog gets it as the preselection.
                if(mCourses!=null&&mCourses.size()>=1){
                    List<String> list = new ArrayList<>();
                    int index = -1;
                    for (int i = 0; i < mCourses.size(); i++) {
                        LiankaoResultTotalBean.CourseBean courseBean = mCourses.get(i);
                        list.add(courseBean.coursename);
                        if(!TextUtils.isEmpty(courseBean.course_id)&&courseBean.course_id.equals(mCourseId))
                            index = i;
                    }

                    LiankaoChooseSingleDialog.chooseSingle(LiankaoExamAnlysisActivity.this,"选择科目",list,index,true,LiankaoExamAnlysisActivity.this);
                }else {
                    getData();
                }
            }
        });

        // One listener serves both the year and the month label, because the dialog edits the two
        // together.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseYearMonthDialog.chooseYearMonth(LiankaoExamAnlysisActivity.this,mSYear,mSMonth,LiankaoExamAnlysisActivity.this);
            }
        };
        mTvMonth.setOnClickListener(listener);
        mTvYear.setOnClickListener(listener);
    }

    @Override
    public void getData() {
        showLoading();
        // The month is sent without its suffix, so "3月" goes out as "3"; mCourseId is null when no
        // subject is chosen.
        LiankaoRequest.getLiankaoExamAnly(mCourseId, mSYear, mSMonth.replace("月", ""), new OnHttpServiceListener<LiankaoExanAnlyTotalBean>() {
            @Override
            public void result(LiankaoExanAnlyTotalBean result) {
                dismissLoading(null);
                int emptyType = 1;
                if(result!=null){
                    // Courses are taken from every non-null response, even one with no data, so
                    // the subject chooser follows the latest reply. emptyType stays 1 (empty
                    // state) unless data is non-empty.
                    mCourses = result.courses;
                    if(result.data!=null&&result.data.size()>0){
                        emptyType = 0;
                        mAdapter.replaceAll(result.data);
                    }
                }
                setEmptyDefault(emptyType);
            }

            @Override
            public void error(String msg) {
                dismissLoading(msg);
                setEmptyDefault(3);
            }

            @Override
            public void notNet(String msg) {
                dismissLoading(msg);
                setEmptyDefault(2);
            }
        });
    }

    public static void skipToCurrent(Context context,String title){
        BQActivitySkipUtil.skip(context,new String[]{"title"},new Serializable[]{title},LiankaoExamAnlysisActivity.class);
    }

    @Override
    public void select(String year, String month) {
        this.mSYear = year;
        this.mSMonth = month;
        mTvYear.setText(year);
        mTvMonth.setText(mSMonth);
        getData();
    }

    @Override
    public void select(int position) {
        String courseId = null,course = "选择科目";

        // A position of -1 or one past the list clears the subject filter and resets the label to
        // the "选择科目" prompt. Otherwise the chosen course's id and name are used, and the list
        // reloads in either case.
        if(position>=0&&mCourses!=null&&mCourses.size()>position){
            courseId = mCourses.get(position).course_id;
            course = mCourses.get(position).coursename;
        }
        mCourseId = courseId;
        mTvSubject.setText(course);
        getData();
    }

    @Override
    protected boolean isSetBg() {
        return false;
    }

    @Override
    public void downloadStart(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadProgress(DownloadTask task, ProfileListBean.ProfileBean profileBean, int percent, String string) {
        if(mAdapter!=null){
            mAdapter.updateItem(task,profileBean,percent,string);
        }
    }

    @Override
    public void downloadDelete(DownloadTask task, ProfileListBean.ProfileBean profileBean) {

    }

    @Override
    public void downloadEnd(DownloadTask task, ProfileListBean.ProfileBean profileBean) {
        if(mAdapter!=null){
            mAdapter.updateItem(task,profileBean,100,null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProfileInstanceBean.removeFileDownloadListener(this);
    }

    @Override
    public void openOnlineFile(FileListBean.FileBean mFileBean) {
        // fnm holds the file link; an empty link shows a toast and opens nothing.
        String url = mFileBean.fnm;
        if(TextUtils.isEmpty(url)){
            toast("无链接");
            return;
        }
        String end = "mp3";
        //音频文件
        if(url.contains(".")&&end.contains(url.substring(url.lastIndexOf(".")+1,url.length()).toLowerCase())){
            AudioPlayDialog audioPlayDialog = new AudioPlayDialog(LiankaoExamAnlysisActivity.this);
            audioPlayDialog.showDialog(mFileBean.title,url);
        }
        else {
            skip(new String[]{"title","url"},new Serializable[]{mFileBean.title,url},ActionUrlActivity.class,false);
        }
    }
}
