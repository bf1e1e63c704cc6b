// Stand-in for FolioReader's com.folioreader.FolioReader, in the app's modified form (get takes the
// reader activity class). Not served; the stand-in reader renders nothing: openBook starts the
// given reader activity with the book path, and closing it reports onFolioReaderClosed.
package com.folioreader;

import android.content.Context;
import android.content.Intent;

import com.folioreader.model.HighLight;
import com.folioreader.model.locators.ReadLocator;
import com.folioreader.ui.activity.FolioActivity;
import com.folioreader.ui.base.OnSaveHighlight;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadLocatorListener;

import java.util.List;

public class FolioReader {

    public static final String EXTRA_BOOK_PATH = "com.folioreader.extra.BOOK_PATH";

    public interface OnClosedListener {
        void onFolioReaderClosed();
    }

    private static FolioReader sInstance;

    private final Class<? extends FolioActivity> mActivityClass;
    private Config mConfig;
    private ReadLocator mReadLocator;
    private OnHighlightListener mOnHighlightListener;
    private ReadLocatorListener mReadLocatorListener;
    private OnClosedListener mOnClosedListener;

    private FolioReader(Class<? extends FolioActivity> activityClass) {
        mActivityClass = activityClass;
    }

    public static synchronized FolioReader get(Class<? extends FolioActivity> activityClass) {
        if (sInstance == null) {
            sInstance = new FolioReader(activityClass);
        }
        return sInstance;
    }

    /**
     * Called by the reader activity when it closes.
     */
    public static synchronized void notifyClosed() {
        if (sInstance != null && sInstance.mOnClosedListener != null) {
            sInstance.mOnClosedListener.onFolioReaderClosed();
        }
    }

    public static synchronized void clear() {
        sInstance = null;
    }

    public FolioReader setOnHighlightListener(OnHighlightListener listener) {
        mOnHighlightListener = listener;
        return this;
    }

    public FolioReader setReadLocatorListener(ReadLocatorListener listener) {
        mReadLocatorListener = listener;
        return this;
    }

    public FolioReader setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
        return this;
    }

    public FolioReader setConfig(Config config, boolean overrideConfig) {
        if (overrideConfig || mConfig == null) {
            mConfig = config;
        }
        return this;
    }

    public FolioReader setReadLocator(ReadLocator readLocator) {
        mReadLocator = readLocator;
        return this;
    }

    public FolioReader openBook(String assetOrSdcardPath) {
        Context context = appContext();
        if (context != null) {
            Intent intent = new Intent(context, mActivityClass);
            intent.putExtra(EXTRA_BOOK_PATH, assetOrSdcardPath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return this;
    }

    /**
     * The application, as the original finds it without a Context argument.
     */
    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The stand-in reader keeps no highlight store: the save finishes at once.
     */
    public void saveReceivedHighLights(List<HighLight> highlights, OnSaveHighlight onSaveHighlight) {
        if (onSaveHighlight != null) {
            onSaveHighlight.onFinished();
        }
    }
}
