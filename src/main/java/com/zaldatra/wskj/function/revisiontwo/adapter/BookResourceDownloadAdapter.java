/*
 * Binds book resource entries into the same row layout as the download list, but only for display.
 * Each bind resets every download control to the plain not-downloaded icon and hides loading,
 * delete, error and progress, then fills in the title, editor and ISBN. No click handling is
 * attached.
 */
package com.zaldatra.wskj.function.revisiontwo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.revisiontwo.bean.BookResourceTotalBean;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/**
 * Describe: 教材分类adapter
 */
public class BookResourceDownloadAdapter extends SuperAdapter<BookResourceTotalBean.BookResourceBean> {

    public BookResourceDownloadAdapter(Context context, List<BookResourceTotalBean.BookResourceBean> items) {
        super(context, items, R.layout.item_revisiontwo_book_resource);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookResourceTotalBean.BookResourceBean item) {

        final ImageView imgState = (ImageView) holder.findViewById(R.id.imgState);
        final ImageView imgLoading = (ImageView) holder.findViewById(R.id.imgLoading);
        final ImageView imgDelete = (ImageView) holder.findViewById(R.id.imgDelete);
        final TextView tvError = (TextView) holder.findViewById(R.id.tvError);
        ProgressBar progressBar = (ProgressBar) holder.findViewById(R.id.progressBar);


        // These fixed values are set on every bind, so a recycled row never keeps another item's
        // download look.
        imgState.setImageResource(R.mipmap.icon_bq_data_download);
        imgLoading.setVisibility(View.GONE);
        imgDelete.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        TextView tvTitle = (TextView) holder.findViewById(R.id.tvTitle);
        tvTitle.setText(item.b_title);
        TextView tvEditor = (TextView) holder.findViewById(R.id.tvEditor);
        // The editor line is shown only when an editor is present, with the same label used in the
        // download list.
        if (!TextUtils.isEmpty(item.editor)){
            tvEditor.setText("主编："+item.editor);
            tvEditor.setVisibility(View.VISIBLE);
        }else{
            tvEditor.setVisibility(View.GONE);
        }

        TextView tvISBN = (TextView) holder.findViewById(R.id.tvISBN);
        // The ISBN line is hidden when the item has no ISBN, so the row collapses to the title and
        // editor.
        if (!TextUtils.isEmpty(item.isbn)){
            tvISBN.setText("ISBN："+item.isbn);
            tvISBN.setVisibility(View.VISIBLE);
        }else{
            tvISBN.setVisibility(View.GONE);
        }
    }

}
