/*
 * Stand-in for the members' server, which can't be had here. It answers the app's login from a
 * members file (a line per member: card, security number, ACTIVE or INACTIVE), records the terms
 * approvals and push tokens posted to it, and prints one line for each request it serves.
 * Start it: java stubs/server/members/MembersServer.java PORT MEMBERS_FILE
 */
package members;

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
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MembersServer {

    private final Map<String, String> statuses = new HashMap<>();
    private final HttpServer server;

    /** Every request's form fields, in the order they came. */
    public final List<Map<String, String>> logins = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> termsApprovals = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> tokens = new CopyOnWriteArrayList<>();

    public MembersServer(int port, Path membersFile) throws IOException {
        for (String line : Files.readAllLines(membersFile)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3) {
                statuses.put(fields[0] + " " + fields[1], fields[2]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The address the app's "server" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String query = exchange.getRequestURI().getQuery();
        int code = 200;
        String answer = "ok";
        if ("app=login".equals(query)) {
            logins.add(form);
            answer = "{\"status\": \"" + statuses.getOrDefault(form.get("member_id") + " " + form.get("sn"), "NOT_FOUND") + "\"}";
        } else if ("app=terms_approved".equals(query)) {
            termsApprovals.add(form);
        } else if (exchange.getRequestURI().getPath().equals("/_source/firebase/controller.php")
                && "post_set_token".equals(form.get("handler"))) {
            tokens.add(form);
        } else {
            code = 404;
            answer = "not found";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form + " -> " + code + " " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.startsWith("{") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        MembersServer server = new MembersServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("members' server stand-in at " + server.url());
    }
}
