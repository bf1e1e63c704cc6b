// Stand-in for com.lidroid.xutils.http.HttpCache (xUtils 2, not served): keeps response texts of
// recent requests in memory, for the methods it is enabled for (GET by default).
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpCache {

    private static final int MAX_ENTRIES = 100;
    /** How long a cached text stays valid, in ms. */
    private static final long EXPIRY = 60 * 1000;

    private final Map<HttpRequest.HttpMethod, Boolean> mEnabled = new EnumMap<>(HttpRequest.HttpMethod.class);
    private final LinkedHashMap<String, Object[]> mEntries = new LinkedHashMap<String, Object[]>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object[]> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public HttpCache() {
        mEnabled.put(HttpRequest.HttpMethod.GET, true);
    }

    public synchronized void setEnabled(HttpRequest.HttpMethod method, boolean enabled) {
        mEnabled.put(method, enabled);
    }

    public synchronized boolean isEnabled(HttpRequest.HttpMethod method) {
        Boolean enabled = mEnabled.get(method);
        return enabled != null && enabled;
    }

    public synchronized void put(String key, String result) {
        mEntries.put(key, new Object[]{result, System.currentTimeMillis() + EXPIRY});
    }

    public synchronized String get(String key) {
        Object[] entry = mEntries.get(key);
        if (entry == null) {
            return null;
        }
        if ((Long) entry[1] < System.currentTimeMillis()) {
            mEntries.remove(key);
            return null;
        }
        return (String) entry[0];
    }

    public synchronized void clear() {
        mEntries.clear();
    }
}
