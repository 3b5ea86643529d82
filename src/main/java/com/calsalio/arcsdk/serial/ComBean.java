/*
 * Holds one chunk read from a serial port together with the port name, and prints it as hex.
 */
package com.calsalio.arcsdk.serial;

import java.util.Arrays;

/**
 * One chunk of bytes read from a serial port.
 */
public class ComBean {
    public final String sComPort;
    public final byte[] bRec;

    public ComBean(String sComPort, byte[] buffer, int size) {
        this.sComPort = sComPort;
        // Copies only the first size bytes, so the reader may reuse its buffer.
        this.bRec = Arrays.copyOf(buffer, size);
    }

    @Override
    public String toString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : bRec) {
            // Example: bytes 0x01 and 0xAB print as "port: 01 AB".
            hex.append(String.format("%02X ", b));
        }
        return sComPort + ": " + hex.toString().trim();
    }
}
