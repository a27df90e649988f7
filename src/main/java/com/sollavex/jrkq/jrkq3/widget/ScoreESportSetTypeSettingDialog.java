package com.sollavex.jrkq.jrkq3.widget;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.manager.MatchNoticeManager;

/** Chooses the e-sports list layout: professional (portrait) or classic (landscape); the choice is saved and announced. */
public class ScoreESportSetTypeSettingDialog extends OptionDialog {

    public ScoreESportSetTypeSettingDialog(Context context) {
        super(context, "电竞排版", new String[]{"专业竖版", "传统横版"}, true);
        options.get(MatchNoticeManager.isProfessionalLayout() ? 0 : 1).setChecked(true);
    }

    @Override
    protected void onConfirm() {
        boolean professional = options.get(0).isChecked();
        MatchNoticeManager.setNoticeEnabled(professional);
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).post(professional);
    }
}
