// Stand-in for com.lidroid.xutils.http.client.HttpRequest (xUtils 2, not served): only the method enum.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
