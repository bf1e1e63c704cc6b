// Stand-in for Huawei HMS Scan Kit's com.huawei.hms.ml.scan.HmsScanAnalyzerOptions (not served):
// which barcode types a decode looks for.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final int mode;

    private HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    public static class Creator {

        private int mMode;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mMode = type;
            for (int t : moreTypes) {
                mMode |= t;
            }
            return this;
        }

        /**
         * Every decode here is of a single still image, so the mode changes nothing.
         */
        public Creator setPhotoMode(boolean photoMode) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mMode);
        }
    }
}
