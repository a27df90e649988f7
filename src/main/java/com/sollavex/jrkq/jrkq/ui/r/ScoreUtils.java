/*
 * Opens one of several activities chosen by an integer type code, starting it through
 * AppUtils.startActivity with the given context.
 */
package com.sollavex.jrkq.jrkq.ui.r;

import android.content.Context;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.jrkq.ui.r.baseball.RadioGiftEditActivity;
import com.sollavex.jrkq.jrkq.ui.r.football.RelatedMatchNewsListActivity;
import com.sollavex.jrkq.jrkq.ui.r.football.STenBSetPsActivity;
import com.sollavex.jrkq.jrkq3.ui.activity.RoseLiveVideoActivity;

public class ScoreUtils {

    public static void startTargetActivity(int type, Context context){
        // Codes not listed below open STenBSetPsActivity, the same as code 1.
        Class mClass = STenBSetPsActivity.class;
        switch (type){
            case 1:mClass = STenBSetPsActivity.class;
                break;
            case 2:mClass = com.sollavex.jrkq.jrkq.ui.r.basketball.BbsCircleDetailOptActivity.class;
                break;
            case 3: mClass = RadioGiftEditActivity.class;
                break;
            // Codes -2 and 101 to 104 all open RoseLiveVideoActivity.
            case -2:
            case 101:
            case 102:
            case 103:
            case 104:mClass = RoseLiveVideoActivity.class;
                break;
            case 5:mClass = com.sollavex.jrkq.jrkq.ui.r.tennis.CreatorCenterActivity.class;
                break;
            case 10:mClass = RelatedMatchNewsListActivity.class;
                break;
        }

        AppUtils.startActivity(context,mClass);
    }
}
