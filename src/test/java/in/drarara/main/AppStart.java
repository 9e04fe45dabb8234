/*
 * The test finds the launcher from the package manager and starts it in Robolectric. It runs the
 * main looper, draws the window into a bitmap and saves it as a PNG. Finding inputUsername checks
 * that the login form is on screen.
 */
package in.drarara.main;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The start: the API server stand-in runs and the launcher activity opens as a user opening the
 * app would; its first screen is written to target/screens/start.png.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppUnderTest {

    @Test
    public void openTheApp() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the launch Intent, so the test follows whatever the manifest
        // marks as launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted work so the screen is laid out before it is drawn.
        idle();
        View screen = activity.getWindow().getDecorView();
        // The qualifiers give 360 by 640 dp at xhdpi, a scale of 2, so a full-window decor view
        // gives a 720 by 1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screens/start.png");
        // Creates target/screens on the first run, so opening the stream does not fail.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(activity.findViewById(R.id.inputUsername));
        System.out.println("The app's first screen: " + png.getAbsolutePath());
    }
}
