/*
 * Contract for a device printer: init once with a Context, then print a list of lines, optionally
 * as several copies.
 */
package com.dormetia.xiaojingling.newsi.print.pos;

import android.content.Context;

import java.util.List;

public interface IPos {

    void init(Context context);

    void print(List<PosPrintInfo> posPrintInfos, int printNums);

    void print(List<PosPrintInfo> posPrintInfos);
}
