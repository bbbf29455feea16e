/*
 * Exercises the side menu, the header's action buttons, the intro movie and push messages. Screens
 * are launched for real with start, which builds whatever activity class an intent names.
 * nextStarted reads the intent that a click produced, so a flow can be followed from one screen to
 * the next. Content screens are compared with the content file in the working directory. One test
 * swaps the running server for one started on a temporary content directory.
 */
package com.elnerel.myfutureme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnerel.myfutureme.connection.Webservices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Properties;

import server.StubServer;

public class MenuMovieTest extends AppTestBase {

    private static Activity start(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component: Class.forName throws if no
        // such class exists, and asSubclass throws if it is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Opens the side menu from the header and taps one of its entries. */
    private Intent menuEntry(Activity host, int entry) {
        // The drawer must be visible after the menu button and gone after an entry is tapped, so
        // every entry closes the menu before its screen starts.
        View drawer = host.findViewById(R.id.drawerLinearLayout);
        host.findViewById(R.id.menuActionButton).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        host.findViewById(entry).performClick();
        assertEquals(View.GONE, drawer.getVisibility());
        return nextStarted(host);
    }

    @Test
    public void sideMenuOpensItsScreens() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Logged out, the rewards entry is hidden; after login, the resolution screen shows it.
        assertEquals(View.GONE, login.findViewById(R.id.rewardTextView).getVisibility());
        login.findViewById(R.id.menuActionButton).performClick();
        // The drawer's back image closes it without starting anything.
        login.findViewById(R.id.backButtonImage).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.drawerLinearLayout).getVisibility());
        // Logged out, the movie entry opens ViewMovieActivity; logged in, the same entry opens
        // ViewMovieLogInActivity, as checked further down.
        assertEquals(ViewMovieActivity.class.getName(), screen(menuEntry(login, R.id.ViewMovieTextView)));

        Activity promo = start(menuEntry(login, R.id.promotionInforTextView));
        Properties content = new Properties();
        // The expected text is read from the content file and rendered from HTML, so only the
        // visible text is compared.
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/server/content.properties"))) { content.load(r); }
        TextView text = promo.findViewById(R.id.promoDetailTextView);
        waitFor(() -> text.getText().length() > 0);
        assertEquals(Html.fromHtml(content.getProperty("promotion_information")).toString(), text.getText().toString());
        assertEquals(View.VISIBLE, promo.findViewById(R.id.promoScrollView).getVisibility());

        Activity smooth = start(menuEntry(login, R.id.smoothInfoTextView));
        WebView web = smooth.findViewById(R.id.webViewId);
        // The page loads asynchronously, so the test waits for a URL before comparing it with the
        // server's base URL plus the smoothies path.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.getBaseUrl() + "/smoothies", shadowOf(web).getLastLoadedUrl());
        // A mailto link followed inside the page becomes an ACTION_SEND intent that carries the
        // address in the EXTRA_EMAIL array.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:info@example.org?subject=Smoothies");
        Intent mail = shadowOf(smooth).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"info@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // logIn returns the intent for the next screen; starting it lets the menu be checked in
        // the logged-in state.
        Activity resolution = start(logIn("fb-1", "Eva Jansen"));
        assertEquals(View.VISIBLE, resolution.findViewById(R.id.rewardTextView).getVisibility());
        assertEquals(ViewMovieLogInActivity.class.getName(), screen(menuEntry(resolution, R.id.ViewMovieTextView)));
        assertEquals(RewardActivity.class.getName(), screen(menuEntry(resolution, R.id.rewardTextView)));
    }

    @Test
    public void unknownContentKeyIsRefused() throws Exception {
        Path dir = Files.createTempDirectory("content");
        // The content file defines only the smoothies link, so the promotion key is missing.
        Files.writeString(dir.resolve("content.properties"), "external_link_super_smoothies={base}/smoothies\n");
        server.stop();
        // Port 0 lets the new server pick a free port; Webservices.HOST is repointed so the app's
        // calls reach this server instead of the stopped one.
        server = new StubServer(0, dir);
        server.start();
        Webservices.HOST = server.getBaseUrl();
        Activity promo = start(new Intent(RuntimeEnvironment.getApplication(), MenuActionActivity.class)
                .putExtra("menu_key", "promotion"));
        // The toast names the missing key, and the promotion text area stays hidden.
        assertEquals("Geen inhoud gevonden voor 'promotion_information'.", waitForToast());
        assertEquals(View.GONE, promo.findViewById(R.id.promoScrollView).getVisibility());
        // The file is deleted before its directory, because Files.delete refuses a directory that
        // is not empty.
        Files.delete(dir.resolve("content.properties"));
        Files.delete(dir);
    }

    @Test
    public void headerOpensTheActionScreens() throws Exception {
        registerElsewhere("fb-2", "Tim Bakker");
        int eva = registerElsewhere("fb-1", "Eva Jansen");
        createGroup(eva, "Meer sporten");
        // With a group and a promo code in place before login, home shows the alert button, hides
        // the moon and shows the star.
        post(Webservices.PROMOTION, "user_id", eva, "promocode", "MAAN123");
        Activity home = start(logIn("fb-1", "Eva Jansen"));
        waitFor(() -> home.findViewById(R.id.alertButton).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.moonButton).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.startButton).getVisibility());
        home.findViewById(R.id.startButton).performClick();
        Intent star = nextStarted(home);
        assertEquals(ActionStar.class.getName(), screen(star));
        // The star and UFO buttons on home both pass animation 1 to the screen they start.
        assertEquals(1, star.getIntExtra("animation", -1));
        home.findViewById(R.id.ufoButton).performClick();
        assertEquals(1, nextStarted(home).getIntExtra("animation", -1));

        // On the moon screen opened with animation 1, the UFO button passes 0 instead, and the
        // moon screen finishes.
        Activity moon = start(new Intent(home, ActionMoon.class).putExtra("animation", 1));
        moon.findViewById(R.id.ufoButton).performClick();
        Intent ufo = nextStarted(moon);
        assertEquals(ActionUfo.class.getName(), screen(ufo));
        assertEquals(0, ufo.getIntExtra("animation", -1));
        assertTrue(moon.isFinishing());

        Activity starScreen = start(star);
        starScreen.findViewById(R.id.cancleButton).performClick();
        Intent back = nextStarted(starScreen);
        assertEquals(HomeActivity.class.getName(), screen(back));
        // Only the CLEAR_TOP bit is compared, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(starScreen.isFinishing());
    }

    @Test
    public void moviePlaysAndSkips() throws Exception {
        Activity movie = Robolectric.buildActivity(ViewMovieActivity.class).setup().get();
        VideoView video = movie.findViewById(R.id.splashScreenVideoView);
        ShadowVideoView shadow = shadowOf(video);
        // The movie plays the raw resource named dutch and is already started after setup.
        assertEquals("android.resource://com.elnerel.myfutureme/raw/dutch", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        movie.findViewById(R.id.pauseButton).performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        movie.findViewById(R.id.playButton).performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // With a duration of 3000 ms and a position of 1200 ms, the bar reads 1200 * 100 / 3000 =
        // 40 once a second of main-looper time has let it update.
        shadow.setDuration(3000);
        video.seekTo(1200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(40, ((SeekBar) movie.findViewById(R.id.movieProgressBar)).getProgress());
        // Skipping stops the video, opens the login screen and finishes the movie screen.
        movie.findViewById(R.id.skipLayout).performClick();
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(movie).getNextStartedActivity()));
        assertTrue(movie.isFinishing());

        logIn("fb-1", "Eva Jansen");
        // The logged-in variant plays the same resource, but skipping only finishes it and starts
        // no screen.
        Activity logged = Robolectric.buildActivity(ViewMovieLogInActivity.class).setup().get();
        assertEquals("android.resource://com.elnerel.myfutureme/raw/dutch",
                shadowOf((VideoView) logged.findViewById(R.id.splashScreenVideoView)).getVideoURIString());
        logged.findViewById(R.id.skipLayout).performClick();
        assertNull(shadowOf(logged).getNextStartedActivity());
        assertTrue(logged.isFinishing());
    }

    @Test
    public void muteButtonToggles() throws Exception {
        Activity movie = Robolectric.buildActivity(ViewMovieActivity.class).setup().get();
        // Each tap flips both the icon and the mute state of the music stream, so two taps return
        // to the start.
        ImageView volume = movie.findViewById(R.id.volumnButtton);
        AudioManager audio = (AudioManager) movie.getSystemService(Context.AUDIO_SERVICE);
        volume.performClick();
        assertEquals(R.drawable.mute, shadowOf(volume.getDrawable()).getCreatedFromResId());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        volume.performClick();
        assertEquals(R.drawable.volume, shadowOf(volume.getDrawable()).getCreatedFromResId());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void pushMessageShowsAndRedirects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The loop runs once without redirect and once with it, using ids 11 and 12 so the two
        // notifications and their pending intents stay apart.
        for (String redirect : new String[] {"0", "1"}) {
            int id = redirect.equals("1") ? 12 : 11;
            Intent open = new Intent(app, NotificationReceiverActivity.class).putExtra("msg", "Tim vraagt je hulp")
                    .putExtra("redirect", redirect).putExtra("notifcationId", id);
            PendingIntent pending = PendingIntent.getActivity(app, id, open, PendingIntent.FLAG_IMMUTABLE);
            manager.notify(id, new Notification.Builder(app, "push").setContentText("Tim vraagt je hulp")
                    .setSmallIcon(R.drawable.play).setContentIntent(pending).build());
            // The activity is started from the intent saved in the posted notification's content
            // intent, which is the intent a tap on the notification would send.
            Activity message = start(shadowOf(shadowOf(manager).getNotification(id).contentIntent).getSavedIntent());
            assertEquals("Tim vraagt je hulp", ((TextView) message.findViewById(R.id.notificationTest)).getText().toString());
            message.findViewById(R.id.notificationokBtn).performClick();
            assertTrue(message.isFinishing());
            Intent next = shadowOf(message).getNextStartedActivity();
            // Without redirect, OK only closes the message and the notification stays; with
            // redirect, OK opens home and the notification with that id is cancelled.
            if (redirect.equals("0")) {
                assertNull(next);
                assertNotNull(shadowOf(manager).getNotification(id));
            } else {
                assertEquals(HomeActivity.class.getName(), screen(next));
                assertNull(shadowOf(manager).getNotification(id));
            }
        }
    }
}
