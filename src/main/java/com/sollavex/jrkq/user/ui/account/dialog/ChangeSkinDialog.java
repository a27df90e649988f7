/*
 * Builds a single-choice alert from the account_skins strings and preselects the entry that
 * matches SkinUpdateManager's dark state. Picking a different entry switches AppCompat's night
 * mode and posts that entry's label.
 */
package com.sollavex.jrkq.user.ui.account.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;

/** Day or night look of the app; a change is posted under KEY_SKIN_CHANGE. */
public class ChangeSkinDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] skins = getResources().getStringArray(R.array.account_skins);
        // Index 1 of account_skins is taken as dark and index 0 as light, so the array's order
        // must match.
        int checked = SkinUpdateManager.getInstance().isDarkSkin() ? 1 : 0;
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_skin_title)
                .setSingleChoiceItems(skins, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // Every tap dismisses the dialog, but tapping the entry already active skips
                    // both the mode switch and the event.
                    if (which != checked) {
                        // setDefaultNightMode applies to the whole app and can recreate running
                        // AppCompat activities.
                        AppCompatDelegate.setDefaultNightMode(which == 1 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                        LiveEventBus.get(SkinUpdateManager.KEY_SKIN_CHANGE, String.class).post(skins[which]);
                    }
                })
                .create();
    }
}
