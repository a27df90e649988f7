package com.sollavex.jrkq1.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollavex.jrkq.baselib.constant.BaseAppConfig;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.config.api.MenuConfigHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.StandInServer;

/**
 * Plays Android's part for the tests and the start: points the app's server setting at the
 * stand-in backend, launches activities from the intents the app starts, creates and starts the
 * services it starts, runs the jobs it schedules when due, and runs the main looper (its clock in
 * step with real time) while the app's background requests come back.
 */
public class AppHost {
    private static StandInServer server;
    private static final List<ActivityController<? extends Activity>> earlier = new ArrayList<>();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startIds;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final Map<Integer, Long> jobsSeen = new HashMap<>();

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer(Paths.get("src/test/resources/server").toAbsolutePath());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Points the app at the stand-in backend (the app's one server setting) with no test answers, logged out. */
    public AppHost() {
        // an earlier test's screens end, so that they no longer answer the app's events
        for (ActivityController<? extends Activity> controller : earlier) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ended) {
                // already ended by the app
            }
        }
        earlier.clear();
        // and so do its services
        services.values().forEach(ServiceController::destroy);
        services.clear();
        server().reset();
        LoginManager.clearLogin();
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseAppConfig.PREFS, Context.MODE_PRIVATE)
                .edit().putString(BaseAppConfig.KEY_BASE_URL, server().url()).commit();
    }

    /** Loads the server's menu config (the splash does this in the app) and waits for this load's own answer. */
    public void loadMenuConfig() throws ClassNotFoundException {
        waitUntil(MenuConfigHelper.getInstance().load()::isDisposed);
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return start(intent.setClassName(app, info.activityInfo.name));
    }

    /** Starts the activity the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        earlier.add(controller);
        idle();
        return controller.get();
    }

    /** The activity on top: the last one started that isn't finishing. */
    public Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Runs the main looper and launches what the app starts, until the condition holds (20 s at most). */
    public boolean waitUntil(BooleanSupplier condition) throws ClassNotFoundException {
        return waitUntil(condition, 20_000);
    }

    public boolean waitUntil(BooleanSupplier condition, long millis) throws ClassNotFoundException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                startService(service);
                continue;
            }
            if (runDueJob()) {
                continue;
            }
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Creates the service the intent names unless it runs already, and hands it the start. */
    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
            services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
        }
        services.get(name).withIntent(intent).startCommand(0, ++startIds);
    }

    /** Runs a scheduled job once its minimum latency has passed (from when the host first saw it); once run, it leaves the schedule. */
    @SuppressWarnings("unchecked")
    private boolean runDueJob() throws ClassNotFoundException {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            long now = SystemClock.elapsedRealtime();
            if (now - jobsSeen.computeIfAbsent(job.getId(), id -> now) >= job.getMinLatencyMillis()) {
                scheduler.cancel(job.getId());
                ServiceController<? extends Service> service = Robolectric.buildService(
                        (Class<? extends Service>) Class.forName(job.getService().getClassName())).create();
                if (!((JobService) service.get()).onStartJob(null)) { // the app's jobs read no parameters
                    service.destroy(); // done at once
                }
                return true;
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts shown on the top activity and its dialog, in view order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (top() != null) {
            collect(top().getWindow().getDecorView(), texts);
        }
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
