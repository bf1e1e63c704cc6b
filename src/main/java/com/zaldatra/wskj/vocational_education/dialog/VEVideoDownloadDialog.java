/*
 * Bottom dialog for picking lessons and a download quality and then handing both to a listener.
 * The course list adapter receives the selection list and calls onSelect, which enables the
 * start-download button only while something is selected. The spinner stores the chosen quality
 * index in mSelecte. Starting a download checks the selection, maps the index to a quality code
 * and checks connectivity. On mobile networks it asks for confirmation before calling the
 * listener. The other buttons close the dialog or open the downloads screen.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.alivcplayerexpand.bean.ChapterBean;
import com.aliyun.player.alivcplayerexpand.bean.LessonBean;
import com.aliyun.player.alivcplayerexpand.util.download.AliyunDownloadMediaInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.activity.MyDownloadActivity;
import com.zaldatra.wskj.adapter.SpinnerDefinitionAdapter;
import com.zaldatra.wskj.impl.OnSelectListener;
import com.zaldatra.wskj.util.NetWorkStatusUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.view.dialog.BasePosNavDialog;
import com.zaldatra.wskj.vocational_education.adapter.VECourseListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VEVideoDownloadDialog {
    private BaseDialog dialogD;
    /**
     * Spinner index of the chosen quality, handed to the spinner adapter at construction. When a
     * download starts, 0 maps to "LD", 1 to "SD" and anything else to "HD".
     */
    private int mSelecte = 0;
    /**
     * The same list object is handed to the course list adapter and checked when download is
     * tapped, so it is what reaches the listener.
     */
    private List<LessonBean> mSelectBeanList = new ArrayList<>();
    private SpinnerDefinitionAdapter mAdapter;
    public void videoDownload(final Context context, int type, List<ChapterBean> chapterBeanList, LessonBean currentBean, List<Integer> position, List<AliyunDownloadMediaInfo> downloadList, final VEVideoDownloadListener listener){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_ve_video_download_dialog,null);
        // Outside taps do not close this dialog. Only the close button, the downloads link or a
        // started download dismisses it.
        dialogD = new BaseDialog(context,dialogView ,Gravity.BOTTOM, true);
        dialogD.setCanceledOnTouchOutside(false);
        dialogView.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });
        dialogView.findViewById(R.id.tvDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the "has_video_delete" preference to false before opening the downloads
                // screen.
                SPUtil.setShareBooleanData("has_video_delete", false);
                Intent intent = new Intent(context, MyDownloadActivity.class);
                context.startActivity(intent);
                dialogD.dismiss();
            }
        });
        List<String> definitions = Arrays.asList(context.getResources().getStringArray(R.array.definition_array));
        Spinner spinner = (Spinner) dialogView.findViewById(R.id.spinner);
        mAdapter = new SpinnerDefinitionAdapter(definitions, context, mSelecte);
        spinner.setAdapter(mAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Restyles the view shown in the spinner's closed state: it hides the divider,
                // recolours, resizes and centres the text, and sets a background. The cast needs
                // the adapter's item layout to have a RelativeLayout root containing viewLine and
                // tvItem.
                RelativeLayout view1 = (RelativeLayout) view;
                View viewLine = view1.findViewById(R.id.viewLine);
                viewLine.setVisibility(View.GONE);
                TextView tvItem = (TextView) view1.findViewById(R.id.tvItem);
                tvItem.setTextColor(context.getResources().getColor(R.color.title_one));
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.spinner_textsize_12));
                view1.setBackgroundResource(R.drawable.shape_course_download_clarity_bg);
                tvItem.setGravity(Gravity.CENTER);
                mSelecte = position;
                // Keeps the adapter's marked position in step with the spinner.
                mAdapter.setmSelectPos(mSelecte);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        final TextView tvToDownload = dialogView.findViewById(R.id.tvToDownload);

        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Unlike the chapter dialog, this passes the selection list and an OnSelectListener
        // instead of a click listener, with no click callback.
        VECourseListAdapter courseListAdapter = new VECourseListAdapter(context, type,
                chapterBeanList, 0, true,
                mSelectBeanList, null, new OnSelectListener() {
            @Override
            public void onSelect(List data) {
                // A null or empty selection greys out the download button and makes it
                // unclickable. Any selection turns it green and clickable.
                if(data == null || data.size() < 1){
                    tvToDownload.setBackgroundResource(R.drawable.shape_ve_21_gray_bg);
                    tvToDownload.setClickable(false);
                }else {
                    tvToDownload.setBackgroundResource(R.drawable.shape_ve_21_green_bg);
                    tvToDownload.setClickable(true);
                }
            }
        });
        recyclerView.setAdapter(courseListAdapter);
        courseListAdapter.updataPos(position);
        courseListAdapter.setCurrentBean(currentBean);
        // Gives the adapter the existing download records along with the current lesson and its
        // position.
        courseListAdapter.setDownloadInfoList(downloadList);
        tvToDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the user sees a toast asking them to choose videos and
                // the dialog stays open.
                if(mSelectBeanList.size() < 1){
                    ToastUtil.showLong(context, "请选择下载的视频");
                    return;
                }
                String definiString = "";
                // For example, spinner position 1 gives "SD". Positions beyond 2 fall back to
                // "HD".
                switch (mSelecte){
                    case 0:
                        definiString = "LD";
                        break;
                    case 1:
                        definiString = "SD";
                        break;
                    case 2:
                        definiString = "HD";
                        break;
                    default:
                        definiString = "HD";
                        break;
                }

                // When offline, a short toast is shown and the method returns, leaving the dialog
                // open with its selection.
                if(!NetUtil.isNetworkConnected()){
                    ToastUtil.showShort(context, "网络连接失败，请检查网络");
                    return;
                }
                // On mobile data the download is confirmed first. "Yes" stores true under
                // "moble_download", starts the download and closes this dialog. "No" stores false
                // and leaves this dialog open.
                if(NetWorkStatusUtil.isMobile(context)){
                    // Copied to a final local so the anonymous positive listener can capture it.
                    final String finalDefiniString = definiString;
                    new BasePosNavDialog(context,R.layout.layout_shopping_delete_dialog, Gravity.BOTTOM).setContent("当前为移动网络，是否继续下载") .setPositive("是", new BasePosNavDialog.PositiveListener() {
                        @Override
                        public void positiveClick() {
                            SPUtil.setShareBooleanData("moble_download", true);
                            listener.downloadVideo(mSelectBeanList, finalDefiniString);
                            dialogD.dismiss();
                        }
                    }).setNegative("否", new BasePosNavDialog.NegativeListener() {
                        @Override
                        public void negativeClick() {
                            SPUtil.setShareBooleanData("moble_download", false);
                        }
                    }).show(true);
                }else {
                    listener.downloadVideo(mSelectBeanList, definiString);
                    dialogD.dismiss();
                }

            }
        });

        // Must come after setOnClickListener, which makes the view clickable again. This order
        // makes the button open disabled until onSelect reports a selection.
        tvToDownload.setBackgroundResource(R.drawable.shape_ve_21_gray_bg);
        tvToDownload.setClickable(false);
        dialogD.show();
    }

    public void dismiss() {
        if(dialogD!= null && dialogD.isShowing()){
            dialogD.dismiss();
        }
    }

    public interface VEVideoDownloadListener{
        void downloadVideo(List<LessonBean> list, String quality);
    }
}
