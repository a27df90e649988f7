// Stand-in for the app's backend (test scope): an HTTP server on 127.0.0.1 that answers each path
// with the JSON file of that path under a data folder ("/api/x/y" -> <data>/api/x/y.json), for GET
// and POST alike; a missing file gives 404. A test may set the answer of a path for itself.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    private final Path data;
    private final HttpServer server;
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    public StandInServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** "http://127.0.0.1:port/" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers {@code path} (e.g. "/api/x") with this status, body and headers ("name", "value", ...) until {@link #reset}. */
    public void answer(String path, int status, String body, String... headers) {
        answer(path, status, body.getBytes(StandardCharsets.UTF_8), headers);
    }

    /** The same with a body of any bytes (an image, say). */
    public void answer(String path, int status, byte[] body, String... headers) {
        answers.put(path, new Object[]{status, body, headers});
    }

    /** The requests served so far: "METHOD /path?query body". */
    public List<String> requests() {
        return requests;
    }

    /** The form fields of the last request that starts with {@code prefix} ("POST /api/x "), decoded; empty when none. */
    public Map<String, String> fields(String prefix) {
        Map<String, String> fields = new LinkedHashMap<>();
        String last = null;
        for (String request : requests) {
            last = request.startsWith(prefix) ? request : last;
        }
        String[] methodPathBody = last == null ? new String[0] : last.split(" ", 3);
        if (methodPathBody.length == 3) {
            for (String pair : methodPathBody[2].split("&")) {
                String[] nameValue = pair.split("=", 2);
                fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    public void reset() {
        answers.clear();
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        int status = 404;
        byte[] out = new byte[0];
        Object[] answer = answers.get(path);
        Path file = data.resolve(path.substring(1) + ".json").normalize();
        if (answer != null) {
            status = (Integer) answer[0];
            out = (byte[]) answer[1];
            String[] headers = (String[]) answer[2];
            for (int i = 0; i + 1 < headers.length; i += 2) {
                exchange.getResponseHeaders().set(headers[i], headers[i + 1]);
            }
        } else if (file.startsWith(data) && Files.isRegularFile(file)) {
            status = 200;
            out = Files.readAllBytes(file);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
