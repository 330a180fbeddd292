/*
 * Sends HTTP requests with 15-second connect and read timeouts and returns the response body as
 * trimmed text. POST encodes the map as a UTF-8 url-encoded form and turns a network failure into
 * a message string. GET lets the IOException through, so FetchJsonTask can tell a failure apart
 * from an answer. Both share open and read, and read always disconnects.
 */
package info.androidhive.appa.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the backend's PHP pages: POSTs a form and returns the page's answer as text.
 */
public class RegisterUserClass {

    /**
     * Never throws on an IOException: the caller gets text starting "Could not reach the server",
     * the same way it would get a page answer.
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        try {
            StringBuilder form = new StringBuilder();
            // Pairs are joined in HashMap iteration order as key=value with & between them, with
            // both sides encoded. For example, a value of "1 b" is sent as 1+b, and "x&y" as
            // x%26y.
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                // Puts & only between pairs, so an empty map sends an empty body.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = open(requestURL);
            conn.setRequestMethod("POST");
            // Must be set before getOutputStream, which connects and sends the request headers.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Closing the writer completes the body before read asks for the response.
            try (Writer writer = new OutputStreamWriter(conn.getOutputStream(), "UTF-8")) {
                writer.write(form.toString());
            }
            return read(conn);
        } catch (IOException e) {
            // Covers connection failures, timeouts, and HTTP error statuses that make
            // getInputStream throw.
            return "Could not reach the server: " + e.getMessage();
        }
    }

    /** GETs a page and returns its answer; throws when no answer comes back. */
    public String sendGetRequest(String requestURL) throws IOException {
        return read(open(requestURL));
    }

    private static HttpURLConnection open(String requestURL) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
        // Each timeout is 15000 ms: a host that never accepts fails after 15 s, and so does one
        // that stops sending data for 15 s.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        StringBuilder answer = new StringBuilder();
        // HttpURLConnection's getInputStream throws for an error status such as 404, so an error
        // page reaches the caller as an IOException, not as text.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line endings; adding \n back keeps multi-line answers intact, and
                // the final trim removes the last one along with any surrounding whitespace.
                answer.append(line).append('\n');
            }
        } finally {
            // Runs in finally, so the connection is freed even when reading fails.
            conn.disconnect();
        }
        return answer.toString().trim();
    }
}
