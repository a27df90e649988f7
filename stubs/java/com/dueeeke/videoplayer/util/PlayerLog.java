// Stand-in for DKPlayer's log helper (util.L, named PlayerLog in the fork).
package com.dueeeke.videoplayer.util;

import android.util.Log;

public class PlayerLog {
    public static void d(String msg) {
        Log.d("DKPlayer", msg);
    }
}
