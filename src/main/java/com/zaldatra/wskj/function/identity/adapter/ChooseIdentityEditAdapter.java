/*
 * Binds a list of single-line text inputs, each showing the hint and text of its bean and writing
 * every edit back into that bean. The current TextWatcher of each EditText is stored in the view's
 * tag, so a recycled view can drop the watcher of its previous item before it takes new text.
 */
package com.zaldatra.wskj.function.identity.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.identity.bean.IdentityEditBean;
import com.zaldatra.wskj.util.EditInputFilterUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class ChooseIdentityEditAdapter extends SuperAdapter<IdentityEditBean> {

    public ChooseIdentityEditAdapter(Context context, List<IdentityEditBean> items) {
        super(context, items, R.layout.layout_choose_identity_edit_item);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final IdentityEditBean item) {
        final EditText etText = holder.findViewById(R.id.etText);
        // Replaces any filters on the field with one emoji-limiting filter on each bind.
        etText.setFilters(new InputFilter[]{
                EditInputFilterUtil.limitEmoji(mContext),
        });
        etText.setHint(item.hint);
        // Must run before setText: otherwise the previous item's watcher would copy this item's
        // text into the previous bean.
        Object oldWatcher = etText.getTag(R.id.etText);
        if (oldWatcher instanceof TextWatcher) {
            etText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etText.setText(item.text);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; the adapter's list then holds the user's input
                // for whoever collects it.
                item.text = etText.getText().toString();
            }
        };
        etText.addTextChangedListener(watcher);
        etText.setTag(R.id.etText, watcher);
    }
}
