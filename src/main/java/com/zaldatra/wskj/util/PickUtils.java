package com.zaldatra.wskj.util;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked file's Uri (file, document-provider or media content uri).
 */
public class PickUtils {

    public static String getPath(Context context, Uri uri) {
        return MultiImageChooseUtils.getPathByUri4kitkat(context, uri);
    }
}
