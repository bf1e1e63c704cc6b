/*
 * Fetches the post-registration ad and, when it carries jump data, shows it in a
 * BQAdvertisementDialog on the activity that ActivityCollector reports as topmost. The notNet and
 * error callbacks are empty, so a failed fetch shows nothing.
 */
package com.zaldatra.wskj.function.operation.utils;

import android.text.TextUtils;

import com.zaldatra.wskj.brushquestions.dialog.BQAdvertisementDialog;
import com.zaldatra.wskj.function.homepage.bean.child.HomeDataChildBean;
import com.zaldatra.wskj.function.operation.request.RegisterQuestionRequest;
import com.zaldatra.wskj.util.ActivityCollector;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;

public class RegisterAdvUtils {
    public static void showRegisterAdv() {
        RegisterQuestionRequest.getRegisterAdv(new OnHttpServiceListener<HomeDataChildBean>() {
            @Override
            public void result(HomeDataChildBean result) {
                // A null result, or one without jump_items, is ignored because the dialog is built
                // from jump_items.
                if (result != null && result.jump_items != null) {
                    // When jump_items has no image, the entry's getImage() value is copied in
                    // before display.
                    if (TextUtils.isEmpty(result.jump_items.img)){
                        result.jump_items.img = result.getImage();
                    }
                    BQAdvertisementDialog bqAdvertisementDialog = new BQAdvertisementDialog(ActivityCollector.GetTopActivity(), true, true, null);
                    bqAdvertisementDialog.showDialog(result.jump_items);
                }
            }

            @Override
            public void notNet(String msg) {

            }

            @Override
            public void error(String msg) {

            }
        });
    }
}
