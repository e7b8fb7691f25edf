package assessment.vocational.ges.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the APK download host https://downloads.example/, the only host whose apkUrl the
 * version check accepts (GesServer's default apkUrl names it), which cannot be had here. It
 * listens on 127.0.0.1 as the JVM's https proxy (https.proxyHost/https.proxyPort, set by shared()):
 * it takes the CONNECT for downloads.example:443, refuses any other host so that no https request
 * leaves the machine, and answers inside the tunnel itself over TLS with a self-signed certificate
 * for downloads.example, made by the JDK's keytool and made HttpsURLConnection's trust. Every
 * path answers with the bytes given to setApk.
 */
public class ApkHost {

    private static final String HOST = "downloads.example";
    private static ApkHost shared;

    private final SSLContext ssl;
    private final ServerSocket listener;
    private volatile byte[] apk = new byte[0];

    private ApkHost() throws Exception {
        File store = File.createTempFile("apk-host", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", HOST, "-keyalg", "EC", "-validity", "3650", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "apkhost").inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "apkhost".toCharArray());
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, "apkhost".toCharArray());
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(keys);
        ssl = SSLContext.getInstance("TLS");
        ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket s = listener.accept();
                    Thread t = new Thread(() -> serve(s));
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "apk-host");
        accept.setDaemon(true);
        accept.start();
    }

    /** One host per class loader, with the https proxy settings and trust pointing at it. */
    public static synchronized ApkHost shared() throws Exception {
        if (shared == null) {
            shared = new ApkHost();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(shared.listener.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(shared.ssl.getSocketFactory());
        return shared;
    }

    /** The bytes every download gets. */
    public void setApk(byte[] apk) {
        this.apk = apk;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            OutputStream out = s.getOutputStream();
            if (!head(s.getInputStream()).startsWith("CONNECT " + HOST + ":443 ")) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            SSLSocket tls = (SSLSocket) ssl.getSocketFactory().createSocket(s, HOST, 443, true);
            tls.setUseClientMode(false);
            head(tls.getInputStream());
            byte[] body = apk;
            OutputStream o = tls.getOutputStream();
            o.write(("HTTP/1.1 200 OK\r\nContent-Type: application/vnd.android.package-archive\r\nContent-Length: "
                    + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            o.write(body);
            o.flush();
            tls.close();
        } catch (IOException e) {
            System.out.println("[APK host stand-in] " + e);
        }
    }

    /** Reads a request line and headers, up to the blank line. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1; ) {
            b.write(c);
            String s = b.toString("US-ASCII");
            if (s.endsWith("\r\n\r\n")) return s;
        }
        return b.toString("US-ASCII");
    }
}
