/*
 * Stand-in for the app's three PHP backends (gst-backend.example, services-backend.example and
 * guess-backend.example), which can't be had here. One JDK-only file, run as
 *   java stubs/GstBackend.java PORT [guessing file]
 * It answers the absolute-URI requests of an HTTP proxy: point the device's or the JVM's
 * http.proxyHost / http.proxyPort at this machine and PORT. What is posted is kept in memory;
 * the list pages answer a JSON array of the matching rows. Guessing rows come from the
 * tab-separated file, whose first line names the fields.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GstBackend {
    /** The pages that store a posted form as a row. */
    static final List<String> ADD_PAGES = Arrays.asList("gst_add_bus_dtl.php", "gst_add_item.php",
            "gst_add_parti.php", "gst_add_service.php", "gst_add_purchase.php");
    /** List page: the rows it reads, then pairs of query parameter and the row field it must match. */
    static final Map<String, String[]> LIST_PAGES = Map.of(
            "get_all_bus_name.php", new String[] {"gst_add_bus_dtl.php", "username", "b_username"},
            "gst_get_all_services.php", new String[] {"gst_add_service.php", "username", "username", "b_name", "b_name"},
            "get_gussing.php", new String[] {"guessing", "date", "date"});
    static final Map<String, List<Map<String, String>>> rows = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        List<Map<String, String>> guesses = new CopyOnWriteArrayList<>();
        if (args.length > 1) {
            List<String> lines = Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8);
            String[] fields = lines.get(0).split("\t");
            for (String line : lines.subList(1, lines.size())) {
                String[] values = line.split("\t", -1);
                Map<String, String> row = new TreeMap<>();
                for (int i = 0; i < fields.length && i < values.length; i++) {
                    row.put(fields[i], values[i]);
                }
                guesses.add(row);
            }
        }
        rows.put("guessing", guesses);
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", GstBackend::handle);
        server.start();
        System.out.println("GstBackend listening on port " + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring(1);
        String answer;
        int status = 200;
        if (ADD_PAGES.contains(page) && "POST".equals(exchange.getRequestMethod())) {
            Map<String, String> row = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            rows.computeIfAbsent(page, p -> new CopyOnWriteArrayList<>()).add(row);
            answer = "Saved " + row;
        } else if (LIST_PAGES.containsKey(page)) {
            String[] list = LIST_PAGES.get(page);
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            StringBuilder json = new StringBuilder("[");
            for (Map<String, String> row : rows.getOrDefault(list[0], List.of())) {
                boolean match = true;
                for (int i = 1; i < list.length; i += 2) {
                    match &= query.getOrDefault(list[i], "").equals(row.get(list[i + 1]));
                }
                if (match) {
                    json.append(json.length() > 1 ? "," : "").append(toJson(row));
                }
            }
            answer = json.append("]").toString();
        } else {
            status = 404;
            answer = "No such page: " + page;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new TreeMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    static String toJson(Map<String, String> row) {
        List<String> members = new ArrayList<>();
        for (Map.Entry<String, String> field : row.entrySet()) {
            members.add(quote(field.getKey()) + ":" + quote(field.getValue()));
        }
        return "{" + String.join(",", members) + "}";
    }

    static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            quoted.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return quoted.append('"').toString();
    }
}
