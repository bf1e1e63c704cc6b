/*
 * Asks the server for the newest version and compares it with the installed version name.
 * tryUpdateApk sends the platform and local version. Its callback first reports the outcome to the
 * listener, then decides whether to show the update dialog. After the user declines a version,
 * automatic checks for that same version show no dialog unless the update is forced. The dialog
 * cannot be dismissed without pressing a button, and a forced update has only the download button.
 */
package com.zaldatra.wskj.util.updateapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatra.wskj.util.ConfigUtil;
import com.zaldatra.wskj.util.DensityUtil;
import com.zaldatra.wskj.util.SPUtil;
import com.zaldatra.wskj.util.http.HttpServiceUtil;
import com.zaldatra.wskj.util.http.netapi.URLConstant;
import com.zaldatra.wskj.util.http.netutils.OnHttpServiceListener;
import com.zaldatra.wskj.util.photo.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the server for a newer app version and offers it: the dialog lists what changed, and
 * "立即更新" downloads and installs the apk (DownloadApkTask). A forced update cannot be declined.
 * An automatic check does not offer again a version the user declined; a check the user asked
 * for always does.
 */
public class UpdateHelper {

    /**
     * Every check that completes gets onRequestResult, or cancelUpdate on an error or with no
     * network; cancelUpdate also comes later if the user declines.
     */
    public interface OnRequestVersionResultListener {
        /** hasNewVersion: the server has a newer version than the installed one (bean is then set). */
        void onRequestResult(UpdateInfoBean bean, boolean hasNewVersion);

        /** The check failed, or the user declined the update. */
        void cancelUpdate();
    }

    /**
     * Created on the first getHelper call; the helper has no instance state of its own.
     */
    private static UpdateHelper mHelper;

    public static UpdateHelper getHelper() {
        if (mHelper == null) {
            mHelper = new UpdateHelper();
        }
        return mHelper;
    }

    /**
     * Compares dotted version names part by part: positive when version1 is higher, negative when
     * it is lower, 0 when equal ("2.10.0" is higher than "2.9.1").
     */
    public static int compareVersion(String version1, String version2) {
        // TextUtils.equals also treats two nulls as equal, so the null checks below see at most
        // one null.
        if (TextUtils.equals(version1, version2)) {
            return 0;
        }
        if (version1 == null) {
            return -1;
        }
        if (version2 == null) {
            return 1;
        }
        // Splits on literal dots and compares each part as a number, so 2.10.0 against 2.9.1 is
        // decided at 10 > 9.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            // A missing part counts as 0, so 1.2 equals 1.2.0.
            int v1 = i < parts1.length ? parseInt(parts1[i]) : 0;
            int v2 = i < parts2.length ? parseInt(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseInt(String part) {
        try {
            // Non-digits are stripped before parsing, so 3-beta reads as 3. A part with no digits,
            // or too many to fit an int, fails to parse and counts as 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An automatic check, so a version the user declined is not offered again.
     */
    public void tryUpdateApk(Activity activity, OnRequestVersionResultListener listener) {
        tryUpdateApk(activity, listener, false);
    }

    /** isManual: the user asked for the check, so a declined version is offered again. */
    public void tryUpdateApk(final Activity activity, final OnRequestVersionResultListener listener,
                             final boolean isManual) {
        // Sent to the server and used as the comparison baseline. It is empty when the package
        // lookup fails, and then any server version with a nonzero part counts as newer.
        final String localVersion = DeviceUtil.getLocalVersionName(activity);
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version", localVersion);
        HttpServiceUtil.getDataReturnObject(map, URLConstant.URL_CHECK_UPDATE, UpdateInfoBean.class,
                new OnHttpServiceListener<UpdateInfoBean>() {
                    @Override
                    public void result(UpdateInfoBean bean) {
                        // A null bean, or a version not above the installed one, counts as no
                        // update; the listener hears the result before any dialog appears.
                        boolean hasNewVersion = bean != null && compareVersion(bean.newappver, localVersion) > 0;
                        if (listener != null) {
                            listener.onRequestResult(bean, hasNewVersion);
                        }
                        // No dialog is shown once the activity is finishing.
                        if (!hasNewVersion || activity.isFinishing()) {
                            return;
                        }
                        // Only automatic, unforced checks are skipped, and only for the exact
                        // version string stored when the user last declined; a different version
                        // is offered again.
                        if (!isManual && !bean.isForceUpdate()
                                && bean.newappver.equals(SPUtil.getShareStringData(ConfigUtil.LAST_CLICK_UPDATE))) {
                            return;
                        }
                        showUpdateDialog(activity, bean, listener);
                    }

                    @Override
                    public void error(String message) {
                        if (listener != null) {
                            listener.cancelUpdate();
                        }
                    }

                    @Override
                    public void notNet(String message) {
                        if (listener != null) {
                            listener.cancelUpdate();
                        }
                    }
                });
    }

    private void showUpdateDialog(final Activity activity, final UpdateInfoBean bean,
                                  final OnRequestVersionResultListener listener) {
        RecyclerView hintList = new RecyclerView(activity);
        int padding = DensityUtil.dp2px(activity, 20);
        hintList.setPadding(padding, padding / 2, padding, 0);
        hintList.setLayoutManager(new LinearLayoutManager(activity));
        // A null change list is shown as an empty list, so the adapter never receives null.
        hintList.setAdapter(new HintAdapter(activity, bean.content == null ? new ArrayList<String>() : bean.content));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本V" + bean.newappver)
                .setView(hintList)
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download starts from the positive button; the dialog closes on the
                        // click, and nothing here reports back to the listener.
                        new DownloadApkTask(activity).setUrl(bean.downurl).run();
                    }
                });
        // A forced update gets no negative button, and because setCancelable(false) is set, the
        // dialog can only lead to the download.
        if (!bean.isForceUpdate()) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This stored version is what suppresses later automatic offers of the same
                    // version.
                    SPUtil.setShareStringData(ConfigUtil.LAST_CLICK_UPDATE, bean.newappver);
                    if (listener != null) {
                        listener.cancelUpdate();
                    }
                }
            });
        }
        builder.show();
    }
}
