/*
 * Starts the app under Robolectric with native graphics, checks that the application object is a
 * BaseApplication and that the first started activity is SplashActivity, then prints the resumed
 * activity's class, whether the process was ended, its visible texts and where a PNG of its window
 * was written.
 */
package melvilor.sleeptracker.sleep.sleepmusic;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import melvilor.sleeptracker.sleep.sleepmusic.activity.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the README's start command runs this test and looks at what it prints and draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsTheApplicationAndTheLauncher() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        StartApp start = new StartApp();
        Activity shown = start.launch();
        assertEquals(SplashActivity.class, start.started.get(0).getClass());
        System.out.println("resumed: " + shown.getClass().getName());
        if (start.ended()) System.out.println("the app ended its process (Process.killProcess)");
        System.out.println("texts: " + StartApp.visibleTexts(shown));
        // The PNG path comes from the start.png system property and falls back to
        // target/start.png, relative to the working directory.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        StartApp.writePng(shown, png);
        System.out.println("window: " + png.getAbsolutePath());
    }
}
