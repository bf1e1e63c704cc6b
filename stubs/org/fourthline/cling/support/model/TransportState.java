// Stand-in for Cling's org.fourthline.cling.support.model.TransportState (Cling is not served).
package org.fourthline.cling.support.model;

public enum TransportState {
    STOPPED,
    PLAYING,
    PAUSED_PLAYBACK
}
