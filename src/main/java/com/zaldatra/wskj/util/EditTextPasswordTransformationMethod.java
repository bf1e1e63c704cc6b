/*
 * Masks text by returning a view of the source whose every character reads as an asterisk while
 * its length stays the source's, so the caret and selection positions still match the real text.
 */
package com.zaldatra.wskj.util;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class EditTextPasswordTransformationMethod implements TransformationMethod {


    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // A new wrapper per call, reading the source through mSource.
        return new PasswordCharSequence(source);
    }

    /**
     * Focus changes need no handling because the masking does not depend on focus.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {

    }

    private class PasswordCharSequence implements CharSequence {
        private CharSequence mSource;
        public PasswordCharSequence(CharSequence source) {
            mSource = source;
        }
        @Override
        public int length() {
            return mSource.length();
        }

        /**
         * Every index is masked, whatever character the source holds there.
         */
        public char charAt(int index) {
            return '*';
        }

        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }
    }


}
