/*
 * Stands in for the app's own backend server (its PHP API under <base>API/api/, the bookmark list, the
 * payment gateway page and the picture host), which can't be had. This file is the HTTP side: a JDK
 * HttpServer on 127.0.0.1, request parsing (JSON bodies, multipart/form-data uploads, query strings),
 * the server log, the billing switch for tests, and the entry points. What each URL answers is in
 * Backend.java.
 *
 * Start: java -cp <classes>:<gson> stub.server.StubServer [port]   (default port 8080; prints the base URL)
 * Tests: StubServer s = new StubServer(); String base = s.start(0); ... s.log(); s.setPaymentsPaid(true); s.stop();
 * The seed is read from the directory named by system property amlak.stubs (default "stubs", i.e. run from the
 * project root): stubs/seed.json and the pictures in stubs/images/.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One parsed request. {@code json} is the body as JSON (null if none or not JSON). */
    static final class Req {
        String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        JsonElement json;
    }

    /** A file part of a multipart upload. */
    static final class Part {
        final String name, fileName, type;
        final byte[] data;
        Part(String name, String fileName, String type, byte[] data) {
            this.name = name; this.fileName = fileName; this.type = type; this.data = data;
        }
    }

    /** One answer: status, content type, body, and a redirect target (payment page). */
    static final class Reply {
        final int status; final String type; final byte[] body; String location;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final File stubsDir;
    private volatile Backend backend;
    private volatile boolean paymentsPaid;
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    public StubServer() throws IOException {
        this(new File(System.getProperty("amlak.stubs", "stubs")));
    }

    public StubServer(File stubsDir) throws IOException {
        this.stubsDir = stubsDir;
        backend = new Backend(this, stubsDir);
    }

    /** Back to the seed: for a test that needs the seed's ads alone. */
    public void reset() throws IOException {
        backend = new Backend(this, stubsDir);
        paymentsPaid = false;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        log("started at " + baseUrl);
        return baseUrl;
    }

    public String baseUrl() { return baseUrl; }

    /** The server log, oldest first: requests, SMS texts, payments, client error reports. */
    public List<String> log() { return log; }

    /** Billing switch: only a test may make the payment page answer paystatus=success. */
    public void setPaymentsPaid(boolean paid) { paymentsPaid = paid; }

    boolean paymentsPaid() { return paymentsPaid; }

    /** The last SMS code sent to this mobile number (what the SMS gateway would have delivered), or null. */
    public String smsCode(String mobile) { return backend.smsCode(mobile); }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    void log(String line) {
        System.out.println("[stub-server] " + line);
        log.add(line);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = parse(ex);
            reply = backend.handle(req);
            log(req.method + " " + req.path + " -> " + reply.status);
        } catch (RuntimeException e) {
            log("error " + ex.getRequestURI() + ": " + e);
            reply = Backend.error(500, "An error has occurred.");
        }
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        // Paths are relative to the base URL; "//" (as one caller joins them) counts as "/".
        req.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        req.path = URLDecoder.decode(req.path.replace("+", "%2B"), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            // The payment page is opened with "&&" between its parameters: empty pieces are skipped.
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                req.query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            readMultipart(req, body, type);
        } else if (body.length > 0) {
            try {
                req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException notJson) {
                req.json = null;
            }
        }
        return req;
    }

    /** Standard multipart/form-data: text parts go to req.form, parts with a filename to req.files. */
    private static void readMultipart(Req req, byte[] body, String type) {
        String boundary = type.replaceFirst("(?i).*boundary=", "").replaceFirst(";.*", "").replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            if (fileName != null) {
                String partType = headers.replaceFirst("(?is).*content-type:\\s*([^\\r\\n;]+).*", "$1");
                req.files.add(new Part(name, fileName, partType.equals(headers) ? "" : partType.trim(), data));
            } else if (name != null) {
                req.form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer();
        System.out.println("Stub server running at " + server.start(port) + " (use -Damlak.baseUrl=" + server.baseUrl() + ")");
    }
}
