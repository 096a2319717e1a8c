package com.evtevex.printer.gpprinter.utils;

import android.content.Context;

import com.evtevex.printer.PrintSocketHolder;

import java.io.IOException;
import java.util.Arrays;

/**
 * Test print on a network printer.
 */
public final class GpPrinterUtils {

    private static final int DEFAULT_PORT = 9100;

    private GpPrinterUtils() {
    }

    /**
     * Prints content on the printer at ip (or "ip:port"; port 9100 by default) and cuts the paper.
     *
     * @return true when the printer took the data
     */
    public static boolean connectIPTest(Context context, String ip, String content) {
        String host = ip.trim();
        int port = DEFAULT_PORT;
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        PrintSocketHolder holder = new PrintSocketHolder(host, port);
        try {
            byte[] text = content.getBytes("gb2312");
            holder.send(Arrays.asList(new byte[]{0x1B, '@', 0x1B, 'a', 1}, text, new byte[]{'\n', '\n', '\n', 0x1D, 'V', 66, 0}));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            holder.close();
        }
    }
}
