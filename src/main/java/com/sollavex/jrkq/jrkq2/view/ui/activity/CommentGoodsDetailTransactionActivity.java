/*
 * Lets the user publish a write-up on one or two matches. start packs a MaterialPublishParams into
 * the intent, initView reads it back, and initData asks the presenter for match info and the
 * publish rule. Results come back through the presenter's LiveData fields observed in
 * bindLiveData, which fill the two MaterialPublishMatchView widgets and the price selector. On a
 * publish tap, validateAndPublish builds a MaterialPublishReqBody from the selected odds, title,
 * reason and price. checkAndPublish then runs the title and the reason through
 * CheckInspectionManager before publish posts the request, with publishCancelled carrying the
 * title check's outcome into the reason check's callback.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.SimpleTextWatcher;
import com.sollavex.jrkq.baselib.utils.SoftInputUtils;
import com.sollavex.jrkq.baselib.utils.StringParser;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.data.bean.InspectionType;
import com.sollavex.jrkq.common.dialog.CommonDialog;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.TimeUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.ClickQuitUtil;
import com.sollavex.jrkq.jrkq1.ui.home.widget.ComInfoDialog;
import com.sollavex.jrkq.jrkq1.utils.CheckInspectionManager;
import com.sollavex.jrkq.jrkq2.model.entity.MatchInfoBean;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialOddViewModel;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishMatch;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishMatchViewModel;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishParams;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishReqBody;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishReqMatch;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishReqMatchOdd;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishRule;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialPublishSuccessEvent;
import com.sollavex.jrkq.jrkq2.model.entity.OddInfoBean;
import com.sollavex.jrkq.jrkq2.model.vm.MaterialPublishPresenterVM;
import com.sollavex.jrkq.jrkq2.view.ui.dialog.MaterialToastDialog;
import com.sollavex.jrkq.jrkq2.view.widget.MaterialPriceSelectorView;
import com.sollavex.jrkq.jrkq2.view.widget.MaterialPublishMatchView;
import com.sollavex.jrkq.manager.VibratorManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentGoodsDetailTransactionActivity extends BaseRefreshActivity {

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  外部控件
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private PlaceholderView placeholderView;

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  内部控件
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private ImageView backButton;
    /**
     * Becomes visible only after match info loads. Its enabled and selected states track whether
     * both title and reason are non-blank, as set by updateSubmitState.
     */
    private TextView publishButton;
    /**
     * Each match view shows one match and holds the odds the user picks. validateAndPublish reads
     * them back through getData, and only while the view is visible.
     */
    private MaterialPublishMatchView firstMatchView;
    /**
     * Hidden together with secondMatchDivider when fewer than two matches come back.
     */
    private MaterialPublishMatchView secondMatchView;
    private View secondMatchDivider;
    private EditText titleInput;
    private EditText reasonInput;
    private MaterialPriceSelectorView priceSelector;
    /**
     * Stays null when the intent has no usable extra. It is read in initData, bindMatchData and
     * the publish success path.
     */
    private MaterialPublishParams publishParams;

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  Presenter
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private MaterialPublishPresenterVM presenter;

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  数据
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private List<String> matchIds = new ArrayList<>();

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  检测
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    private boolean titleCheckEnabled = true;
    /**
     * titleCheckEnabled chooses whether the content checks run before publishing. publishCancelled
     * is set to true when the title check reports banned words and reset to false when it reports
     * a plain result. The reason check's callback reads it to decide whether to publish.
     */
    private boolean publishCancelled = false;

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  启动入口
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    public static void start(final LifecycleOwner any, final MaterialPublishParams params) {
        // A null owner starts nothing. So does an owner that is neither a Fragment nor an
        // Activity, because neither branch below matches it.
        if (null == any) {
            return;
        }

        // For a Fragment, the intent is built on the fragment's host activity but launched through
        // the fragment itself.
        if (any instanceof Fragment) {
            final Fragment fragment = ((Fragment) any);
            final Intent intent = new Intent(fragment.getActivity(), CommentGoodsDetailTransactionActivity.class);
            // The key "params" must match the key initView reads back with getSerializableExtra.
            intent.putExtra("params", params);
            fragment.startActivity(intent);
        } else if (any instanceof Activity) {
            final Activity activity = ((Activity) any);
            final Intent intent = new Intent(activity, CommentGoodsDetailTransactionActivity.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  View相关
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void initVM() {
        // initData and bindLiveData both use presenter, so it must be set before either of them
        // runs.
        presenter = getViewModel(MaterialPublishPresenterVM.class);
    }

    @Override
    protected void processClick(final View v) {

    }

    @Override
    protected void initView() {
        // Refresh and load-more are switched off right after initRefresh, so pulling does nothing
        // on this screen.
        placeholderView = (PlaceholderView) findView(R.id.nk);
        initRefresh();
        setRefreshEnable(false);
        setLoadMoreEnable(false);

        backButton = (ImageView) findView(R.id.rge);

        publishButton = (TextView) findView(R.id.ntp);

        firstMatchView = (MaterialPublishMatchView) findView(R.id.n59);

        secondMatchView = (MaterialPublishMatchView) findView(R.id.n5l);

        secondMatchDivider = findView(R.id.n5b);

        titleInput = (EditText) findView(R.id.nao);

        reasonInput = (EditText) findView(R.id.nah);

        priceSelector = (MaterialPriceSelectorView) findView(R.id.n5n);

        // A missing intent, a missing extra or an extra of another type leaves publishParams null,
        // and initData then skips the match request.
        final Intent intent = getIntent();
        if (null != intent) {
            Serializable serializable = intent.getSerializableExtra("params");
            if (serializable instanceof MaterialPublishParams) {
                publishParams = ((MaterialPublishParams) serializable);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent) //彻底改变状态栏的颜色
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false) // 改变状态栏图标颜色
                .init();
    }

    @Override
    protected void initData() {

        // With null params or an empty match list, no match info is requested, but the publish
        // rule is still fetched below.
        if (null != publishParams) {
            List<MaterialPublishMatch> matches = publishParams.getMatchList();
            if (null != matches && !matches.isEmpty()) {
                for (int i = 0, size = matches.size(); i < size; i++) {
                    MaterialPublishMatch matchItem = matches.get(i);
                    if (null != matchItem) {
                        // Null entries are skipped, so matchIds can hold fewer ids than the match
                        // list has entries.
                        matchIds.add(matchItem.getMatchId());
                    }
                }
                if (!matchIds.isEmpty()) {
                    // The page loader is shown only when at least one id exists. The matchInfoData
                    // observer hides it again.
                    showPageLoading();
                    presenter.getMatchInfo(matchIds);
                }
            }
        }

        presenter.getPublishRule();

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        // Returns false. dispatchTouchEvent below hides the keyboard on touch instead.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested, against the currently focused view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                SoftInputUtils.hideSoftInput(getContext()); // 消失键盘
            }
        }
        // The event is always passed on to super, so a touch that hides the keyboard still reaches
        // its target.
        return super.dispatchTouchEvent(ev);
    }

    //点击EditText外部 关闭软键盘
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText can count; any other view returns false and the keyboard stays
        // up. Bounds are strict. For a field at left 20, top 100, 300 wide and 50 tall, right is
        // 320 and bottom is 150. A touch at (10, 120) is outside, a touch at (100, 120) is inside,
        // and a touch exactly at x 20 also counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ym;
    }

    @Override
    protected void bindEvent() {

        // Retry reloads match info with the same ids gathered in initData. It does nothing when no
        // ids were gathered.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != matchIds && !matchIds.isEmpty()) {
                    showPageLoading();
                    presenter.getMatchInfo(matchIds);
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped when ClickQuitUtil.isFastClick() returns true.
                if (ClickQuitUtil.isFastClick()) {
                    return;
                }

                // Goes through validation, the optional free-price dialog and the content checks
                // before anything is sent.
                validateAndPublish();
            }
        });

        VibratorManager.INSTANCE.bindVibrate(publishButton);

        titleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Each watcher reads the other field's current text, so the button state reflects
                // both fields at once. Text replaced by setTextSafely also passes through these
                // watchers.
                try {
                    final String title = s.toString().trim();
                    final String reason = reasonInput.getText().toString().trim();

                    updateSubmitState(title, reason);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        reasonInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                try {
                    final String title = titleInput.getText().toString().trim();
                    final String reason = s.toString().trim();

                    updateSubmitState(title, reason);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        bindLiveData();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////                  监听，Data，UI
    /////////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////////

    private void bindLiveData() {

        //赛事信息
        presenter.matchInfoData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(final LiveDataResult<List<MaterialPublishMatchViewModel>> result) {
                // The page loader is hidden first for every outcome, including a null result.
                hidePageLoading();
                if (null != result) {
                    List<MaterialPublishMatchViewModel> data = result.getData();
                    if (null != data && !data.isEmpty()) {

                        // The publish button is shown only for a non-empty list. On empty data or
                        // a null result it is hidden, and the error page shows the server message
                        // or the fallback R.string.z6, from which the retry listener can refetch.
                        publishButton.setVisibility(View.VISIBLE);
                        bindMatchData(data);
                    } else {
                        String errorMsg = result.getMessage();
                        showPageError(TextUtils.isEmpty(errorMsg) ? getString(R.string.z6) : errorMsg);
                        publishButton.setVisibility(View.GONE);
                    }
                } else {
                    showPageError(getString(R.string.z6));
                    publishButton.setVisibility(View.GONE);
                }
            }
        });

        //赛事信息变化
        presenter.matchInfoChangeData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(final LiveDataResult<List<MaterialPublishMatchViewModel>> result) {
                // Unlike the first load, a failed change fetch leaves the current views as they
                // are and only shows a toast.
                if (null != result) {
                    List<MaterialPublishMatchViewModel> data = result.getData();
                    if (null != data && !data.isEmpty()) {
                        updateMatchData(data);
                    } else {
                        String errorMsg = result.getMessage();
                        ToastUtils.f(TextUtils.isEmpty(errorMsg) ? getString(R.string.z6) : errorMsg);
                    }
                } else {
                    ToastUtils.f(getString(R.string.z6));
                }
            }
        });

        //发布结果
        presenter.publishResponse.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(final LiveDataResult<String> result) {
                // Pairs with showDialogLoading in publish, so the loader closes on success,
                // failure and null alike.
                hideDialogLoading();
                if (null != result) {
                    final boolean success = result.isSuccess();
                    if (success) {
                        //发布成功通知
                        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                                .post(new MaterialPublishSuccessEvent());

                        // The response data and the from-match-select flag are handed to
                        // I18NActivity, and this screen finishes so that back does not return to
                        // the filled form.
                        I18NActivity.start(CommentGoodsDetailTransactionActivity.this, result.getData(), publishParams.isFromMatchSelect());
                        finish();
                    } else {
                        String errorMsg = result.getMessage();
                        // A code of 80037, or a message equal to StringChartConstant.s0, triggers
                        // a refetch through matchInfoChangeData so the match views get fresh data
                        // before the user retries. The toast then shows s0 itself rather than the
                        // server text.
                        if (80037 == result.getCode() || StringChartConstant.s0.equals(errorMsg)) {
                            fetchMatchInfoChange();
                            ToastUtils.f(StringChartConstant.s0);
                        } else {
                            ToastUtils.f(TextUtils.isEmpty(errorMsg) ? getString(R.string.z6) : errorMsg);
                        }
                    }
                } else {
                    ToastUtils.f(getString(R.string.z6));
                }
            }
        });

        //发布规则
        presenter.publishRuleResponse.observe(this, new Observer<LiveDataResult<MaterialPublishRule>>() {
            @Override
            public void onChanged(final LiveDataResult<MaterialPublishRule> result) {
                // A failed response or a null rule is ignored, and the price selector keeps
                // whatever it had.
                hideDialogLoading();
                if (null != result && result.isSuccess()) {
                    MaterialPublishRule rule = result.getData();
                    if (null != rule) {
                        priceSelector.setPublishRule(rule);
                    }
                }
            }
        });

    }

    private void fetchMatchInfoChange() {
        // Reuses the ids gathered in initData. Results arrive at the matchInfoChangeData observer.
        presenter.getMatchInfoChange(matchIds);
    }

    private void bindMatchData(final List<MaterialPublishMatchViewModel> data) {

        // pl and cl are both true exactly when two or more matches come back. Any match after the
        // second is not shown.
        boolean pl = false;
        boolean cl = false;
        if (data.size() > 1) {
            pl = true;
            cl = true;
        }

        //初始化第一个赛事
        MaterialPublishMatchViewModel matchItem = data.get(0);
        // Team ranks come from publishParams at the same index as the loaded view model: position
        // 0 of data pairs with position 0 of the match list, and position 1 with position 1.
        final MaterialPublishMatch match = publishParams.getMatchList().get(0);
        String h = match.getHostTeamRank();
        String g = match.getGuestTeamRank();
        firstMatchView.setData(matchItem, pl, h, g);

        //初始化第二个赛事
        if (cl) {
            final MaterialPublishMatchViewModel matchItem2 = data.get(1);
            final MaterialPublishMatch match2 = publishParams.getMatchList().get(1);

            String h2 = match2.getHostTeamRank();
            String g2 = match2.getGuestTeamRank();

            secondMatchView.setData(matchItem2, pl, h2, g2);
            secondMatchView.setVisibility(View.VISIBLE);
            secondMatchDivider.setVisibility(View.VISIBLE);
        } else {
            // With a single match, the second view and its divider are hidden, which also keeps
            // validateAndPublish from reading that view.
            secondMatchView.setVisibility(View.GONE);
            secondMatchDivider.setVisibility(View.GONE);
        }

    }

    /**
     * refreshData takes no team ranks and no visibility is changed here, so the layout set by
     * bindMatchData stays. The second view is refreshed whenever two items arrive.
     */
    private void updateMatchData(final List<MaterialPublishMatchViewModel> data) {
        boolean pl = false;
        boolean cl = false;
        if (data.size() > 1) {
            pl = true;
            cl = true;
        }

        //更新第一个赛事
        MaterialPublishMatchViewModel matchItem = data.get(0);
        firstMatchView.refreshData(matchItem, pl);

        //更新第二个赛事
        if (cl) {
            final MaterialPublishMatchViewModel matchItem2 = data.get(1);
            secondMatchView.refreshData(matchItem2, pl);
        }
    }

    /**
     * Callers pass trimmed text, so a title of three spaces counts as empty. With title "abc" and
     * reason "", the button is disabled and unselected. Length limits are enforced only later, in
     * validateAndPublish.
     */
    private void updateSubmitState(final String title, final String reason) {
        final boolean okTitle = !TextUtils.isEmpty(title);
        final boolean okReason = !TextUtils.isEmpty(reason);
        publishButton.setEnabled(okTitle && okReason);
        publishButton.setSelected(okTitle && okReason);
    }

    private void closePage() {
        finish();
    }

    private String getPriceText() {
        return priceSelector.getPrice();
    }

    /**
     * Checks run in order, and the first failure shows one error dialog and returns, dropping the
     * partly built request. The order is: odds on each visible match, at least one match, title
     * length, reason length, then price.
     */
    private void validateAndPublish() {

        final MaterialPublishReqBody req = new MaterialPublishReqBody();

        final List<MaterialPublishReqMatch> matchList = new ArrayList<>();

        //赛事1
        if (View.VISIBLE == firstMatchView.getVisibility()) {
            MaterialPublishMatchViewModel data1 = firstMatchView.getData();
            if (null != data1) {
                // A visible match view with no selected odds stops publishing with
                // StringChartConstant.J0. A visible view whose getData is null is skipped instead,
                // and the matchList.isEmpty check below catches the case where every view was
                // skipped.
                List<MaterialOddViewModel> usedOds = data1.getSelectOdd();
                if (null == usedOds || usedOds.isEmpty()) {
                    showErrorDialog(StringChartConstant.J0);
                    return;
                }

                //构建赛事1
                final MaterialPublishReqMatch reqMatch1 = buildMatchRequest(data1);
                matchList.add(reqMatch1);
            }
        }

        //赛事2
        if (View.VISIBLE == secondMatchView.getVisibility()) {
            MaterialPublishMatchViewModel data2 = secondMatchView.getData();
            if (null != data2) {
                List<MaterialOddViewModel> usedOds2 = data2.getSelectOdd();
                if (null == usedOds2 || usedOds2.isEmpty()) {
                    showErrorDialog(StringChartConstant.J0);
                    return;
                }

                //构建赛事2
                final MaterialPublishReqMatch reqMatch2 = buildMatchRequest(data2);
                matchList.add(reqMatch2);
            }
        }

        // levelLabel is sent as an empty string on every request.
        req.setLevelLabel("");
        final UserInfo info = LoginManager.getUserInfo();
        // The author name falls back to an empty string when LoginManager.getUserInfo() returns null.
        final String authorName = (null != info) ? info.getNickName() : "";
        req.setAuthorName(authorName);

        if (matchList.isEmpty()) {
            showErrorDialog(StringChartConstant.J0);
            return;
        }

        //赛选列表
        req.setMatchList(matchList);

        //标题
        final String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showErrorDialog(getString(R.string.zo));
            return;
        }

        // Limits apply to the trimmed length in chars, 10 to 50 inclusive. A 9-char title shows
        // R.string.zh, and a 51-char title shows R.string.zv.
        if (title.length() < 10) {
            showErrorDialog(getString(R.string.zh));
            return;
        }

        if (title.length() > 50) {
            showErrorDialog(getString(R.string.zv));
            return;
        }
        req.setTitle(title);

        //原因
        final String reason = reasonInput.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showErrorDialog(getString(R.string.zz));
            return;
        }

        // The reason follows the same pattern with 30 to 1000 trimmed chars inclusive.
        if (reason.length() < 30) {
            showErrorDialog(getString(R.string.zx));
            return;
        }

        if (reason.length() > 1000) {
            showErrorDialog(getString(R.string.z3));
            return;
        }
        req.setReason(reason);

        //价格与支付类型
        final String price = getPriceText();
        final String payType = priceSelector.getPayType();

        // An empty price asks for confirmation first. Confirming publishes for free, with price
        // and payType both "0". Cancelling only closes the dialog, and nothing is sent.
        if (TextUtils.isEmpty(price)) {
            final CommonDialog dialog = new CommonDialog(this, getString(R.string.z2), getString(R.string.zr));
            dialog.show();
            dialog.setSureText(getString(R.string.ht));
            dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }

                @Override
                public void sure() {
                    dialog.dismiss();

                    //不设置价格
                    req.setPrice("0");
                    req.setPayType("0");
                    checkAndPublish(req);
                }
            });
        } else {
            //设置价格
            if (!"0".equals(price)) {
                req.setPrice(price);
                req.setPayType(payType);
            } else {
                req.setPrice("0");
                req.setPayType("0");
            }

            checkAndPublish(req);
        }

    }

    private MaterialPublishReqMatch buildMatchRequest(final MaterialPublishMatchViewModel item) {
        // Callers have already checked that getSelectOdd is non-empty, so get(0) is in range. The
        // first selected odd fills ods and ptResult, a second one fills bothOds and bothPtResult,
        // and any further selections are ignored.
        final MaterialPublishReqMatch reqMatch1 = new MaterialPublishReqMatch();
        final List<MaterialOddViewModel> usedOds = item.getSelectOdd();

        final MatchInfoBean match = item.getMatch();

        //第一个所选赔率
        MaterialOddViewModel ui1 = usedOds.get(0);
        if (null != ui1) {
            //所选赔率
            reqMatch1.setOds(ui1.getValue());
            //所选结果
            if (null != match) {
                // The result depends on the match's sport type, so it is filled only when the
                // match bean is present.
                reqMatch1.setPtResult(ui1.getPtsResult(match.getSportType()));
            }
        }

        //第二个所选赔率
        if (usedOds.size() > 1) {
            MaterialOddViewModel ui2 = usedOds.get(1);
            if (null != ui2) {
                //所选赔率
                reqMatch1.setBothOds(ui2.getValue());
                //所选结果
                if (null != match) {
                    reqMatch1.setBothPtResult(ui2.getPtsResult(match.getSportType()));
                }
            }
        }

        // Without a match bean, the request carries only the odds picked above. No team, league,
        // time or odd-table fields are set.
        if (null != match) {
            final String playType = item.getPlayType();

            //赛事名称
            reqMatch1.setGuestTeamName(match.getGuestTeamName());
            reqMatch1.setHostTeamName(match.getHostTeamName());
            //标签
            reqMatch1.setLabels(match.getLabels());
            //联赛
            reqMatch1.setLeagueId(match.getLeagueId());
            reqMatch1.setLeagueName(match.getLeagueName());
            //赛事ID
            reqMatch1.setMatchId(match.getMatchId());
            //状态
            reqMatch1.setMatchStatus(match.getStatus());
            //时间
            long time = StringParser.parseLong(match.getMatchTime());
            // matchTime is parsed to a long by StringParser.parseLong and formatted again as "yyyy-MM-dd
            // HH:mm:ss" before sending.
            reqMatch1.setMatchTime(TimeUtil.formatTime(time, "yyyy-MM-dd HH:mm:ss"));
            //玩法
            reqMatch1.setPlayType(playType);
            //运动
            reqMatch1.setSportId(match.getSportType());

            //赔率信息
            final OddInfoBean uiOdd = item.getPlayOdd();
            // With no play odd, the team, league and time fields are kept, but hp and matchOdd
            // stay unset.
            if (null == uiOdd) {
                return reqMatch1;
            }

            //盘口
            final boolean isNum =
                    "1".equals(playType) || "3".equals(playType) || "5".equals(playType);
            String odFirst = isNum ? uiOdd.getOvalueNum() : "";
            reqMatch1.setHp(odFirst);

            //赔率
            MaterialPublishReqMatchOdd matchOdd = new MaterialPublishReqMatchOdd();
            // win and lose always take the type 1 and type 2 values. draw depends on playType: "2"
            // and "5" use getValueForTypeX, "3" uses getOvalueNum, and "1" or any other value uses
            // getOvalue.
            matchOdd.setWin(uiOdd.getValueForType1());
            if ("2".equals(playType) || "5".equals(playType)) {
                matchOdd.setDraw(uiOdd.getValueForTypeX());
            } else if ("1".equals(playType)) {
                matchOdd.setDraw(uiOdd.getOvalue());
            } else if ("3".equals(playType)) {
                matchOdd.setDraw(uiOdd.getOvalueNum());
            } else {
                matchOdd.setDraw(uiOdd.getOvalue());
            }
            matchOdd.setLose(uiOdd.getValueForType2());
            matchOdd.setPlayType(uiOdd.getTypeId());

            String odDraw = isNum ? uiOdd.getOvalueNum() : "";
            matchOdd.setHp(odDraw);

            reqMatch1.setMatchOdd(matchOdd);
        }

        return reqMatch1;
    }

    private void checkAndPublish(final MaterialPublishReqBody req) {
        // titleCheckEnabled starts true and nothing in this class clears it, so publishing from
        // this screen goes through the content checks.
        if (titleCheckEnabled) {
            checkTitle(req);
        } else {
            publish(req);
        }
    }

    private void checkTitle(final MaterialPublishReqBody req) {

        // The title is checked with type 1, and the reason later with type 2. A 200 result clears
        // publishCancelled and moves on to the reason. Any other code stops with a toast, and the
        // reason is not checked.
        CheckInspectionManager.getInstance().check(1, req.getTitle(), InspectionType.MATERIAL_COMMENT,
                CommentGoodsDetailTransactionActivity.this, new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onResult(int type) {
                        publishCancelled = false;

                        if (200 == type) {
                            //继续检测
                            checkReason(req);
                        } else {
                            //被抑制
                            ToastUtils.f("您发布的内容有广告嫌疑，请重新编辑");
                        }
                    }

                    @Override
                    public void onBannedWords(SpannableString disStr) {
                        // Banned words replace the title with the marked-up string, which also
                        // reruns the title watcher. The reason is still checked so that both
                        // fields get marked in one tap, but publishCancelled stops the reason
                        // callback from publishing.
                        setTextSafely(titleInput, disStr);

                        //取消发布
                        publishCancelled = true;

                        //继续检测
                        checkReason(req);
                    }
                });

    }

    private void setTextSafely(final EditText et, final SpannableString text) {
        // A null field is skipped, and any exception from setText is printed and swallowed, so the
        // check chain goes on either way.
        if (null != et) {
            try {
                et.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void checkReason(final MaterialPublishReqBody req) {
        CheckInspectionManager.getInstance().check(2, req.getReason(), InspectionType.MATERIAL_COMMENT,
                CommentGoodsDetailTransactionActivity.this, new CheckInspectionManager.InsCallBack() {
                    // Publishing happens only here, and only when the title check flagged nothing.
                    // A flagged reason goes to onBannedWords instead and never publishes.
                    @Override
                    public void onResult(int type) {
                        //判定是否可以发布
                        if (200 != type) {
                            //被抑制
                            ToastUtils.f("您发布的内容有广告嫌疑，请重新编辑");
                        } else if (!publishCancelled) {
                            publish(req);
                        }
                    }

                    @Override
                    public void onBannedWords(SpannableString disStr) {
                        // A flagged reason is only marked in place. The user must edit it and tap
                        // publish again, which reruns both checks starting from the title.
                        setTextSafely(reasonInput, disStr);
                    }
                });

    }

    private void publish(final MaterialPublishReqBody req) {
        // The dialog loader shown here is hidden by the publishResponse observer.
        showDialogLoading();
        presenter.postPublish(req);
    }

    private void showErrorDialog(final String msg) {
        // Only sure dismisses the dialog; cancel does nothing.
        final MaterialToastDialog dialog = new MaterialToastDialog(this, msg, false);
        dialog.show();
        dialog.setSureOrCancelListener(new ComInfoDialog.SureOrCancelListener() {
            @Override
            public void sure() {
                dialog.dismiss();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // closePage calls finish before the default back handling runs.
        closePage();
        super.onBackPressed();
    }

}
