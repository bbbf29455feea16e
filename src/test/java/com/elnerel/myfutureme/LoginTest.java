/*
 * Checks the login screen's three outcomes. An unticked box blocks login. A new user is stored
 * locally and sent to choose a resolution. A user who already owns a group goes straight home with
 * the resolution restored.
 */
package com.elnerel.myfutureme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elnerel.myfutureme.database.User;
import com.elnerel.myfutureme.utility.CommonUtilities;
import com.facebook.login.LoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void untickedBoxOnlyAsksToTickIt() throws Exception {
        // A profile is already available, so the missing tick is the only reason the click is
        // refused: no screen starts, and the server reports the user as unknown with -1.
        LoginManager.setProfile(profile("fb-1", "Eva Jansen"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnFb).performClick();
        assertEquals(login.getString(R.string.select_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(-1, server.userIdOf("fb-1"));
    }

    @Test
    public void newUserIsStoredAndSentToCreateAGroup() throws Exception {
        Intent next = logIn("fb-1", "Eva Jansen");
        assertEquals(GroupResolutionActivity.class.getName(), next.getComponent().getClassName());
        User user = CommonUtilities.getUserDetail(RuntimeEnvironment.getApplication());
        assertEquals(server.userIdOf("fb-1"), user.getUser_id());
        // Only the first name of the profile's full name is stored.
        assertEquals("Eva", user.getFirst_name());
        assertEquals(1, CommonUtilities.getAchievements(RuntimeEnvironment.getApplication()).getAchivement_1());
    }

    @Test
    public void userWithAGroupGoesHome() throws Exception {
        // Another user registers first, so the new group has someone to invite.
        registerElsewhere("fb-2", "Tim Bakker");
        int eva = registerElsewhere("fb-1", "Eva Jansen");
        createGroup(eva, "Meer sporten");
        Intent next = logIn("fb-1", "Eva Jansen");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Meer sporten", CommonUtilities.getResolution(RuntimeEnvironment.getApplication()));
    }
}
