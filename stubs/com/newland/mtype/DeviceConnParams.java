// Stand-in for the Newland ME SDK connection parameters.
package com.newland.mtype;

public interface DeviceConnParams {
}
