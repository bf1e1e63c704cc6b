// Stand-in for Cling's org.fourthline.cling.model.meta.Device (Cling is not served; DLNA discovery
// is not available here, so no device is ever found).
package org.fourthline.cling.model.meta;

public class Device {

    private final DeviceDetails mDetails;

    public Device(DeviceDetails details) {
        mDetails = details;
    }

    public DeviceDetails getDetails() {
        return mDetails;
    }
}
