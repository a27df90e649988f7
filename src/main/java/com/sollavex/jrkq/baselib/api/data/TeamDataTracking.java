package com.sollavex.jrkq.baselib.api.data;

import java.util.List;

/** Football data tracking: streaks of the day's teams (e.g. "5连胜", "4场大球"). */
public class TeamDataTracking {
    public List<TeamDataTrackingV3> dataList;

    /** One streak: the team, its match and the streak's text. */
    public static class TeamDataTrackingV3 {
        public int matchId;
        public String teamName;
        public String leagueName;
        private String typeDes;

        public String getTypeDes() {
            return typeDes == null ? "" : typeDes;
        }
    }
}
