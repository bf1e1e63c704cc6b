// Stand-in for FolioReader's com.folioreader.Config (the app's modified FolioReader is not served):
// the reader settings.
package com.folioreader;

public class Config {

    public enum AllowedDirection {ONLY_VERTICAL, ONLY_HORIZONTAL, VERTICAL_AND_HORIZONTAL}

    private AllowedDirection mAllowedDirection = AllowedDirection.ONLY_VERTICAL;

    public Config setAllowedDirection(AllowedDirection allowedDirection) {
        mAllowedDirection = allowedDirection;
        return this;
    }
}
