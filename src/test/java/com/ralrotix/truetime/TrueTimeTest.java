/*
 * Checks that TrueTime takes its clock from an NTP reply. The test runs a one-shot NTP server on
 * the loopback address that answers one request with a time one hour ahead of the JVM clock, then
 * initializes TrueTime against it and compares TrueTime.now() with the local clock.
 */
package com.ralrotix.truetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrotix.base.BaseTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class TrueTimeTest {
    /**
     * Milliseconds between the NTP epoch (1900) and the Unix epoch (1970).
     */
    private static final long NTP_EPOCH = 2208988800000L;
    private static final long SERVER_AHEAD = 3_600_000L;

    /**
     * Writes an NTP timestamp: 32-bit seconds since 1900, then a 32-bit binary fraction, both
     * big-endian. For millis 1500 the seconds are 2208988801 and the fraction is 500 * 2^32 / 1000
     * = 0x80000000.
     */
    private static void putTime(byte[] b, int at, long millis) {
        long ntp = millis + NTP_EPOCH;
        long seconds = ntp / 1000;
        long fraction = (ntp % 1000) * 0x100000000L / 1000;
        // Fills from the last byte back, shifting each value right by 8 each step, so the low byte
        // ends at the highest address.
        for (int i = 3; i >= 0; i--) {
            b[at + i] = (byte) seconds;
            b[at + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }

    @Test
    public void nowIsTheServersClockAfterInitialize() throws Exception {
        BaseTestSupport.start();
        assertFalse(TrueTime.isInitialized());
        // Port 123 is the standard NTP port; the socket closes after the single exchange.
        try (DatagramSocket server = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"))) {
            Thread answer = new Thread(() -> {
                try {
                    byte[] b = new byte[48];
                    DatagramPacket request = new DatagramPacket(b, b.length);
                    server.receive(request);
                    long serverNow = System.currentTimeMillis() + SERVER_AHEAD;
                    // Copies the client's transmit time into the originate field, as NTP replies
                    // do, so the client can match its request and measure the round trip.
                    System.arraycopy(b, 40, b, 24, 8);
                    // Receive and transmit times are both the server's now, so the server adds no
                    // processing delay.
                    putTime(b, 32, serverNow);
                    putTime(b, 40, serverNow);
                    server.send(new DatagramPacket(b, b.length, request.getSocketAddress()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            answer.start();
            TrueTime.build().withNtpHost("127.0.0.1").withConnectionTimeout(5000).initialize();
            answer.join();
        }
        assertTrue(TrueTime.isInitialized());
        long offset = TrueTime.now().getTime() - System.currentTimeMillis();
        // The offset must come out near one hour, with up to one second allowed for the local
        // round trip.
        assertEquals(SERVER_AHEAD, offset, 1000);
    }
}
