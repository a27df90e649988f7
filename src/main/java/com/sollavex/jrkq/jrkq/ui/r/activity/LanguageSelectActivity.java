/*
 * Shows three radio options whose positions in OPTIONS are the stored language numbers. initView
 * picks the preference key from the sport extra and checks the saved option, and bindEvent writes
 * each new choice back. Only a football change is announced, with sport 1 and the key, on the
 * football settings event.
 */
package com.sollavex.jrkq.jrkq.ui.r.activity;

import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.MatchSettingEvent;

/**
 * The language of the team and league names of a sport ("sport_type": "football", else
 * basketball), saved where the score lists read it (see Constants); the football lists redraw.
 */
@Route(path = "/SCORE/LanguageSelectActivity")
public class LanguageSelectActivity extends SystemBarActivity {
    /**
     * Order matters: index 0, 1 or 2 is the number saved, so a saved 1 checks the traditional
     * option.
     */
    private static final int[] OPTIONS = {R.id.language_simplified, R.id.language_traditional, R.id.language_english};
    private boolean football;
    private String key;
    private RadioGroup group;

    @Override
    public int getLayoutId() {
        return R.layout.language_select_activity;
    }

    @Override
    protected void initView() {
        football = "football".equals(getIntent().getStringExtra("sport_type"));
        key = football ? "f_language" : "b_language_basket";
        CommonTitleBar titleBar = findView(R.id.language_title_bar);
        titleBar.setCenterTitle(getString(football ? R.string.language_football_title : R.string.language_basketball_title));
        titleBar.setListener((v, action, extra) -> finish());
        group = findView(R.id.language_group);
        // The saved number is an index into OPTIONS; with nothing saved, 0 checks the first
        // option.
        group.check(OPTIONS[SpUtil.getInt(key, 0)]);
    }

    @Override
    protected void bindEvent() {
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // Maps the checked id back to its index; an id not in OPTIONS saves nothing.
            for (int language = 0; language < OPTIONS.length; language++) {
                if (OPTIONS[language] == checkedId) {
                    SpUtil.putInt(key, language);
                }
            }
            if (football) {
                LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).post(new MatchSettingEvent(1, key));
            }
        });
    }

    @Override
    protected void initData() {
    }
}
