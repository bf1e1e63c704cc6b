/*
 * Shows a bottom sheet that lets the user pick one option from a list of strings, then hands the
 * chosen index back through a callback. chooseSingle inflates the sheet and fills a RecyclerView
 * through LiankaoChooseSingleAdapter, which holds the current selection. The selection is read
 * back from the adapter only when the close view is tapped, just before the sheet is dismissed.
 */
package com.zaldatra.wskj.function.liankao.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.liankao.adapter.LiankaoChooseSingleAdapter;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SpacesItemDecoration;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.List;

public class LiankaoChooseSingleDialog {
    /**
     * Receives an index into the list passed to chooseSingle, as the adapter reports it at close
     * time.
     */
    public interface OnChooseSingleListener {
        void select(int pos);
    }

    public static void chooseSingle(Context context, String name, List<String> list, int selectPos,boolean isShowUncheck, OnChooseSingleListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog__audio_speed_choose, null);
        final BaseDialog baseDialog = new BaseDialog(context, view, Gravity.BOTTOM, true);
        // Touches outside the sheet do not close it, so leaving by touch goes through the close
        // view, which reports the selection.
        baseDialog.setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(name);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Converts 12 dp to pixels for the current screen density and uses the result as the
        // spacing around items.
        int space = DensityUtil.dp2px(context,12);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space, true, true));
        LiankaoChooseSingleAdapter adapter = new LiankaoChooseSingleAdapter(context, list, selectPos,isShowUncheck);
        recyclerView.setAdapter(adapter);
        // limit the list height when there are many options
        if(list!=null && list.size()>7){
            // With 8 or more options the list is fixed at 1388 raw pixels. With 7 or fewer
            // options, or a null list, the layout's own height is kept.
            recyclerView.getLayoutParams().height = 1388;
        }

        // The close view reports the selection first, then dismisses.
        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.select(adapter.getSelectPos());
                baseDialog.dismiss();
            }
        });
        baseDialog.show();
    }
}
