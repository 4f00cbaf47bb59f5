package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the backend stand-in: one request as its handlers see it. The query, a form body and
 * the text parts of a multipart body are one map of parameters (the body's win over the query's,
 * as "/v1/OcrClient.php?ImageBase64" names in its query the field its body carries); file parts
 * are kept apart.
 */
final class Request {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern CONTENT_TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    /** A file part of a multipart body. */
    record FilePart(String filename, String contentType, byte[] bytes) {
    }

    final String host;
    final String method;
    final String path;
    private final HttpExchange exchange;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, FilePart> files = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "").toLowerCase();
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        List<String> types = exchange.getRequestHeaders().getOrDefault("Content-Type", List.of());
        if (types.stream().anyMatch(t -> t.toLowerCase().startsWith("multipart/"))) {
            parseMultipart(body);
        } else if (types.stream().anyMatch(t -> t.toLowerCase().contains("x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1));
        }
    }

    /** The parameter's value, or "" when it was not sent. */
    String param(String name) {
        return params.getOrDefault(name, "");
    }

    boolean has(String name) {
        return params.containsKey(name);
    }

    FilePart file(String name) {
        return files.get(name);
    }

    /** The first non-empty value among the "token" headers (an interceptor may add one more). */
    String headerToken() {
        for (String value : exchange.getRequestHeaders().getOrDefault("token", List.of())) {
            if (!value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    /** The boundary is read from the body's first line, which is "--" and the boundary. */
    private void parseMultipart(byte[] body) {
        int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd < 0) {
            return;
        }
        byte[] delimiter = ("\r\n" + new String(body, 0, lineEnd, StandardCharsets.ISO_8859_1))
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = lineEnd + 2;
        while (true) {
            int headStop = indexOf(body, headEnd, pos);
            int end = headStop < 0 ? -1 : indexOf(body, delimiter, headStop + 4);
            if (end < 0) {
                return;
            }
            String head = new String(body, pos, headStop - pos, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headStop + 4, end);
            Matcher name = NAME.matcher(head);
            Matcher filename = FILENAME.matcher(head);
            Matcher type = CONTENT_TYPE.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    files.put(name.group(1), new FilePart(filename.group(1), type.find() ? type.group(1) : "", content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + delimiter.length + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
