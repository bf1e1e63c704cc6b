// Stand-in for com.aliyun.svideo.common.utils.ToastUtils (vendor demo module "AlivcCommon", not published).
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String content) {
        if (context == null || content == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT).show();
    }
}
