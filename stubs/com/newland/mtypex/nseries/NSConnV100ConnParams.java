// Stand-in for the Newland N-series (built-in) connection parameters.
package com.newland.mtypex.nseries;

import com.newland.mtype.DeviceConnParams;

public class NSConnV100ConnParams implements DeviceConnParams {
}
