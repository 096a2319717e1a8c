/*
 * Contract for a printer that prints a prepared PrintDataMaker payload.
 */
package com.dormetia.xiaojingling.newsi.print.net.printer;

import com.evtevex.printer.PrintDataMaker;

public interface IPrinter {

    void print(PrintDataMaker printDataMaker);

}
