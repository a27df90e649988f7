/*
 * Posts and observes FinishMatchEvent on a single LiveEventBus channel keyed
 * KEY_FINISH_MATCH_SELECT, with each observer tied to the LifecycleOwner it is given.
 */
package com.sollavex.jrkq.jrkq2.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.jrkq2.model.entity.FinishMatchEvent;

/**
 * 事件通知工具类
 */
public class EventUtil {

    public static void postFinishMatchEvent(FinishMatchEvent finishMatchEvent) {
        // The key and class must match those in observeFinishMatchEvent, or observers never
        // receive this post.
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).post(finishMatchEvent);
    }

    public static void observeFinishMatchEvent(LifecycleOwner lifecycleOwner, Observer<FinishMatchEvent> observer) {
        LiveEventBus.get("KEY_FINISH_MATCH_SELECT", FinishMatchEvent.class).observe(lifecycleOwner, observer);
    }
}
