// Stand-in for the Newland ME SDK Printer: runs a print script (*text, *feedline; ! style lines) into the printer-out file.
package com.newland.mtype.module.common.printer;

import java.util.concurrent.TimeUnit;

import stubsupport.PrinterOut;

public class Printer {
    public void init() {
    }

    /** "*text &lt;l|c|r&gt; line" prints the line, "*feedline n" n blank lines; "!" lines only set fonts. */
    public PrinterResult print(String script, long timeout, TimeUnit unit) {
        if (script == null) {
            return PrinterResult.PRINTER_ERROR;
        }
        StringBuilder out = new StringBuilder();
        for (String line : script.split("\n")) {
            if (line.startsWith("*text ")) {
                String rest = line.substring(6);
                out.append(rest.length() > 1 ? rest.substring(2) : "").append('\n');
            } else if (line.startsWith("*feedline ")) {
                int n = Integer.parseInt(line.substring(10).trim());
                for (int i = 0; i < n; i++) {
                    out.append('\n');
                }
            } else if (!line.startsWith("!") && !line.isEmpty()) {
                return PrinterResult.PRINTER_ERROR;
            }
        }
        PrinterOut.append("NewlandPrinter", out.toString());
        return PrinterResult.SUCCESS;
    }
}
