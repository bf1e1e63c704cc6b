/*
 * Binds the user's notes list, where each note is an editable field that is saved when the field
 * loses focus. On focus loss, an emptied note is rejected with a toast and restored, while a
 * changed note is passed to OnNoteListener.editNote. That call's OnEditNoteResult either commits
 * the text and the server's update time to the item or reverts the field. A global layout listener
 * clears focus when the soft keyboard closes, so closing the keyboard triggers the same save path.
 */
package com.zaldatra.wskj.function.ebook.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.function.ebook.bean.EbookNoteTotalBean;
import com.zaldatra.wskj.function.ebook.bean.NoteEditResultBean;
import com.zaldatra.wskj.function.ebook.listener.OnEditNoteResult;
import com.zaldatra.wskj.function.ebook.listener.OnNoteListener;
import com.zaldatra.wskj.util.toast.ToastUtil;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.internal.SuperViewHolder;

/****************************************************
 * Describe			：笔记列表
 ***************************************************/
public class EbookNoteListAdapter extends SuperAdapter<EbookNoteTotalBean.NoteBean> {

    /**
     * May be null; edits are then never sent and the typed text simply stays in the field.
     */
    private OnNoteListener mOnNoteListener;//编辑笔记接口

    public EbookNoteListAdapter(Context context, List<EbookNoteTotalBean.NoteBean> items, OnNoteListener onNoteListener) {
        super(context, items, R.layout.item_ebook_note_list);
        this.mOnNoteListener = onNoteListener;
    }


    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final EbookNoteTotalBean.NoteBean item) {
        //内容
        TextView tvContent = holder.findViewById(R.id.tvContent);
        tvContent.setText(item.text);

        //笔记
        final EditText etNote = holder.findViewById(R.id.etNote);
        etNote.setText(item.notes);

        //章节
        TextView tvChapter = holder.findViewById(R.id.tvChapter);
        if (!TextUtils.isEmpty(item.chapter)) {
            tvChapter.setText("-- " + item.chapter);
            tvChapter.setVisibility(View.VISIBLE);
        } else {
            tvChapter.setVisibility(View.GONE);
        }
        //章节小标题
        TextView tvChapterSub = holder.findViewById(R.id.tvChapterSub);
        if (!TextUtils.isEmpty(item.chaptersub)) {
            tvChapterSub.setText("-- " + item.chaptersub);
            tvChapterSub.setVisibility(View.VISIBLE);
        } else {
            tvChapterSub.setVisibility(View.GONE);
        }
        //笔记时间
        final TextView tvTime = holder.findViewById(R.id.tvTime);
        tvTime.setText(item.updatetime);

        //分割线
        View viewLine = holder.findViewById(R.id.viewLine);
        if (layoutPosition == getItemCount() - 1) {
            viewLine.setVisibility(View.INVISIBLE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        //编辑监听事件
        final String oldText = etNote.getText().toString();
        // Set again on every bind, replacing the previous listener, so a recycled field always
        // reports for its current item and position.
        etNote.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final String text = etNote.getText().toString();
                // The empty check runs before the change check, so clearing a note never reaches
                // editNote.
                if (!hasFocus && TextUtils.isEmpty(text)) {//笔记为空
                    ToastUtil.showLong(mContext, "笔记不能为空");
                    etNote.setText(oldText);
                    return;
                }

                // Unchanged text, such as focusing and leaving without typing, makes no request.
                if (!hasFocus && !text.equals(oldText) && mOnNoteListener != null) {//笔记文本改变
                    mOnNoteListener.editNote(layoutPosition, item, text, new OnEditNoteResult() {
                        @Override
                        public void editSucces(NoteEditResultBean bean) {
                            // The item is updated only in the success callback, so the bound data
                            // keeps the old note until the save is confirmed.
                            item.notes = text;
                            // The timestamp is refreshed only when the result carries a note;
                            // otherwise the previous time stays shown.
                            if (bean != null && bean.note != null) {
                                item.updatetime = bean.note.updatetime;
                                tvTime.setText(item.updatetime);
                            }
                        }

                        @Override
                        public void editFail() {
                            etNote.setText(oldText);
                        }
                    });
                }
            }
        });
        //软键盘收起时清除编辑框焦点
        // The listener reads only etNote, which a rebound row keeps, so each row adds it once.
        if (etNote.getTag(R.id.etNote) != null) {
            return;
        }
        etNote.setTag(R.id.etNote, Boolean.TRUE);
        etNote.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                etNote.getWindowVisibleDisplayFrame(rect);
                // Height of the window covered below the visible frame; e.g. root 1920 with frame
                // bottom 1920 gives 0, while an open keyboard with bottom 1100 gives 820.
                int rootInvisibleHeight = etNote.getRootView().getHeight() - rect.bottom;
                // 100 pixels or less is treated as the keyboard being closed, and clearFocus then
                // fires the focus listener's save logic.
                if (rootInvisibleHeight <= 100) {
                    etNote.clearFocus();
                }
            }
        });
    }
}
