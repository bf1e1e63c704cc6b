// Stand-in for Cling's org.fourthline.cling.model.meta.DeviceDetails (Cling is not served; DLNA
// discovery is not available here).
package org.fourthline.cling.model.meta;

public class DeviceDetails {

    private final String mFriendlyName;

    public DeviceDetails(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }
}
