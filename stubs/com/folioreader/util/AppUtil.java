// Stand-in for FolioReader's com.folioreader.util.AppUtil (the app's modified FolioReader is not
// served). The stand-in reader saves no settings, so there is never a saved Config.
package com.folioreader.util;

import android.content.Context;

import com.folioreader.Config;

public class AppUtil {

    public static Config getSavedConfig(Context context) {
        return null;
    }
}
