/*
 * Lists exam-point videos by lesson name and turns a tap on a row into a play request. Each row's
 * click listener first checks connectivity and shows a long toast when offline. Otherwise it
 * passes the video's avid and lesson to the listener given at construction, which may be null.
 */
package com.zaldatra.wskj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.bean.TopicBean;
import com.zaldatra.wskj.util.http.netutils.NetUtil;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ExamPointVideoAdapter extends SuperAdapter<TopicBean.VideoBean> {

    private PlayExamPointListener mPlayExamPointListener;

    public ExamPointVideoAdapter(Context context, List<TopicBean.VideoBean> items
            , PlayExamPointListener playExamPointListener) {
        super(context, items, R.layout.layout_exam_point_video_item);
        mPlayExamPointListener = playExamPointListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final TopicBean.VideoBean item) {
        TextView tvVideoName = holder.findViewById(R.id.tvVideoName);

        tvVideoName.setText(item.lesson);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps end here, so the listener is never asked to play a video while the
                // network check fails.
                if (!NetUtil.isNetworkConnected()) {
                    ToastUtil.showLong(mContext, "网络连接失败，请检查网络");
                    return;
                }
                // A null listener makes the tap a no-op once the network check has passed.
                if (mPlayExamPointListener != null) {
                    mPlayExamPointListener.playExamPoint(item.avid, item.lesson);
                }
            }
        });
    }

    public interface PlayExamPointListener {
        void playExamPoint(String avid, String title);
    }
}
