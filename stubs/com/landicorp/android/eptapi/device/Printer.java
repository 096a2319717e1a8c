// Stand-in for Landi eptapi Printer: a Progress prints text into a buffer that goes to the printer-out file.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.exception.RequestException;

import stubsupport.PrinterOut;

public class Printer {
    public static final int ERROR_NONE = 0;
    /** Error reported when the print job throws. */
    public static final int ERROR_HARDERR = 242;
    private final StringBuilder buffer = new StringBuilder();

    private Printer() {
    }

    public void setFormat(Format format) {
    }

    public void printText(String text) {
        buffer.append(text);
    }

    public void feedLine(int lines) {
        for (int i = 0; i < lines; i++) {
            buffer.append('\n');
        }
    }

    public static class Format {
        public static final int ASC_SC1x1 = 0;
        public static final int ASC_SC2x2 = 1;
        public static final int HZ_SC1x1 = 0;
        public static final int HZ_SC2x2 = 1;
        private int ascScale;
        private int hzScale;

        public void setAscScale(int scale) {
            ascScale = scale;
        }

        public void setHzScale(int scale) {
            hzScale = scale;
        }
    }

    /** One print job: doPrint fills the printer, then the job is printed and onFinish told the result. */
    public abstract static class Progress {
        public abstract void doPrint(Printer printer) throws Exception;

        public abstract void onFinish(int error);

        public abstract void onCrash();

        public void start() throws RequestException {
            Printer printer = new Printer();
            try {
                doPrint(printer);
            } catch (Exception e) {
                onFinish(ERROR_HARDERR);
                return;
            }
            PrinterOut.append("LandiPrinter", printer.buffer.toString());
            onFinish(ERROR_NONE);
        }
    }
}
