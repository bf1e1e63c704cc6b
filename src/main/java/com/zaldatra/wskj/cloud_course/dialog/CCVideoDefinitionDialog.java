/*
 * Shows a bottom-sheet dialog that lists video definitions from a string array resource. When a
 * row is tapped, it maps the row position to a definition code, reports it through the listener
 * along with the given study item, and closes. Tapping the close view or outside the dialog
 * dismisses it without reporting anything.
 */
package com.zaldatra.wskj.cloud_course.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.cloud_course.adapter.CCVideoDefinitionAdapter;
import com.zaldatra.wskj.cloud_course.bean.CCCourseStudyTotalBean;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.Arrays;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class CCVideoDefinitionDialog
{

    /**
     * Builds and shows the dialog in one call and returns nothing, so the listener callback is the
     * only result; the study item is passed to the callback unchanged.
     */
    public static void CCVideoDefinitionDialog(final Context context, final CCCourseStudyTotalBean.StudyBean studyBean,final CCVideoDefinitionListener listener)
    {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_cc_video_definition_dailog, null);
        final BaseDialog dialog = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialog.setCanceledOnTouchOutside(true);

        view.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The labels come from resources, but the code sent back depends only on the row index, so
        // the array order must match the LD, SD, HD order below.
        List<String> list = Arrays.asList(context.getResources().getStringArray(R.array.definition_array));
        CCVideoDefinitionAdapter adapter = new CCVideoDefinitionAdapter(context, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View itemView, int viewType, int position)
            {
                String definition = "";
                // Row 0 gives LD, row 1 gives SD, and every other row, including any extra rows in
                // the array, gives HD.
                if(position == 0)
                {
                    definition = "LD";
                }
                else if(position == 1)
                {
                    definition = "SD";
                }
                else
                {
                    definition = "HD";
                }

                // A null listener is allowed; the choice is then dropped, but the dialog still
                // closes.
                if(listener != null)
                {
                    listener.downloadVideo(studyBean,definition);
                }
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public interface CCVideoDefinitionListener
    {
        void downloadVideo(CCCourseStudyTotalBean.StudyBean studyBean, String definition);
    }

}
