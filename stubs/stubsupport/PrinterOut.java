// Shared by the printer stand-ins: appends what they print to the file of system property xjl.printer.out.
package stubsupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public final class PrinterOut {
    private PrinterOut() {
    }

    public static File file() {
        String path = System.getProperty("xjl.printer.out");
        return path != null && !path.isEmpty() ? new File(path) : new File(System.getProperty("java.io.tmpdir"), "xjl-printer.txt");
    }

    /** Appends a printed job or line (a line break is added when missing). */
    public static void print(String printer, String text) {
        if (text != null) {
            append(printer, text.endsWith("\n") ? text : text + "\n");
        }
    }

    /** Appends text exactly as a streaming printer receives it. */
    public static synchronized void append(String printer, String text) {
        if (text == null) {
            return;
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file(), true), StandardCharsets.UTF_8)) {
            w.write(text);
        } catch (IOException e) {
            android.util.Log.e(printer, "printer output failed", e);
        }
    }
}
