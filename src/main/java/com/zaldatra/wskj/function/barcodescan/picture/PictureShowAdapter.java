/*
 * Binds each action label into one row of the picture dialog's list using the item layout, and
 * hides the divider under the last row so the list ends without a trailing line.
 */
package com.zaldatra.wskj.function.barcodescan.picture;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zaldatra.wskj.R;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class PictureShowAdapter extends SuperAdapter<String> {

    public PictureShowAdapter(Context context, List<String> items) {
        super(context, items, R.layout.dialog_picture_show_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, final int viewType, final int layoutPosition, String item) {

        TextView title = holder.findViewById(R.id.tvItem);
        title.setText(item);

        View viewLine = holder.findViewById(R.id.viewLine);
        // Compares against the item count, so with three items only position 2 hides its divider.
        // Visibility is reset on every other row because row views are reused.
        if (layoutPosition == getCount() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
