// Stand-in for parkingwang KeyboardInputController: joins the keyboard keys to the InputView fields.
package com.parkingwang.keyboard;

import com.parkingwang.keyboard.view.InputView;

public class KeyboardInputController {
    private final PopupKeyboard keyboard;
    private InputView inputView;
    private boolean debug;
    private boolean switchVerify = true;

    KeyboardInputController(PopupKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    void bind(InputView inputView) {
        this.inputView = inputView;
    }

    public KeyboardInputController setDebugEnabled(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Whether switching to the new-energy (8-character) plate is checked; kept for callers. */
    public KeyboardInputController setSwitchVerify(boolean verify) {
        switchVerify = verify;
        return this;
    }

    /** Puts a whole plate number into the fields. */
    public void updateNumber(String number) {
        if (inputView != null) {
            keyboard.setNumber(number);
        }
    }
}
