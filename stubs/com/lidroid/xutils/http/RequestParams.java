// Stand-in for com.lidroid.xutils.http.RequestParams (xUtils 2, not served): query and form
// parameters of one request, in the order they were added.
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    private final List<String[]> mQueryParams = new ArrayList<>();
    private final List<String[]> mBodyParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        mQueryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        mBodyParams.add(new String[]{name, value});
    }

    public List<String[]> getQueryStringParams() {
        return mQueryParams;
    }

    public List<String[]> getBodyParams() {
        return mBodyParams;
    }
}
