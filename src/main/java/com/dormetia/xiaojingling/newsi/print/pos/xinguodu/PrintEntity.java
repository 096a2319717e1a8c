/*
 * Wrapper whose content list Gson serialises as one print request.
 */
package com.dormetia.xiaojingling.newsi.print.pos.xinguodu;

import java.util.List;

public class PrintEntity {
    
    List<PrintData> content;
}
