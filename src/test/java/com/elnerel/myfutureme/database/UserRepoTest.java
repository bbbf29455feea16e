/*
 * Tests the local user store through Repo and CommonUtilities. Saving a User inserts a row and a
 * later save with the same user id updates that row. Raw updates of the group flag, achievements
 * and group data, each keyed by user id, are read back through the CommonUtilities getters.
 */
package com.elnerel.myfutureme.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elnerel.myfutureme.AppTestBase;
import com.elnerel.myfutureme.utility.CommonUtilities;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class UserRepoTest extends AppTestBase {

    @Test
    public void saveInsertsThenUpdatesByUserId() {
        Context context = RuntimeEnvironment.getApplication();
        Repo<User> repo = new Repo<User>(context, User.class);
        User user = new User("Jansen", "Eva", "Eva Jansen", 7);
        assertFalse(user.isRegistered(repo));
        assertEquals(1, user.save(repo));
        assertTrue(user.isRegistered(repo));

        User renamed = new User("Jansen", "Eva", "Eva de Jong", 7);
        // The user id is still 7 but the name is new, and save still returns 1 while one row
        // remains, so the row is matched on user id, not name.
        assertEquals(1, renamed.save(repo));
        assertEquals(1, user.getAll(repo).size());
        assertEquals("Eva de Jong", CommonUtilities.getUserDetail(context).getName());
        // The stored id comes back as text.
        assertEquals("7", CommonUtilities.getUserId(context));
    }

    @Test
    public void rawUpdatesAreReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing saved yet, the user id reads as an empty string, not null.
        assertEquals("", CommonUtilities.getUserId(context));
        new User("Bakker", "Tim", "Tim Bakker", 3).save(new Repo<User>(context, User.class));

        assertEquals(1, CommonUtilities.updateHasGroupValue(context, true, "3"));
        // No saved row has user id 4, so nothing is updated and the count is 0.
        assertEquals(0, CommonUtilities.updateHasGroupValue(context, true, "4"));
        assertEquals(1, CommonUtilities.updateData(context, "{\"achivement_1\":1,\"achivement_4\":1}", "3"));
        assertEquals(1, CommonUtilities.updateGroupData(context, "{\"group_id\":12,\"resolution\":\"Meer sporten\"}", "3"));

        assertEquals(1, CommonUtilities.getAchievements(context).getAchivement_4());
        // The saved JSON held no achivement_3, so the getter gives 0.
        assertEquals(0, CommonUtilities.getAchievements(context).getAchivement_3());
        assertEquals(12, CommonUtilities.getGroupDetail(context).getGroupId());
        assertEquals("Meer sporten", CommonUtilities.getResolution(context));
    }
}
