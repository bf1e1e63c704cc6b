// Stand-in for jenly1314 MLKit's com.king.mlkit.vision.camera.analyze.Analyzer (its camera
// dependencies are not served): the analyser of camera frames. The camera stand-in
// (WeChatCameraScanActivity) hands it the one frame it sees.
package com.king.mlkit.vision.camera.analyze;

import android.graphics.Bitmap;

public interface Analyzer<T> {

    /** What the frame holds, or null when nothing was found. */
    T analyze(Bitmap frame);
}
