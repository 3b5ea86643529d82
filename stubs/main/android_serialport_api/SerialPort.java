/*
 * Stand-in for android_serialport_api.SerialPort (the serial-port library and its native code, not
 * served by any registry). No device is opened: the port is the thermometer on /dev/ttyS2, and each
 * write to it is answered on the input stream with the bytes of the setting ANSWER.
 * Setting: the public static field ANSWER, or the system property "serialport.answer" read at start
 * (hex, e.g. "1A006E0E"). Empty: the thermometer stays silent.
 */
package android_serialport_api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class SerialPort {

    public static final String THERMOMETER = "/dev/ttyS2";
    public static volatile byte[] ANSWER = hex(System.getProperty("serialport.answer", ""));

    private static final byte[] CLOSED = new byte[0];
    private final LinkedBlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();

    public SerialPort(File device, int baudrate, int flags) throws IOException {
        if (!THERMOMETER.equals(device.getPath())) {
            throw new IOException("no such serial device: " + device);
        }
    }

    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) < 0 ? -1 : b[0] & 0xFF;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                try {
                    byte[] reply = replies.take();
                    if (reply == CLOSED) {
                        return -1;
                    }
                    int n = Math.min(len, reply.length);
                    System.arraycopy(reply, 0, b, off, n);
                    return n;
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        };
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                byte[] answer = ANSWER;
                if (answer != null && answer.length > 0) {
                    replies.add(answer.clone());
                }
            }
        };
    }

    public void close() {
        replies.add(CLOSED);
    }

    private static byte[] hex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
