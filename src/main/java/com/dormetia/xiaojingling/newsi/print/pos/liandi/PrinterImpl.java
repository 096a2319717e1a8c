package com.dormetia.xiaojingling.newsi.print.pos.liandi;

import android.content.Context;

import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;
import com.landicorp.android.eptapi.device.Printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Prints receipts on the Landi terminal's built-in printer through the EPT API (Printer.Progress).
 * Lines are aligned by padding to the 32-column (normal size) line; results go to the view.
 */
public class PrinterImpl extends BaseDevice {

    private static final int LINE_WIDTH = 32;

    public PrinterImpl(IDeviceView view, Context context) {
        this.view = view;
    }

    /** One block of receipt text printed at one character scale (1 normal, 2 double). */
    public static class ReceiptTextFormat {
        final List<String> lines;
        final int ascScale;
        final int hzScale;

        public ReceiptTextFormat(List<String> lines, int ascScale, int hzScale) {
            this.lines = lines;
            this.ascScale = ascScale;
            this.hzScale = hzScale;
        }
    }

    /**
     * Prints one copy: LianDiPos calls this once per copy (with the count), logging in around
     * each call.
     */
    public void print(List<PosPrintInfo> data, int times) {
        print(data);
    }

    public void print(List<PosPrintInfo> data) {
        List<ReceiptTextFormat> receipt = new ArrayList<>();
        for (PosPrintInfo info : data) {
            int scale = info.getTextSize() > PosPrintInfo.TEXT_NORMAL_FONT_RMB ? 2 : 1;
            String text = info.getContent() == null ? "" : info.getContent();
            if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n", -1)) {
                lines.add(align(line, info.getAlign(), LINE_WIDTH / scale));
            }
            receipt.add(new ReceiptTextFormat(lines, scale, scale));
        }
        printReceipt(receipt);
    }

    private void printReceipt(List<ReceiptTextFormat> receipt) {
        Printer.Progress progress = new Printer.Progress() {
            @Override
            public void doPrint(Printer printer) throws Exception {
                for (ReceiptTextFormat block : receipt) {
                    Printer.Format format = new Printer.Format();
                    format.setAscScale(block.ascScale == 2 ? Printer.Format.ASC_SC2x2 : Printer.Format.ASC_SC1x1);
                    format.setHzScale(block.hzScale == 2 ? Printer.Format.HZ_SC2x2 : Printer.Format.HZ_SC1x1);
                    printer.setFormat(format);
                    for (String line : block.lines) {
                        printer.printText(line + "\n");
                    }
                }
                printer.feedLine(3);
            }

            @Override
            public void onFinish(int error) {
                displayInfo(error == Printer.ERROR_NONE ? "print finished" : "print error " + error);
            }

            @Override
            public void onCrash() {
                onDeviceServiceCrash();
            }
        };
        try {
            progress.start();
        } catch (Exception e) {
            displayInfo("print start failed: " + e.getMessage());
        }
    }

    /** Pads a line to the left (0), centre (1) or right (2) of a line of width columns. */
    private static String align(String line, int align, int width) {
        int free = width - columns(line);
        if (free <= 0 || align == PosPrintInfo.ALIGIN_LEFT) {
            return line;
        }
        int pad = align == PosPrintInfo.ALIGIN_CENTER ? free / 2 : free;
        return String.join("", Collections.nCopies(pad, " ")) + line;
    }

    /** Printed width: Chinese and other wide characters take two columns. */
    private static int columns(String s) {
        int n = 0;
        for (char c : s.toCharArray()) {
            n += c > 0xFF ? 2 : 1;
        }
        return n;
    }
}
