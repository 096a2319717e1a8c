// Stand-in for Baidu TTS StringTool: string checks.
package com.baidu.tts.tools;

public class StringTool {
    /** True for null, empty or blank text. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
