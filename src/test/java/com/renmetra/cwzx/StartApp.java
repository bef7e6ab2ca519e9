/*
 * Builds each started activity from the intent its predecessor sent, so extras arrive as they
 * would on a device, and keeps only the newest as current.
 */
package com.renmetra.cwzx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renmetra.cwzx.publicmodel.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program: the stand-in server, then the manifest's launcher under Robolectric with
 * the app's own Application. The app's flow runs until no new screen opens; the texts of the
 * screen reached are printed and its picture is saved as target/start.png.
 * Run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static {
        // Runs before the test, so SplashActivity reads the server URL and starts with reset data.
        AppTestSupport.ensureServer();
    }

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A round is 200 ms of looper time plus a 20 ms sleep; twenty rounds in a row with no new
        // screen end the walk, and any started screen resets the count.
        for (int quiet = 0; quiet < 20; ) {
            AppTestSupport.idle(200);
            Thread.sleep(20);
            Intent next = AppTestSupport.nextStarted();
            if (next == null) {
                quiet++;
                continue;
            }
            quiet = 0;
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(type, next).setup().get();
        }
        View top = AppTestSupport.topWindow(current);
        System.out.println("Screen: " + current.getClass().getName());
        System.out.println(AppTestSupport.texts(top));
        File picture = new File("target/start.png");
        AppTestSupport.savePicture(top, picture);
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
