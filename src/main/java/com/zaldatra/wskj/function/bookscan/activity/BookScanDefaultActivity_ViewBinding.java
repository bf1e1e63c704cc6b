/*
 * Connects BookScanDefaultActivity to its views. It finds imgPic inside a root view, stores it in
 * the activity's mImgPic field, and sends clicks on imgPic and imgBack to the activity's onClick
 * through debouncing listeners. unbind undoes all of this. It can succeed only once, because a
 * second call finds the target already null and throws.
 */
package com.zaldatra.wskj.function.bookscan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatra.wskj.R;

public class BookScanDefaultActivity_ViewBinding implements Unbinder {
    private BookScanDefaultActivity target;

    private View imgPicView;
    private View imgBackView;

    public BookScanDefaultActivity_ViewBinding(BookScanDefaultActivity target) {
        // The one-argument form binds against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BookScanDefaultActivity_ViewBinding(final BookScanDefaultActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error if the id is not found in the layout.
        view = Utils.findRequiredView(source, R.id.imgPic, "field 'mImgPic' and method 'onClick'");
        target.mImgPic = Utils.castView(view, R.id.imgPic, "field 'mImgPic'", ImageView.class);
        // Both views are kept so unbind can detach their listeners later.
        imgPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookScanDefaultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a repeated unbind is detected by the null
        // check above.
        this.target = null;

        target.mImgPic = null;

        imgPicView.setOnClickListener(null);
        imgPicView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
