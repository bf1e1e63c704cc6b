// Stand-in for com.lidroid.xutils.bitmap.callback.BitmapLoadFrom (xUtils 2, not served).
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
