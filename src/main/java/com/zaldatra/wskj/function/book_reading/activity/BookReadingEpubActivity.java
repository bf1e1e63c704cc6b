/*
 * A base activity that opens EPUB files from the app's assets with FolioReader. onCreate gets the
 * reader for EpubShowActivity and registers this activity as the highlight, reading-position and
 * close listener. It then starts a background thread that parses highlight JSON from the assets
 * and saves it into the reader. openAseetsEpubFile restores a reading position from another asset
 * JSON, applies the saved config or a default one, and opens the book by its asset URL. The
 * listener callbacks are empty, so nothing the reader reports is stored here.
 */
package com.zaldatra.wskj.function.book_reading.activity;

import android.os.Bundle;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.folioreader.Config;
import com.folioreader.FolioReader;
import com.folioreader.model.HighLight;
import com.folioreader.model.locators.ReadLocator;
import com.folioreader.ui.base.OnSaveHighlight;
import com.folioreader.util.AppUtil;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadLocatorListener;
import com.zaldatra.wskj.activity.BaseActivity;
import com.zaldatra.wskj.function.book_reading.bean.HighlightData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BookReadingEpubActivity extends BaseActivity implements OnHighlightListener, ReadLocatorListener, FolioReader.OnClosedListener {


    private FolioReader mFolioReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The reader is obtained for EpubShowActivity, and this activity is registered for all
        // three callbacks.
        mFolioReader = FolioReader.get(EpubShowActivity.class)
                .setOnHighlightListener(this)
                .setReadLocatorListener(this)
                .setOnClosedListener(this);

        getHighlightsAndSave();
    }

    /**
     * 打开电子书
     *
     * @param title
     */
    public void openAseetsEpubFile(String title) {
        // The locator always comes from the same asset file, so every book opened here starts from
        // that stored position whatever the title.
        ReadLocator readLocator = getLastReadLocator();
        Config config = AppUtil.getSavedConfig(getApplicationContext());
        // When no config has been saved, a default Config is used, and the allowed direction is
        // forced in both cases.
        if (config == null)
            config = new Config();
        config.setAllowedDirection(Config.AllowedDirection.VERTICAL_AND_HORIZONTAL);
        mFolioReader.setReadLocator(readLocator);
        mFolioReader.setConfig(config, true).openBook("file:///android_asset/" + title);
    }

    @Override
    public void onHighlight(HighLight highlight, HighLight.HighLightAction type) {
    }

    @Override
    public void saveReadLocator(ReadLocator readLocator) {
    }

    @Override
    public void onFolioReaderClosed() {
    }


    /**
     * 获取高亮Json
     */
    private void getHighlightsAndSave() {
        // Reading and parsing the asset run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                ArrayList<HighLight> highlights = null;
                try {
                    // The list is parsed with HighlightData elements and passed on through a raw
                    // cast as a list of HighLight.
                    highlights = (ArrayList) objectMapper.readValue(
                            loadAssetTextAsString("highlights/highlights_data.json"),
                            new TypeReference<List<HighlightData>>() {
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If parsing failed, the error is only printed and nothing is saved.
                if (highlights != null)
                    mFolioReader.saveReceivedHighLights(highlights, new OnSaveHighlight() {
                        @Override
                        public void onFinished() {
                        }
                    });
            }
        }).start();
    }

    private ReadLocator getLastReadLocator() {
        String jsonString = loadAssetTextAsString("LastReadLocators/last_read_locator_1.json");
        return ReadLocator.fromJson(jsonString);
    }

    /**
     * Returns the asset's lines joined with '\n' and no trailing newline, e.g. lines "a" and "b"
     * give "a\nb". Returns null if opening or reading fails.
     */
    private String loadAssetTextAsString(String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                // The separator is written before every line except the first.
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            Log.e("HomeActivity", "Error opening asset " + name);
        } finally {
            // The reader is closed in finally on both paths; a failure to close is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("HomeActivity", "Error closing asset " + name);
                }
            }
        }

        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears FolioReader's static state after the activity's own teardown.
        FolioReader.clear();
    }
}
