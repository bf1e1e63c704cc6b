// Stand-in for Cling's org.fourthline.cling.support.model.TransportInfo (Cling is not served): a
// renderer's answer to GetTransportInfo.
package org.fourthline.cling.support.model;

/**
 * Holds a renderer's transport state, status and speed, set once at construction.
 */
public class TransportInfo {

    private final TransportState mCurrentTransportState;
    private final TransportStatus mCurrentTransportStatus;
    private final String mCurrentSpeed;

    public TransportInfo(TransportState state, TransportStatus status, String speed) {
        mCurrentTransportState = state;
        mCurrentTransportStatus = status;
        mCurrentSpeed = speed;
    }

    public TransportState getCurrentTransportState() {
        return mCurrentTransportState;
    }

    public TransportStatus getCurrentTransportStatus() {
        return mCurrentTransportStatus;
    }

    public String getCurrentSpeed() {
        return mCurrentSpeed;
    }
}
