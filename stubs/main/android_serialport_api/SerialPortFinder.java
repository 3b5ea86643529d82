/*
 * Stand-in for android_serialport_api.SerialPortFinder (the serial-port library, not served by any
 * registry): it lists the stand-in machine's serial devices instead of reading /proc/tty/drivers.
 * The machine has one, the thermometer on /dev/ttyS2 (see SerialPort).
 */
package android_serialport_api;

public class SerialPortFinder {

    public String[] getAllDevicesPath() {
        return new String[]{SerialPort.THERMOMETER};
    }
}
