// Stand-in for com.lidroid.xutils.DbUtils (xUtils 2, not served): the app only creates it; it opens
// (creating if needed) the default database file "xUtils.db".
package com.lidroid.xutils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbUtils {

    private static final String DEFAULT_DB_NAME = "xUtils.db";

    private final Context mContext;
    private SQLiteDatabase mDatabase;

    private DbUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context);
    }

    public synchronized SQLiteDatabase getDatabase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mContext.openOrCreateDatabase(DEFAULT_DB_NAME, Context.MODE_PRIVATE, null);
        }
        return mDatabase;
    }
}
