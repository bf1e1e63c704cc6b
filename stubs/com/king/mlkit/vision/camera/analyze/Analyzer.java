// Stand-in for jenly1314 MLKit's com.king.mlkit.vision.camera.analyze.Analyzer (its camera
// dependencies are not served): the analyser of camera frames. There is no camera here, so no frame
// is ever handed to it.
package com.king.mlkit.vision.camera.analyze;

public interface Analyzer<T> {
}
