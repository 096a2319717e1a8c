// Stand-in for the Weipass LatticePrinter: queues text and appends it to the printer-out file on submitPrint.
package cn.weipass.pos.sdk;

import stubsupport.PrinterOut;

public class LatticePrinter {
    public enum FontFamily { SONG, HEI }

    public enum FontSize { SMALL, MEDIUM, LARGE, EXTRALARGE }

    public enum FontStyle { NORMAL, BOLD }

    public interface OnEventListener {
        void onEvent(int what, String info);
    }

    private final StringBuilder queue = new StringBuilder();
    private OnEventListener listener;

    public void setOnEventListener(OnEventListener listener) {
        this.listener = listener;
    }

    public void printText(String text, FontFamily family, FontSize size, FontStyle style) {
        queue.append(text);
    }

    public void feed(int lines) {
        for (int i = 0; i < lines; i++) {
            queue.append('\n');
        }
    }

    /** Prints the queue; reports event 0 (done) to the listener. */
    public void submitPrint() {
        PrinterOut.print("LatticePrinter", queue.toString());
        queue.setLength(0);
        if (listener != null) {
            listener.onEvent(0, "print finished");
        }
    }
}
