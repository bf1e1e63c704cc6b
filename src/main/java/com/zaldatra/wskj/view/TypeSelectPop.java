/*
 * Shows a drop-down list of strings below an anchor view and remembers the chosen string in SPUtil
 * under the given key, so the stored value is marked as selected the next time the list opens. The
 * resource-array overload only converts the array into a list and passes it on. A click saves the
 * choice, tells the listener and closes the popup shortly after; the close view dismisses it
 * without choosing anything.
 */
package com.zaldatra.wskj.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.WSKJApplication;
import com.zaldatra.wskj.adapter.TypeSelectPopAdapter;
import com.zaldatra.wskj.util.SPUtil;

import java.util.Arrays;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;

public class TypeSelectPop {
	public interface TypeSelectListener{
        void selectItem(int position,String type);
    }
    public static void showTyoeSelectPop(Context context, int arrRID, String key,View anchorView,TypeSelectListener listener){
        List<String> list = Arrays.asList(context.getResources().getStringArray(arrRID));
        showTyoeSelectPop(context,list,key,anchorView,listener);
    }
	public static void showTyoeSelectPop(Context context,List<String> list,String key,View anchorView,TypeSelectListener listener){
		CustomPopwindow pop = new CustomPopwindow();
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_type_select_pop, null);
		
		contentView.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		
		RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the value last saved under key as its initial selection.
        final TypeSelectPopAdapter adapter = new TypeSelectPopAdapter(context, list,SPUtil.getShareStringData(key));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {

                // The listener gets both the row index and its text; the choice is saved to SPUtil
                // before the listener runs.
                String type = adapter.getItem(position);
                adapter.setSelectItem(type);
                SPUtil.setShareStringData(key,type);
                if (listener != null){
                    listener.selectItem(position,type);
                }

                // The popup closes 100 ms after the click rather than at once, with the new
                // selection already marked in the adapter.
                WSKJApplication.postDelay(new Runnable() {
                    @Override
                    public void run() {
                        pop.dismiss();
                    }
                },100);

            }
        });
		
        recyclerView.setAdapter(adapter);
        
		pop.setContentView(contentView);
		pop.setBackgroundDrawable(new ColorDrawable()); //要为popWindow设置一个背景才有效//设置popupWindow弹出窗体的背景
		// Full screen width and only as tall as the list, opened directly below anchorView.
		pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		pop.setAnimationStyle(R.style.typeSelectPop);
		pop.setOutsideTouchable(true);
		pop.showAsDropDown(anchorView);	
	}
	/**
	*设置添加屏幕的背景透明度
	*@param bgAlpha 透明度
	*/
	public static void setBackgroundAlpha(float bgAlpha, Context context) {
		((Activity)context).getWindow().getAttributes().alpha = bgAlpha;
		((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity)context).getWindow().setAttributes(((Activity)context).getWindow().getAttributes());
	}
}
