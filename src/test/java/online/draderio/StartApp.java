package online.draderio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README.md), kept out of the test run (its name matches none of
 * surefire's includes): it starts the manifest's launcher activity against the stub shop server
 * on a loopback port, follows the screens the app opens until none follows for two seconds,
 * prints which screen is up and saves a screenshot of it as target/start-app.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopServerTest {

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 2000) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // permission requests have no component: they are passed over
            if (next != null && next.getComponent() != null) {
                screen = open(next);
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("Screen up: " + screen.getClass().getName());

        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
