/*
 * A mode-and-sort picker panel: it inflates its layout, lets the user pick one of three score
 * modes and one of two sort choices, and reports the choice through a listener when a confirm
 * button is tapped. Each option click writes the new value at once to Constants.ScoreSetConstant
 * and, through SpUtil, to preferences, so the value is stored before any confirm. bindData
 * rebuilds the selection from those stored values, both at construction and on every show(). The
 * two update methods are the only places that change the selected state of the option views.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.utils.Constants;
import com.sollavex.jrkq.manager.VibratorManager;

/**
 * 比分模式
 */
public class ScoreModelSelectionView extends SkinCompatLinearLayout {

    // 模式选择项
    private LinearLayout scoreOption, middleOption, cornerOption;
    // 模式图标
    private ImageView scoreIcon, middleIcon, cornerIcon;
    /**
     * Marked selected only in mode 0, together with scoreOption.
     */
    private TextView scoreModeLabel;

    /**
     * Labels are built from fixed text plus StringChartConstant.TITLE_SUFFIX; updateModeUi selects
     * scoreTitle only in mode 1 and cornerTitle only in mode 2.
     */
    private TextView scoreTitle, cornerTitle;

    // 排序选项
    private TextView sortOption, sortOptionAlt;
    // 操作按钮
    private TextView confirmButton, confirmWithSortButton;

    // 当前选择缓存
    private ScoreModeSelection selection;
    /**
     * May stay null; both confirm handlers check it before calling.
     */
    private OnScoreModeSelectionListener listener;
    /**
     * Shown only when MatchFootballConfig.isConfigEnabled() returns true, and re-checked on each
     * bindData.
     */
    private RelativeLayout configContainer;


    /**
     * Finds every child view, wires the click handlers, then calls bindData last, so selection
     * exists before any click can use it.
     */
    private void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.r6v, this);
        scoreModeLabel = root.findViewById(R.id.ok4);
        scoreTitle = root.findViewById(R.id.oke);
        scoreTitle.setText("比分"+StringChartConstant.TITLE_SUFFIX);
        cornerTitle = root.findViewById(R.id.okb);
        cornerTitle.setText("角球"+StringChartConstant.TITLE_SUFFIX);

        // 初始化图标
        scoreIcon = root.findViewById(R.id.okt);
        middleIcon = root.findViewById(R.id.ok8);
        cornerIcon = root.findViewById(R.id.okl);

        // 初始化模式选项
        scoreOption = root.findViewById(R.id.okw);
        middleOption = root.findViewById(R.id.ok6);
        cornerOption = root.findViewById(R.id.ok9);

        // 初始化排序选项
        sortOption = root.findViewById(R.id.okp);
        sortOptionAlt = root.findViewById(R.id.oku);

        // 初始化按钮
        confirmButton = root.findViewById(R.id.okg);
        confirmWithSortButton = root.findViewById(R.id.oka);

        configContainer = root.findViewById(R.id.oky);


        // Mode clicks change selection.mode, push it to Constants, then updateModeUi, which also
        // saves it under "f_score_model"; tapping the already-selected option writes the same
        // values again.
        scoreOption.setOnClickListener(v -> {
            VibratorManager.Companion.vibrate();
            selection.mode = 0;
            Constants.ScoreSetConstant.Companion.setScoreMode(selection.mode);
            updateModeUi(selection.mode);
        });
        middleOption.setOnClickListener(v -> {
            VibratorManager.Companion.vibrate();
            selection.mode = 1;
            Constants.ScoreSetConstant.Companion.setScoreMode(selection.mode);
            updateModeUi(selection.mode);
        });
        cornerOption.setOnClickListener(v -> {
            VibratorManager.Companion.vibrate();
            selection.mode = 2;
            Constants.ScoreSetConstant.Companion.setScoreMode(selection.mode);
            updateModeUi(selection.mode);
        });

        //排序设置
        sortOption.setOnClickListener(v -> {
            //true 排序
            VibratorManager.Companion.vibrate();
            // Sort 0 means sorting on, and is stored as true in both Constants and the
            // "f_matchSort" preference.
            selection.sort = 0;
            Constants.ScoreSetConstant.Companion.setMatchSort(true);
            SpUtil.putBoolean("f_matchSort", true);
            updateSortUi(selection.sort);
        });

        sortOptionAlt.setOnClickListener(v -> {
            //false 不排序
            VibratorManager.Companion.vibrate();
            // Sort 1 means no sorting, stored as false in both places.
            Constants.ScoreSetConstant.Companion.setMatchSort(false);
            SpUtil.putBoolean("f_matchSort", false);
            selection.sort = 1;
            updateSortUi(selection.sort);
        });

        // Passes refresh=false and does not vibrate, unlike confirmWithSortButton, which passes
        // refresh=true.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onScoreModeSelected(selection, false);
            }
        });

        confirmWithSortButton.setOnClickListener(v -> {
            VibratorManager.Companion.vibrate();
            if (listener != null) {
                listener.onScoreModeSelected(selection, true);
            }
        });
        // Without this call, selection would be null and the first option click would throw.
        bindData();
    }

    /**
     * Creates a new selection object on each call, so a listener holding an earlier one does not
     * see later changes; for example, isMatchSort() true gives sort 0.
     */
    private void bindData() {
        selection = new ScoreModeSelection();
        selection.mode = Constants.ScoreSetConstant.Companion.getScoreMode();
        selection.sort = Constants.ScoreSetConstant.Companion.isMatchSort() ? 0 : 1;
        updateModeUi(selection.mode);
        updateSortUi(selection.sort);
        if (MatchFootballConfig.isConfigEnabled()) {
            configContainer.setVisibility(VISIBLE);
        } else {
            configContainer.setVisibility(GONE);
        }
    }

    /**
     * Persists the mode first, then marks exactly one option group selected; a value other than 0,
     * 1 or 2 is still saved but leaves every view unchanged.
     */
    private void updateModeUi(int mode) {
        SpUtil.putInt("f_score_model", mode);
        if (mode == 0) {
            scoreOption.setSelected(true);
            scoreModeLabel.setSelected(true);
            scoreIcon.setImageResource(R.drawable.ruj);

            scoreTitle.setSelected(false);

            middleOption.setSelected(false);
            middleIcon.setImageResource(R.drawable.ruv);

            cornerTitle.setSelected(false);

            cornerOption.setSelected(false);
            cornerIcon.setImageResource(R.drawable.ruq);
        } else if (mode == 1) {
            scoreModeLabel.setSelected(false);
            scoreOption.setSelected(false);
            scoreIcon.setImageResource(R.drawable.ruk);

            scoreTitle.setSelected(true);

            middleOption.setSelected(true);
            middleIcon.setImageResource(R.drawable.ruh);

            cornerTitle.setSelected(false);

            cornerOption.setSelected(false);
            cornerIcon.setImageResource(R.drawable.ruq);
        } else if (mode == 2) {
            scoreModeLabel.setSelected(false);
            scoreOption.setSelected(false);
            scoreIcon.setImageResource(R.drawable.ruk);

            scoreTitle.setSelected(false);

            middleOption.setSelected(false);
            middleIcon.setImageResource(R.drawable.ruv);

            cornerTitle.setSelected(true);

            cornerOption.setSelected(true);
            cornerIcon.setImageResource(R.drawable.rud);
        }
    }

    /**
     * Sort 0 selects sortOption; every other value selects sortOptionAlt.
     */
    private void updateSortUi(int sort) {
        if (sort == 0) {
            sortOption.setSelected(true);
            sortOption.setSelected(true);
            sortOptionAlt.setSelected(false);
            sortOptionAlt.setSelected(false);
        } else {
            sortOption.setSelected(false);
            sortOption.setSelected(false);
            sortOptionAlt.setSelected(true);
            sortOptionAlt.setSelected(true);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Re-reads the stored mode, sort and config flag, so reopening the panel reflects the last
     * values written by the clicks or elsewhere.
     */
    public void show() {
        setVisibility(VISIBLE);
        bindData();
    }


    /**
     * Mode 0, 1 and 2 match scoreOption, middleOption and cornerOption.
     */
    public static class ScoreModeSelection {
        public int mode = 0;
        /**
         * 排序   0 排序 1 不排序
         */
        public int sort = 0;
    }

    public interface OnScoreModeSelectionListener {
        /**
         * refresh is true only from confirmWithSortButton.
         */
        void onScoreModeSelected(ScoreModeSelection selection, boolean refresh);
    }

    public void setOnScoreModeSelectionListener(OnScoreModeSelectionListener listener) {
        this.listener = listener;
    }


    /**
     * All three constructors end in initViews, so the layout is inflated once per instance.
     */
    public ScoreModelSelectionView(Context context) {
        super(context);
        initViews();
    }

    public ScoreModelSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScoreModelSelectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
