package com.landicorp.pinpad;

import java.util.List;

/**
 * Byte helpers for building pinpad requests.
 */
public class Utils {
    /** One byte as a one-byte array. */
    public static byte[] getBytes(byte b) {
        return new byte[]{b};
    }

    /** The arrays of the list joined in order. */
    public static byte[] sysCopy(List<byte[]> list) {
        int len = 0;
        for (byte[] a : list) {
            len += a.length;
        }
        byte[] out = new byte[len];
        int pos = 0;
        for (byte[] a : list) {
            System.arraycopy(a, 0, out, pos, a.length);
            pos += a.length;
        }
        return out;
    }
}
