/*
 * Opens every listed activity under Robolectric after logging in through the inherited helper, and
 * checks that each one gets through its start-up and window focus to a window with a decor view.
 */
package com.elnerel.myfutureme;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTestBase {

    @Test
    public void everyScreenOpens() throws Exception {
        logIn("fb-1", "Eva Jansen");
        // Each class must be an Activity subclass, because asSubclass below throws
        // ClassCastException for any other class.
        Class<?>[] screens = {LoginActivity.class, GroupResolutionActivity.class, GroupMessageSuccessActivity.class,
                HomeActivity.class, ActionMoon.class, ActionStar.class, ActionUfo.class, UfoCameraAction.class,
                RewardActivity.class, MenuActionActivity.class, ViewMovieActivity.class, ViewMovieLogInActivity.class,
                NotificationReceiverActivity.class};
        for (Class<?> screen : screens) {
            // Every screen gets the same extras, so a screen reading any of these keys finds a
            // value, and keys a screen does not read do no harm.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("header", "Kop").putExtra("desc", "Tekst").putExtra("resolution", "Meer sporten")
                    .putExtra("msg", "Hallo").putExtra("menu_key", "promotion").putExtra("redirect", "0").putExtra("notifcationId", 1);
            // setup() drives create, start, resume and visible, and windowFocusChanged(true) then
            // runs focus handling too, so an exception in any of these steps fails the test.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent)
                    .setup().windowFocusChanged(true).get();
            // The class name is the failure message, so a failure names the screen that broke.
            assertNotNull(screen.getName(), activity.getWindow().getDecorView());
        }
    }
}
