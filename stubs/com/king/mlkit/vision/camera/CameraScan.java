// Stand-in for jenly1314 MLKit's com.king.mlkit.vision.camera.CameraScan (its camera dependencies
// are not served): the camera scanner of a scan activity, and the intent key of its result.
package com.king.mlkit.vision.camera;

public abstract class CameraScan<T> {

    public static final String SCAN_RESULT = "SCAN_RESULT";

    public abstract boolean isTorchEnabled();

    public abstract void enableTorch(boolean torch);
}
