// Stand-in for FolioReader's com.folioreader.model.locators.ReadLocator (the app's modified
// FolioReader is not served): a reading position, kept as the JSON it came in.
package com.folioreader.model.locators;

public class ReadLocator {

    private final String mJson;

    private ReadLocator(String json) {
        mJson = json;
    }

    public static ReadLocator fromJson(String json) {
        return json == null ? null : new ReadLocator(json);
    }

    public String toJson() {
        return mJson;
    }
}
