/*
 * Drives one app run from system properties and reports what it ends on. Without a screen property
 * it takes the launcher route, waiting past any Splash activity and ticking the consent checkbox
 * itself before confirming. With a screen property it builds an explicit intent whose extras are
 * typed from their text. Both routes then share settle, which gives the host a fixed wall-clock
 * span. Only after that are pushes fed, because the push client must have logged in first. Output
 * comes from the activity left on top, and save renders its decor view off screen into a PNG.
 */
package com.sollavex.jrkq1.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;

import com.sollavex.jrkq.common.im.iminterface.PushUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): {@code mvn -q test -Dtest=AppStart [-Dscreen=<activity class>]
 * [-Dextras=key=value,...] [-Dtab=<main tab index>] [-Dpush=topic:json;...]} ('quoted' values stay
 * strings). Launches the manifest's launcher (or the given screen, after loading the menu config)
 * against the stand-in backend, agrees to the first-start consent as a user would, runs until the
 * main screen shows, then hands the pushes to the match room, prints the visible texts, the
 * requests the backend served and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            host.launch();
            // && binds tighter than ||, so the wait ends on whichever comes first: the consent
            // dialog, or a top activity whose simple class name does not start with "Splash".
            host.waitUntil(() -> AppHost.dialog() != null || host.top() != null && !host.top().getClass().getSimpleName().startsWith("Splash"));
            Dialog consent = AppHost.dialog();
            // A null dialog means the run got past the splash without asking for consent, so the
            // consent steps are skipped.
            if (consent != null) {
                System.out.println("consent dialog: " + host.texts());
                ((CheckBox) consent.findViewById(com.sollavex.jrkq1.R.id.ry)).setChecked(true);
                consent.findViewById(com.sollavex.jrkq1.R.id.r4).performClick();
            }
            // Confirming does not take the splash away at once, so this waits again for a
            // non-Splash activity on top; the tab click below needs that activity's main_tab_bar.
            host.waitUntil(() -> host.top() != null && !host.top().getClass().getSimpleName().startsWith("Splash"));
            String tab = System.getProperty("tab", "");
            // tab is a zero-based child index of main_tab_bar; a non-number throws
            // NumberFormatException, and an index past the last child makes getChildAt return null
            // so the click throws.
            if (!tab.isEmpty()) {
                ((android.view.ViewGroup) host.top().findViewById(com.sollavex.jrkq1.R.id.main_tab_bar)).getChildAt(Integer.parseInt(tab)).performClick();
            }
        } else {
            host.loadMenuConfig();
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen));
            // Splitting on commas means a value cannot hold a comma; an empty property yields one
            // empty piece, which has no '=' and is skipped; the key ends at the first '=', so a
            // value may itself contain '='.
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    String value = pair.substring(pair.indexOf('=') + 1);
                    String key = pair.substring(0, pair.indexOf('='));
                    // The checks run in this order: "id='42'" gives the String "42", "id=42" the
                    // int 42, "id=-7L" the long -7, "on=true" a boolean, and "id=1234567890" gives
                    // a String, because ten digits exceed the nine the int pattern allows and so
                    // never overflow parseInt.
                    if (value.matches("'.*'")) {
                        intent.putExtra(key, value.substring(1, value.length() - 1));
                    } else if (value.matches("-?\\d{1,9}")) {
                        intent.putExtra(key, Integer.parseInt(value));
                    } else if (value.matches("-?\\d+L")) {
                        intent.putExtra(key, Long.parseLong(value.substring(0, value.length() - 1)));
                    } else if (value.equals("true") || value.equals("false")) {
                        intent.putExtra(key, Boolean.parseBoolean(value));
                    } else {
                        intent.putExtra(key, value);
                    }
                }
            }
            host.start(intent);
        }
        settle(host);
        // Pushes are split on ';' and each must contain ':'; the topic ends at the first one, so
        // the JSON may hold more colons, while a push with no ':' makes substring throw.
        String pushes = System.getProperty("push", "");
        if (!pushes.isEmpty()) {
            host.waitUntil(() -> PushUtils.getInstance().isLoggedIn());
            for (String push : pushes.split(";")) {
                // the push IM hands a push (topic:json) of the match room on, as its server would
                PushUtils.getInstance().getThirdImClient().receive(PushUtils.getInstance().getMatchRoomId(),
                        push.substring(0, push.indexOf(':')), push.substring(push.indexOf(':') + 1));
            }
            // A second settle gives the app time to handle the pushes before anything is printed.
            settle(host);
        }
        Activity top = host.top();
        System.out.println("screen: " + (top == null ? "none" : top.getClass().getName()));
        System.out.println("texts: " + host.texts());
        System.out.println("requests: " + AppHost.server().requests());
        // With no activity on top, only the text lines are printed and no image is saved.
        if (top != null) {
            save(top.getWindow().getDecorView(), "target/screen.png");
        }
    }

    private static void settle(AppHost host) throws ClassNotFoundException {
        // The span is the "settle" system property in milliseconds, 2000 by default; the condition
        // ignores the app's state and turns true only once the wall clock passes the deadline.
        long until = System.currentTimeMillis() + Long.getLong("settle", 2000);
        host.waitUntil(() -> System.currentTimeMillis() > until);
    }

    static void save(View view, String file) throws Exception {
        // The view is measured and laid out at exactly 720 by 1280 pixels whatever its window size
        // was, so the PNG always has that size; the target directory must already exist or
        // FileOutputStream throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
