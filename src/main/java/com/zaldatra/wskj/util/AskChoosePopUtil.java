/*
 * Builds bottom-anchored selection dialogs, one static method per kind of list, and all of them
 * inflate layout_ask_choose_pop, which holds a close icon, a title and a vertical RecyclerView.
 * Each method attaches its own adapter. A row tap reports that row's layout position through
 * SelectListener and then dismisses the dialog. Callers map the index back into the list they
 * passed in, because no item object is returned. Outside taps never close these dialogs, and the
 * close icon dismisses without calling the listener.
 */
package com.zaldatra.wskj.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.adapter.AskChooseAdapter;
import com.zaldatra.wskj.adapter.AskChooseChapterAdapter;
import com.zaldatra.wskj.adapter.AskChooseCourseAdapter;
import com.zaldatra.wskj.adapter.AskChoosePointAdapter;
import com.zaldatra.wskj.bean.AskChooseBean;
import com.zaldatra.wskj.bean.AskListBean;
import com.zaldatra.wskj.bean.QuestionBankBean;
import com.zaldatra.wskj.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class AskChoosePopUtil {

    /**
     * Shows AskChooseItem entries through AskChooseChapterAdapter under the title 章节. The index
     * sent to listener lines up with list only while that adapter shows one row per element.
     */
    public static void chapterPop(Context context, List<AskChooseBean.AskChooseItem> list,SelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_choose_pop,null);
        // Each call builds a fresh dialog, and the anonymous click handlers below capture dialogD
        // so they can dismiss it.
        BaseDialog dialogD = new BaseDialog(context, view, Gravity.BOTTOM, true);
        // Outside taps are blocked, so this code ends the dialog only through the close icon or a
        // row tap.
        dialogD.setCanceledOnTouchOutside(false);
        // Closing by the icon skips the listener, so the caller gets no callback when the user
        // backs out.
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("章节");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AskChooseChapterAdapter adapter = new AskChooseChapterAdapter(context,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View hoder, int viewType, int layoutPosition) {
                // listener may be null, and the tap still dismisses the dialog, so the list then
                // only closes.
                if (listener != null){
                    listener.select(layoutPosition);
                }
                dialogD.dismiss();
            }
        });
        // show() comes last, so the adapter and click handlers are in place before the dialog
        // appears.
        dialogD.show();
    }

    /**
     * Same pattern as chapterPop, but it shows KmsItem entries through AskChoosePointAdapter under
     * the title 考点.
     */
    public static void pointPop(Context context, List<AskChooseBean.KmsItem> list,SelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_choose_pop,null);
        BaseDialog dialogD = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialogD.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("考点");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AskChoosePointAdapter adapter = new AskChoosePointAdapter(context,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View hoder, int viewType, int layoutPosition) {
                if (listener != null){
                    listener.select(layoutPosition);
                }
                dialogD.dismiss();
            }
        });
        dialogD.show();
    }



    /**
     * Flattens each BookBean to its title so the string-based AskChooseAdapter can show it.
     * listStr keeps the order of list, so row i is list.get(i); tapping the third row sends 2.
     */
    public static void askBookPop(Context context, List<AskListBean.BookBean> list,SelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_choose_pop,null);
        BaseDialog dialogD = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialogD.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("图书");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<String> listStr = new ArrayList<>();
        // An empty list gives a dialog with no rows to pick, and a null list throws here before
        // any dialog is built.
        for (int i = 0 ; i < list.size() ; i ++){
            listStr.add(list.get(i).title);
        }
        AskChooseAdapter adapter = new AskChooseAdapter(context,listStr);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View hoder, int viewType, int layoutPosition) {
                if (listener != null){
                    listener.select(layoutPosition);
                }
                dialogD.dismiss();
            }
        });

        dialogD.show();
    }


    /**
     * Same as askBookPop, except rows are labelled with each ChapterBean's bchapter and the title
     * is 章节.
     */
    public static void askPointPop(Context context, List<AskListBean.ChapterBean> list,SelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_choose_pop,null);
        BaseDialog dialogD = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialogD.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("章节");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<String> listStr = new ArrayList<>();
        for (int i = 0 ; i < list.size() ; i ++){
            listStr.add(list.get(i).bchapter);
        }
        AskChooseAdapter adapter = new AskChooseAdapter(context,listStr);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View hoder, int viewType, int layoutPosition) {
                if (listener != null){
                    listener.select(layoutPosition);
                }
                dialogD.dismiss();
            }
        });

        dialogD.show();
    }


    /**
     * This is the only variant that resizes the sheet. It shows CourseBean entries through
     * AskChooseCourseAdapter under the title 科目.
     */
    public static void coursePop(Context context, List<QuestionBankBean.CourseBean> list,SelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_ask_choose_pop,null);


        LinearLayout llPop = view.findViewById(R.id.llPop);
        ViewGroup.LayoutParams para  = llPop.getLayoutParams();
        // The existing params object is changed in place before BaseDialog receives the view, so
        // no setLayoutParams call is needed. The new height applies at the layout pass when the
        // dialog shows, so a short course list gives a short sheet.
        para.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        BaseDialog dialogD = new BaseDialog(context, view, Gravity.BOTTOM, true);
        dialogD.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogD.dismiss();
            }
        });

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("科目");

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AskChooseCourseAdapter adapter = new AskChooseCourseAdapter(context,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View hoder, int viewType, int layoutPosition) {
                if (listener != null){
                    listener.select(layoutPosition);
                }
                dialogD.dismiss();
            }
        });
        dialogD.show();
    }


    /**
     * Receives the zero-based position of the tapped row. It is not called when the close icon
     * dismisses the dialog.
     */
    public interface SelectListener {
        void select(int index);
    }
}
