/*
 * Builds and shows a bottom dialog where the user picks a video definition and the lessons of a
 * course to download. The spinner's selection is kept in mSelectPos and mirrored into its adapter.
 * The lesson adapter reports through selectDownload whether any lesson is ticked, which enables or
 * disables the start button. Starting maps the definition to a code, checks the network, asks for
 * confirmation on mobile data, and passes the selected lessons and the code to the
 * DonwloadSelectListener. Each downloadPop call replaces dialogD, and only one chapter group stays
 * expanded at a time.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.MyDownloadActivity;
import com.zaldatra.wskj.adapter.CourseVideoListAdapter;
import com.zaldatra.wskj.adapter.SpinnerDefinitionAdapter;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.bean.CourseVideoBean;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;

import java.util.Arrays;
import java.util.List;

public class CourseVideoListDownloadPop {

    /**
     * Holds the dialog from the latest downloadPop call; dismissPop and every click handler act on
     * it.
     */
    private BaseDialog dialogD;

    public interface DonwloadSelectListener{
        void downloadVideo(List<CourseVideoBean.LessonBean> lessonBeanList,String code);
    }

    /**
     * Index into the definition array: 0 maps to LD, 1 to SD and anything higher to HD when the
     * download starts.
     */
    private int mSelectPos = 0;

    private SpinnerDefinitionAdapter mAdapter;

    /**
     * 课程下载清晰度选择列表框
     */
    public void downloadPop(Context context, CourseVideoBean courseVideoBean,
                            List<AliyunDownloadMediaInfo> list,
                            CourseVideoBean.LessonBean lessonBean,
                            DonwloadSelectListener listener) {
        // Reset so each new dialog starts on the first definition, matching the position the
        // spinner adapter is built with below.
        mSelectPos = 0;
        View popView = LayoutInflater.from(context).inflate(R.layout.layout_course_video_download_pop, null);
        dialogD=new BaseDialog(context,popView,Gravity.BOTTOM,true);
        dialogD.setCanceledOnTouchOutside(false);
        popView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });
        popView.findViewById(R.id.tvDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the has_video_delete flag before opening the download list screen, then
                // closes this dialog.
                SPUtil.setShareBooleanData("has_video_delete", false);
                Intent intent=new Intent(context,MyDownloadActivity.class);
                context.startActivity(intent);
                dialogD.dismiss();
            }
        });
        final List<String> definitionList = Arrays.asList(context.getResources().getStringArray(R.array.definition_array));
        mAdapter = new SpinnerDefinitionAdapter(definitionList, context,mSelectPos);
        final Spinner spinner = popView.findViewById(R.id.spinner);
        spinner.setAdapter(mAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Restyles the view shown in the closed spinner so it differs from the dropdown
                // rows: the divider line is hidden, the text is centered in the title color, and
                // the background is set for the clarity box.
                RelativeLayout itemView = (RelativeLayout) view;
                View viewLine = itemView.findViewById(R.id.viewLine);
                viewLine.setVisibility(View.GONE);
                TextView tvItem = itemView.findViewById(R.id.tvItem);
                tvItem.setTextColor(context.getResources().getColor(R.color.title_one));
                // getDimensionPixelSize already returns pixels, so the unit is PX to avoid scaling
                // the size a second time.
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.spinner_textsize_12));
                itemView.setBackgroundResource(R.drawable.shape_course_download_clarity_bg);
                tvItem.setGravity(Gravity.CENTER);
                mSelectPos = position;
                // Passing the index to the adapter keeps it in step with mSelectPos.
                mAdapter.setmSelectPos(mSelectPos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts unclickable with the gray background until the lesson adapter reports a selection
        // through selectDownload.
        TextView tvStartDwonload = popView.findViewById(R.id.tvStartDwonload);
        tvStartDwonload.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
        tvStartDwonload.setClickable(false);


        final ExpandableListView expandableListView = popView.findViewById(R.id.expandableList);
        //获取列表
        final CourseVideoListAdapter adapter = new CourseVideoListAdapter(context, courseVideoBean.list, 1, lessonBean, new CourseVideoListAdapter.VideoListListner() {
            @Override
            public void selectDownload(boolean isSelectDownload) {

                if (isSelectDownload) {
                    tvStartDwonload.setBackgroundResource(R.drawable.shape_empty_button_bg);
                    tvStartDwonload.setClickable(true);
                } else {
                    tvStartDwonload.setBackgroundResource(R.drawable.shape_empty_button_unclick_bg);
                    tvStartDwonload.setClickable(false);
                }

            }

            @Override
            public void playVideo(int groupPosition, int childPosition, CourseVideoBean.LessonBean lesson) {

            }

            @Override
            public void skiMakeWork(int groupPosition, int childPosition, CourseVideoBean.LessonBean lesson) {

            }
        });
        adapter.setDownloadInfoList(list);


        tvStartDwonload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the start button does nothing and the dialog stays open.
                if (listener!=null) {

                    final String definitionCode;
                    // For example, picking the second spinner entry sets mSelectPos to 1, so SD is
                    // sent; a third or later entry gives HD.
                    if (mSelectPos == 0) {
                        definitionCode = "LD";
                    } else if (mSelectPos == 1) {
                        definitionCode = "SD";
                    } else {
                        definitionCode = "HD";
                    }
                    // When offline only a toast appears; the listener is not called and the dialog
                    // stays open.
                    if (NetUtil.isNetworkConnected()) {
                        if (NetWorkStatusUtil.isMobile(context)) {
                            // On mobile data a confirmation dialog decides. Yes stores true under
                            // moble_download, starts the download and closes this dialog. No
                            // stores false and leaves this dialog open for another choice.
                            new BasePosNavDialog(context, R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM)
                                    .setContent("当前为移动网络，是否继续下载")
                                    .setPositive("是", new BasePosNavDialog.PositiveListener() {
                                        @Override
                                        public void positiveClick() {
                                            SPUtil.setShareBooleanData("moble_download", true);
                                            // getDownloadSelect is read when the user confirms, so
                                            // it reflects the lessons ticked at that moment.
                                            listener.downloadVideo(adapter.getDownloadSelect(),definitionCode);
                                            dialogD.dismiss();
                                        }
                                    })
                                    .setNegative("否", new BasePosNavDialog.NegativeListener() {
                                        @Override
                                        public void negativeClick() {
                                            SPUtil.setShareBooleanData("moble_download", false);
                                        }
                                    })
                                    .show(true);
                        } else {
                            listener.downloadVideo(adapter.getDownloadSelect(),definitionCode);
                            dialogD.dismiss();
                        }
                    } else {
                        ToastUtil.showShort(context, "网络连接失败，请检查网络");
                    }


                }
            }
        });
        expandableListView.setAdapter(adapter);
        // Expands the first chapter before the expand listener is attached, so expandOnlyOne does
        // not run for this first expand; a course with no chapters skips it.
        if (adapter.getGroupCount() > 0) {
            expandableListView.expandGroup(0);
        }
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                expandOnlyOne(expandableListView, groupPosition);
            }
        });
        dialogD.show();
    }
    /**
     * Collapses every expanded group except groupPosition. The result is true only if each
     * collapse call returned true, and stays true when nothing needed collapsing; the caller
     * ignores it.
     */
    private static  boolean expandOnlyOne(ExpandableListView listView, int groupPosition) {
        boolean flag = true;
        int groupCount = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                flag &= listView.collapseGroup(i);
            }
        }
        return flag;
    }

    /**
     * Does nothing if no dialog has been built yet or the dialog is already closed.
     */
    public void dismissPop() {
        if (dialogD!=null){
            if (dialogD.isShowing()){
                dialogD.dismiss();
            }
        }
    }
}
