// Stand-in for the Umeng common SDK's com.umeng.commonsdk.statistics.UMServerURL (the served SDK
// fails bytecode verification under Robolectric). The statistics server address is a placeholder.
package com.umeng.commonsdk.statistics;

public class UMServerURL {

    public static final String DEFAULT_URL = "https://ulogs.umeng.example/unify_logs";
}
