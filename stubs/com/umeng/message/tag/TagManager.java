// Stand-in for the Umeng push SDK's com.umeng.message.tag.TagManager. Push is not available here:
// every tag call reports failure without a server result.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... tags) {
        if (callBack != null) {
            callBack.onMessage(false, null);
        }
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        if (callBack != null) {
            callBack.onMessage(false, null);
        }
    }
}
