/*
 * Builds each activity in turn and follows the intent it starts, so the activity inspected at the
 * end is the last one in the chain. It then moves the main looper forward in 100 ms steps until
 * the home list has child views or ten real seconds pass. Finally it walks the window's view tree
 * for visible texts and draws the whole window into a bitmap.
 */
package ir.a2020.amlak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.TestServer;

/**
 * Starts the app against the stub server: the manifest's launcher, then the activity it hands on to; waits for the
 * home feed, prints the screen's visible texts and saves it to target/start.png. Run: mvn test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        // Calling baseUrl first starts the stub server and sets the base-URL property before any
        // app code is created and reads it.
        System.out.println("[RunApp] server " + TestServer.baseUrl());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity activity = null;
        // The loop ends once an activity starts nothing further. If the package has no launch
        // intent, no activity is built.
        while (intent != null) {
            System.out.println("[RunApp] launching " + intent.getComponent().getClassName());
            // The class name is taken from the intent's component, so any activity type can be
            // launched. setup() drives it through create, start and resume and makes it visible.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // Robolectric hands over and removes the next intent this activity passed to
            // startActivity, or returns null when there is none.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        long end = System.currentTimeMillis() + 10_000;
        // The view is looked up only once. If the final activity has no such view, feed stays null
        // and the loop runs until the ten-second deadline.
        RecyclerView feed = activity.findViewById(R.id.recyclerView_Frg_G);
        do {
            // idleFor advances the paused main looper's clock so that posted and delayed tasks
            // run. The real sleep gives threads running on real time a chance to post their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end && (feed == null || feed.getChildCount() == 0));
        // A further simulated second runs the tasks that were posted after the first rows
        // appeared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. With the w360dp-h640dp-xhdpi qualifier
        // (density 2), a window that fills the screen gives 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode, set on the class, makes draw produce real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[RunApp] saved target/start.png " + root.getWidth() + "x" + root.getHeight());
    }

    /**
     * Walks the tree depth first and prints texts in tree order. isShown is false when the view or
     * any ancestor is not visible, so a hidden subtree is skipped as a whole.
     */
    private static void printTexts(View v) {
        if (!v.isShown()) return;
        // Subclasses of TextView, such as buttons, print too. Empty texts are skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("[RunApp] " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
