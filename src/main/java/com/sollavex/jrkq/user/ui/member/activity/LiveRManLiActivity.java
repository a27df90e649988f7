/*
 * Shows the member level screen: a looping gallery of up to ten levels, the benefits of the
 * selected level, the points total and a daily task fragment. initData asks MemberVM for level and
 * privilege data. When privilege data arrives, the quanYiInfo observer builds levelList and
 * privilegeMap, then runs setupGallery, refreshBenefits and refreshLevelProgress in that order.
 * The shared currentLevel is written by both observers and by gallery selection. It is used as the
 * privilegeMap key and as the index into levelImages and levelList. benefitAdapter, made in
 * initView, must exist before refreshBenefits runs.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.common.base.BaseRefreshActivity;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.manager.RouteManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.databinding.ActivityLiveRManLiBinding;
import com.sollavex.jrkq.user.ui.member.adapter.MemberBenefisAdapter;
import com.sollavex.jrkq.user.ui.member.adapter.MemberGllayLoopAdapter;
import com.sollavex.jrkq.user.ui.member.bean.GallyBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberLevelBean;
import com.sollavex.jrkq.user.ui.member.bean.MemberQuanYiBean;
import com.sollavex.jrkq.user.ui.member.fragment.MyMemberTaskFragment;
import com.sollavex.jrkq.user.ui.member.vm.MemberVM;
import com.sollavex.jrkq.user.ui.member.weight.gally.GalleryLayoutManager;
import com.sollavex.jrkq.user.ui.member.weight.gally.ScaleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/USER/MyMemberActivity")
public class LiveRManLiActivity extends BaseRefreshActivity {
    private ActivityLiveRManLiBinding binding;

    private MemberVM memberVM;
    /**
     * Filled from the "ischangeDailyTask" intent extra by the injector and passed to
     * MyMemberTaskFragment; stays false when the extra is missing.
     */
    @Autowired
    public boolean changeDailyTask = false;
    /**
     * Badge drawables indexed by currentLevel; there are ten entries, matching the cap of ten
     * levels applied to the privilege data.
     */
    private int[] levelImages = {
            R.drawable.r3b,R.drawable.r3n,R.drawable.r3p,
            R.drawable.r3u,R.drawable.r3s,R.drawable.r3g,
            R.drawable.r3a,R.drawable.r3j,R.drawable.r3k,R.drawable.r3i
    };
    private int currentLevel = 0;
    /**
     * One gallery item per shown level, in privilegeDetails order; rebuilt on each privilege
     * update and handed to galleryAdapter, so refreshLevelProgress edits these objects in place.
     */
    private List<GallyBean> levelList;
    private MemberBenefisAdapter benefitAdapter;
    private MemberGllayLoopAdapter galleryAdapter;
    /**
     * Null until the first non-empty privilege data arrives; holds at most ten entries, either the
     * server list itself or a sublist view of its first ten.
     */
    private List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetails;
    /**
     * Maps a level number to that level's benefit rows; each update adds or overwrites entries and
     * never removes any.
     */
    HashMap<Integer, List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean>> privilegeMap = new HashMap<>();
    private boolean galleryInitialized = false;

    /**
     * Expects levelList to be filled already, since the new adapter is built from it.
     */
    private void setupGallery(MemberQuanYiBean user){
        if (user != null) {
            currentLevel = user.getCurrentLevel();
        }
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        // Starting at a multiple of the level count leaves room on both sides of the start, and a
        // modulo maps any position back to a level. With ten levels and current level 3, the
        // gallery starts at 10003, and 10003 % 10 gives index 3.
        int initPosition = privilegeDetails != null ? privilegeDetails.size() * 1000 : 0;
        layoutManager.setCurrentItem(binding.galleryRecycler, initPosition + currentLevel);
        layoutManager.setItemTransformer(new ScaleTransformer());
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                if (LiveRManLiActivity.this.privilegeDetails != null) {
                    // currentLevel takes the level number of the entry at that index, not the
                    // index itself.
                    MemberQuanYiBean.PrivilegeDetailsBean item1 = LiveRManLiActivity.this.privilegeDetails.get(position % LiveRManLiActivity.this.privilegeDetails.size());
                    if (item1 != null) {
                        currentLevel = item1.getLevel();
                    }
                }
                // The first selection comes from the initial positioning and does not refresh
                if (!galleryInitialized) {
                    galleryInitialized = true;
                    return;
                }
                // Skipping the first selection avoids repeating the refresh the observer does
                // right after setupGallery. Null keeps the level just picked, so the benefits
                // switch and only the badge changes; progress rows are rebuilt only when a bean is
                // given.
                refreshBenefits(null);
                refreshLevelProgress(null);
            }
        });

        galleryAdapter = new MemberGllayLoopAdapter(mContext, levelList);
        binding.galleryRecycler.setAdapter(galleryAdapter);
    }

    private void setupBenefitList() {
        binding.benefitRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        benefitAdapter = new MemberBenefisAdapter(new ArrayList<>(),this);
        binding.benefitRecycler.setAdapter(benefitAdapter);
    }

    /**
     * A non-null bean first resets currentLevel; a level with no map entry leaves the current rows
     * on screen.
     */
    private void refreshBenefits(MemberQuanYiBean user) {
        if (user != null) {
            currentLevel = user.getCurrentLevel();
        }
        List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> benefits = privilegeMap.get(currentLevel);
        if (benefits != null) {
            benefitAdapter.setNewData(benefits);
        }
    }

    /**
     * With a bean, rebuilds the progress of every level and redraws the gallery; with null, only
     * the badge changes. It needs the adapter that setupGallery attaches.
     */
    private void refreshLevelProgress(MemberQuanYiBean user) {
        if (user != null) {
            currentLevel = user.getCurrentLevel();
        }
        binding.levelIcon.setImageResource(levelImages[currentLevel]);
        if (user != null) {
            // Levels up to the current one are marked reached (state 2, full bar) and later ones
            // not reached (state 1, empty bar); the current level is then reset to state 0.
            for (int i = 0; i < levelList.size(); i++) {
                if (i<=currentLevel) {
                    levelList.get(i).setGetThisLevel(2);
                    levelList.get(i).setCurrentProgress(100);
                }else {
                    levelList.get(i).setGetThisLevel(1);
                    levelList.get(i).setCurrentProgress(0);
                }
            }
            // Gives progress within the current level as a share of its span. Value 150, level
            // minimum 100 and next minimum 300 give (150 - 100) / 200 * 100 = 25. If a getter
            // throws, the value stays 100.
            int percen =100;
            try {
                int currentLevelValue = user.getCurrentLevelValue();
                int currentLevelMinValue = user.getCurrentLevelMinValue();
                percen = (int) ((currentLevelValue-currentLevelMinValue)/(float) (user.getNextLevelMinValue() - currentLevelMinValue) * 100);
            }catch (Exception e){}
            levelList.get(currentLevel).setCurrentProgress(percen);
            levelList.get(currentLevel).setToNextVlue(user.getRemainValue());
            levelList.get(currentLevel).setGetThisLevel(0);
            // The last shown level gets the top-level message and a full bar; any other level gets
            // a message with the points still needed.
            if (currentLevel==levelList.size()-1){
                levelList.get(currentLevel).setDwonString("您已是最高等级会员啦！！");
                levelList.get(currentLevel).setCurrentProgress(100);
            }else {
                levelList.get(currentLevel).setDwonString("加油! 还有"+(user.getRemainValue())+"分升为更高级会员");
            }
            binding.galleryRecycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {
        // Writes currentLevel and the points total; whichever observer fires later sets
        // currentLevel. Exceptions are printed and dropped.
        memberVM.levelInfo.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelBeanLiveDataResult) {
                if (memberLevelBeanLiveDataResult != null) {
                    try {
                        MemberLevelBean memberLevelBean = memberLevelBeanLiveDataResult.getData();
                        if (memberLevelBean != null) {
                            currentLevel = memberLevelBean.getCurrentLevel();
                            binding.pointsText.setText(memberLevelBean.getCurrentLevelValue() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        memberVM.quanYiInfo.observe(this, new Observer<LiveDataResult<MemberQuanYiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQuanYiBean> memberQuanYiBeanLiveDataResult) {
                try {
                    // A null result makes getData throw, and the catch below logs it.
                    levelList = new ArrayList<>();
                    MemberQuanYiBean memberQuanYiBean = memberQuanYiBeanLiveDataResult.getData();
                    if (memberQuanYiBean != null) {
                        List<MemberQuanYiBean.PrivilegeDetailsBean> details = memberQuanYiBean.getPrivilegeDetails();
                        if (details != null && details.size() > 0) {
                            // At most ten levels are used, the number of badge images in
                            // levelImages.
                            if (details.size()>10){
                                privilegeDetails = details.subList(0,10);
                            } else {
                                privilegeDetails = details;
                            }
                            for (MemberQuanYiBean.PrivilegeDetailsBean item : privilegeDetails) {
                                // The key is the level number, not the position, because
                                // refreshBenefits looks rows up by currentLevel.
                                privilegeMap.put(item.getLevel(),item.getPrivilegeNameToValues());
                                GallyBean gallyBean = new GallyBean();
                                gallyBean.setLevel("V"+item.getLevel());
                                gallyBean.setCurrentProgress(0);
                                gallyBean.setNeedValue(item.getLevelMinValue());
                                gallyBean.setGetThisLevel(1);
                                levelList.add(gallyBean);
                            }
                            // Order matters: setupGallery attaches the adapter that
                            // refreshLevelProgress later notifies.
                            setupGallery(memberQuanYiBean);
                            refreshBenefits(memberQuanYiBean);
                            refreshLevelProgress(memberQuanYiBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.ruleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.navigate(LiveRManLiActivity.this, "/USER/WebABFlagsActivity");
            }
        });
    }

    @Override
    protected void initData() {
        memberVM.loadLevel();
        memberVM.loadQuanYi();
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(com.sollavex.jrkq.baselib.R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void initVM() {
        memberVM = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // Injection runs before the fragment is built, so the fragment gets the changeDailyTask
        // value from the intent.
        RouteManager.INSTANCE.inject(this);
        // commitAllowingStateLoss does not throw if state was already saved, but such a commit can
        // be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(
                        R.id.ozh,
                        MyMemberTaskFragment.newInstance(changeDailyTask)
                ).commitAllowingStateLoss();
        setupBenefitList();
    }

    @Override
    public View viewBindRootView() {
        // Every other method reaches the views through this binding; getLayoutId returns 0 because
        // the view comes from here.
        binding = ActivityLiveRManLiBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }
}
