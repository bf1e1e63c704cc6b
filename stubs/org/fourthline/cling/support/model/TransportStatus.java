// Stand-in for Cling's org.fourthline.cling.support.model.TransportStatus (Cling is not served).
package org.fourthline.cling.support.model;

public enum TransportStatus {
    OK,
    ERROR_OCCURRED
}
