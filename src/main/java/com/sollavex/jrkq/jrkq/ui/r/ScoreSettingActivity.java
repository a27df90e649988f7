package com.sollavex.jrkq.jrkq.ui.r;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.event.MatchSettingEvent;

/**
 * The screens {@link ScoreUtils#startTargetActivity} opens: a title bar with the screen's title whose
 * back button closes it, over the settings its sport's lists read. Each change is saved under the
 * key the lists read and announced to them ({@link #eventKey}).
 */
public abstract class ScoreSettingActivity extends SystemBarActivity {
    private LinearLayout rows;

    protected abstract String getPageTitle();

    /** The sport whose lists read these settings. */
    protected abstract int getSportType();

    /** Adds the rows ({@link #addSwitch}, {@link #addChoice}). */
    protected abstract void addSettings();

    /** The event the lists of a sport follow when one of its settings changes. */
    public static String eventKey(int sportType) {
        switch (sportType) {
            case 1:
                return "key_setting_event_football";
            case 2:
                return "key_setting_event_basketball";
            case 3:
                return "key_setting_event_baseball";
            case 5:
                return "key_setting_event_tennisball";
            default:
                return "key_setting_event_" + sportType;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.score_setting_activity;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.score_setting_title);
        titleBar.setCenterTitle(getPageTitle());
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        rows = findView(R.id.score_setting_rows);
        addSettings();
    }

    /** An on/off setting. */
    protected void addSwitch(String title, String key, boolean byDefault) {
        SwitchCompat row = new SwitchCompat(this);
        row.setText(title);
        row.setChecked(SpUtil.getBoolean(key, byDefault));
        row.setOnCheckedChangeListener((v, on) -> {
            SpUtil.putBoolean(key, on);
            changed(key);
        });
        addRow(row);
    }

    /** A setting of one of the options, saved as the option's position. */
    protected void addChoice(String title, String key, String... options) {
        TextView label = new TextView(this);
        label.setText(title);
        addRow(label);
        RadioGroup group = new RadioGroup(this);
        group.setOrientation(RadioGroup.HORIZONTAL);
        for (String option : options) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(option);
            group.addView(button);
        }
        group.check(group.getChildAt(SpUtil.getInt(key, 0)).getId());
        group.setOnCheckedChangeListener((g, checkedId) -> {
            SpUtil.putInt(key, g.indexOfChild(g.findViewById(checkedId)));
            changed(key);
        });
        addRow(group);
    }

    /** The names a language setting offers, by the language's number (Constants). */
    protected String[] languages() {
        return new String[]{getString(R.string.language_simplified), getString(R.string.language_traditional), getString(R.string.language_english)};
    }

    private void addRow(View row) {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void changed(String key) {
        LiveEventBus.get(eventKey(getSportType()), MatchSettingEvent.class).post(new MatchSettingEvent(getSportType(), key));
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }
}
