/*
 * Keeps a queue of title and text pairs and follows the resumed activity through Application
 * lifecycle callbacks. refresh puts the next pair into a banner on that activity's content view
 * and schedules its removal. Removal, by timer or by tap, calls refresh again, so the queue drains
 * one banner at a time.
 */
package com.sollavex.jrkq.widget.pushView;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.im.PushMemberBean;
import com.sollavex.jrkq.user.R;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Shows the member system's notices as a banner at the top of the screen in front, one at a
 * time for {@link #SHOW_MS}; a tap closes it. Notices that arrive while no screen is in front
 * wait for the next one. Call on the main thread.
 */
public class NoticeManager {
    private static final long SHOW_MS = 3000;
    private static NoticeManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<String[]> waiting = new ArrayDeque<>();
    /**
     * The resumed activity, or null between a pause and the next resume.
     */
    private Activity front;
    /**
     * Non-null exactly while a banner is attached; refresh uses it to keep only one on screen.
     */
    private View banner;

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    /**
     * Registering needs AppContext's context to be the Application, so AppContext must be set up
     * first.
     */
    private NoticeManager() {
        ((Application) AppContext.getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = activity;
                refresh();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // A pause of another activity leaves the front one alone. Pausing drops the banner
                // on show; its notice is not queued again.
                if (front == activity) {
                    hide();
                    front = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void showLevelNotice(String content, String level) {
        // Each notice is two strings: the title first, then the text.
        waiting.add(new String[]{"恭喜升级到Lv" + level, content});
        refresh();
    }

    public void showMemberNotice(PushMemberBean bean) {
        waiting.add(new String[]{"会员消息", bean.getContent()});
        refresh();
    }

    /** Shows the next waiting notice when a screen is in front and no banner is up. */
    public void refresh() {
        if (front == null || banner != null || waiting.isEmpty()) {
            return;
        }
        String[] notice = waiting.poll();
        ViewGroup content = front.findViewById(android.R.id.content);
        // Inflated with the content frame as parent only for its layout params; addView below
        // attaches it last, so it draws above the page.
        banner = LayoutInflater.from(front).inflate(R.layout.notice_push_view, content, false);
        ((TextView) banner.findViewById(R.id.notice_push_title)).setText(notice[0]);
        ((TextView) banner.findViewById(R.id.notice_push_content)).setText(notice[1]);
        banner.setOnClickListener(v -> hideAndShowNext());
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The timer and a tap both lead to hideAndShowNext.
        handler.postDelayed(this::hideAndShowNext, SHOW_MS);
    }

    private void hideAndShowNext() {
        hide();
        refresh();
    }

    private void hide() {
        // Cancels the pending timer, so a banner closed by a tap can't let that timer close the
        // next banner early.
        handler.removeCallbacksAndMessages(null);
        if (banner != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
            banner = null;
        }
    }
}
