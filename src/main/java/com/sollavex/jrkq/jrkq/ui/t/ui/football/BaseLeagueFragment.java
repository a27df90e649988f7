/*
 * Base for league tab fragments that shows a tracking toggle icon and keeps the trackOpened flag
 * matched to the icon image. The icon is visible only when isTrackable returns true. A tap flips
 * the flag and the image, and posts true on the open-track key only when opening. Values posted on
 * the dialog key set both from outside through updateTrackIcon.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.football;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.Level2TabChangeEvent;
import com.sollavex.jrkq.jrkq.ui.match.manager.MatchHomeDataManager;

public abstract class BaseLeagueFragment extends BaseFragment {
    ImageView tabIcon;
    private boolean trackOpened = false;
    private int level = 0;
    private Level2TabChangeEvent lastTabChangeEvent = null;

    protected abstract boolean isTrackable();


    public void onLevelChanged(int level) {
    }

    public int getLevel() {
        return level;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r7w;
    }

    /**
     * A true value closes tracking. A false value opens it only when the saved sport type is 1, 2,
     * 3 or 5; for example, type 4 leaves it closed. Every branch makes the icon visible.
     */
    private Observer trackObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (aBoolean) {
                tabIcon.setVisibility(View.VISIBLE);
                tabIcon.setImageResource(R.drawable.r63);
                trackOpened = false;
            } else {
                int savedSportType = MatchHomeDataManager.getInstance().getSavedSportType();
                if (savedSportType == 5
                        || savedSportType == 3
                        || savedSportType == 1
                        || savedSportType == 2) {
                    tabIcon.setVisibility(View.VISIBLE);
                    tabIcon.setImageResource(R.drawable.r62);
                    trackOpened = true;
                } else {
                    tabIcon.setVisibility(View.VISIBLE);
                    tabIcon.setImageResource(R.drawable.r63);
                    trackOpened = false;
                }
            }
        }
    };

    /**
     * true shows the open image and sets the flag, and false shows the closed one. Visibility is
     * left unchanged.
     */
    private void updateTrackIcon(Boolean bool) {
        if (bool) {
            trackOpened = true;
            tabIcon.setImageResource(R.drawable.r62);
        } else {
            trackOpened = false;
            tabIcon.setImageResource(R.drawable.r63);
        }

    }


    @Override
    protected void initView() {
        // This needs the fragment view to exist, because getView is dereferenced directly.
        tabIcon = getView().findViewById(R.id.oym);
        tabIcon.setVisibility(isTrackable() ? View.VISIBLE : View.GONE);
        // The image follows trackOpened, so a recreated view on the same instance shows the last
        // known state.
        tabIcon.setImageResource(trackOpened ? R.drawable.r62 : R.drawable.r63);
        tabIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing changes only local state and posts nothing. Only opening notifies
                // listeners.
                if (trackOpened) {
                    //关闭数据跟踪
                    trackOpened = false;
                    tabIcon.setImageResource(R.drawable.r63);
                } else {
                    //打开数据跟踪
                    trackOpened = true;
                    tabIcon.setImageResource(R.drawable.r62);

                    LiveEventBus.get("KEY_OPEN_MATCH_DATA_TRACK", Boolean.class).post(true);
                }

            }
        });

        // Bound to this fragment's lifecycle, so posts on the dialog key reach updateTrackIcon
        // only while the fragment is active.
        LiveEventBus.get("KEY_OPEN_MATCH_DATA_TRACK_DIALOG", Boolean.class).observe(BaseLeagueFragment.this, this::updateTrackIcon);
    }

}
