/*
 * Screen for a single circle, opened through start with a circle id. initData requests the circle
 * info and the join status, then bindEvent wires the listeners. bindEvent uses views found in
 * initView, so initView must run before initData. Only when the info arrives are the header filled
 * and the pager built with one CircleDetailFragment. Filter changes, app bar state changes and
 * selector reselects are posted on LiveEventBus, where that fragment listens.
 */
package com.sollavex.jrkq.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.circle.model.api.CircleApi;
import com.sollavex.jrkq.circle.model.entity.CircleHotItemBean;
import com.sollavex.jrkq.circle.model.entity.CircleSortBean;
import com.sollavex.jrkq.circle.model.entity.Constants;
import com.sollavex.jrkq.circle.ui.widget.AppBarStateChangeListener;
import com.sollavex.jrkq.common.base.BaseActivity;
import com.sollavex.jrkq.common.base.BaseFragmentStateAdapter;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.Selector;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;
import com.sollavex.jrkq.jrkq1.ui.community.view.ForgotPasswordActivity;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

public class ConfirmAccountActivity extends BaseActivity {

  private LinearLayout headerLayout;
  private ImageView joinView, bgImage;
  private TextView introView, titleView;

  private AppBarLayout appBar;
  private Toolbar toolbar;
  private CollapsingToolbarLayout collapsingToolbar;
  private LinearLayout container;
  private ImageView iconView;
  private TextView nameView;
  private CommonTitleBar titleBar;
  private Selector sortSelector;
  private TextView sortLabel;
  private LinearLayout recommendFilter;

  /**
   * Starts empty, so id reads 0 and the name reads null until the info response replaces the
   * object; a sort event sent before then carries circle id 0.
   */
  private CircleHotItemBean circle = new CircleHotItemBean();
  /* 0全部，1精华 */
  private String recommendStatus = Constants.RecommendStatus.ALL;
  /* 0紧跟回复，1最近发帖 */
  private String sort = Constants.Sort.POST;
  private ArrayList<Fragment> fragments = new ArrayList<>();
  /**
   * Set only by a successful join-status response; onJoinClick treats false as not joined.
   */
  private boolean hasJoined = false;

  /**
   * Builds a one-page pager. It runs inside the info success callback, so the fragment receives
   * the real circle id and the filter in effect at that moment; with one page, the offscreen limit
   * is 1.
   */
  private void setupPager() {
    ViewPager viewPager = findViewById(R.id.n3);

    ArrayList<String> titles = new ArrayList<>();
    titles.add("");
    // The fragment gets its own new bean, so later changes to recommendStatus and sort reach it
    // only through the sort event.
    fragments.add(CircleDetailFragment.newInstance(
        new CircleSortBean(circle.id, recommendStatus, sort)));

    BaseFragmentStateAdapter pageAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(),
        fragments, titles);
    viewPager.setAdapter(pageAdapter);
    viewPager.setOffscreenPageLimit(fragments.size());
  }

  /**
   * Info and join status are requested in parallel. A failure of info shows its message and
   * leaves the header empty; a failure of join status is ignored, leaving hasJoined false.
   */
  private void loadCircle(long circleId) {
    new CircleApi().getCircleInfo(circleId, new LifecycleCallback<CircleHotItemBean>(this) {
      @Override
      public void onSuccess(CircleHotItemBean data) {
        circle = data;
        showCircleInfo();
        setupPager();
      }

      @Override
      public void onFailed(int code, String msg) {
        showToastMsgShort(msg);
      }
    });

    //加载用户是否已加入
    new CommunityHttpApi().checkJoinStatus(new ApiCallback<Boolean>() {
      @Override
      public void onSuccess(Boolean data) {
        hasJoined = data;
      }

      @Override
      public void onFailed(int code, String msg) {
      }
    });
  }

  private void addHeader() {
    // The view is inflated without a parent and then attached to container. joinView exists only
    // after this runs, so bindEvent's listener on it depends on addHeader having run first.
    View view = LayoutInflater.from(this).inflate(R.layout.tt, null);
    joinView = view.findViewById(R.id.n5e);
    container.addView(view);
  }

  private void showCircleInfo() {
    ImgLoadUtil.loadImage(this, circle.backgroundMap, bgImage,
        R.drawable.r6s);
    iconView.setImageResource(R.drawable.rbp);
    nameView.setText(circle.circleName);
    titleView.setText(circle.circleName);

    //加个Bold字体
    titleView.getPaint().setFakeBoldText(true);

    introView.setText(circle.circleBriefIntroduction);

    joinView.setVisibility(View.GONE);
  }

  /**
   * Finds the header views that showCircleInfo writes to; titleView is found separately in
   * initView.
   */
  private void initHeaderViews() {
    bgImage = findViewById(R.id.n02);
    titleBar = findViewById(R.id.ns);
    iconView = findViewById(R.id.c4);
    nameView = findViewById(R.id.c6);
    introView = findViewById(R.id.n0c);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onTitleBarBack(View v, int status, String title) {
    finish();
  }

  /**
   * Flips the filter's selected state and maps it to a sort code: selected gives Sort.RESP ("0"),
   * unselected gives Sort.POST ("1").
   */
  private void onFilterToggle(View v) {
    recommendFilter.setSelected(!recommendFilter.isSelected());
    //0紧跟回复，1最近发帖
    sort =
        recommendFilter.isSelected() ? Constants.Sort.RESP : Constants.Sort.POST;
    updateSortEvent();
  }

  /**
   * Position 0 maps to ALL and any other position to GOOD; for example, picking the second item
   * posts recommendStatus "1".
   */
  private void onSortSelected(int position) {
    //0全部，1精华
    recommendStatus =
        position == 0 ? Constants.RecommendStatus.ALL : Constants.RecommendStatus.GOOD;
    updateSortEvent();
  }

  /**
   * Static because it uses no activity state; the fragment uses the event only as a trigger and
   * ignores the position.
   */
  private static void postTabReselect(int position) {
    LiveEventBus
        .get("KEY_CIRCLE_TAB_SELECT_EVENT",
            Integer.class)
        .post(position);
  }

  /**
   * Guests go to login. A logged-in user who has not joined opens ForgotPasswordActivity with the
   * circle's id, name and icon, and a user who has joined sees a toast.
   */
  private void onJoinClick(View view) {
    if (LoginManager.getUser() == null) {
      // 游客身份登录
      NavigateToDetailUtil.toLogin(this);
    } else {
      // 已经登陆
      if (!hasJoined) {
        //发布帖子
        ForgotPasswordActivity
            .start(this, circle.id, circle.circleName, circle.icon);
      } else {
        // 弹出提示
        showToastMsgShort(getString(R.string.a9));
      }
    }
  }

  /**
   * Reapplies the toolbar's captured layout params on every offset change.
   */
  private void onOffsetChanged(CollapsingToolbarLayout.LayoutParams layoutParams,
                               AppBarLayout appBarLayout, int verticalOffset) {
    if (verticalOffset <= -headerLayout.getHeight() / 2) {
      collapsingToolbar.setTitle(" ");
    } else {
      collapsingToolbar.setTitle(" ");
    }
    toolbar.setLayoutParams(layoutParams);
  }

  /**
   * The id goes in the circle_id extra, which initData reads back with -1 as its default.
   */
  public static void start(Context context, long circleId) {
    Intent intent = new Intent(context, ConfirmAccountActivity.class);
    intent.putExtra("circle_id", circleId);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ys;
  }

  /**
   * A missing extra requests circle -1. Without an intent nothing is loaded, but bindEvent still
   * runs.
   */
  @Override
  protected void initData() {
    if (getIntent() != null) {
      long circleId = getIntent().getLongExtra("circle_id", -1);
      loadCircle(circleId);
    }
    bindEvent();
  }

  @Override
  protected void initView() {
    sortSelector = findViewById(R.id.n0m);
    sortLabel = findViewById(R.id.n7f);
    recommendFilter = findViewById(R.id.n71);

    // Item 0 corresponds to ALL and item 1 to GOOD, matching onSortSelected. The listeners are
    // bound later in bindEvent, so this preselection posts no sort event.
    List<String> list = new ArrayList<>();
    list.add(getString(R.string.a6));
    list.add(getString(R.string.a8));
    sortSelector.setItems(list);
    sortSelector.setSelectItemNoAction(0);
    sortLabel.setText(getString(R.string.ae));

    titleView = findViewById(R.id.qz);
    headerLayout = findViewById(R.id.ng);
    container = findViewById(R.id.n70);
    initHeaderViews();
    // addHeader needs container, which is found just above.
    addHeader();

    appBar = findViewById(R.id.g8);
    collapsingToolbar = findViewById(R.id.ryx);
    toolbar = findViewById(R.id.dm);

    VibratorManager.INSTANCE.bindVibrate(sortSelector);
  }

  @Override
  protected void processClick(View v) {

  }

  @Override
  protected void bindEvent() {

    //头部
    findViewById(R.id.o1)
        .setOnClickListener(this::onBackClick);
    titleBar.setListener(this::onTitleBarBack);
    recommendFilter.setOnClickListener(this::onFilterToggle);

    //排序
    sortSelector.setOnItemClickListener(this::onSortSelected);
    // Tapping the item that is already selected posts a tab-select event instead of a sort change.
    sortSelector.setOnItemReClickListener(ConfirmAccountActivity::postTabReselect);

    //加入圈子
    joinView.setOnClickListener(this::onJoinClick);

    VibratorManager.INSTANCE.bindVibrate(joinView);

    // Captured once and reused by every offset callback.
    CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar
        .getLayoutParams();
    appBar.addOnOffsetChangedListener(
        (AppBarLayout.OnOffsetChangedListener) (AppBarLayout appBarLayout, int verticalOffset) -> {
          onOffsetChanged(layoutParams, appBarLayout, verticalOffset);
        });

    // The expanded and collapsed states each set the toolbar visibility and the status bar mode,
    // then post the state to the fragment. Any intermediate state hides the toolbar and sets mode
    // 1 without posting, so the fragment keeps the last state it received.
    appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override
      public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state == State.EXPANDED) {
          toolbar.setVisibility(View.GONE);
          titleBar.setStatusBarMode(1);
          //发送现在修改事件状态
          LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
                  State.class)
              .post(State.EXPANDED);
        } else if (state == State.COLLAPSED) {
          toolbar.setVisibility(View.VISIBLE);
          titleBar.setStatusBarMode(0);
          //发送现在修改事件状态
          LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
                  State.class)
              .post(State.COLLAPSED);
        } else {
          toolbar.setVisibility(View.GONE);
          titleBar.setStatusBarMode(1);
        }
      }
    });
    setSupportActionBar(toolbar);
  }

  //发送Sort事件
  private void updateSortEvent() {
    // The label follows the sort code, and the full filter is then posted with the current circle
    // id. For example, with the filter toggled on and position 1 selected, the event carries sort
    // "0" and recommendStatus "1".
    if (Constants.Sort.POST.equals(sort)) {
      sortLabel.setText(getString(R.string.ae));
    } else {
      sortLabel.setText(getString(R.string.al));
    }

    LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class)
        .post(new CircleSortBean(circle.id, recommendStatus, sort));
  }
}
