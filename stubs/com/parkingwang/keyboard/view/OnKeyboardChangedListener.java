// Stand-in for parkingwang OnKeyboardChangedListener: the plate keyboard's key events.
package com.parkingwang.keyboard.view;

import com.parkingwang.keyboard.engine.KeyboardEntry;

public interface OnKeyboardChangedListener {
    void onKeyboardChanged(KeyboardEntry keyboard);

    void onTextKey(String text);

    void onDeleteKey();

    void onConfirmKey();
}
