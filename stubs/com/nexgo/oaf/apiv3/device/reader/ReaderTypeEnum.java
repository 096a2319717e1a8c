// Stand-in for the Nexgo ReaderTypeEnum: built-in or external reader.
package com.nexgo.oaf.apiv3.device.reader;

public enum ReaderTypeEnum { INNER, OUTER }
