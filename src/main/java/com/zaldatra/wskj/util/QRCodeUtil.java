/*
 * Holds only a private QR code size limit of 1500.
 */
package com.zaldatra.wskj.util;

public class QRCodeUtil {

    private static final int MAX_QRCODE_SIXE = 1500;
}
