// Stand-in for com.lidroid.xutils.DbUtils (xUtils 2, not served): the app only creates it.
package com.lidroid.xutils;

import android.content.Context;

public class DbUtils {

    private DbUtils(Context context) {
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context);
    }
}
