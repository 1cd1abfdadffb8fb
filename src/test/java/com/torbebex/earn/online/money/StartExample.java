/*
 * Launches LoginActivity under Robolectric and either prints every visible non-empty text in its
 * view tree or draws the tree into a PNG. Both entries share launch(), which builds the activity
 * through resume and idles the main looper so posted layout work is done before the decor view is
 * read. collectText walks the tree depth first, appending one line per text in layout order.
 */
package com.torbebex.earn.online.money;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbebex.earn.online.money.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start example (not a test: the README's start command runs it): does the host's part only. It launches
 * the launcher activity and prints the screen's visible text; screenshot() also writes target/login.png and
 * runs only where Robolectric's native graphics load (x86_64).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void showLoginScreen() {
        View root = launch();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("---- " + LoginActivity.class.getSimpleName() + " ----\n" + text + "-----------------");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenshot() throws Exception {
        View root = launch();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp, so a full-screen
        // decor view makes a 720 by 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder does not exist,
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot written to target/login.png");
    }

    private View launch() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity.getWindow().getDecorView();
    }

    private void collectText(View view, StringBuilder text) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts are TextViews too, so their text prints as well; empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
