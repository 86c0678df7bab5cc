package com.dorsarex.xiaomai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsarex.xiaomai.newFrame.ui.main.New_WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric is the app's host. It launches the launcher activity, lets the
 * clock run, follows each activity that a screen starts, prints each screen's class and visible
 * texts and writes a PNG of it to target/screens/. Where a screen starts nothing by itself, it taps
 * the first view named in -Dtaps (ids, comma-separated) that the screen has. It starts the shop
 * server stand-in and points the app's server address setting at it; the device's position is the
 * setting -Dbaidu.location (default: central Beijing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        String[] taps = System.getProperty("taps", "tv_go").split(",");
        TestHost.connect(System.getProperty("baidu.location", TestHost.WANGFUJING));
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = Robolectric.buildActivity(New_WelcomeActivity.class).setup().get();
        for (int step = 1; screen != null && step <= 12; step++) {
            show(screen, new File(dir, step + "-" + screen.getClass().getSimpleName() + ".png"));
            TestHost.settle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            for (int i = 0; next == null && i < taps.length; i++) {
                int id = screen.getResources().getIdentifier(taps[i].trim(), "id", screen.getPackageName());
                View view = id == 0 ? null : screen.findViewById(id);
                if (view != null && view.isShown()) {
                    System.out.println("   tap " + taps[i]);
                    view.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(screen).getNextStartedActivity();
                }
            }
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    private static void show(Activity screen, File png) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + screen.getClass().getName() + " " + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
