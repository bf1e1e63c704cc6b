/*
 * Shows the book list. A null entry draws an empty placeholder with a scan button, and a non-null
 * entry draws the title and four action controls. Every click passes the book and the position it
 * was bound at to an OnBookWorkListener, which may be null and is checked at click time. Listeners
 * are set again on every bind, so a recycled row never fires for the book it showed before.
 */
package com.zaldatra.wskj.function.book_work.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.book_work.bean.BookTotalBean;

import java.util.List;

import org.byteam.superadapter.SimpleMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

public class BookWorkAdapter extends SuperAdapter<BookTotalBean.BookBean> {
    /**
     * View type numbers: a null list element maps to 0 and any book maps to 1.
     */
    private static final int VIEWTYPE_EMPTY = 0;
    private static final int VIEWTYPE_ITEM = 1;
    private OnBookWorkListener mOnBookWorkListener;

    public BookWorkAdapter(Context context, List<BookTotalBean.BookBean> list ,OnBookWorkListener onBookWorkListener) {
        super(context, list, new SimpleMulItemViewType<BookTotalBean.BookBean>() {
            @Override
            public int getItemViewType(int position, BookTotalBean.BookBean book) {
                // A null element selects the empty layout. That branch of onBind never reads the
                // item, so the null is not dereferenced.
                if(book==null){
                    return VIEWTYPE_EMPTY;
                }
                return VIEWTYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                if(viewType==VIEWTYPE_EMPTY){
                    return R.layout.item_book_work_empty;
                }
                return R.layout.item_book_work;
            }
        });

        mOnBookWorkListener = onBookWorkListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, BookTotalBean.BookBean item) {
        if(viewType==VIEWTYPE_EMPTY){
            // Only the scan control is wired on the placeholder, and it calls scanORCode with no
            // book.
            TextView tvScan = holder.findViewById(R.id.tvScan);
            tvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnBookWorkListener!=null){
                        mOnBookWorkListener.scanORCode();
                    }
                }
            });
        }else{
            TextView tvName = holder.findViewById(R.id.tvName);
            // Only the title is drawn from the book here, and the other controls are click
            // targets.
            tvName.setText(item.title);
            TextView tvArrange = holder.findViewById(R.id.tvArrange);
            tvArrange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnBookWorkListener!=null){
                        // The position is the layoutPosition captured when this row was bound. If
                        // the list changes without a rebind, it can differ from the book's current
                        // index.
                        mOnBookWorkListener.assignWork(item,layoutPosition);
                    }
                }
            });
            ImageView imgDelete = holder.findViewById(R.id.imgDelete);
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnBookWorkListener!=null){
                        mOnBookWorkListener.deleteBook(item,layoutPosition);
                    }
                }
            });
            ImageView imgCode = holder.findViewById(R.id.imgCode);
            imgCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnBookWorkListener!=null){
                        mOnBookWorkListener.skipToWorkORCode(item,layoutPosition);
                    }
                }
            });
            ImageView imgNum = holder.findViewById(R.id.imgNum);
            imgNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnBookWorkListener!=null){
                        mOnBookWorkListener.skipToStatistical(item,layoutPosition);
                    }
                }
            });
        }

    }


    /**
     * Every callback except scanORCode receives the bound book and its bind-time position, so the
     * receiver can act on both the data and the row.
     */
    public interface OnBookWorkListener {
        void assignWork(BookTotalBean.BookBean book,int position);

        void deleteBook(BookTotalBean.BookBean book,int position);

        void skipToWorkORCode(BookTotalBean.BookBean book,int position);

        void skipToStatistical(BookTotalBean.BookBean book,int position);

        void scanORCode();
    }
}
