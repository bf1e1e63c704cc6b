// Stand-in for FolioReader's com.folioreader.ui.activity.FolioActivity, in the app's modified form
// (hooks for a tapped image, a QR code in an image and a selected word). Not served; there is no
// EPUB renderer here: the screen only names the book and says it cannot be shown, so the hooks
// are never triggered by a page.
package com.folioreader.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.folioreader.FolioReader;

public class FolioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        String path = getIntent().getStringExtra(FolioReader.EXTRA_BOOK_PATH);
        textView.setText((path == null ? "" : path.substring(path.lastIndexOf('/') + 1) + "\n")
                + "EPUB reader not available");
        setContentView(textView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FolioReader.notifyClosed();
    }

    public void clickImage(String imgPath) {
    }

    public void identifyORCode(String imgPath) {
    }

    public void searchWord(String word) {
    }
}
