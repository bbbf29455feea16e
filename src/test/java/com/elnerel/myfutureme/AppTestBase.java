package com.elnerel.myfutureme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.elnerel.myfutureme.connection.ServiceHelper;
import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.database.DatabaseHelper;
import com.facebook.login.LoginManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs each test against a fresh stub server that Webservices.HOST points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    /** Every media player the app builds, in turn. */
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // A fresh server for every test, so no test sees another's users or groups.
        server = new StubServer(0);
        server.start();
        // The app's requests go to this test's server from here on.
        Webservices.HOST = server.getBaseUrl();
        // Clears any profile signed in by an earlier test.
        LoginManager.setProfile(null);
        // Robolectric plays no media itself: every sound and movie lasts 3 s here.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Every player the app creates is recorded, so tests can check its state at the end.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void stopServer() {
        server.stop();
        // The loader is a process-wide singleton; destroying it lets the next test's application
        // initialise it anew.
        ImageLoader.getInstance().destroy();
        // The app never releases its database helper; a new test gets a new one.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).close();
        // OpenHelperManager keeps its helper statically; without clearing it, the next test would
        // get the closed one.
        OpenHelperManager.setHelper(null);
    }

    /** The Facebook profile the stand-in signs in. */
    protected JSONObject profile(String facebookId, String name) throws Exception {
        return new JSONObject().put("id", facebookId).put("name", name)
                .put("email", facebookId + "@example.org").put("gender", "female")
                .put("link", "https://example.org/" + facebookId)
                .put("picture", new JSONObject().put("data",
                        new JSONObject().put("url", server.getBaseUrl() + "/picture/" + facebookId)));
    }

    /** What another user's phone posts to the stub server: the keys and values of the request in turn. */
    protected JSONObject post(String path, Object... keysAndValues) throws Exception {
        JSONObject request = new JSONObject();
        // Keys and values alternate, so an odd count throws at the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            request.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Uses the same request helper as the app, called directly on the test thread.
        return new JSONObject(new ServiceHelper().responseFromPost(Webservices.HOST + path, request));
    }

    /** Registers a Facebook user at the stub server, as another phone's login would. */
    protected int registerElsewhere(String facebookId, String name) throws Exception {
        return post(Webservices.LOGIN, "facebook_id", facebookId, "name", name, "first_name", name, "last_name", "",
                "isPromotion", "true").getJSONObject("UserDetails").getInt("user_id");
    }

    /** Logs in through the login screen and returns the screen it opens. */
    protected Intent logIn(String facebookId, String name) throws Exception {
        LoginManager.setProfile(profile(facebookId, name));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.chk_box)).setChecked(true);
        login.findViewById(R.id.btnFb).performClick();
        // The intent of the screen that login opens once the server has replied.
        return nextStarted(login);
    }

    /** Waits for the activity to start another one, running the main looper meanwhile. */
    protected Intent nextStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the list, so it is kept here and not asked
        // for twice.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Runs the main looper, moving its clock a frame at a time, until the condition holds. Tests that
     * show the friends' pictures pause the frames (ShadowChoreographer.setPaused): those screens lay
     * their pictures out again on every frame, so frames come only as this clock moves.
     */
    protected void waitFor(BooleanSupplier condition) {
        // Bounded by 15 s of real time, not looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // 16 ms a step, about one frame at 60 frames a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The real sleep gives requests on background threads time to get their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Holds the requests the app starts (its AsyncTasks) until sendInOrder, so that their replies come later. */
    protected static List<Runnable> holdRequests() {
        List<Runnable> held = new ArrayList<>();
        // Tasks are held in the order they were started.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Sends the held requests one after another, in the order they were made; later requests go out at once. */
    protected static void sendInOrder(List<Runnable> held) {
        // Switched back first, so requests made while the held ones run are not held too.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.SERIAL_EXECUTOR);
        // The serial executor runs them one at a time, in list order.
        held.forEach(AsyncTask.SERIAL_EXECUTOR::execute);
    }

    /** Turns the phone: Home is destroyed and built anew from its saved state. */
    protected static HomeActivity turn(ActivityController<HomeActivity> controller) {
        Bundle state = new Bundle();
        // Pause, stop, save the state, then destroy: the order a rotation takes.
        controller.pause().stop().saveInstanceState(state).destroy();
        return Robolectric.buildActivity(HomeActivity.class).setup(state).get();
    }

    /** Sends the touch actions to the view in turn, as a finger does. */
    protected static void touch(View view, int... actions) {
        // Every event has the same time and point (1, 1); only the action differs.
        long now = SystemClock.uptimeMillis();
        for (int action : actions) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
    }

    /** Asserts that the app released every media player it built but the last one. */
    protected void assertOnlyLastPlayerKept() {
        // With no player at all, subList(0, -1) throws, so at least one player must have been
        // built.
        for (ShadowMediaPlayer player : players.subList(0, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    protected String waitForToast() {
        // Any toast of the test satisfies this, even one shown before the call.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Creates the user's own group at the server, as the group screen does; returns its id. */
    protected int createGroup(int userId, String resolution) throws Exception {
        // group_id is read from the reply's centerGroup key, as InvitationResponseModel reads it.
        return post(Webservices.INVITATION, "user_id", userId, "resolution", resolution)
                .getJSONObject("centerGroup").getInt("group_id");
    }

    /** The user's own group as the user's phone sees it. */
    protected JSONObject groupOf(int userId) throws Exception {
        // The same request without a resolution asks for the group instead of creating it.
        return post(Webservices.INVITATION, "user_id", userId).getJSONObject("centerGroup");
    }

    /**
     * Opens Home. Its figure and chat screens resize their pictures in every layout pass, which asks for the next one;
     * a running Robolectric choreographer plays such frames back to back without end, so here frames come only as the
     * clock moves (see waitFor).
     */
    protected static ActivityController<HomeActivity> home() {
        // Frames are paused before Home is built, so even its first layout waits for the clock.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** The screen in Home's centre place. */
    protected static Fragment centre(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.deshBordContainer);
    }
}
