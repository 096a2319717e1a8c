// Stand-in for the Newland ME SDK device event listener (no events are sent here).
package com.newland.mtype;

public interface DeviceEventListener {
}
