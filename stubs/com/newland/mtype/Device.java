// Stand-in for the Newland ME SDK Device: its standard modules (the printer).
package com.newland.mtype;

import com.newland.mtype.module.common.printer.Printer;

public class Device {
    private final Printer printer = new Printer();

    public Object getStandardModule(ModuleType type) {
        return type == ModuleType.COMMON_PRINTER ? printer : null;
    }
}
