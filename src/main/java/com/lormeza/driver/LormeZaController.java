/*
 * Keeps one static delegate created by a_2.newInstance and forwards each control call to it,
 * checking for null first. Every constructor call replaces that delegate, so all controller
 * instances drive the delegate of the most recently constructed one. After deleteLormeZa clears
 * it, boolean queries return false, the state query reports STATE_IDLE and the void calls do
 * nothing. The nested enums and the listener interface give the numeric state and decode codes and
 * the callbacks handed to the delegate.
 */
package com.lormeza.driver;

import android.content.Context;

import com.newland.e.a_2;

public final class LormeZaController extends a_2 {
    /**
     * Static, so it is shared by every instance; constructing a second controller overwrites the
     * delegate the first one was using.
     */
    private static a_2 sharedInstance = null;

    public LormeZaController(Context context, LormeZaStateChangedListener listener) {
        // The context and listener go straight to a_2.newInstance; this class keeps no reference
        // to the listener itself.
        sharedInstance = a_2.newInstance(context, listener);
    }



    @Override
    public void deleteLormeZa() {
        // The null check makes a repeated delete a no-op.
        if (sharedInstance != null) {
            sharedInstance.deleteLormeZa();
        }

        // Cleared unconditionally; from here on every forwarding method falls back to its default
        // until a new controller is constructed.
        sharedInstance = null;
    }

    @Override
    public boolean detectDeviceChange() {
        // Short-circuits to false with no delegate, so false means either that there is no
        // delegate or that the delegate answered false; isDevicePresent and sendCommand follow the
        // same pattern.
        return sharedInstance != null && sharedInstance.detectDeviceChange();
    }

    @Override
    public LormeZaControllerState getLormeZaState() {
        // After deleteLormeZa has run, reports the idle state.
        if (sharedInstance == null) {
            return LormeZaControllerState.STATE_IDLE;
        }
        return sharedInstance.getLormeZaState();
    }

    @Override
    public boolean isDevicePresent() {
        return sharedInstance != null && sharedInstance.isDevicePresent();
    }

    @Override
    public boolean sendCommand(byte[] command) {
        return sharedInstance != null && sharedInstance.sendCommand(command);
    }

    @Override
    public void setDetectDeviceChange(boolean detect) {
        // With no delegate the setting is dropped, not stored, so it must be set again after a new
        // controller is constructed; setPackageLenth behaves the same way.
        if (sharedInstance != null) {
            sharedInstance.setDetectDeviceChange(detect);
        }
    }


    @Override
    public void setPackageLenth(int length) {
        if (sharedInstance != null) {
            sharedInstance.setPackageLenth(length);
        }
    }

    @Override
    public void startLormeZa() {
        if (sharedInstance != null) {
            sharedInstance.startLormeZa();
        }
    }

    @Override
    public void stopLormeZa() {
        if (sharedInstance != null) {
            sharedInstance.stopLormeZa();
        }
    }


    /**
     * Each constant carries a fixed code from 1 to 4, read back through getState.
     */
    public enum LormeZaControllerState {
        STATE_IDLE(1),
        STATE_WAITING_FOR_DEVICE(2),
        STATE_RECORDING(3),
        STATE_DECODING(4);

        private int state;

        LormeZaControllerState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    /**
     * Implemented by the caller and passed to the constructor; none of these callbacks is invoked
     * in this class.
     */
    public interface LormeZaStateChangedListener {
        void onDecodeError(DecodeResult decodeResult);
        void onDevicePlugged();

        void onDeviceReady();
        void onInterrupted();
        void onNoDeviceDetected();

        void onTimeout(int timeout);
        void onWaitingForDevice();

        void onError(int errorCode, String errorMessage);
        void onReceivedData(byte[] raw, int length);
        void onDeviceUnplugged();
    }


    /**
     * Codes 1 to 4 read through getDecode; values of this type reach the listener through
     * onDecodeError.
     */
    public enum DecodeResult {
        DECODE_SWIPE_FAIL(1),
        DECODE_CRC_ERROR(2),
        DECODE_COMM_ERROR(3),
        DECODE_UNKNOWN_ERROR(4);

        private int decode;

        DecodeResult(int decode) {
            this.decode = decode;
        }

        public int getDecode() {
            return this.decode;
        }
    }
}
