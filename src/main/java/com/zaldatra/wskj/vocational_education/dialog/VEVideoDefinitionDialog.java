/*
 * Shows a right-side list of TrackInfo options with the current quality string marked, and hands
 * the tapped track to a listener. The adapter gets the track list and current quality before the
 * dialog is shown. A tap reports the item and then closes the dialog.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.vocational_education.adapter.VEVideoDefinitionAdapter;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class VEVideoDefinitionDialog {
    private BaseDialog mDialog;

    /**
     * mDialog is replaced on each call, so dismiss reaches only the dialog built most recently.
     */
    public void VEVideoDefinition(Context context, List<TrackInfo> mediaInfoVidate, String currentQuality, final VEVideoDefinitionListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_video_times_or_definition,null);
        mDialog = new BaseDialog(context, view, Gravity.RIGHT, 3);
        mDialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final VEVideoDefinitionAdapter adapter = new VEVideoDefinitionAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setQuality(mediaInfoVidate,currentQuality);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if (listener != null) {
                    // The adapter item is cast to TrackInfo. The listener may be null, and the
                    // dialog closes after the tap either way.
                    listener.selectDefinition((TrackInfo) adapter.getItem(position));
                }
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    public void dismiss(){
        if(mDialog!= null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public interface VEVideoDefinitionListener{
        void selectDefinition(TrackInfo trackInfo);
    }
}
