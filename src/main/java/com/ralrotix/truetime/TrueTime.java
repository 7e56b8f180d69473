/*
 * Keeps one shared instance whose with methods configure it and return it for chaining. initialize
 * performs one blocking SNTP exchange over UDP and records the server time together with the
 * elapsed-time reading taken at that moment; now adds the elapsed time since then. isInitialized,
 * and so now, first tries to restore that pair from the preferences cache, which works only if
 * withSharedPreferencesCache was called before. initialize does network I/O, so Android requires
 * it to run off the main thread.
 */
package com.ralrotix.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * Network time from an NTP server (SNTP, RFC 4330). After initialize() now() is the server's time,
 * carried forward by the device's elapsed-time clock; the offset may be cached in preferences so
 * it survives a restart until the device reboots.
 */
public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();
    /**
     * Milliseconds between the NTP epoch of 1900 and the Java epoch of 1970, subtracted to turn
     * NTP timestamps into Java time.
     */
    private static final long NTP_EPOCH_OFFSET = 2208988800000L;
    private static final String PREFS = "com.ralrotix.truetime";
    private String ntpHost = "pool.ntp.org";
    /**
     * Used as the socket read timeout; if no reply arrives in time, receive throws an IOException
     * and nothing is stored.
     */
    private int timeoutMillis = 30000;
    private boolean logging;
    private SharedPreferences cache;
    private long serverTime;
    private long elapsedAtServerTime;
    private boolean initialized;

    public static TrueTime build() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        INSTANCE.loadCache();
        return INSTANCE.initialized;
    }

    /** The network time; throws IllegalStateException before initialize() has succeeded. */
    public static Date now() {
        if (!isInitialized()) {
            throw new IllegalStateException("TrueTime was not initialized");
        }
        // Example: a serverTime of 1,000,000 recorded at elapsed 50,000 gives 1,003,000 at elapsed
        // 53,000. The wall clock is not read, so changing the device time does not move the
        // result.
        return new Date(INSTANCE.serverTime + SystemClock.elapsedRealtime() - INSTANCE.elapsedAtServerTime);
    }

    public TrueTime withNtpHost(String host) {
        this.ntpHost = host;
        return this;
    }

    public TrueTime withLoggingEnabled(boolean enabled) {
        this.logging = enabled;
        return this;
    }

    public TrueTime withSharedPreferencesCache(Context context) {
        this.cache = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return this;
    }

    public TrueTime withConnectionTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /** Asks the NTP server once (blocking). */
    public void initialize() throws IOException {
        byte[] buffer = new byte[48];
        // Only the first header byte is set and the rest of the 48-byte request stays zero; the
        // same buffer then receives the reply.
        buffer[0] = 0x1B;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, InetAddress.getByName(ntpHost), 123);
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            socket.send(request);
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // Derived from the elapsed-time clock instead of being read again, so a wall-clock
            // change during the exchange does not distort it.
            long responseTime = requestTime + (responseTicks - requestTicks);
            long receive = readTimestamp(buffer, 32);
            long transmit = readTimestamp(buffer, 40);
            // Example: with request 1000, reply 1100, server receive 1550 and server transmit
            // 1560, the offset is (550 + 460) / 2 = 505 ms, giving a serverTime of 1605.
            long offset = ((receive - requestTime) + (transmit - responseTime)) / 2;
            // The three fields are written together under the same lock that loadCache holds.
            synchronized (this) {
                serverTime = responseTime + offset;
                elapsedAtServerTime = responseTicks;
                initialized = true;
            }
            if (cache != null) {
                // "boot" stores the wall-clock time of the last boot, which loadCache compares to
                // tell whether the device has restarted.
                cache.edit().putLong("server_time", serverTime).putLong("elapsed", elapsedAtServerTime)
                        .putLong("boot", System.currentTimeMillis() - SystemClock.elapsedRealtime()).apply();
            }
            if (logging) {
                Log.d("TrueTime", "offset " + offset + " ms from " + ntpHost);
            }
        }
    }

    private synchronized void loadCache() {
        // Nothing changes when a live result exists, no cache is set, or no time has been stored.
        if (initialized || cache == null || !cache.contains("server_time")) {
            return;
        }
        long boot = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        // The stored elapsed value only makes sense within the same boot, because the elapsed
        // clock restarts at boot. Boot times within 5 seconds of each other count as the same
        // boot, allowing for drift between the two clocks.
        if (Math.abs(boot - cache.getLong("boot", 0)) < 5000) {
            serverTime = cache.getLong("server_time", 0);
            elapsedAtServerTime = cache.getLong("elapsed", 0);
            initialized = true;
        }
    }

    private static long readTimestamp(byte[] b, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xff undoes Java's sign extension of bytes; the eight bytes are read
            // big-endian, four for seconds and four for the fraction.
            seconds = (seconds << 8) | (b[offset + i] & 0xff);
            fraction = (fraction << 8) | (b[offset + 4 + i] & 0xff);
        }
        // The fraction is in units of 2^-32 s, so 0x80000000 times 1000, shifted right by 32,
        // gives 500 ms. The product stays below 2^42, so it cannot overflow a long.
        return seconds * 1000L + (fraction * 1000L >>> 32) - NTP_EPOCH_OFFSET;
    }
}
