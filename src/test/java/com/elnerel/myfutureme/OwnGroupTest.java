/*
 * Follows a user through creating and using an own group. The steps are picking a resolution, the
 * success screen that hands over to the star animation, the home centre place, asking a question,
 * reading replies and poking pending friends. Server state is prepared by direct calls before home
 * opens, or before a pause and resume that makes home load again. Results are read back from the
 * centre fragment, fragment tags and the server. ownGroupHome gives the common start: the question
 * screen for a group with one invited friend.
 */
package com.elnerel.myfutureme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.fragments.AcceptDeclineFragment;
import com.elnerel.myfutureme.fragments.ChatFragment;
import com.elnerel.myfutureme.fragments.GrpMembrFragmentNoAns;
import com.elnerel.myfutureme.fragments.HomeMembrFragment;
import com.elnerel.myfutureme.fragments.NoGroupFragment;
import com.elnerel.myfutureme.fragments.OwnGroupQuestionFragment;
import com.elnerel.myfutureme.utility.CommonUtilities;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class OwnGroupTest extends AppTestBase {

    @Test
    public void creatingTheGroupShowsSuccessThenStar() throws Exception {
        // A second user registers first, so the new group has someone to invite.
        registerElsewhere("fb-2", "Tim Bakker");
        Activity resolution = Robolectric.buildActivity(GroupResolutionActivity.class, logIn("fb-1", "Eva Jansen")).setup().get();
        ((Spinner) resolution.findViewById(R.id.resolutionSpinner)).setSelection(1);
        // Spinner position 1 selects the resolution that both the success screen and the stored
        // setting must carry.
        resolution.findViewById(R.id.createGroupButton).performClick();
        Intent success = nextStarted(resolution);
        assertEquals(GroupMessageSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("Gezonder eten", success.getStringExtra("resolution"));
        assertEquals("Gezonder eten", CommonUtilities.getResolution(RuntimeEnvironment.getApplication()));
        assertEquals(2, groupOf(server.userIdOf("fb-1")).getJSONArray("groupMembers").length()); // Eva and the invited Tim

        Activity message = Robolectric.buildActivity(GroupMessageSuccessActivity.class, success).setup().get();
        // The success screen waits between three and four seconds: nothing is started after three,
        // and the star screen starts after one more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(message).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent star = shadowOf(message).getNextStartedActivity();
        assertEquals(ActionStar.class.getName(), star.getComponent().getClassName());
        // The resolution is passed on to the star screen, and the success screen finishes behind
        // it.
        assertEquals("Gezonder eten", star.getStringExtra("resolution"));
        assertTrue(message.isFinishing());
    }

    @Test
    public void homeFollowsTheOwnGroup() throws Exception {
        int tim = registerElsewhere("fb-2", "Tim Bakker");
        logIn("fb-1", "Eva Jansen");
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        waitFor(() -> centre(home) instanceof NoGroupFragment);
        // With no own group, the centre offers a create button that leads to the resolution
        // screen.
        home.findViewById(R.id.createGroupButton).performClick();
        assertEquals(GroupResolutionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        int eva = server.userIdOf("fb-1");
        // Both groups are created on the server while home is open, so home only sees them after
        // the pause and resume below reloads it.
        int group = createGroup(eva, "Meer bewegen");
        createGroup(tim, "Minder snoepen"); // Eva gets Tim's request in her left place
        controller.pause().resume();
        waitFor(() -> centre(home) instanceof OwnGroupQuestionFragment);
        // The left arrow marks the friend's pending request, the own-group arrow stays invisible
        // with no unread reply, and the own place is selected.
        assertEquals(View.VISIBLE, home.findViewById(R.id.letArraowImageView).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ownArraowImageView).getVisibility());
        assertTrue(home.findViewById(R.id.ownGroupImageView).isSelected());

        // Tapping the left place selects it and shows the request; cancel then returns to the own
        // group's question screen.
        home.findViewById(R.id.leftGroupImageView).performClick(); // Tim's request, then back
        assertTrue(home.findViewById(R.id.leftGroupImageView).isSelected());
        waitFor(() -> centre(home) instanceof AcceptDeclineFragment
                && centre(home).getView().findViewById(R.id.acceptBtn).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.cancleButton).performClick();
        waitFor(() -> centre(home) instanceof OwnGroupQuestionFragment);

        // The current centre is kept, so the later check can tell that cancel put up a new
        // question fragment instead of leaving this one.
        Fragment ownGroup = centre(home);
        // The alert button swaps in the member list, with the puppet layout and a cancel button;
        // cancelling hides the puppets and reselects the own place.
        home.findViewById(R.id.alertButton).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("groupMemberFragment") instanceof HomeMembrFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.pupetAnimationLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cancleButton).getVisibility());
        home.findViewById(R.id.cancleButton).performClick();
        waitFor(() -> centre(home) != ownGroup && centre(home) instanceof OwnGroupQuestionFragment);
        assertEquals(View.GONE, home.findViewById(R.id.pupetAnimationLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.alertButton).getVisibility());
        assertTrue(home.findViewById(R.id.ownGroupImageView).isSelected());

        // Once the group has a question, tapping the own place opens the chat, which shows the
        // member figures because nobody has replied.
        post(Webservices.QUESTION, "user_id", eva, "group_id", group, "message_txt", "Wie doet mee?");
        home.findViewById(R.id.ownGroupImageView).performClick();
        waitFor(() -> centre(home) instanceof ChatFragment && noReplyFigures(home));
    }

    @Test
    public void aFriendListFigureStopsWhenTheDragIsCancelledOrEndsAfterAPause() throws Exception {
        ActivityController<HomeActivity> controller = ownGroupHome();
        HomeActivity home = controller.get();
        home.findViewById(R.id.alertButton).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("groupMemberFragment") instanceof HomeMembrFragment);
        // frnd_cnt5 is the user's own figure in the member list.
        View figure = home.findViewById(R.id.pupetAnimationLayout).findViewById(R.id.frnd_cnt5);
        touch(figure, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL); // a parent takes the drag over
        // The newest player is the one the press started; after the cancel it must be stopped.
        assertEquals(ShadowMediaPlayer.State.STOPPED, players.get(players.size() - 1).getState());
        assertNull(figure.findViewById(R.id.imageView11).getAnimation()); // the legs stop swinging
        // A press without release, then a pause, then the release: the player check must still
        // find only the newest player kept, even though the release arrives after the pause.
        touch(figure, MotionEvent.ACTION_DOWN);
        controller.pause(); // releases the playing sound
        touch(figure, MotionEvent.ACTION_UP); // the finger lifts after the pause
        assertOnlyLastPlayerKept();
    }

    @Test
    public void askingWithAPickedQuestionOpensTheChat() throws Exception {
        registerElsewhere("fb-2", "Tim Bakker");
        logIn("fb-1", "Eva Jansen");
        int group = createGroup(server.userIdOf("fb-1"), "Meer bewegen");
        HomeActivity home = home().get();
        waitFor(() -> centre(home) instanceof OwnGroupQuestionFragment);
        // Sending with nothing picked is refused with a toast.
        home.findViewById(R.id.btnSend).performClick();
        assertEquals(home.getString(R.string.question_eror), ShadowToast.getTextOfLatestToast());

        ((Spinner) home.findViewById(R.id.smsSppiner)).setSelection(2);
        // Position 2 of the question spinner matches index 2 of question_array, and that text is
        // what the server must store as the group's question.
        home.findViewById(R.id.btnSend).performClick();
        waitFor(() -> centre(home) instanceof ChatFragment && noReplyFigures(home));
        String asked = home.getResources().getStringArray(R.array.question_array)[2];
        assertEquals(asked, post(Webservices.GET_QUESTION_DETAIL, "group_id", group).getString("message_txt"));
    }

    @Test
    public void repliesShowInTheChatAndPendingFriendsCanBePoked() throws Exception {
        // Registration order fixes the figure order: the first registered friend is the first
        // figure and the groupMembers entry at index 1, which the poke check reads.
        registerElsewhere("fb-3", "Sara de Vries");
        int tim = registerElsewhere("fb-2", "Tim Bakker");
        logIn("fb-1", "Eva Jansen");
        int group = createGroup(server.userIdOf("fb-1"), "Meer bewegen");
        // Only the second friend accepts, so one figure stays pending and can be poked.
        post(Webservices.ACCEPT_DECLINE, "user_id", tim, "group_id", group, "group_position", "LEFT", "invitation_status", "1");
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        waitFor(() -> centre(home) instanceof OwnGroupQuestionFragment);
        ((EditText) home.findViewById(R.id.ed_Sms)).setText("Wie gaat er mee hardlopen?");
        // The typed text is sent as the question, which opens the chat with no replies yet.
        home.findViewById(R.id.btnSend).performClick();

        // No replies yet: the members, Sara still pending in the first place, Tim (accepted) in the second.
        waitFor(() -> noReplyFigures(home));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the figures come after a second
        View figures = home.getSupportFragmentManager().findFragmentByTag("GrpMembrFragmentNoAns").getView();
        View saraView = figures.findViewById(R.id.frnd_cnt1);
        // A pending friend's figure carries a poke arrow; an accepted friend's figure does not.
        assertEquals(View.VISIBLE, saraView.findViewById(R.id.imgArrow).getVisibility());
        assertEquals(View.INVISIBLE, figures.findViewById(R.id.frnd_cnt2).findViewById(R.id.imgArrow).getVisibility());
        touch(figures.findViewById(R.id.frnd_cnt5), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP); // Eva's own figure: only swings, but the player and swing are loaded
        // Pressing and releasing the pending friend's figure sends the poke: its arrow hides, a
        // toast names the friend, and the server sets is_poked on that member.
        touch(saraView, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        assertOnlyLastPlayerKept(); // each press released the players before it
        waitFor(() -> saraView.findViewById(R.id.imgArrow).getVisibility() == View.INVISIBLE);
        assertEquals("Je hebt Sara de Vries gepord.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, groupOf(server.userIdOf("fb-1")).getJSONArray("groupMembers").getJSONObject(1).getInt("is_poked"));

        // A reply from the accepted friend marks the owner's centre place as having an unread
        // notification.
        post(Webservices.REPLY_HELP, "user_id", tim, "group_id", group, "message_txt", "Ik ga mee!");
        assertTrue(post(Webservices.MY_GROUP, "user_id", server.userIdOf("fb-1"))
                .getJSONObject("notification_details").getJSONObject("CENTER").getBoolean("isNotification")); // unread reply
        // Pausing and resuming reloads home, which now opens the chat showing the reply.
        controller.pause().resume();
        waitFor(() -> centre(home) instanceof ChatFragment
                && "Ik ga mee!".equals(((TextView) centre(home).getView().findViewById(R.id.txtMsg1)).getText().toString()));
        // A single reply fills only the first message row; the second row stays gone.
        assertEquals(View.VISIBLE, centre(home).getView().findViewById(R.id.ll1).getVisibility());
        assertEquals(View.GONE, centre(home).getView().findViewById(R.id.ll2).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ownArraowImageView).getVisibility()); // read now
    }

    /** The phone turns while the question is on its way: the old screen drops the reply, the new one shows the chat. */
    @Test
    public void turningWhileAskingShowsTheChat() throws Exception {
        ActivityController<HomeActivity> controller = ownGroupHome();
        ((EditText) controller.get().findViewById(R.id.ed_Sms)).setText("Wie doet mee?");
        List<Runnable> requests = holdRequests(); // sent only once the phone has turned
        controller.get().findViewById(R.id.btnSend).performClick();
        // turned is the recreated activity, and every check after this point reads from it.
        HomeActivity turned = turn(controller);
        sendInOrder(requests); // the question, then the new screen's groups
        // The new screen ends on the chat with the no-reply figures, because the question now
        // exists on the server.
        waitFor(() -> centre(turned) instanceof ChatFragment && noReplyFigures(turned));
    }

    /** ChatFragment found no replies yet and put up the members (GrpMembrFragmentNoAns). */
    private static boolean noReplyFigures(FragmentActivity activity) {
        // Matched by tag and by type, so the check is true only once the no-reply fragment has
        // been added.
        return activity.getSupportFragmentManager().findFragmentByTag("GrpMembrFragmentNoAns") instanceof GrpMembrFragmentNoAns;
    }

    /** Eva on Home with her own group, Tim invited, waiting for her question. */
    private ActivityController<HomeActivity> ownGroupHome() throws Exception {
        // Registering a friend first gives the group an invitee, and the group exists on the
        // server before home opens, so home's first load shows the question screen.
        registerElsewhere("fb-2", "Tim Bakker");
        logIn("fb-1", "Eva Jansen");
        createGroup(server.userIdOf("fb-1"), "Meer bewegen");
        ActivityController<HomeActivity> controller = home();
        waitFor(() -> centre(controller.get()) instanceof OwnGroupQuestionFragment);
        return controller;
    }
}
