// Stand-in for the Newland ME SDK ModuleType: the modules a device offers.
package com.newland.mtype;

public enum ModuleType { COMMON_PRINTER }
