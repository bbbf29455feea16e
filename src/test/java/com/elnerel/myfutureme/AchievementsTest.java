/*
 * Robolectric tests of the achievement screens against the stub server from AppTestBase. Each test
 * logs in or registers users, drives a screen by typing and clicking, then checks the server's
 * five achievement counts, the stored achievement value and the next screen opened. The reward
 * test pauses frames and advances the main looper clock by hand to follow the rocket, the picture
 * load and the jar drops.
 */
package com.elnerel.myfutureme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnerel.myfutureme.connection.Webservices;
import com.elnerel.myfutureme.fragments.RewardBoard;
import com.elnerel.myfutureme.utility.CommonUtilities;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class AchievementsTest extends AppTestBase {

    /** Opens a screen as the header's buttons do. */
    private static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start, resume and visible; windowFocusChanged then delivers focus, as
        // when the screen appears for real.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("animation", 0))
                .setup().windowFocusChanged(true).get();
    }

    private static void submit(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.edInput)).setText(text);
        // Text must be set before the click, since the click handler reads the field.
        screen.findViewById(R.id.btnNext).performClick();
    }

    /** Blank and wrong codes are refused; a listed code earns the moon. */
    @Test
    public void moonPromotionCodeEarnsTheMoon() throws Exception {
        logIn("fb-1", "Eva Jansen");
        int eva = server.userIdOf("fb-1");
        ActionMoon moon = open(ActionMoon.class);
        EditText code = moon.findViewById(R.id.edInput);

        // Whitespace only counts as blank: the field shows an error and no request is sent.
        submit(moon, "  ");
        assertEquals(moon.getString(R.string.blank_pr_error), String.valueOf(code.getError()));

        submit(moon, "FOUT99");
        // A wrong code reaches the server; its description comes back as the toast, no screen
        // opens and the moon count, index 2, stays 0.
        assertEquals("Deze promotiecode is niet geldig.", waitForToast());
        assertNull(shadowOf(moon).getNextStartedActivity());
        assertEquals(0, server.achievementsOf(eva)[2]);

        submit(moon, "MAAN123");
        assertEquals(RewardActivity.class.getName(), nextStarted(moon).getComponent().getClassName());
        // Index 0 is already 1 after login, and the valid code sets index 2, the moon.
        assertArrayEquals(new int[]{1, 0, 1, 0, 0}, server.achievementsOf(eva));
        // The stored value "3" is the moon's place in the jar order apple, carrot, moon, star,
        // ufo.
        assertEquals("3", CommonUtilities.getAchivementValue(moon));
        assertEquals(1, CommonUtilities.getAchievements(moon).getAchivement_3());
    }

    /** Blank text and text without #myfutureme are refused; the shared resolution earns the star. */
    @Test
    public void starSharesTheResolutionWithTheTag() throws Exception {
        registerElsewhere("fb-2", "Tim Bakker");
        int eva = registerElsewhere("fb-1", "Eva Jansen");
        // The group is created at the server before login, so the star screen can prefill the text
        // from the user's stored group.
        createGroup(eva, "Meer sporten");
        logIn("fb-1", "Eva Jansen");
        ActionStar star = open(ActionStar.class);
        EditText text = star.findViewById(R.id.edInput);
        assertEquals("Mijn goede voornemen: Meer sporten #myfutureme", text.getText().toString());

        submit(star, " ");
        assertEquals(star.getString(R.string.blank_error), String.valueOf(text.getError()));
        submit(star, "Meer sporten");
        // Text without the tag gets a different field error, and the star count, index 3, stays 0.
        assertEquals(star.getString(R.string.hsh_required), String.valueOf(text.getError()));
        assertEquals(0, server.achievementsOf(eva)[3]);

        // The tag is written in mixed case and still accepted, so the check ignores case.
        submit(star, "Meer sporten #MyFutureMe");
        assertEquals(RewardActivity.class.getName(), nextStarted(star).getComponent().getClassName());
        assertArrayEquals(new int[]{1, 0, 0, 1, 0}, server.achievementsOf(eva));
        assertEquals("4", CommonUtilities.getAchivementValue(star));
    }

    /** The camera hands back a photo (decoded from a picture file); it is uploaded and earns the ufo. */
    @Test
    public void ufoPhotoIsUploaded() throws Exception {
        logIn("fb-1", "Eva Jansen");
        int eva = server.userIdOf("fb-1");
        ActionUfo ufo = open(ActionUfo.class);
        // The next button of the ufo screen opens the camera screen, which is then built from that
        // started intent.
        ufo.findViewById(R.id.btnNext).performClick();
        Activity camera = Robolectric.buildActivity(UfoCameraAction.class, nextStarted(ufo)).setup().get();
        camera.findViewById(R.id.takePhotoButton).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        File picture = File.createTempFile("photo", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 bitmap goes through a PNG file and back so the photo is a real decoded
            // bitmap.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap photo = BitmapFactory.decodeFile(picture.getPath());
        // The result goes back to the same capture intent, so requestCode matches REQUEST_PHOTO.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(RewardActivity.class.getName(), nextStarted(camera).getComponent().getClassName());
        assertArrayEquals(new int[]{1, 0, 0, 0, 1}, server.achievementsOf(eva));
        assertEquals("5", CommonUtilities.getAchivementValue(camera));
        // The uploaded bytes are decoded again to check that the JPEG sent still measures 40 by
        // 30.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(server.lastUploadOf(eva)));
        assertEquals(40, sent.getWidth());
        assertEquals(30, sent.getHeight());
    }

    /**
     * Moon and star earned elsewhere: the rocket carries the profile picture, apple, moon and star drop in turn.
     * Leaving the screen after the drop sound ended releases every player it built.
     */
    @Test
    public void rewardsFlyThePictureAndFillTheJar() throws Exception {
        int eva = registerElsewhere("fb-1", "Eva Jansen");
        // Moon and star are earned by direct posts to the server, so the reward screen only learns
        // of them at login.
        post(Webservices.PROMOTION, "user_id", eva, "promocode", "MAAN123");
        post(Webservices.HASH_TAG, "user_id", eva, "description", "#myfutureme");
        logIn("fb-1", "Eva Jansen");
        ActionMoon moon = open(ActionMoon.class);
        // The reward text on the moon screen opens RewardActivity, which is then built from that
        // intent.
        moon.findViewById(R.id.rewardTextView).performClick();
        // Frames (layout and animations) run only as the test advances the clock.
        ShadowChoreographer.setPaused(true);
        ActivityController<RewardActivity> controller = Robolectric.buildActivity(RewardActivity.class, nextStarted(moon)).setup();
        RewardActivity rewards = controller.get();
        ImageView face = rewards.findViewById(R.id.imgPic1);
        Drawable initial = face.getDrawable();
        // 1 ms a step lets the first frame lay the screen out while the picture loads; the rocket flies 2 s.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return face.getDrawable() != initial;
        });
        // The header picture has replaced the initial drawable with the loaded profile bitmap.
        assertEquals(64, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());

        int[] jar = {R.id.achi_apple, R.id.achi_carrot, R.id.achi_moon, R.id.achi_star, R.id.achi_ufo};
        List<Integer> dropped = new ArrayList<>();
        // At most 1000 steps of 16 ms, about 16 s of clock, until the header place holds
        // RewardBoard, which follows the drops.
        for (int step = 0; step < 1000 && !(rewards.getSupportFragmentManager().findFragmentById(R.id.headerLayout) instanceof RewardBoard); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (int i = 0; i < jar.length; i++) {
                // Each jar item is recorded, as its place 1 to 5, the first time it becomes
                // visible, so the list keeps the drop order.
                if (rewards.findViewById(jar[i]).getVisibility() == View.VISIBLE && !dropped.contains(i + 1)) {
                    dropped.add(i + 1);
                }
            }
        }
        // Only apple, moon and star were earned, so carrot and ufo never drop, and the earned ones
        // drop in jar order.
        assertEquals(List.of(1, 3, 4), dropped);
        TextView board = rewards.findViewById(R.id.homeHangerTextView);
        // The board text shown with three of the five jar items earned.
        assertEquals("Nog twee punten te gaan.", board.getText().toString());

        // Destroying after the drop sound has ended must release every player, which ends in state
        // END.
        controller.pause().stop().destroy();
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }
}
