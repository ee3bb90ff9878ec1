/*
 * Launches one app activity under Robolectric and follows it as a device would. The loop runs the
 * main looper, starts any activity the top one opens inside the app, and watches the top
 * activity's class and visible texts until they stop changing. It then reports the top activity,
 * its texts, any showing dialog and the latest toast, and renders the decor view to a PNG.
 */
package com.valmenix.valmenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part: starts the launcher activity (or the one -Dactivity=Name names, as `am start` does),
 * follows the activities it opens, lets the main looper and the network run until the screen settles,
 * prints the activity on top and its texts, and saves a screenshot under target/screenshots/.
 * Run: mvn test -Dtest=AppLauncher [-Dactivity=Home_Menu] [-Dapp.base.url=http://127.0.0.1:8080/]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // With no -Dactivity the launcher intent is used, which is null when the manifest has no
        // launcher activity, and start then fails; otherwise e.g. Home_Menu becomes the class
        // Home_Menu in the app's package.
        Intent intent = name == null || name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, context.getPackageName() + "." + name);
        Activity top = start(intent);
        String shown = "";
        long settledSince = System.currentTimeMillis();
        // The loop stops after 20 s in all, or once 3 s pass without change; e.g. if the first
        // activity opens another at 1.2 s and nothing changes after that, it ends near 4.2 s.
        long end = settledSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - settledSince < 3000) {
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives background threads, such as network calls, time to post their
            // results to the main looper.
            Thread.sleep(100);
            // Each pass takes at most one started intent, from the current top only; intents
            // without a component or for another package are consumed and never started.
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && context.getPackageName().equals(next.getComponent().getPackageName())) {
                top = start(next);
            }
            String now = top.getClass().getSimpleName() + texts(top.getWindow().getDecorView());
            if (!now.equals(shown)) {
                shown = now;
                settledSince = System.currentTimeMillis();
            }
        }
        System.out.println("Activity on top: " + top.getClass().getName());
        System.out.println("Texts: " + texts(top.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + (dialog instanceof AlertDialog
                    ? shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage()
                    : texts(dialog.getWindow().getDecorView())));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        View view = top.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so each side is at least 1; NATIVE
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Named after the top activity, so a later run ending on the same activity overwrites it.
        File file = new File("target/screenshots/" + top.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; asSubclass throws ClassCastException when that class
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Any TextView subclass with non-empty text counts, buttons and edit fields included;
        // results follow depth-first tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
