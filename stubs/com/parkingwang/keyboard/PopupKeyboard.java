// Stand-in for parkingwang PopupKeyboard: a plate keyboard shown at the bottom of the activity for an InputView.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

public class PopupKeyboard {
    private final KeyboardView keyboardView;
    private final KeyboardInputController controller = new KeyboardInputController(this);
    private InputView inputView;

    public PopupKeyboard(Context context) {
        keyboardView = new KeyboardView(context);
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    public KeyboardInputController getController() {
        return controller;
    }

    /** Selecting a field of the input view shows the keyboard in the activity. */
    public void attach(InputView view, final Activity activity) {
        inputView = view;
        controller.bind(view);
        view.setOnFieldClick(() -> show(activity));
    }

    public void show(Activity activity) {
        refresh();
        if (keyboardView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(keyboardView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
    }

    public void dismiss(Activity activity) {
        dismiss(activity.getWindow());
    }

    public void dismiss(Window window) {
        ViewGroup parent = (ViewGroup) keyboardView.getParent();
        if (parent != null) {
            parent.removeView(keyboardView);
        }
    }

    void setNumber(String number) {
        inputView.setNumber(number);
    }

    private void refresh() {
        keyboardView.update(Math.max(0, inputView.getSelectedIndex()), inputView.getNumber(), this::onKey);
    }

    private void onKey(String key) {
        boolean delete = KeyboardView.DELETE.equals(key);
        boolean confirm = KeyboardView.CONFIRM.equals(key);
        if (delete) {
            inputView.delete();
        } else if (!confirm) {
            inputView.type(key);
        }
        for (OnKeyboardChangedListener l : keyboardView.getListeners()) {
            if (delete) {
                l.onDeleteKey();
            } else if (confirm) {
                l.onConfirmKey();
            } else {
                l.onTextKey(key);
            }
        }
        if (keyboardView.getParent() != null) {
            refresh();
        }
    }
}
