/*
 * Shared Robolectric setup: once per JVM it starts a backend process on a free local port and
 * makes it the HTTP proxy, so request URLs with any host reach it. Each test holds AsyncTasks on
 * its own paused executor, and runTasks then runs background work and the main-thread callbacks in
 * that order. The helpers sign in through the real Login screen, post companies with the app's own
 * request class, type into fields by id name, and make the backend unreachable.
 */
package info.androidhive.appa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import info.androidhive.appa.activity.Login;
import info.androidhive.appa.http.RegisterUserClass;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the backend stub as the README does, once, and sends the app's http requests to it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Today in day-month-year form; it is written into the guessing file so that exactly one of
     * its two rows is today's.
     */
    protected static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    private final PausedExecutorService executor = new PausedExecutorService();

    @BeforeClass
    public static void startBackend() throws Exception {
        // A proxy port that is already set means an earlier test class started the backend in this
        // JVM, so the backend starts only once.
        if (System.getProperty("http.proxyPort") != null) {
            return;
        }
        // Tab-separated rows under a header naming the ten guessing fields; the backend process
        // receives the file's path.
        File guesses = File.createTempFile("guessing", ".tsv");
        guesses.deleteOnExit();
        Files.write(guesses.toPath(), ("date\tsingle_opn\tsingle_jodi\tkarodpati\tlakhpati\tjodi\tpannel\tcp\tmoter\tclose\n"
                + TODAY + "\t4\t45\t123\t456\t78\t789\t12\t345\t9\n01-01-2000\t1\t11\t1\t1\t1\t1\t1\t1\t1\n").getBytes());
        int port;
        // Port 0 asks the OS for a free port. The socket is closed again right away so the backend
        // can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GstBackend.java",
                String.valueOf(port), guesses.getPath()).redirectErrorStream(true).start();
        // Stops the backend when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(backend::destroy));
        // Blocks until the backend prints its first line. stderr is merged into this stream, so an
        // error line also releases it.
        new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
        // With these properties, HttpURLConnection sends plain http requests through the local
        // backend, so URLs with any host name reach it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Before
    public void holdTasks() {
        // From here on, AsyncTasks wait on this executor until runTasks runs them.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /** Runs the screens' background requests, then what they hand back to the main thread. */
    protected void runTasks() {
        // Background work runs first; its onPostExecute is posted to the main looper, which idle
        // then runs.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the Login screen and returns the screen it opens. */
    protected Intent signIn(String username) {
        Login login = Robolectric.setupActivity(Login.class);
        type(login, "username", username);
        login.findViewById(R.id.login).performClick();
        // The intent Login started for MainActivity1; tests pass it to buildActivity.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Posts a company for a user through the app's own request class. */
    protected static void addCompany(String username, String name, String composition) {
        HashMap<String, String> form = new HashMap<>();
        form.put("b_username", username);
        form.put("b_name", name);
        form.put("b_composition", composition);
        // Runs synchronously on the test thread, so the company is already stored when this
        // returns.
        new RegisterUserClass().sendPostRequest("http://gst-backend.example/gst_add_bus_dtl.php", form);
    }

    /** Runs a screen's requests while no backend answers. */
    protected void withBackendDown(Runnable screen) throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Points the proxy at a port whose socket was just closed, so connections are refused and
        // fetches fail with an IOException.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            screen.run();
            runTasks();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    protected static void assertOpens(Activity activity, int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        // Compares the class name of the next started intent; if the click started nothing, that
        // intent is null and the test fails.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types each text into the field of the id named before it. */
    protected static void type(Activity screen, String... idsAndTexts) {
        // Arguments come in pairs of id name and text. For example, "hsn", "1006" looks up
        // R.id.hsn by name and sets its text to 1006.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            int id = screen.getResources().getIdentifier(idsAndTexts[i], "id", screen.getPackageName());
            ((EditText) screen.findViewById(id)).setText(idsAndTexts[i + 1]);
        }
    }
}
