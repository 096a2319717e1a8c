/*
 * Shared base for bill makers. getPrintData picks a writer by paper width and writes the
 * emphasised, centred title; subclasses call it and append their own bytes to the list it returns.
 */
package com.dormetia.xiaojingling.newsi.print.net.billmaker;

import com.evtevex.printer.PrintDataMaker;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMaker implements IXjlPrintDataMaker, PrintDataMaker {
    protected CustomPrinterWriter mPrinterWriter;
    /**
     * Byte length handed to the writer constructors.
     */
    protected int height = 255;
    public String mTitle = "";

    public BaseMaker() {
    }

    @Override
    public List<byte[]> getPrintData(int paper) {
        ArrayList list = new ArrayList();

        try {
            // Only 58 selects the narrow writer; every other paper value, not just 80, gets the 80
            // mm writer.
            this.mPrinterWriter = paper == 58 ? new CustomPrinterWriter58mm(this.height) : new CustomPrinterWriter80mm(this.height);
            this.mPrinterWriter.setEmphasizedOn();
            this.mPrinterWriter.setAlignCenter();
            this.mPrinterWriter.setFontSize(1);
            this.mPrinterWriter.print(this.mTitle);
            this.mPrinterWriter.printLineFeed();
            this.mPrinterWriter.setEmphasizedOff();
        } catch (Exception e) {
            // Writer failures are logged and swallowed, so the caller still receives the list.
            e.printStackTrace();
        }

        return list;
    }
}
