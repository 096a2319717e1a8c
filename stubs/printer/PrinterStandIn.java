// Stand-in for a network receipt printer (ESC/POS over TCP, port 9100): listens on 127.0.0.1 on the port of
// system property xjl.printer.port (default 9100), drops the ESC/POS commands, decodes the text (GBK) and appends
// it to the printer output file (xjl.printer.out). print(InputStream) does the same for other links (Bluetooth).
package printer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;

import stubsupport.PrinterOut;

public class PrinterStandIn {
    private static final Charset GBK = Charset.forName("GBK");
    private final ServerSocket server;

    private PrinterStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "printer-stand-in");
        t.setDaemon(true);
        t.start();
    }

    private static PrinterStandIn running;

    /** Starts listening on the port of xjl.printer.port (default 9100); one stand-in a process, later calls return it. */
    public static synchronized PrinterStandIn start() throws IOException {
        if (running == null || running.server.isClosed()) {
            running = new PrinterStandIn(Integer.getInteger("xjl.printer.port", 9100));
        }
        return running;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> receive(s), "printer-job");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void receive(Socket s) {
        try (Socket socket = s; InputStream in = new BufferedInputStream(socket.getInputStream())) {
            print(in);
        } catch (IOException e) {
            android.util.Log.e("PrinterStandIn", "receive", e);
        }
    }

    /** Drops the ESC/POS commands of what a printer receives and appends its text to the printer output. */
    public static void print(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == 0x1B || b == 0x1D) {
                flush(text);
                skipCommand(b, in);
            } else if (b >= 0x20 || b == '\n') {
                text.write(b);
                if (b == '\n') flush(text);
            }
        }
        flush(text);
    }

    private static void flush(ByteArrayOutputStream text) {
        if (text.size() > 0) {
            PrinterOut.append("PrinterStandIn", new String(text.toByteArray(), GBK));
            text.reset();
        }
    }

    /** Reads past the arguments of the ESC or GS command that starts with prefix. */
    private static void skipCommand(int prefix, InputStream in) throws IOException {
        int c = in.read();
        if (prefix == 0x1B) {
            if (c != '@' && c != '2') skip(in, 1);
        } else if (c == 'V') {
            if (in.read() >= 65) skip(in, 1);
        } else if (c == 'v') {
            skip(in, 2);
            int x = in.read() | in.read() << 8;
            int y = in.read() | in.read() << 8;
            skip(in, (long) x * y);
        } else if (c == '(') {
            in.read();
            skip(in, in.read() | in.read() << 8);
        } else if (c == 'k') {
            int m = in.read();
            if (m >= 65) {
                skip(in, in.read());
            } else {
                while (in.read() > 0) {
                    // NUL ends the barcode data
                }
            }
        } else {
            skip(in, 1);
        }
    }

    private static void skip(InputStream in, long n) throws IOException {
        for (long i = 0; i < n && in.read() != -1; i++) {
            // argument byte dropped
        }
    }
}
