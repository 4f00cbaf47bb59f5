package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.imsdk.v2.ImRelay;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend server, which can't be had. The app keeps its https URLs; the
 * JVM that runs it is pointed here with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=&lt;port&gt;
 * and -Djavax.net.ssl.trustStore=target/stub-tls/trust.p12. This class listens on that port as
 * an HTTP proxy: it accepts "CONNECT host:443" for the hosts its certificate names and tunnels
 * the bytes to an internal HttpsServer, whose TLS uses that certificate
 * (build/stub-cert.sh makes it). {@link Endpoints} answers by Host; {@link State} keeps the data,
 * in memory. It also hears from the IM and room stand-ins what happens in calls and rooms.
 */
public final class BackendServer {

    public static final String DEMO_CCODE = "86";
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_EMAIL = "demo@example.com";
    public static final String DEMO_PASSWORD = "demo1234";
    public static final String DEMO_USER_ID = "10001";
    /** The two customer-service staff, app users like the demo user. */
    public static final List<String> SERVICE_USER_IDS = List.of("10002", "10003");
    /** The demo user's two big screens. */
    public static final List<String> BIG_SCREEN_IDS = List.of("10004", "10005");

    private static final char[] PASSWORD = "changeit".toCharArray();
    private static BackendServer running;

    /** A card the user saved from the card scanner. */
    public record Card(String firstName, String position, String companyName, String email, String mobilePhone) {
    }

    private final State state = new State();
    private final Endpoints endpoints = new Endpoints(state);
    private final Set<String> hosts = new HashSet<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private HttpsServer https;
    private ServerSocket proxy;

    private BackendServer() {
    }

    /**
     * Starts the stand-in on the proxy port (0 picks a free one), once per JVM: later calls return
     * the running instance. The keystore is read from the system property backend.keystore,
     * by default target/stub-tls/server.p12.
     */
    public static synchronized BackendServer start(int proxyPort) {
        if (running == null) {
            BackendServer server = new BackendServer();
            try {
                server.listen(proxyPort, Path.of(System.getProperty("backend.keystore", "target/stub-tls/server.p12")));
            } catch (IOException | GeneralSecurityException e) {
                server.stop();
                throw new IllegalStateException("Backend stand-in failed to start (did build/stub-cert.sh run?)", e);
            }
            ImRelay.setServerCallback(server.state::onImMessage);
            TUIRoomCore.setServerCallback(new TUIRoomCore.ServerCallback() {
                @Override
                public void onEnterRoom(String roomId, String userId) {
                    server.state.onEnterRoom(roomId, userId);
                }

                @Override
                public void onExitRoom(String roomId, String userId) {
                    server.state.onExitRoom(roomId, userId);
                }

                @Override
                public void onDismissRoom(String roomId) {
                    server.state.onDismissRoom(roomId);
                }
            });
            running = server;
        }
        return running;
    }

    /** Runs the stand-in alone: the port comes from args[0], else from -Dhttps.proxyPort. */
    public static void main(String[] args) throws InterruptedException {
        String port = args.length > 0 ? args[0] : System.getProperty("https.proxyPort");
        if (port == null) {
            System.err.println("Usage: BackendServer <proxy port>  (or -Dhttps.proxyPort=<port>)");
            System.exit(2);
        }
        BackendServer server = start(Integer.parseInt(port));
        System.out.println("[backend] proxy listening on 127.0.0.1:" + server.proxyPort() + " for " + server.hosts);
        new CountDownLatch(1).await();
    }

    private void listen(int proxyPort, Path keystore) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            keys.load(in, PASSWORD);
        }
        // The served hosts are the names the certificate carries (one list, in build/stub-cert.sh).
        X509Certificate cert = (X509Certificate) keys.getCertificate(keys.aliases().nextElement());
        for (List<?> name : cert.getSubjectAlternativeNames()) {
            if (Integer.valueOf(2).equals(name.get(0))) {
                hosts.add(((String) name.get(1)).toLowerCase());
            }
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(pool);
        https.createContext("/", this::handle);
        https.start();
        proxy = new ServerSocket(proxyPort, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    /** Stops both listeners and the SDK callbacks; start may then run again. */
    public void stop() {
        synchronized (BackendServer.class) {
            if (running == this) {
                running = null;
                ImRelay.setServerCallback(null);
                TUIRoomCore.setServerCallback(null);
            }
        }
        if (https != null) {
            https.stop(0);
        }
        close(proxy);
        pool.shutdownNow();
    }

    public int proxyPort() {
        return proxy.getLocalPort();
    }

    // ---- for tests in the same JVM

    /** Restores the seed: the demo user, its two big screens, two service staff; nothing else. */
    public void reset() {
        state.reset();
    }

    /** The code last sent to a phone (with its country code) or an email, or null. */
    public String lastCode(String ccode, String username) {
        return state.lastCode(ccode, username);
    }

    /** The id of the app user with that phone or email, or null. */
    public String userIdOf(String ccode, String account) {
        State.User u = state.findAccount(ccode, account);
        return u == null ? null : u.id;
    }

    /** A fresh UserSig, for a test that signs in a big screen or another user's device. */
    public String issueUserSig(String userId) {
        return state.userSig(userId);
    }

    public List<Card> cardsOf(String userId) {
        return state.cardsOf(userId);
    }

    /** The lines that log/addImLog kept for a room. */
    public List<String> imLogOf(String roomId) {
        return state.imLogOf(roomId);
    }

    /**
     * The version that package/detectionInfo reports, and the package the file host serves at its
     * download_url; 135 / 1.2.15, the app's own, with no package, until set.
     */
    public void setLatestVersion(int code, String name, String info, byte[] apk) {
        state.setLatestVersion(code, name, info, apk);
    }

    /** The lifetime of the UserSigs issued from now on (7 days until set). */
    public void setSigLifetimeMillis(long millis) {
        state.setSigLifetime(millis);
    }

    /** Moves the stand-in's clock on, so codes and upload tokens age without waiting. */
    public void advanceClock(long millis) {
        state.advanceClock(millis);
    }

    // ---- transport

    private void handle(HttpExchange exchange) throws IOException {
        Endpoints.Reply reply;
        try {
            reply = endpoints.route(new Request(exchange));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Endpoints.Reply.json(500, Map.of("error", 500, "msg", "Server error: " + e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private void acceptLoop() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> tunnel(client));
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers one CONNECT: a tunnel to the HttpsServer for a served host, else 502. */
    private void tunnel(Socket client) {
        try {
            String[] request = readHead(client.getInputStream()).split(" ");
            String target = request.length > 1 && request[0].equals("CONNECT") ? request[1].toLowerCase() : "";
            OutputStream out = client.getOutputStream();
            if (!target.endsWith(":443") || !hosts.contains(target.substring(0, target.length() - 4))) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                close(client);
                return;
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            pool.execute(() -> pump(server, client));
            pump(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    /** The request line of a proxy request, after reading its head up to the empty line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        int b;
        while (last != 0x0d0a0d0a && head.size() < 8192 && (b = in.read()) != -1) {
            head.write(b);
            last = last << 8 | b;
        }
        return head.toString(StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
    }

    private static void pump(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // One side closed; the tunnel ends below.
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
            // Nothing left to do with a socket that will not close.
        }
    }
}
