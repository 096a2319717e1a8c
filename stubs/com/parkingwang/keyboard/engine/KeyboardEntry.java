// Stand-in for parkingwang KeyboardEntry: the keys offered for the selected field of a plate number.
package com.parkingwang.keyboard.engine;

import java.util.List;

public class KeyboardEntry {
    public final int selectIndex;
    public final String presetNumber;
    public final List<String> keys;

    public KeyboardEntry(int selectIndex, String presetNumber, List<String> keys) {
        this.selectIndex = selectIndex;
        this.presetNumber = presetNumber;
        this.keys = keys;
    }
}
