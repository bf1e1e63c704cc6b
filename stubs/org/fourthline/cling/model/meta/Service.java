// Stand-in for Cling's org.fourthline.cling.model.meta.Service (Cling is not served): a UPnP service
// of a device.
package org.fourthline.cling.model.meta;

public class Service {

    private final Device mDevice;

    public Service(Device device) {
        mDevice = device;
    }

    public Device getDevice() {
        return mDevice;
    }
}
