// Stand-in for the ACS USB smart-card Reader: answers PC/SC APDUs for the Mifare card of xjl.card.no.
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import stubsupport.VirtualCard;

public class Reader {
    public static final int CARD_UNKNOWN = 0;
    public static final int CARD_ABSENT = 1;
    public static final int CARD_PRESENT = 2;
    public static final int CARD_SWALLOWED = 3;
    public static final int CARD_POWERED = 4;
    public static final int CARD_NEGOTIABLE = 5;
    public static final int CARD_SPECIFIC = 6;
    private static final int ACS_VENDOR_ID = 0x072F;
    private UsbDevice device;
    private OnStateChangeListener listener;
    private boolean keyLoaded;
    private boolean authed;

    public interface OnStateChangeListener {
        void onStateChange(int slotNum, int prevState, int currState);
    }

    /**
     * The manager is ignored here; the ACS Reader uses it to open the USB device.
     */
    public Reader(UsbManager manager) {
    }

    public boolean isSupported(UsbDevice device) {
        return device != null && device.getVendorId() == ACS_VENDOR_ID;
    }

    /** Opens the reader; a card already on it is reported as present. */
    public void open(UsbDevice device) {
        this.device = device;
        if (listener != null && VirtualCard.present()) {
            listener.onStateChange(0, CARD_ABSENT, CARD_PRESENT);
        }
    }

    public void close() {
        device = null;
        authed = false;
    }

    public boolean isOpened() {
        return device != null;
    }

    public UsbDevice getDevice() {
        return device;
    }

    public int getNumSlots() {
        return 1;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Powers the card and returns its ATR. */
    public byte[] power(int slot, int action) throws ReaderException {
        if (!VirtualCard.present()) {
            throw new ReaderException("The card is absent");
        }
        authed = false;
        return new byte[]{0x3B, (byte) 0x8F, (byte) 0x80, 0x01};
    }

    public int setProtocol(int slot, int preferredProtocols) throws ReaderException {
        // The preferred-protocol mask comes back unchanged. The ACS library returns the one
        // protocol it actually activated, so a preferred value of 3 (T=0 or T=1) gives 1 or 2
        // there but 3 here.
        return preferredProtocols;
    }

    /** Reader escape commands: acknowledged with 90 00. */
    public int control(int slot, int controlCode, byte[] in, int inLen, byte[] out, int outLen) throws ReaderException {
        return put(out, new byte[0], true);
    }

    /** FF CA (UID), FF 82 (load key), FF 86 (authenticate), FF B0 (read), FF D6 (write) on 16-byte blocks. */
    public int transmit(int slot, byte[] in, int inLen, byte[] out, int outLen) throws ReaderException {
        if (!VirtualCard.present()) {
            throw new ReaderException("The card is absent");
        }
        if (inLen < 4 || in[0] != (byte) 0xFF) {
            return put(out, new byte[0], false);
        }
        int ins = in[1] & 0xFF;
        int block = in[3] & 0xFF;
        int len = inLen > 4 ? in[4] & 0xFF : 0;
        switch (ins) {
            case 0xCA:
                return put(out, VirtualCard.uid(), true);
            case 0x82:
                keyLoaded = len == 6;
                return put(out, new byte[0], keyLoaded);
            case 0x86:
                // Authentication succeeds whenever a 6-byte key was loaded, without checking the
                // key against the card or the block. A real Mifare card refuses authentication
                // with a wrong key.
                authed = keyLoaded;
                return put(out, new byte[0], authed);
            case 0xB0: {
                if (!authed || len == 0 || len % 16 != 0) {
                    return put(out, new byte[0], false);
                }
                byte[] data = new byte[len];
                for (int i = 0; i < len / 16; i++) {
                    System.arraycopy(VirtualCard.readBlock(block + i), 0, data, i * 16, 16);
                }
                return put(out, data, true);
            }
            case 0xD6: {
                if (!authed || len == 0 || len % 16 != 0 || inLen < 5 + len) {
                    return put(out, new byte[0], false);
                }
                for (int i = 0; i < len / 16; i++) {
                    byte[] b = new byte[16];
                    System.arraycopy(in, 5 + i * 16, b, 0, 16);
                    VirtualCard.writeBlock(block + i, b);
                }
                return put(out, new byte[0], true);
            }
            default:
                return put(out, new byte[0], false);
        }
    }

    private static int put(byte[] out, byte[] data, boolean ok) {
        System.arraycopy(data, 0, out, 0, data.length);
        out[data.length] = ok ? (byte) 0x90 : 0x63;
        out[data.length + 1] = 0;
        return data.length + 2;
    }
}
