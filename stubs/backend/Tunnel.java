// Stand-in for the network between the app and its backend: the proxy that takes the app's
// *.example hosts to the stand-in and refuses every other host.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for the network between the app and its servers: the HTTP proxy the JVM is pointed
 * at. It takes CONNECT tunnels and plain proxy requests for the app's *.example hosts only and
 * refuses every other host, so nothing leaves this machine. A tunnel is answered with TLS under a
 * certificate for its host, signed by the stand-in's authority. Requests for /socket.io/ go to
 * the chat server, all others to the backend's HTTP server.
 */
final class Tunnel {

    private final HeldCertificate authority;
    private final int httpPort;
    private final int chatPort;
    private final ServerSocket server;
    private final ExecutorService threads = Executors.newCachedThreadPool(daemons("backend-tunnel"));
    private final Map<String, SSLContext> contexts = new ConcurrentHashMap<>();

    Tunnel(HeldCertificate authority, int httpPort, int chatPort) throws IOException {
        this.authority = authority;
        this.httpPort = httpPort;
        this.chatPort = chatPort;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        threads.execute(this::accept);
    }

    static ThreadFactory daemons(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        threads.shutdownNow();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                threads.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static boolean allowed(String host) {
        return host.toLowerCase(Locale.ROOT).endsWith(".example");
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String head = readHead(in);
            if (head == null) {
                return;
            }
            String[] line = head.substring(0, head.indexOf("\r\n")).split(" ");
            if (line.length < 3) {
                return;
            }
            if (line[0].equals("CONNECT")) {
                String host = line[1].contains(":") ? line[1].substring(0, line[1].lastIndexOf(':')) : line[1];
                if (!allowed(host)) {
                    refuse(out);
                    return;
                }
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket tls = (SSLSocket) context(host).getSocketFactory()
                        .createSocket(socket, socket.getInetAddress().getHostAddress(), socket.getPort(), true);
                tls.setUseClientMode(false);
                tls.startHandshake();
                forward(tls, tls.getInputStream(), readHead(tls.getInputStream()));
            } else {
                int start = line[1].indexOf("://");
                String authority = start < 0 ? "" : line[1].substring(start + 3).split("[/:?]")[0];
                if (!allowed(authority)) {
                    refuse(out);
                    return;
                }
                forward(socket, in, head);
            }
        } catch (IOException e) {
            // The client or the target went away; the connection ends here.
        }
    }

    private static void refuse(OutputStream out) throws IOException {
        out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                .getBytes(StandardCharsets.US_ASCII));
        out.flush();
    }

    private SSLContext context(String host) {
        return contexts.computeIfAbsent(host, name -> {
            HeldCertificate certificate = new HeldCertificate.Builder()
                    .addSubjectAlternativeName(name)
                    .commonName(name)
                    .signedBy(authority)
                    .build();
            return new HandshakeCertificates.Builder()
                    .heldCertificate(certificate, authority.certificate())
                    .build()
                    .sslContext();
        });
    }

    /**
     * Sends the client's requests, one after another, to the target the first one's path picks,
     * in origin form; the target's bytes go back as they come. After an Upgrade request both
     * directions are passed through untouched.
     */
    private void forward(Socket client, InputStream in, String head) throws IOException {
        if (head == null) {
            return;
        }
        String path = target(head);
        int port = path.startsWith("/socket.io/") ? chatPort : httpPort;
        try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), port)) {
            OutputStream toTarget = upstream.getOutputStream();
            threads.execute(() -> {
                try {
                    copy(upstream.getInputStream(), client.getOutputStream());
                } catch (IOException ignored) {
                } finally {
                    try {
                        client.close();
                    } catch (IOException ignored) {
                    }
                }
            });
            while (head != null) {
                String[] lines = head.split("\r\n");
                String[] request = lines[0].split(" ");
                StringBuilder rewritten = new StringBuilder(request[0]).append(' ').append(target(head))
                        .append(' ').append(request[2]).append("\r\n");
                long length = 0;
                boolean chunked = false;
                boolean upgrade = false;
                for (int i = 1; i < lines.length; i++) {
                    String lower = lines[i].toLowerCase(Locale.ROOT);
                    if (lower.startsWith("proxy-")) {
                        continue;
                    }
                    if (lower.startsWith("content-length:")) {
                        length = Long.parseLong(lines[i].substring(15).trim());
                    } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                        chunked = true;
                    } else if (lower.startsWith("upgrade:")) {
                        upgrade = true;
                    }
                    rewritten.append(lines[i]).append("\r\n");
                }
                toTarget.write(rewritten.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (upgrade) {
                    toTarget.flush();
                    copy(in, toTarget);
                    return;
                }
                if (chunked) {
                    copyChunks(in, toTarget);
                } else {
                    copy(in, toTarget, length);
                }
                toTarget.flush();
                head = readHead(in);
            }
        }
    }

    /** The request's path and query: an absolute-form target loses its scheme and host. */
    private static String target(String head) {
        String uri = head.substring(0, head.indexOf("\r\n")).split(" ")[1];
        int start = uri.indexOf("://");
        if (start < 0) {
            return uri;
        }
        int slash = uri.indexOf('/', start + 3);
        return slash < 0 ? "/" : uri.substring(slash);
    }

    /** The request line and headers up to the blank line, or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            head.write(b);
            matched = (b == '\r' && (matched == 0 || matched == 2)) || (b == '\n' && (matched == 1 || matched == 3))
                    ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (n < 0) {
                throw new IOException("request body cut short");
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }

    private static void copyChunks(InputStream in, OutputStream out) throws IOException {
        while (true) {
            String size = readLine(in);
            out.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            long length = Long.parseLong(size.split(";")[0].trim(), 16);
            if (length == 0) {
                for (String trailer = readLine(in); ; trailer = readLine(in)) {
                    out.write((trailer + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    if (trailer.isEmpty()) {
                        return;
                    }
                }
            }
            copy(in, out, length + 2);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("chunked body cut short");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
