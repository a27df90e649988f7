/*
 * A single-choice list of season years, set up through chained setters before show() is called.
 * The labels come from each season's getYear(), and the current season is preselected by its
 * index. Tapping a row dismisses the dialog and hands that season to the listener.
 */
package com.sollavex.jrkq.jrkq.ui.match.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sollavex.jrkq.baselib.api.data.MatchLibTeamSeason;

import java.util.ArrayList;
import java.util.List;

/** Picks one of a team's seasons ({@link #setSeasons}), the current one ({@link #setSelectedSeason}) marked; the pick goes to {@link #setOnSeasonSelected}'s listener. */
public class TeamSeasonSelectDialog extends DialogFragment {

    public interface OnSeasonSelected {
        void onSelected(MatchLibTeamSeason season);
    }

    /**
     * Starts empty, so a dialog shown without setSeasons lists nothing instead of failing.
     */
    private List<MatchLibTeamSeason> seasons = new ArrayList<>();
    private MatchLibTeamSeason selected;
    private OnSeasonSelected listener;

    public TeamSeasonSelectDialog setSeasons(List<MatchLibTeamSeason> seasons) {
        this.seasons = seasons;
        return this;
    }

    public TeamSeasonSelectDialog setSelectedSeason(MatchLibTeamSeason selected) {
        this.selected = selected;
        return this;
    }

    public TeamSeasonSelectDialog setOnSeasonSelected(OnSeasonSelected listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the dialog over the page. */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "TeamSeasonSelectDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilt every time the dialog is created, from the seasons list as it is at that moment.
        String[] years = new String[seasons.size()];
        for (int i = 0; i < years.length; i++) {
            years[i] = seasons.get(i).getYear();
        }
        return new AlertDialog.Builder(requireContext()).setTitle("选择赛季")
                .setSingleChoiceItems(years, seasons.indexOf(selected), (dialog, which) -> {
                    // The dialog is dismissed before the listener runs, and with a null listener a
                    // tap only closes the dialog.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onSelected(seasons.get(which));
                    }
                }).create();
    }
}
