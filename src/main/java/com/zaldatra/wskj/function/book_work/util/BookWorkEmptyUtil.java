/*
 * Fills a layout's empty-state area with a caller-given image and message, and hides its scan
 * button.
 */
package com.zaldatra.wskj.function.book_work.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldatra.wskj.R;

/**
 * 图书作业empty工具类
 */

public class BookWorkEmptyUtil {

    public static void setEmptyView(View view,String emptyTxt,int drawableRes) {
        ImageView emptyImage=view.findViewById(R.id.imgEmpty);
        emptyImage.setImageResource(drawableRes);

        TextView emptyTxtView=view.findViewById(R.id.tvEmpty);
        emptyTxtView.setText(emptyTxt);

        // GONE rather than INVISIBLE, so the hidden button takes no layout space; all three ids
        // must exist inside view.
        RelativeLayout emptyBtn=view.findViewById(R.id.rlScan);
        emptyBtn.setVisibility(View.GONE);

    }
}
