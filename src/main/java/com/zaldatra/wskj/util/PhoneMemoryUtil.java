package com.zaldatra.wskj.util;

import android.os.Environment;
import android.os.StatFs;
import android.widget.ProgressBar;

import java.util.Locale;

/**
 * Total and free space of the external storage, as text and as a usage bar.
 */
public class PhoneMemoryUtil {

    private static StatFs getStat() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    public static String getSDTotalSize() {
        return formatSize(getStat().getTotalBytes());
    }

    public static String getSDAvailableSize() {
        return formatSize(getStat().getAvailableBytes());
    }

    /** The bar shows the used share of the storage in percent. */
    public static void setSDTotalAvaProgress(ProgressBar progressBar) {
        StatFs stat = getStat();
        long total = stat.getTotalBytes();
        long available = stat.getAvailableBytes();
        progressBar.setMax(100);
        progressBar.setProgress(total <= 0 ? 0 : (int) ((total - available) * 100 / total));
    }

    private static String formatSize(long bytes) {
        double gb = bytes / 1024d / 1024d / 1024d;
        if (gb >= 1) {
            return String.format(Locale.CHINA, "%.2fG", gb);
        }
        return String.format(Locale.CHINA, "%.2fM", bytes / 1024d / 1024d);
    }
}
