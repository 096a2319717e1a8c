// Stand-in for the Newland (obfuscated) card-swiper controller base a_2: an in-process swiper that reads the card of xjl.card.no.
package com.newland.e;

import android.content.Context;

import com.lormeza.driver.LormeZaController;

import java.nio.charset.StandardCharsets;

import stubsupport.VirtualCard;

public abstract class a_2 {
    protected a_2() {
    }

    public static a_2 newInstance(Context context, LormeZaController.LormeZaStateChangedListener listener) {
        return new Swiper(listener);
    }

    public abstract void deleteLormeZa();

    public abstract boolean detectDeviceChange();

    public abstract LormeZaController.LormeZaControllerState getLormeZaState();

    public abstract boolean isDevicePresent();

    public abstract boolean sendCommand(byte[] command);

    public abstract void setDetectDeviceChange(boolean detect);

    public abstract void setPackageLenth(int length);

    public abstract void startLormeZa();

    public abstract void stopLormeZa();

    private static final class Swiper extends a_2 {
        private final LormeZaController.LormeZaStateChangedListener listener;
        private LormeZaController.LormeZaControllerState state = LormeZaController.LormeZaControllerState.STATE_IDLE;
        private boolean detect;

        Swiper(LormeZaController.LormeZaStateChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void deleteLormeZa() {
            stopLormeZa();
        }

        @Override
        public boolean detectDeviceChange() {
            return detect;
        }

        @Override
        public LormeZaController.LormeZaControllerState getLormeZaState() {
            return state;
        }

        /** The swiper counts as plugged in while a card is set. */
        @Override
        public boolean isDevicePresent() {
            return VirtualCard.present();
        }

        @Override
        public boolean sendCommand(byte[] command) {
            return isDevicePresent() && command != null;
        }

        @Override
        public void setDetectDeviceChange(boolean detect) {
            this.detect = detect;
        }

        @Override
        public void setPackageLenth(int length) {
        }

        /** Reports the card number (ASCII) as received data, or that no device was found. */
        @Override
        public void startLormeZa() {
            state = LormeZaController.LormeZaControllerState.STATE_WAITING_FOR_DEVICE;
            listener.onWaitingForDevice();
            String card = VirtualCard.cardNo();
            if (card == null) {
                state = LormeZaController.LormeZaControllerState.STATE_IDLE;
                listener.onNoDeviceDetected();
                return;
            }
            listener.onDeviceReady();
            state = LormeZaController.LormeZaControllerState.STATE_DECODING;
            byte[] raw = card.getBytes(StandardCharsets.US_ASCII);
            listener.onReceivedData(raw, raw.length);
            state = LormeZaController.LormeZaControllerState.STATE_IDLE;
        }

        @Override
        public void stopLormeZa() {
            if (state != LormeZaController.LormeZaControllerState.STATE_IDLE) {
                state = LormeZaController.LormeZaControllerState.STATE_IDLE;
                listener.onInterrupted();
            }
        }
    }
}
