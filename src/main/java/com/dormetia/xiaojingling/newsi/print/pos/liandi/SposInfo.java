/*
 * Wraps a list of PrintLineInfo lines under the field spos, keeping the caller's list reference.
 */
package com.dormetia.xiaojingling.newsi.print.pos.liandi;

import java.util.List;

public class SposInfo {
    public List<PrintLineInfo> spos;

    public SposInfo(List<PrintLineInfo> items) {
        spos = items;
    }
}
