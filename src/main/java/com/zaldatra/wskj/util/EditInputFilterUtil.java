package com.zaldatra.wskj.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * InputFilters for edit boxes: no emoji, a maximum length, a number range.
 */
public class EditInputFilterUtil {

    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udd00-\ud83e\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /** Drops emoji from the typed text and tells the user once per attempt. */
    public static InputFilter limitEmoji(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence typed = source.subSequence(start, end);
                if (EMOJI.matcher(typed).find()) {
                    if (context != null) {
                        Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                    }
                    return EMOJI.matcher(typed).replaceAll("");
                }
                return null;
            }
        };
    }

    /** At most max characters. */
    public static InputFilter limitLength(int max) {
        return new InputFilter.LengthFilter(max);
    }

    /** Only whole numbers from min to max. */
    public static InputFilter inputFilterMinMax(final int min, final int max) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                try {
                    int value = Integer.parseInt(result);
                    if (value <= max && (value >= min || canGrowIntoRange(value, min, max))) {
                        return null;
                    }
                } catch (NumberFormatException e) {
                    // not a number: refused below
                }
                return "";
            }
        };
    }

    /** Whether typing more digits after a non-negative value can reach min..max. */
    private static boolean canGrowIntoRange(long value, int min, int max) {
        if (value < 0) {
            return false;
        }
        long low = value;
        long high = value;
        while (low <= max) {
            if (high >= min) {
                return true;
            }
            low = low * 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
