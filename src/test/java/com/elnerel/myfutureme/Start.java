/*
 * Starts StubServer, points Webservices.HOST at it and builds LoginActivity through to window
 * focus. It then drains the main looper, prints the text and clickable images found in the view
 * tree, and renders the decor view to a PNG. Order matters: the host must be set before the
 * activity is built, and drawing comes only after the tasks posted during setup have run.
 */
package com.elnerel.myfutureme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnerel.myfutureme.connection.Webservices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.StubServer;

/**
 * The start (see README): the stub server, and the launcher screen under Robolectric with
 * Webservices.HOST pointed at it; prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and getBaseUrl reports the port it chose.
        StubServer server = new StubServer(0);
        server.start();
        // This is set before the activity exists, so requests the screen makes while it starts go
        // to this server.
        Webservices.HOST = server.getBaseUrl();
        System.out.println("Stub server at " + Webservices.HOST);
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true).get();
        // Runs tasks posted to the main looper during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(root, activity);
        // This needs a laid-out decor view, because a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create folders, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
        server.stop();
    }

    /**
     * Walks the tree depth first. Text views, which include buttons and edit fields, print their
     * text. Clickable image views print as buttons with their content description. Other groups
     * recurse, and any other leaf prints nothing.
     */
    private void print(View view, Activity activity) {
        // isShown also checks ancestors, so a visible child of a hidden group prints as hidden.
        String shown = view.isShown() ? "visible" : "hidden";
        // A view without an id has View.NO_ID (-1) and gets an empty name, because
        // getResourceEntryName would throw for it.
        String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + " \"" + ((TextView) view).getText() + "\" " + shown);
        } else if (view instanceof ImageView && view.isClickable()) {
            System.out.println("  button " + id + " \"" + view.getContentDescription() + "\" " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
