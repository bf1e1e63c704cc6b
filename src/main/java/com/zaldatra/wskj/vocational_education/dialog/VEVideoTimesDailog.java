/*
 * Shows a right-side list of option strings, marks the one matching the current string, and
 * reports the tapped index and string to a listener. The dialog then closes. The adapter is built
 * from the string list and marked before show, and each tap moves the mark before the callback
 * runs.
 */
package com.zaldatra.wskj.vocational_education.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.view.dialog.BaseDialog;
import com.zaldatra.wskj.vocational_education.adapter.VEVideoTimesAdapter;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class VEVideoTimesDailog {
    private BaseDialog mDialog;

    /**
     * mDialog is replaced on each call, so dismiss reaches only the dialog built most recently.
     */
    public void VEVideoTimesOrDefinition(Context context, List<String> timesString, String currentString, final VEVideoTimesOrDefinitionListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ve_video_times_or_definition,null);
        mDialog = new BaseDialog(context, view, Gravity.RIGHT, 3);
        mDialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final VEVideoTimesAdapter adapter = new VEVideoTimesAdapter(context,timesString);
        recyclerView.setAdapter(adapter);
        // The initial mark is set by matching the string, while taps below set it by index.
        adapter.setSelectPos(currentString);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // The listener may be null. The mark is updated and the dialog closes whether or
                // not a listener was given.
                adapter.setSelectPos(position);
                if (listener != null) {
                    listener.select(position, adapter.getItem(position));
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
    public interface VEVideoTimesOrDefinitionListener{
        void select(int pos, String data);
    }
}
