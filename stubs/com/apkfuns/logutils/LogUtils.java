// Stand-in for apkfuns LogUtils: logs through android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void d(Object msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void i(Object msg, Object... args) {
        log(Log.INFO, msg, args);
    }

    public static void e(Object msg, Object... args) {
        log(Log.ERROR, msg, args);
    }

    private static void log(int priority, Object msg, Object... args) {
        if (!CONFIG.allow) {
            return;
        }
        // The message becomes plain String.valueOf text; apkfuns LogUtils pretty-prints objects
        // such as collections and JSON.
        String text = String.valueOf(msg);
        if (args.length > 0) {
            if (text.contains("%")) {
                try {
                    text = String.format(text, args);
                } catch (RuntimeException e) {
                    text += " " + java.util.Arrays.toString(args);
                }
            } else {
                StringBuilder sb = new StringBuilder(text);
                for (Object a : args) {
                    sb.append(' ').append(a);
                }
                text = sb.toString();
            }
        }
        StackTraceElement[] st = new Throwable().getStackTrace();
        String cls = st.length > 2 ? st[2].getClassName() : "";
        String tag = CONFIG.tagPrefix + "-" + CONFIG.formatTag(cls.substring(cls.lastIndexOf('.') + 1));
        if (CONFIG.borders) {
            text = "╔════\n║ " + text + "\n╚════";
        }
        Log.println(priority, tag, text);
    }

    /** Settings chained from {@link #getLogConfig()}. */
    public static final class LogConfig {
        boolean allow = true;
        boolean borders;
        String tagPrefix = "LogUtils";
        String formatTag = "%c";

        public LogConfig configAllowLog(boolean allow) {
            this.allow = allow;
            return this;
        }

        public LogConfig configTagPrefix(String prefix) {
            tagPrefix = prefix;
            return this;
        }

        public LogConfig configShowBorders(boolean show) {
            borders = show;
            return this;
        }

        /** Tag format: %d{date pattern}, %t thread name, %c (or %c{n}) caller class. */
        public LogConfig configFormatTag(String format) {
            formatTag = format;
            return this;
        }

        String formatTag(String caller) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("%d\\{([^}]*)\\}").matcher(formatTag);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(
                        new java.text.SimpleDateFormat(m.group(1), java.util.Locale.US).format(new java.util.Date())));
            }
            m.appendTail(sb);
            // Any {n} after %c is ignored, so the tag always carries the caller's simple class
            // name. apkfuns uses n to choose how much of the caller name to show.
            return sb.toString().replace("%t", Thread.currentThread().getName()).replaceAll("%c(\\{-?\\d+\\})?", java.util.regex.Matcher.quoteReplacement(caller));
        }
    }
}
