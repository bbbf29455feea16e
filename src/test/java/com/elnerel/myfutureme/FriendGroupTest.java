/*
 * Drives the home screen of a user who owns no group through the two side places that hold
 * friends' groups. Friends' groups and answers are set up on the server first. The test then taps
 * the left or right place and checks the centre fragment, the toasts and the server state. The
 * field home holds the current activity: openHome must run before tap, text, request or members,
 * and a test that recreates the screen reassigns it. The request and members helpers block until
 * the asynchronous load has rendered, so the assertions after them see a settled view.
 */
package com.elnerel.myfutureme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.fragments.AcceptDeclineFragment;
import com.elnerel.myfutureme.fragments.AnswerScreen;
import com.elnerel.myfutureme.fragments.ChatFragment;
import com.elnerel.myfutureme.fragments.GroupMemberFragment;
import com.elnerel.myfutureme.fragments.NoGroupFragment;
import com.elnerel.myfutureme.utility.CommonUtilities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The left and right places: a friend's request, accepting or declining it, answering the friend's question. */
public class FriendGroupTest extends AppTestBase {

    /**
     * Ids of the five figure slots inside the puppet layout; members() counts how many of them are
     * shown, so a group shows at most five figures.
     */
    private static final int[] SLOTS = {R.id.frnd_cnt1, R.id.frnd_cnt2, R.id.frnd_cnt3, R.id.frnd_cnt4, R.id.frnd_cnt5};
    /**
     * The live home activity; openHome sets it, and a test that recreates the screen must store
     * the new instance here before any helper reads a view.
     */
    private HomeActivity home;

    /** A friend who creates a group, which invites every other registered user; returns the friend's user id. */
    private int owner(String fbId, String name, String resolution) throws Exception {
        // Registration comes first, so the new group's invitations also reach every user
        // registered before this call, the logged-in one included.
        int id = registerElsewhere(fbId, name);
        createGroup(id, resolution);
        return id;
    }

    private ActivityController<HomeActivity> openHome() {
        ActivityController<HomeActivity> controller = home();
        home = controller.get();
        // The logged-in user owns no group in these tests, so the centre settling on
        // NoGroupFragment marks the end of the first home load.
        waitFor(() -> centre(home) instanceof NoGroupFragment);
        return controller;
    }

    private String text(int id) { return ((TextView) home.findViewById(id)).getText().toString(); }

    private void tap(int id) {
        // Clearing toasts first means a toast read after this tap can only come from the tap
        // itself, not from an earlier step.
        ShadowToast.reset();
        home.findViewById(id).performClick();
    }

    /** Waits for the request of the given owner on the accept/decline screen. */
    private void request(String owner) {
        // All three conditions are needed: the fragment appears before the request arrives and
        // keeps the accept button gone when there is none, and the name check tells one queued
        // request from the next.
        waitFor(() -> centre(home) instanceof AcceptDeclineFragment && home.findViewById(R.id.acceptBtn).isShown() && text(R.id.txtDesc).contains(owner));
    }

    /** Waits for the member puppets of a joined group, none under a poke arrow; returns how many are shown. */
    private int members() {
        // The tag lookup only proves the fragment was added; its figures are placed later, hence
        // the idle that follows.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("groupMemberFragment") instanceof GroupMemberFragment);
        // One second of main-looper time lets the delayed figures appear before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int shown = 0;
        for (int id : SLOTS) {
            View slot = home.findViewById(R.id.pupetAnimationLayout).findViewById(id);
            shown += slot.isShown() ? 1 : 0;
            View arrow = slot.findViewById(R.id.imgArrow); // the owner's figure (frnd_cnt5) has none
            // In a friend's group seen by a member, no figure may carry a poke arrow, not even one
            // over a member who has not answered yet.
            assertFalse(arrow != null && arrow.isShown());
        }
        // Example: the joined group in the first test holds its owner, the logged-in user and one
        // pending member, so three slots are shown and two stay hidden.
        return shown;
    }

    @Test
    public void tabsShowTheRequestTheJoinedGroupOrNoRequest() throws Exception {
        logIn("fb-1", "Eva Jansen");
        openHome();
        // With no group invited yet, the left place shows the no-request toast but still switches
        // the centre to the accept/decline screen, only without its buttons.
        tap(R.id.leftGroupImageView);
        assertEquals(home.getString(R.string.no_request), waitForToast());
        assertTrue(centre(home) instanceof AcceptDeclineFragment);
        assertEquals(View.GONE, home.findViewById(R.id.acceptBtn).getVisibility());

        owner("fb-2", "Tim Bakker", "Meer sporten"); // Eva's LEFT place
        int ans = owner("fb-3", "Ans Smit", "Minder snoepen"); // Eva's RIGHT place
        // Posting the acceptance straight to the server makes the right place a joined group
        // without using the screen.
        post(Webservices.ACCEPT_DECLINE, "user_id", server.userIdOf("fb-1"), "group_id", groupOf(ans).getInt("group_id"),
                "group_position", "RIGHT", "invitation_status", "1"); // accepted earlier
        // The left place still holds an unanswered request, so this tap loads it; the header
        // greets the user by first name only.
        tap(R.id.leftGroupImageView);
        request("Tim Bakker");
        assertEquals("hallo Eva", text(R.id.txtHeader));
        assertTrue(text(R.id.txtDesc).endsWith("Meer sporten"));
        assertTrue(home.findViewById(R.id.declineBtn).isShown());

        // A tap on an accepted place shows the group's members rather than a request.
        tap(R.id.rightGroupImageView);
        assertEquals(3, members()); // Ans, Eva and Tim, who hasn't answered yet
        View slot = home.findViewById(R.id.pupetAnimationLayout).findViewById(R.id.frnd_cnt1);
        touch(slot, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        touch(slot, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertOnlyLastPlayerKept(); // each press released the players before it
        // Detaching and reattaching the same fragment rebuilds only its view while the fragment
        // object stays, so the figures must be placed again.
        Fragment members = home.getSupportFragmentManager().findFragmentByTag("groupMemberFragment");
        home.getSupportFragmentManager().beginTransaction().detach(members).attach(members).commit(); // view built anew
        assertEquals(3, members()); // Ans still in the centre
    }

    /** The phone turns, offline, while the place's request is on its way: only the new screen tells of the error. */
    @Test
    public void turningWhileOfflineShowsOneServerError() throws Exception {
        logIn("fb-1", "Eva Jansen");
        ActivityController<HomeActivity> controller = openHome();
        List<Runnable> requests = holdRequests(); // sent only once the phone has turned
        tap(R.id.leftGroupImageView);
        // The held list fills once the tap's request is queued; turning before that would recreate
        // the screen with nothing pending.
        waitFor(() -> !requests.isEmpty());
        home = turn(controller);
        // Stopping the server before the held requests go out makes both of them fail.
        server.stop();
        sendInOrder(requests); // the place's request, then the new screen's groups
        assertEquals(home.getString(R.string.server_eror), waitForToast());
    }

    @Test
    public void acceptShowsTheMembersDeclineTheNextRequestOrNothing() throws Exception {
        logIn("fb-1", "Eva Jansen");
        // All three owners register after the logged-in user, so each group invites that user; the
        // first two fill the left and right places.
        int tim = owner("fb-2", "Tim Bakker", "Meer sporten");
        int ans = owner("fb-3", "Ans Smit", "Minder snoepen");
        int piet = owner("fb-4", "Piet Vos", "Vaker lezen"); // both places taken: queued
        openHome();
        tap(R.id.leftGroupImageView);
        request("Tim Bakker");
        // Declining the left request frees the place for the third, queued group, whose request is
        // awaited next.
        tap(R.id.declineBtn);
        request("Piet Vos");
        // The third group was created when four users existed, so its owner plus three invited
        // users give four figures.
        tap(R.id.acceptBtn);
        assertEquals(4, members());
        // Index 1 of groupMembers is the logged-in user's entry, as the friend_id check for the
        // third group confirms.
        assertEquals("Declined", groupOf(tim).getJSONArray("groupMembers").getJSONObject(1).getString("status"));
        JSONArray pietsGroup = groupOf(piet).getJSONArray("groupMembers");
        assertEquals(String.valueOf(server.userIdOf("fb-1")), pietsGroup.getJSONObject(1).getString("friend_id"));
        assertEquals("Accepted", pietsGroup.getJSONObject(1).getString("status"));
        // Accepting counts towards the second achievement, both on the server (array index 1) and
        // in the locally stored copy.
        assertEquals(1, server.achievementsOf(server.userIdOf("fb-1"))[1]);
        assertEquals(1, CommonUtilities.getAchievements(home).getAchivement_2());

        tap(R.id.rightGroupImageView);
        // Declining the right place's request leaves no queued group, so the place falls back to
        // the no-request state.
        request("Ans Smit");
        tap(R.id.declineBtn);
        assertEquals(home.getString(R.string.no_request), waitForToast());
        assertEquals(View.GONE, home.findViewById(R.id.acceptBtn).getVisibility());
        assertEquals("Declined", groupOf(ans).getJSONArray("groupMembers").getJSONObject(1).getString("status"));
    }

    @Test
    public void answerTheOwnersQuestion() throws Exception {
        logIn("fb-1", "Eva Jansen");
        int tim = owner("fb-2", "Tim Bakker", "Meer sporten");
        int group = groupOf(tim).getInt("group_id");
        // The invitation is accepted on the server and the owner then posts a question, so home
        // opens with something to answer in the left place.
        post(Webservices.ACCEPT_DECLINE, "user_id", server.userIdOf("fb-1"), "group_id", group,
                "group_position", "LEFT", "invitation_status", "1"); // accepted earlier
        post(Webservices.QUESTION, "user_id", tim, "group_id", group, "message_txt", "Hoe houd ik het vol?");
        openHome();
        // The left arrow is already shown on the first load, because the joined group has an
        // unanswered question.
        assertTrue(home.findViewById(R.id.letArraowImageView).isShown());
        tap(R.id.leftGroupImageView);
        waitFor(() -> centre(home) instanceof AnswerScreen && text(R.id.textheader).equals("Hoe houd ik het vol?"));
        ImageView picture = home.findViewById(R.id.ownerImageLayout).findViewById(R.id.imgPic);
        // Expected pixel: alpha is forced to 0xFF, and each colour byte of the path's hash gets
        // its 0x40 bit set, since masking with 0xBF clears that bit and OR-ing 0x40 sets it again.
        int timsColour = 0xFF000000 | 0x404040 | ("/picture/fb-2".hashCode() & 0xBFBFBF); // the stub's picture of fb-2
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(8, 8) == timsColour);

        ((TextView) home.findViewById(R.id.ed_Sms)).setText("   ");
        // Whitespace-only text counts as blank, so the send is refused with a toast and the answer
        // screen stays.
        tap(R.id.btnSend);
        assertEquals(home.getString(R.string.blank_error), waitForToast());
        assertTrue(centre(home) instanceof AnswerScreen);

        ((TextView) home.findViewById(R.id.ed_Sms)).setText("Elke dag een klein stukje");
        // A real answer moves the centre to the chat, which shows the sent text as its first
        // message.
        tap(R.id.btnSend);
        waitFor(() -> centre(home) instanceof ChatFragment && text(R.id.txtMsg1).equals("Elke dag een klein stukje"));
        // The answer is read back from the server, first as the owner and then as the answering
        // user: notification type 3 in the centre, the reply as the second help_list entry, and
        // the left place marked helped with notification type 0.
        JSONObject timsHome = post(Webservices.MY_GROUP, "user_id", tim);
        assertEquals(3, timsHome.getJSONObject("notification_details").getJSONObject("CENTER").getInt("typeOfNotification"));
        JSONArray replies = post(Webservices.HELP_LIST, "user_id", tim, "group_id", group).getJSONArray("help_list");
        assertEquals("Elke dag een klein stukje", replies.getJSONObject(1).getString("message_txt"));
        JSONObject evasPlace = post(Webservices.LEFT_RIGHT_GROUP_WS, "user_id", server.userIdOf("fb-1"), "group_position", "LEFT");
        assertTrue(evasPlace.getBoolean("is_Help"));
        assertEquals(0, evasPlace.getInt("is_NotificationType"));
    }

    @Test
    public void backReloadsHome() throws Exception {
        logIn("fb-1", "Eva Jansen");
        owner("fb-2", "Tim Bakker", "Meer sporten");
        openHome();
        tap(R.id.leftGroupImageView);
        request("Tim Bakker");
        // Declining the only request empties the place: the toast appears and a cancel button is
        // offered.
        tap(R.id.declineBtn);
        assertEquals(home.getString(R.string.no_request), waitForToast());
        assertTrue(home.findViewById(R.id.cancleButton).isShown());
        // Cancel returns to the dashboard: the back marker is reset to -1, and the left arrow is
        // hidden because no question waits.
        tap(R.id.cancleButton);
        waitFor(() -> centre(home) instanceof NoGroupFragment);
        assertEquals(-1, HomeActivity.fragmentBack);
        assertTrue(home.findViewById(R.id.deshBordContainer).isShown());
        assertFalse(home.findViewById(R.id.letArraowImageView).isShown());
    }
}
