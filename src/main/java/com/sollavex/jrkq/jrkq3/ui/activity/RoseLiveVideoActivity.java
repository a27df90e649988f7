/*
 * Runs the esports notification settings screen. Three switches are stored through
 * MatchNoticeManager. Per-game dialogs edit a "bo" count and a "remain" count, and further dialogs
 * edit the match-remain value and the push setting, while other rows open further screens.
 * initView finds the views, builds the eight per-game dialogs once and hides games the config
 * disables. initData fills every label from stored values, and initListener wires the clicks and
 * the dismiss listeners. initListener dereferences the dialogs made in initView, so initView must
 * run first, and each dismissal copies the dialog's summary back into its label.
 */
package com.sollavex.jrkq.jrkq3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.config.match.MatchESportConfig;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.jrkq3.base.BaseESportsActivity;
import com.sollavex.jrkq.jrkq3.widget.ScoreESportSetPushDialog;
import com.sollavex.jrkq.jrkq3.widget.ScoreESportSetTypeSettingDialog;
import com.sollavex.jrkq.jrkq3.widget.ScoreEsportPushDialog;
import com.sollavex.jrkq.jrkq3.widget.ScoreEsportSetMatchRemainDialog;
import com.sollavex.jrkq.manager.MatchNoticeManager;
import com.sollavex.jrkq.manager.VibratorManager;

public class RoseLiveVideoActivity extends BaseESportsActivity {

    /**
     * Handed to the base class through getCommonTitleBar; its listener closes the screen on action
     * 2.
     */
    private CommonTitleBar titleBar;
    private TextView dotaBoText, lolBoText, csBoText, kogBoText, screenModeText, dotaRemainText, csRemainText, lolRemainText, kogRemainText, matchRemainText, pushText;
    private CheckBox firstCheckBox, secondCheckBox, thirdCheckBox;

    private RelativeLayout dotaLayout;
    private RelativeLayout lolLayout;
    private RelativeLayout csLayout;
    private RelativeLayout kogLayout;
    private ScoreESportSetPushDialog dotaBoDialog;
    private ScoreESportSetPushDialog lolBoDialog;
    private ScoreESportSetPushDialog csBoDialog;
    private ScoreESportSetPushDialog kogBoDialog;
    private ScoreESportSetPushDialog dotaRemainDialog;
    private ScoreESportSetPushDialog csRemainDialog;
    private ScoreESportSetPushDialog lolRemainDialog;
    private ScoreESportSetPushDialog kogRemainDialog;
    private ScoreEsportSetMatchRemainDialog matchRemainDialog;
    private ScoreEsportPushDialog pushDialog;


    /**
     * A null context is ignored. The intent carries no extras, because all values are read from
     * MatchNoticeManager in initData.
     */
    public static void start(Activity context) {
        if (context == null) return;
        Intent intent = new Intent(context, RoseLiveVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        titleBar.setListener((view, action, title) -> {
            // Only action code 2 finishes the activity; every other title-bar action is ignored.
            if (action == 2) {
                finish();
            }
        });
        // A CheckBox has already toggled when its click listener runs, so isChecked() is the new
        // state and the stored switch matches what the user sees.
        firstCheckBox.setOnClickListener((view) -> {
            MatchNoticeManager.setFirstSwitchOn(firstCheckBox.isChecked());
        });
        secondCheckBox.setOnClickListener((view) -> {
            MatchNoticeManager.setSecondSwitchOn(secondCheckBox.isChecked());
        });
        thirdCheckBox.setOnClickListener((view) -> {
            MatchNoticeManager.setThirdSwitchOn(thirdCheckBox.isChecked());
        });
        // These eight dialogs are built once in initView and reused, so each dismissal, for
        // whatever reason, rewrites the label with that dialog's current summary text.
        dotaBoDialog.setOnDismissListener(dialog -> dotaBoText.setText(dotaBoDialog.getSummaryText()));
        csBoDialog.setOnDismissListener(dialog -> csBoText.setText(csBoDialog.getSummaryText()));
        lolBoDialog.setOnDismissListener(dialog -> lolBoText.setText(lolBoDialog.getSummaryText()));
        kogBoDialog.setOnDismissListener(dialog -> kogBoText.setText(kogBoDialog.getSummaryText()));
        dotaRemainDialog.setOnDismissListener(dialog -> dotaRemainText.setText(dotaRemainDialog.getSummaryText()));
        csRemainDialog.setOnDismissListener(dialog -> csRemainText.setText(csRemainDialog.getSummaryText()));
        lolRemainDialog.setOnDismissListener(dialog -> lolRemainText.setText(lolRemainDialog.getSummaryText()));
        kogRemainDialog.setOnDismissListener(dialog -> kogRemainText.setText(kogRemainDialog.getSummaryText()));

        // A new type-setting dialog is built on each click and has no dismiss listener; the
        // screen-mode label changes only through the event observed in observeEvent.
        findViewById(R.id.rh1).setOnClickListener((view) -> new ScoreESportSetTypeSettingDialog(mContext).show());
        findViewById(R.id.rhy).setOnClickListener(view -> dotaBoDialog.show());
        findViewById(R.id.rht).setOnClickListener(view -> lolBoDialog.show());
        findViewById(R.id.rh8).setOnClickListener(view -> csBoDialog.show());
        findViewById(R.id.rhl).setOnClickListener(view -> kogBoDialog.show());

        findViewById(R.id.rhp).setOnClickListener(view -> dotaRemainDialog.show());
        findViewById(R.id.rhg).setOnClickListener(view -> csRemainDialog.show());
        findViewById(R.id.rhk).setOnClickListener(view -> lolRemainDialog.show());
        findViewById(R.id.rhq).setOnClickListener(view -> kogRemainDialog.show());

        findViewById(R.id.rhv).setOnClickListener(view -> showMatchRemainDialog(view));

        findViewById(R.id.rhc).setOnClickListener(view -> showPushDialog(view));

        // Both rows open the same activity and differ only in the "type" extra, 1 here and 2
        // below.
        findViewById(R.id.rhh).setOnClickListener((view) -> {
            startActivity(new Intent(mContext, UserAvatarActivity.class).putExtra("type",1));
        });
        findViewById(R.id.rh2).setOnClickListener((view) -> {
            startActivity(new Intent(mContext, UserAvatarActivity.class).putExtra("type",2));
        });


        findViewById(R.id.rh0).setOnClickListener((view) -> {
            startActivity(new Intent(mContext, ComplaintsAndFeedbackActivity.class));
        });
        // Receives the same three check boxes whose states are persisted above.
        VibratorManager.INSTANCE.bindCheckBoxes(firstCheckBox, secondCheckBox, thirdCheckBox);
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vy;
    }

    /**
     * For each game whose config flag is off, hides both its row layout and one more view; enabled
     * games keep the visibility set by the layout.
     */
    private void hideUnsupportedEntries() {
        if(!MatchESportConfig.isDotaEnabled()){
            dotaLayout.setVisibility(View.GONE);
            findView(R.id.rh7).setVisibility(View.GONE);
        }
        if(!MatchESportConfig.isLolEnabled()){
            lolLayout.setVisibility(View.GONE);
            findView(R.id.rhw).setVisibility(View.GONE);
        }
        if(!MatchESportConfig.isCsEnabled()){
            csLayout.setVisibility(View.GONE);
            findView(R.id.rh6).setVisibility(View.GONE);
        }
        if(!MatchESportConfig.isKogEnabled()){
            kogLayout.setVisibility(View.GONE);
            findView(R.id.rh9).setVisibility(View.GONE);
        }
    }

    /**
     * Called to show stored state; nothing here writes back to MatchNoticeManager.
     */
    @Override
    protected void initData() {
        firstCheckBox.setChecked(MatchNoticeManager.isFirstSwitchOn());
        secondCheckBox.setChecked(MatchNoticeManager.isSecondSwitchOn());
        thirdCheckBox.setChecked(MatchNoticeManager.isThirdSwitchOn());
        // Each label is the stored count over a fixed total, built by string concatenation: a Dota
        // bo count of 2 gives "2/4". The false argument selects the bo setting, matching the false
        // flag of the bo dialogs.
        dotaBoText.setText(MatchNoticeManager.getDotaSetting(false).getBoCount() +"/4");
        lolBoText.setText(MatchNoticeManager.getLolSetting(false).getBoCount() +"/6");
        csBoText.setText(MatchNoticeManager.getCsSetting(false).getBoCount() +"/4");
        kogBoText.setText(MatchNoticeManager.getKogSetting(false).getBoCount() +"/6");

        // The true argument selects the remain setting, matching the true flag of the remain
        // dialogs; totals are 5 or 7 here.
        dotaRemainText.setText(MatchNoticeManager.getDotaSetting(true).getRemainCount() + "/5");
        csRemainText.setText(MatchNoticeManager.getLolSetting(true).getRemainCount() + "/7");
        lolRemainText.setText(MatchNoticeManager.getCsSetting(true).getRemainCount() + "/5");
        kogRemainText.setText(MatchNoticeManager.getKogSetting(true).getRemainCount() + "/7");

        // A stored push count of 1 shows as "1/2".
        pushText.setText(MatchNoticeManager.getPushCount()+"/2");
        matchRemainText.setText(MatchNoticeManager.formatMatchRemain(MatchNoticeManager.getMatchRemainValue()));

        // Uses the same two strings as updateScreenModeText, so the label reads the same before
        // and after an event.
        screenModeText.setText(MatchNoticeManager.isProfessionalLayout() ? "专业竖版" : "传统横版");
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.roc);
        dotaBoText = findView(R.id.rh5);
        lolBoText = findView(R.id.rh4);
        csBoText = findView(R.id.rhe);
        kogBoText = findView(R.id.rhb);

        screenModeText = findView(R.id.rhf);

        dotaLayout = findView(R.id.rhn);
        lolLayout = findView(R.id.rhs);
        csLayout = findView(R.id.rhj);
        kogLayout = findView(R.id.rhd);

        matchRemainText = findView(R.id.rhz);
        dotaRemainText = findView(R.id.rhu);
        csRemainText = findView(R.id.rha);
        lolRemainText = findView(R.id.rhi);
        kogRemainText = findView(R.id.rho);

        pushText = findView(R.id.rhm);

        firstCheckBox = findView(R.id.rhx);
        secondCheckBox = findView(R.id.rh3);
        thirdCheckBox = findView(R.id.rhr);

        // The third argument false makes these the bo dialogs and true makes the four below remain
        // dialogs, the same flag initData passes to the getXSetting calls.
        dotaBoDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, false);
        lolBoDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, false);
        csBoDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, false);
        kogBoDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, false);

        dotaRemainDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, true);
        csRemainDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, true);
        lolRemainDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, true);
        kogRemainDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, true);

        // Must follow the four layout lookups above, since it dereferences those fields.
        hideUnsupportedEntries();
    }

    private void setRemainText(String inputText) {
        matchRemainText.setText(inputText);
    }

    /**
     * A fresh dialog replaces the field on every click. The text it reports is written straight
     * into the label without re-reading MatchNoticeManager.
     */
    private void showMatchRemainDialog(View view) {
        matchRemainDialog = new ScoreEsportSetMatchRemainDialog(this);
        matchRemainDialog.setListener(inputText -> {
            setRemainText(inputText);
        });
        matchRemainDialog.show();
    }

    /**
     * A fresh dialog is built per click. On any dismissal the label takes its push summary and a
     * "设置成功" toast is shown.
     */
    private void showPushDialog(View inputView) {
        pushDialog = new ScoreEsportPushDialog(this);
        pushDialog.setOnDismissListener(dialog -> {
            pushText.setText(pushDialog.getPushSummary());
            ToastUtils.show("设置成功");
        });
        pushDialog.show();


    }

    @Override
    protected void observeEvent() {
        // Observed with this activity as lifecycle owner, so the observer is tied to the
        // activity's lifecycle.
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this, aBoolean -> {
            updateScreenModeText(aBoolean);
        });
    }

    /**
     * true shows "专业竖版" and false shows "传统横版".
     */
    private void updateScreenModeText(boolean aBoolean) {
        if(aBoolean){
            screenModeText.setText("专业竖版");
        }else {
            screenModeText.setText("传统横版");
        }
    }

    /**
     * Left empty; this screen uses no view model.
     */
    @Override
    protected void initVM() {
    }

}
