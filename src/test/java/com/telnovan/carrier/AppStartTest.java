/*
 * Starts the app through its launcher under Robolectric and checks where it lands: on the login
 * screen with no stored token, and on the main screen's front page after logIn. When the
 * carrier.shot property is given, it also prints the first screen's visible texts, walking the
 * view tree depth first, and renders the window into a PNG file. Native graphics mode makes that
 * drawing produce real pixels.
 */
package com.telnovan.carrier;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.login.LoginActivity;
import com.telnovan.carrier.fragment.FragmentFrontPage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start from its launcher. With -Dcarrier.shot=FILE the start also prints the texts the
 * first screen shows and writes a PNG of it (the README's start command).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestCase {

    @Test
    public void startsFromTheLauncher() throws Exception {
        // No token is stored here, since setUpApp resets the backend, so the launcher goes on to
        // the login screen.
        Activity first = startApp();
        assertTrue(first instanceof LoginActivity);
        // The property is unset in ordinary runs, so then only the assertion runs.
        String shot = System.getProperty("carrier.shot");
        if (shot != null) {
            // The decor view covers the whole window, so the texts and the picture include
            // everything the window shows.
            View root = first.getWindow().getDecorView();
            printTexts(root);
            // The bitmap takes the size the decor view was laid out to; ARGB_8888 keeps full
            // colour with alpha.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + shot);
        }
    }

    @Test
    public void aKnownTokenOpensTheMainScreenOnTheFrontPage() {
        // logIn stores a valid token before the start, which sends the launcher on to MainActivity
        // instead of the login screen.
        logIn();
        MainActivity main = (MainActivity) startApp();
        // The current fragment is identified by its tag, which here is the front page class's
        // simple name.
        assertEquals(FragmentFrontPage.class.getSimpleName(), main.getCurrentFragmentTag());
        // The front page button is lit in the clicked colour and the mine button is not, which
        // shows the right tab is selected.
        int lit = ContextCompat.getColor(main, R.color.colorMainActivityClickedButton);
        assertEquals(lit, ((TextView) main.findViewById(R.id.button_lbl_front_page)).getCurrentTextColor());
        assertTrue(lit != ((TextView) main.findViewById(R.id.button_lbl_mine)).getCurrentTextColor());
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so only texts the screen actually shows get printed, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
