// Stand-in for the Umeng push SDK's com.umeng.message.UmengMessageHandler: the hooks for arriving
// messages. Push is not available here, so none arrives and the defaults do nothing.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /**
     * Null: the SDK's own notification style.
     */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** The app's icon: no message carries its own. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }
}
