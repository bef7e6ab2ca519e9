/*
 * Starts one StubServer when the class is first used and publishes its URL as the dzf.server
 * system property. It also offers helpers that drive the main looper, wait for conditions and
 * started activities, and read or draw what is on screen. Test classes call ensureServer from a
 * static block, so the data is reset before any activity reads its settings. They use quietEnd as
 * a rule so that requests still in flight are answered inside the test that made them. waitFor
 * underlies waitForStarted and launchNext; topWindow, texts and savePicture feed assertions and
 * the start picture.
 */
package com.renmetra.cwzx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in server: starts the server once and points the app's
 * backend hosts at it, and drives the main looper while the app's calls run.
 */
public final class AppTestSupport {

    public static final StubServer SERVER;

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (Exception e) {
            // A failure here fails class initialisation, so every test that touches this class
            // errors.
            throw new IllegalStateException(e);
        }
        // Set only after the server is up, so the property always names a running server.
        System.setProperty("dzf.server", SERVER.url());
    }

    private AppTestSupport() {
    }

    /**
     * Makes sure that the server runs, with its seed data again; each test class calls it before
     * the app reads its settings.
     */
    public static void ensureServer() {
        try {
            // Failures are rethrown unchecked so that static initialisers can call this.
            SERVER.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A rule that lets the calls still running at a test's end answer while its screens exist, so
     * that no answer reaches the next test.
     */
    public static TestRule quietEnd() {
        return new ExternalResource() {
            @Override
            protected void before() {
                forgetLastClick();
            }

            @Override
            protected void after() {
                // Polls at most 200 rounds of a 15 ms sleep plus a looper drain, and stops after
                // three rounds in a row with no request in flight; a nonzero count restarts the
                // streak, so counts 2, 0, 1, 0, 0, 0 stop after the sixth round.
                int quiet = 0;
                for (int round = 0; round < 200 && quiet < 3; round++) {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early without failing the test.
                        return;
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    quiet = SERVER.inFlight.get() == 0 ? quiet + 1 : 0;
                }
            }
        };
    }

    /** ResourceUtils keeps the last click time across tests while each test's clock starts anew. */
    public static void forgetLastClick() {
        try {
            // setLong with a null target works only because the field is static; getDeclaredField
            // with setAccessible reaches it whatever its access.
            java.lang.reflect.Field field = com.renmetra.cwzx.util.ResourceUtils.class.getDeclaredField("lastClickTime");
            field.setAccessible(true);
            field.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main thread run (timers included) for the given milliseconds. */
    public static void idle(long millis) {
        // idleFor moves the looper's clock, so delayed posts due within the window run without
        // that much real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock going on 50 ms a round, until the condition holds, for up
     * to ten seconds of real time.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, while each round also moves the looper clock 50 ms, so
        // timers set far ahead can fire during the wait.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last drain runs tasks already due, so UI work that follows the condition lands before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen that the app started, or null. */
    public static Intent nextStarted() {
        // Each call takes the intent off Robolectric's queue, so a second call returns the next
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start a screen and returns its intent. */
    public static Intent waitForStarted() {
        // A one-element array, because the lambda cannot assign a local.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Waits for the app to start a screen, checks its class and brings it up. */
    public static <T extends Activity> T launchNext(Class<T> expected) {
        Intent next = waitForStarted();
        // Reads the intent's component, so the started intent must be explicit.
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The texts of the visible text views under {@code view}, in layout order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Each text ends with a newline, so a test can match neighbouring texts as one string
            // such as "a\nb\n".
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** The window on top: the latest showing dialog, or the activity's. */
    public static View topWindow(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The latest dialog is still returned after it is dismissed, hence the isShowing
            // check.
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /** Draws the view into a PNG file. */
    public static void savePicture(View view, File file) throws Exception {
        // A view not yet laid out has zero size; it is then drawn at 1080 by 1920 without a new
        // layout pass.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
