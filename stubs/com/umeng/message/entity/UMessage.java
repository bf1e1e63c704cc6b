// Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage: one push message.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
    public Map<String, String> extra;
}
