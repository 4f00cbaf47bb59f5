/*
 * Starts one BackendServer per test class on a free port. It builds a JDK HttpClient that trusts
 * the test trust store and routes every HTTPS request through the server's proxy port, and it
 * resets the server before each test. The helpers call the API as the app's Retrofit does, as a
 * GET or a form POST with a token header, and they unwrap the error/msg/result envelope. The tests
 * cover verification-code registration, login errors, upload tokens, paged lists behind a login,
 * and proxy host filtering. Expiry is tested by moving the server's clock forward rather than
 * waiting.
 */
package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The backend stand-in's own rules, through a real HTTPS client that goes over its proxy tunnel.
 */
public class BackendServerTest {

    /**
     * Each route is appended after this prefix, and its query parameters follow with "&" rather
     * than "?".
     */
    private static final String API = "https://www.portal.example/index.php?app=api/";
    private static BackendServer server;
    /**
     * Shared by every test; it is built once the server's proxy port is known.
     */
    private static HttpClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // A free port: the app's tests load their own copy of the stand-in (Robolectric reloads
        // classes) on the port that https.proxyPort names.
        server = BackendServer.start(0);
        KeyStore trust = KeyStore.getInstance("PKCS12");
        // Uses the javax.net.ssl.trustStore property when it is set, otherwise the default path.
        // The TLS context then accepts only certificates that chain to this store.
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-tls/trust.p12"))) {
            trust.load(in, "changeit".toCharArray());
        }
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trustManagers.getTrustManagers(), null);
        // ProxySelector.of sends every request, whatever its host, through the server's proxy
        // port.
        client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).sslContext(tls)
                .proxy(ProxySelector.of(new InetSocketAddress("127.0.0.1", server.proxyPort()))).build();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() {
        // Each test starts from the server's reset state, not from what earlier tests stored.
        server.reset();
    }

    @Test
    public void registrationChecksTheCodeOnceAndRefusesATakenPhone() throws Exception {
        // The form ends with "code=", so each attempt just appends the code it wants to try.
        String form = "type=1&password=secret99&mobile=13900000000&ccode=86&email=&company_name=Acme&first_name=Li&last_name=&code=";
        call(null, "usertourist/apiSendCode&username=13900000000&ccode=86", null);
        String code = server.lastCode("86", "13900000000");
        // Picks a code that surely differs from the real one: a real "000000" gives "111111", and
        // any other code gives "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertError("Wrong verification code", call(null, "user/apiUserRegist", form + wrong));

        // Six minutes on the server clock takes the code past its lifetime, so even the right code
        // now fails.
        server.advanceClock(6 * 60_000L);
        assertError("The verification code has expired", call(null, "user/apiUserRegist", form + code));

        // With a fresh code the registration succeeds, and its reply has the same shape as a
        // login.
        call(null, "usertourist/apiSendCode&username=13900000000&ccode=86", null);
        code = server.lastCode("86", "13900000000");
        JsonObject login = result(call(null, "user/apiUserRegist", form + code)).getAsJsonObject();
        String userId = login.getAsJsonObject("info").get("user_id").getAsString();
        // The user id in info and in the IM config must agree, and the usersig starts with "sig:",
        // that id and ":".
        assertEquals(userId, login.getAsJsonObject("getIMConfig").get("user_id").getAsString());
        assertTrue(login.getAsJsonObject("getIMConfig").get("usersig").getAsString().startsWith("sig:" + userId + ":"));

        // The code was spent by the registration, so reusing it here fails as if none had been
        // sent.
        assertError("Please request a verification code first",
                call(null, "user/checkResetCode&email=&mobile=13900000000&ccode=86&type=2&source=2&code=" + code, null));

        // A fresh, valid code still cannot register the same phone twice.
        call(null, "usertourist/apiSendCode&username=13900000000&ccode=86", null);
        assertError("This phone number is already registered",
                call(null, "user/apiUserRegist", form + server.lastCode("86", "13900000000")));
    }

    @Test
    public void passwordLoginTellsAnUnknownAccountFromAWrongPassword() throws Exception {
        // An unknown email and a known phone with a wrong password get different messages. After
        // that, the demo email with the demo password logs in as the demo user.
        assertError("This account is not registered",
                call(null, "usertourist/apiLogin", "type=2&username=nobody@example.com&password=demo1234&code=&ccode="));
        assertError("Wrong password",
                call(null, "usertourist/apiLogin", "type=2&username=13800000000&password=wrong&code=&ccode="));
        JsonObject login = result(call(null, "usertourist/apiLogin",
                "type=2&username=demo@example.com&password=demo1234&code=&ccode=")).getAsJsonObject();
        assertEquals(BackendServer.DEMO_USER_ID, login.getAsJsonObject("info").get("user_id").getAsString());
    }

    @Test
    public void fileServerTakesOnlyTheLatestFreshUploadToken() throws Exception {
        String token = demoToken();
        // The upload record supplies the token and the timestamp that the file server checks.
        JsonObject record = result(call(token, "userexpo/upload&source=app", null)).getAsJsonObject();
        String uploadToken = record.get("token").getAsString();
        String timestamp = record.get("timestamp").getAsString();
        // The PNG signature followed by three bytes is enough for the stored file's Content-Type
        // to come back as image/png.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 1, 2, 3};

        // A wrong token is refused with 403 and a null info object.
        HttpResponse<String> refused = upload("not-the-token", timestamp, png);
        assertEquals(403, refused.statusCode());
        assertTrue(JsonParser.parseString(refused.body()).getAsJsonObject().get("info").isJsonNull());

        // The returned image_url is fetched through the same proxied client, and its bytes must
        // match what was uploaded.
        HttpResponse<String> stored = upload(uploadToken, timestamp, png);
        assertEquals(200, stored.statusCode());
        String url = JsonParser.parseString(stored.body()).getAsJsonObject().getAsJsonObject("info").get("image_url").getAsString();
        HttpResponse<byte[]> file = client.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(png, file.body());
        assertEquals("image/png", file.headers().firstValue("Content-Type").orElse(""));

        // Two hours later the same token is refused, so upload tokens go stale with time.
        server.advanceClock(2 * 3_600_000L);
        assertEquals(403, upload(uploadToken, timestamp, png).statusCode());
    }

    @Test
    public void listsComeInPagesInsideTheEnvelopeAndNeedALogIn() throws Exception {
        // With no token the envelope carries error 401 and a message but no result key at all.
        JsonObject anonymous = call(null, "userexpo/meeting&type=1&redesign=1&page=1&pagesize=2", null);
        assertEquals(401, anonymous.get("error").getAsInt());
        assertEquals("Please log in", anonymous.get("msg").getAsString());
        assertFalse(anonymous.has("result"));

        String token = demoToken();
        // Three rooms and a page size of 2 give two items on page 1, newest first (id "3"). Page 2
        // starts with id "1".
        for (int i = 0; i < 3; i++) {
            call(token, "userexpo/createRoomRevision&userId=" + BackendServer.DEMO_USER_ID, null);
        }
        JsonObject first = result(call(token, "userexpo/meeting&type=1&redesign=1&page=1&pagesize=2", null)).getAsJsonObject();
        assertEquals(3, first.get("total").getAsInt());
        assertEquals(1, first.get("page").getAsInt());
        assertEquals(2, first.get("pagesize").getAsInt());
        JsonArray list = first.getAsJsonArray("list");
        assertEquals(2, list.size());
        assertEquals("3", list.get(0).getAsJsonObject().get("id").getAsString());
        JsonObject second = result(call(token, "userexpo/meeting&type=1&redesign=1&page=2&pagesize=2", null)).getAsJsonObject();
        assertEquals("1", second.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());
        // Rooms of type 1 do not show up under type 2, so that list is empty.
        assertEquals(0, result(call(token, "userexpo/meeting&type=2&redesign=1&page=1&pagesize=2", null))
                .getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void proxyRefusesHostsItDoesNotServe() throws Exception {
        // A raw CONNECT to a host the server does not serve. The first 12 bytes of the reply are
        // the start of its status line.
        try (Socket socket = new Socket("127.0.0.1", server.proxyPort())) {
            socket.getOutputStream().write("CONNECT www.example.org:443 HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            byte[] answer = socket.getInputStream().readNBytes(12);
            assertEquals("HTTP/1.1 502", new String(answer, StandardCharsets.ISO_8859_1));
        }
    }

    /**
     * Logs in with the demo phone and password and takes the token from the result object.
     */
    private static String demoToken() throws Exception {
        return result(call(null, "usertourist/apiLogin", "type=2&username=" + BackendServer.DEMO_PHONE
                + "&password=" + BackendServer.DEMO_PASSWORD + "&code=&ccode=")).getAsJsonObject().get("token").getAsString();
    }

    /** GET when form is null, else a form POST, as the app's Retrofit sends them. */
    private static JsonObject call(String token, String route, String form) throws Exception {
        // An absent token is sent as an empty header rather than being left out.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(API + route))
                .header("token", token == null ? "" : token);
        if (form != null) {
            request.header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form));
        }
        // The body is parsed as a JSON object whatever the HTTP status, since the API reports
        // errors inside the envelope.
        return JsonParser.parseString(client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private static HttpResponse<String> upload(String token, String timestamp, byte[] file) throws Exception {
        // A fixed boundary, which does not occur in the test file's bytes.
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Template for a plain text form field: boundary, field name, then value.
        String text = "--%s\r\nContent-Disposition: form-data; name=\"%s\"\r\n\r\n%s\r\n";
        body.write(String.format(text, boundary, "token", token).getBytes(StandardCharsets.UTF_8));
        body.write(String.format(text, boundary, "timestamp", timestamp).getBytes(StandardCharsets.UTF_8));
        // The file part names the field "upload" and carries a filename and its own Content-Type.
        // The closing boundary below ends with "--".
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"/sdcard/a.png\"\r\n"
                + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpRequest request = HttpRequest.newBuilder(URI.create("https://files.data.example/eovobo_file/customer.php?act=uploadImage"))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
        return client.send(request, HttpResponse.BodyHandlers.ofString());
    }

    private static JsonElement result(JsonObject reply) {
        // The whole reply is the assertion message, so a failure shows what the server sent.
        assertEquals(reply.toString(), 0, reply.get("error").getAsInt());
        return reply.get("result");
    }

    private static void assertError(String msg, JsonObject reply) {
        // A failure must carry a non-zero error and exactly the expected msg.
        assertTrue(reply.toString(), reply.get("error").getAsInt() != 0);
        assertEquals(msg, reply.get("msg").getAsString());
    }
}
