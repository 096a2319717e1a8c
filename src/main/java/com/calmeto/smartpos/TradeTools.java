package com.calmeto.smartpos;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 交易工具: the init key handed to the payment service and the 3DES (CBC) encryption of reports.
 */
public class TradeTools {

    /**
     * The key the payment service is initialised with: developer app id, secret and package name.
     */
    public static byte[] getInitKey(Context context) {
        return (ConstantValue.I + "|" + ConstantValue.K + "|" + context.getPackageName()).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Encrypts data (already padded to a multiple of 8 by Tools.handleInfo) with 3DES/CBC, zero IV.
     * The key text is cut or zero-padded to 24 bytes. Returns upper-case hex.
     */
    public static String des3EncodeCBC(String data, String key) throws Exception {
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(k)),
                new IvParameterSpec(new byte[8]));
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : out) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
