/*
 * Resolves the launcher intent from the manifest, checks that it names MainActivity and builds
 * that activity with it. Once set up, its root layout must carry a click listener and it must have
 * started AppIntroActivity for a result with request code 1.
 */
package it.vellaro.uau;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import it.vellaro.uau.views.AppIntroActivity;
import it.vellaro.uau.views.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The README's start: the launcher named by the manifest opens with its screen. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheMainScreenAndTheIntro() {
        // getLaunchIntentForPackage gives null without a MAIN/LAUNCHER activity, which then fails
        // as a NullPointerException.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        View screen = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(screen.hasOnClickListeners());
        ShadowActivity.IntentForResult intro = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppIntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        assertEquals(1, intro.requestCode);
    }
}
