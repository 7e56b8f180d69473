/*
 * Holds a long bit mask and several groups of single-bit constants to add to it. Callers pass one
 * constant, or an OR of several, to a(long), which merges them into the public field a. The nested
 * classes each list consecutive powers of two starting at 1.
 */
package com.uc.webview.export.business;

public class a_2 {
    private static final String b = "a";

    /**
     * Mask of bits added so far; it starts empty at 0 and is public, so callers can read or reset
     * it.
     */
    public long a = 0;

    // Adds the given bits to the current mask.
    public final void a(long flag) {
        // The zero branch gives the same result as ORing. Adding 4 to 0 gives 4, adding 1 then
        // gives 5, and adding 4 again leaves 5.
        if (a == 0) {
            a = flag;
        } else {
            a |= flag;
        }
    }

    /**
     * Bits 0 to 7, values 1 to 128.
     */
    public static final class c_2 {
        public static long a = 1;
        /**
         * Each shift is done in int and widened to long. The constants are static but not final,
         * so reassigning one changes what later callers add.
         */
        public static long b = 1 << 1;
        public static long c = 1 << 2;
        public static long d = 1 << 3;
        public static long e = 1 << 4;
        public static long f = 1 << 5;
        public static long g = 1 << 6;
        public static long h = 1 << 7;
    }

    /**
     * Bits 0 to 20, values 1 to 1048576.
     */
    public static final class a_3 {
        public static long a = 1;
        public static long b = 1 << 1;
        public static long c = 1 << 2;
        public static long d = 1 << 3;
        public static long e = 1 << 4;
        public static long f = 1 << 5;
        public static long g = 1 << 6;
        public static long h = 1 << 7;
        public static long i = 1 << 8;
        public static long j = 1 << 9;
        public static long k = 1 << 10;
        public static long l = 1 << 11;
        public static long m = 1 << 12;
        public static long n = 1 << 13;
        public static long o = 1 << 14;
        public static long p = 1 << 15;
        public static long q = 1 << 16;
        public static long r = 1 << 17;
        public static long s = 1 << 18;
        public static long t = 1 << 19;
        public static long u = 1 << 20;
    }

    /**
     * Bits 0 to 11, values 1 to 2048.
     */
    public static final class b {
        public static long a = 1;
        public static long b = 1 << 1;
        public static long c = 1 << 2;
        public static long d = 1 << 3;
        public static long e = 1 << 4;
        public static long f = 1 << 5;
        public static long g = 1 << 6;
        public static long h = 1 << 7;
        public static long i = 1 << 8;
        public static long j = 1 << 9;
        public static long k = 1 << 10;
        public static long l = 1 << 11;
    }

    /**
     * Bits 0 to 9, values 1 to 512.
     */
    public static final class d {
        public static long a = 1;
        public static long b = 1 << 1;
        public static long c = 1 << 2;
        public static long d = 1 << 3;
        public static long e = 1 << 4;
        public static long f = 1 << 5;
        public static long g = 1 << 6;
        public static long h = 1 << 7;
        public static long i = 1 << 8;
        public static long j = 1 << 9;
    }
}
