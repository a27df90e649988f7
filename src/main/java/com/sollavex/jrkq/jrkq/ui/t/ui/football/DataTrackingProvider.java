/*
 * Copies the server's data-tracking entries into a new list, keeping their order and dropping null
 * entries and entries with an empty type text. A null tracking object or a null list gives an
 * empty list.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import com.sollavex.jrkq.baselib.api.data.TeamDataTracking;

import java.util.ArrayList;

/** The streaks the data-tracking panel lists: those with a text, as the server ordered them. */
public class DataTrackingProvider {
    public static final DataTrackingProvider INSTANCE = new DataTrackingProvider();

    public ArrayList<TeamDataTracking.TeamDataTrackingV3> buildTrackingList(TeamDataTracking tracking) {
        ArrayList<TeamDataTracking.TeamDataTrackingV3> list = new ArrayList<>();
        if (tracking != null && tracking.dataList != null) {
            for (TeamDataTracking.TeamDataTrackingV3 item : tracking.dataList) {
                // Expects getTypeDes to be non-null for every non-null entry.
                if (item != null && !item.getTypeDes().isEmpty()) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
