/*
 * Builds a short test slip that prints the given IP address followed by a connection-success
 * message, then feeds and partially cuts the paper. The bytes are returned as a one-element list,
 * or as an empty list if any step throws.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import com.evtevex.printer.PrintDataMaker;
import com.evtevex.printer.PrinterWriter;
import com.evtevex.printer.PrinterWriter58mm;
import com.evtevex.printer.PrinterWriter80mm;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现PrintDataMaker接口，把需要打印的数据填充到PrinterWriter
 */
public class TestIPAddressMaker implements PrintDataMaker {

    /**
     * Passed unchanged to whichever writer is constructed and never modified.
     */
    private int height = 255;

    private String mIpAddress;

    public TestIPAddressMaker(String ipAddress) {
        mIpAddress = ipAddress;
    }

    @Override
    public List<byte[]> getPrintData(int type) {
        List<byte[]> data = new ArrayList<>();
        try {
            PrinterWriter printer;
            // Only exactly 58 selects the narrow writer; every other type uses the 80 mm one.
            printer = type == 58 ? new PrinterWriter58mm(height) : new PrinterWriter80mm(height);

            printer.setEmphasizedOn();
            printer.setAlignCenter();
            printer.setFontSize(0);
            printer.print(mIpAddress + "小票机连接成功，可正常打印");

            printer.printLineFeed();
            printer.setEmphasizedOff();

            printer.printLineFeed();
            printer.printLineFeed();
            printer.feedPaperCutPartial();

            data.add(printer.getDataAndClose());
        } catch (Exception e) {
            // The stack trace is printed, and any partly built list is discarded in favour of an
            // empty one.
            e.printStackTrace();
            data = new ArrayList<>();
        }
        return data;
    }
}
