package com.sollavex.jrkq.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.launcher.entity.LiveParams;

/** Opens an anchor's live room (the activity the app's class factory names) for the params' anchor, on the params' tab. */
public class LiveLauncher {

    public static void openLiveRoom(Context context, LiveParams params) {
        Intent intent = new Intent().setClassName(context, AppContext.getLoaderClassFactory().loadPCLiveActivity());
        intent.putExtra("anchorId", params.getAnchorId()).putExtra("tab", params.getTab());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
