package app.sticky;

import android.view.View;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.common.widget.sticky.listener.PowerGroupListener;

public final class StickyGroupHelper{

    // Default group hooks: no custom group view is supplied and nothing is bound.
    public static View getGroupView(PowerGroupListener groupListener, int position){
        // Returns null for every position; the listener argument is never consulted.
        return null;
    }

    /**
     * Intentionally empty: neither groupView nor replacementView is changed here.
     */
    public static void bindGroupView(PowerGroupListener groupListener, @NonNull View groupView, int position, View replacementView){
    }

}
