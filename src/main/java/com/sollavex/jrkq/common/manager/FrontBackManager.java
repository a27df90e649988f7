package com.sollavex.jrkq.common.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the app comes to the foreground and goes to the background. */
public class FrontBackManager {
    private static final FrontBackManager INSTANCE = new FrontBackManager();
    private final List<OnFrontBackListener> listeners = new CopyOnWriteArrayList<>();

    public static FrontBackManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(OnFrontBackListener listener) {
        listeners.add(listener);
    }

    /** Called by the app's activity tracking when its first activity starts or its last stops. */
    public void onFrontBackChanged(boolean front) {
        for (OnFrontBackListener listener : listeners) {
            if (front) {
                listener.onFront();
            } else {
                listener.onBack();
            }
        }
    }

    public interface OnFrontBackListener {
        void onFront();

        void onBack();
    }
}
