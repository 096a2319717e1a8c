// Shared by the card-reader stand-ins: the Mifare card of system property xjl.card.no (none if unset).
package stubsupport;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A card number of up to 16 hex digits sits as BCD in block 4 (as the POS readers read it);
 * any other number sits as ASCII in block 5 with block 4 zero. Writes are kept per card for the process.
 */
public final class VirtualCard {
    private static final Map<String, Map<Integer, byte[]>> CARDS = new HashMap<>();

    private VirtualCard() {
    }

    /** The card on the reader, or null. */
    public static String cardNo() {
        String no = System.getProperty("xjl.card.no");
        return no == null || no.trim().isEmpty() ? null : no.trim();
    }

    public static boolean present() {
        return cardNo() != null;
    }

    /** A 4-byte UID made from the card number. */
    public static byte[] uid() {
        int h = cardNo() == null ? 0 : cardNo().hashCode();
        return new byte[]{(byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h};
    }

    public static String uidHex() {
        return hex(uid());
    }

    /** The 16 bytes of a block, or null without a card. */
    public static synchronized byte[] readBlock(int block) {
        Map<Integer, byte[]> card = card();
        if (card == null) {
            return null;
        }
        byte[] b = card.get(block);
        return b == null ? new byte[16] : b.clone();
    }

    /** Stores up to 16 bytes in a block; false without a card. */
    public static synchronized boolean writeBlock(int block, byte[] data) {
        Map<Integer, byte[]> card = card();
        if (card == null || data == null) {
            return false;
        }
        byte[] b = new byte[16];
        System.arraycopy(data, 0, b, 0, Math.min(16, data.length));
        card.put(block, b);
        return true;
    }

    private static Map<Integer, byte[]> card() {
        String no = cardNo();
        if (no == null) {
            return null;
        }
        Map<Integer, byte[]> card = CARDS.get(no);
        if (card == null) {
            card = new HashMap<>();
            if (no.length() <= 16 && no.matches("[0-9A-Fa-f]+")) {
                String padded = (no + "00000000000000000000000000000000").substring(0, 32);
                byte[] b = new byte[16];
                for (int i = 0; i < 16; i++) {
                    b[i] = (byte) Integer.parseInt(padded.substring(i * 2, i * 2 + 2), 16);
                }
                card.put(4, b);
            } else {
                byte[] ascii = no.getBytes(StandardCharsets.US_ASCII);
                card.put(5, java.util.Arrays.copyOf(ascii, 16));
            }
            CARDS.put(no, card);
        }
        return card;
    }

    public static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
