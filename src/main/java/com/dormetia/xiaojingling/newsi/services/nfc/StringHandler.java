package com.dormetia.xiaojingling.newsi.services.nfc;

/**
 * Text from card blocks.
 */
public class StringHandler {

    /** Hex codes to characters: "3132" gives "12". */
    public static String hexToAscii(String hex) {
        StringBuilder sb = new StringBuilder();
        String s = hex == null ? "" : hex.replace(" ", "");
        for (int i = 0; i + 1 < s.length(); i += 2) {
            sb.append((char) Integer.parseInt(s.substring(i, i + 2), 16));
        }
        return sb.toString();
    }

    /** Keeps only printable ASCII characters (space to ~). */
    public static String filterNonPrintable(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 0x20 && c <= 0x7E) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
