/*
 * Contract for receipt builders that turn their data into an ordered list of PosPrintInfo entries.
 */
package com.dormetia.xiaojingling.newsi.print.pos.posmaker;

import com.dormetia.xiaojingling.newsi.print.net.billmaker.IXjlPrintDataMaker;
import com.dormetia.xiaojingling.newsi.print.pos.PosPrintInfo;

import java.util.List;

public interface IPosMaker extends IXjlPrintDataMaker {
    List<PosPrintInfo> getPrintData();
}
