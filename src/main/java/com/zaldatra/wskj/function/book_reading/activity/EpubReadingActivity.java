/*
 * A screen with two buttons, each of which opens a bundled EPUB asset through the inherited
 * openAseetsEpubFile; skipToCurrent is the static way to launch it.
 */
package com.zaldatra.wskj.function.book_reading.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zaldatra.wskj.R;
import com.zaldatra.wskj.brushquestions.Utils.BQActivitySkipUtil;

public class EpubReadingActivity extends BookReadingEpubActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, which has already started loading highlights,
        // and it must be set before the findViewById calls below.
        setContentView(R.layout.activity_epub_reading);

        findViewById(R.id.btnEpub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAseetsEpubFile("ceshi2.epub");
            }
        });

        findViewById(R.id.btnEpub2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAseetsEpubFile("ceshi.epub");
            }
        });
    }


    /**
     * 跳转当前界面
     *
     * @param activity
     */
    public static void skipToCurrent(Context activity) {
        BQActivitySkipUtil.skip(activity, EpubReadingActivity.class);
    }
}
