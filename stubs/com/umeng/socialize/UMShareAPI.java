// Stand-in for the Umeng share SDK's com.umeng.socialize.UMShareAPI (not served). Third-party
// sign-in is not available here: every sign-in or profile request reports an error, and no
// platform is ever authorised, unless a test's own call (signInAs) has the platforms' accounts
// hand back a made-up account: then authorising and the profile request complete with it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {

    static final String NOT_AVAILABLE = "third-party sign-in and sharing are not available";

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** The made-up account (uid, name, iconurl, gender) that signing in hands back; null: not available. */
    private static Map<String, String> sAccount;
    private final Set<SHARE_MEDIA> mAuthorized = new HashSet<>();

    /** A test's own call: from now on signing in on any platform hands back this account (null: not available again). */
    public static void signInAs(Map<String, String> account) {
        sAccount = account;
        get(null).mAuthorized.clear();
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return mAuthorized.contains(platform);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    private void complete(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (sAccount == null) {
            if (listener != null) {
                listener.onError(platform, action, new UnsupportedOperationException(NOT_AVAILABLE));
            }
            return;
        }
        mAuthorized.add(platform);
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, action, new HashMap<>(sAccount));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mAuthorized.remove(platform);
        if (listener != null) {
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
