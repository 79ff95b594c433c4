package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the operator's server, which can't be had here: the server, update and subscription
 * checks and the logout that the app calls, answered from a data file (operator.properties).
 * Run: java stubs/OperatorServer.java [port, 8080] [data file, stubs/operator.properties]
 */
public class OperatorServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/operator.properties");
        start(port, data);
        System.out.println("Operator server stand-in on http://localhost:" + port + "/ with " + data);
    }

    public static HttpServer start(int port, Path data) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(data)) {
            properties.load(reader);
        }
        // Every subscriber in the data file starts logged in; a logout ends that token's session.
        Set<String> sessions = ConcurrentHashMap.newKeySet();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith("subscriber.")) sessions.add(key.substring("subscriber.".length()));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/check", exchange -> send(exchange, 200, "OK"));
        server.createContext("/update", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query == null || !query.matches("versionCode=\\d+")) {
                send(exchange, 400, "versionCode required");
                return;
            }
            long version = Long.parseLong(query.substring("versionCode=".length()));
            long latest = Long.parseLong(properties.getProperty("latestVersion", "0"));
            send(exchange, 200, "{\"updateAvailable\":" + (version < latest) + "}");
        });
        server.createContext("/subscription", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token == null || !sessions.contains(token)) {
                send(exchange, 401, "Unknown session");
                return;
            }
            String[] subscriber = properties.getProperty("subscriber." + token).split(";", -1);
            StringBuilder providers = new StringBuilder();
            for (String provider : subscriber[1].split(",")) {
                if (provider.isEmpty()) continue;
                providers.append(providers.length() == 0 ? "" : ",").append(quote(provider));
            }
            send(exchange, 200, "{\"provider\":[" + providers + "],"
                    + "\"customSubscription\":" + Boolean.parseBoolean(subscriber[2]) + ","
                    + "\"moreContents\":{\"companyName\":" + quote(properties.getProperty("companyName"))
                    + ",\"websiteLink\":" + quote(properties.getProperty("websiteLink"))
                    + ",\"subscriberMobile\":" + quote(subscriber[0])
                    + ",\"supportMobile\":" + quote(properties.getProperty("supportMobile"))
                    + ",\"supportEmail\":" + quote(properties.getProperty("supportEmail")) + "}}");
        });
        server.createContext("/logout", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(exchange.getRequestMethod()) || token == null || !sessions.remove(token)) {
                send(exchange, 401, "Unknown session");
                return;
            }
            send(exchange, 200, "");
        });
        server.start();
        return server;
    }

    private static String quote(String value) {
        if (value == null) return "null";
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
