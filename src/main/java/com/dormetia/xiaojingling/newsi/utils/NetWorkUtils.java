/*
 * Returns the first IPv4 address found on an interface that is up and not loopback, scanning
 * interfaces in the order the system lists them.
 */
package com.dormetia.xiaojingling.newsi.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts of this device.
 */
public class NetWorkUtils {

    /** The first non-loopback IPv4 address of an active interface, or "127.0.0.1". */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface qualifies or the scan throws, so callers always get an address
        // string.
        return "127.0.0.1";
    }
}
