/*
 * Hosts the match-library screen: a four-column grid of followed leagues that can be reordered by
 * drag and edited, a near-matches grid that switches between four and eight cells, and a browse
 * panel with region tabs and league groups. MatchLibVM drives the data, and its live data feed
 * onMatchListLoaded, onNearMatchesLoaded, onTournamentGroupsLoaded and onFollowResult, which hide
 * the loading indicators that clicks and initData show. onMatchListLoaded builds followedMatchMap,
 * which later group loads and browse clicks read to mark follow state. Edits change only the drag
 * adapter's list until leaving edit mode runs confirmSaveEdit, and a successful save caches that
 * list in the view model and HotScheduleManager. Login, logout and league-attention events from
 * LiveEventBus reset edit mode and reload through initData.
 */
package com.sollavex.jrkq.jrkq1

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.skin.support.content.res.SkinCompatResources
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.sollavex.jrkq.base.ScreenUtils
import com.sollavex.jrkq.base.utils.launcher.ActivityLauncher
import com.sollavex.jrkq.base.utils.launcher.entity.MatchLibDetailParams
import com.sollavex.jrkq.baselib.api.HotScheduleManager
import com.sollavex.jrkq.baselib.api.MatchLibChildTabAdapter
import com.sollavex.jrkq.baselib.api.MatchLibParentTabAdapter
import com.sollavex.jrkq.baselib.api.MatchLibSubTabAdapter
import com.sollavex.jrkq.baselib.api.MatchLibTabAdapter
import com.sollavex.jrkq.baselib.api.MatchLibVM
import com.sollavex.jrkq.baselib.api.data.LeagueAttentionEvent
import com.sollavex.jrkq.baselib.constant.RouterIntent
import com.sollavex.jrkq.baselib.data.MatchEnum
import com.sollavex.jrkq.baselib.data.UserInfo
import com.sollavex.jrkq.baselib.entity.LogoutEvent
import com.sollavex.jrkq.baselib.entity.MatchLib
import com.sollavex.jrkq.baselib.entity.MatchLibGroup
import com.sollavex.jrkq.baselib.widget.drag.ItemDragHelperCallback
import com.sollavex.jrkq.baselib.widget.drag.MatchDragAdapter
import com.sollavex.jrkq.baselib.widget.drag.NearMatchAdapter
import com.sollavex.jrkq.baselib.widget.drag.OnDragAdapterListener
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView
import com.sollavex.jrkq.common.base.BaseRefreshFragment
import com.sollavex.jrkq.common.livedata.LiveDataResult
import com.sollavex.jrkq.common.manager.LoginManager
import com.sollavex.jrkq.common.utils.RecyclerViewLayoutManagerUtil
import com.sollavex.jrkq.common.widget.CommonTitleBar
import com.sollavex.jrkq.common.widget.dialog.ChoiceDialog
import com.sollavex.jrkq.jrkq2.view.widget.BaseFilterView
import com.sollavex.jrkq.manager.RouteManager
import com.sollavex.jrkq.manager.VibratorManager
import com.sollavex.jrkq.rxjava.RxJavaUtils

class MatchLibFragment : BaseRefreshFragment() {

    private val defaultPageType = 1

    /**
     * Also read by MatchLibHotScheduleTask; initVM must set it before bindEvent, initView or
     * initData run, since they dereference it with !!.
     */
    internal var viewModel: MatchLibVM? = null

    //赛事库数据
    private var matchLibList: MutableList<MatchLib>? = null

    //附近赛事列表数据
    private var nearMatchList: MutableList<MatchLib>? = null

    private var titleBar: CommonTitleBar? = null
    private var contentView: View? = null
    private var leftTab: TextView? = null
    private var rightTab: TextView? = null
    private var editLayout: RelativeLayout? = null
    private var browseLayout: RelativeLayout? = null
    private var extraContainer: FrameLayout? = null
    private var editIcon: ImageView? = null
    private var doneText: TextView? = null
    private var nearMatchAdapter: NearMatchAdapter? = null
    private var nearMatchRecyclerView: RecyclerView? = null
    /**
     * Fragment-side edit flag driving the edit icon and done text; it is kept separately from the
     * adapter's own edit mode, which setDragAdapterEditMode sets.
     */
    private var isEditMode = false
    /**
     * When true, sub-tab clicks filter the followed grid by sport instead of selecting a tab in
     * the view model.
     */
    private var isMultiSelectMode = false

    private var rootBackground: View? = null // 背景
    private var filterHighlightView: View? = null	// 点击状态
    private var expandIcon: ImageView? = null	// 展开图标
    /**
     * Shown and hidden by MatchLibDragViewListener during drags.
     */
    internal var dragHintView: View? = null

    /**
     * Whether the near-match grid shows up to eight cells instead of four.
     */
    private var expanded = false
    /**
     * Sub-tab index that initData passes to selectTab; the x8 and xe clicks reset it to 0.
     */
    private var filterType = 0

    private var filterLayout: LinearLayout? = null
    /**
     * Its bottom edge is where MatchLibDragViewListener parks a view dragged downward.
     */
    internal var filterLayoutContainer: LinearLayout? = null

    private var subTabAdapter: MatchLibSubTabAdapter? = null
    private var tabAdapter: MatchLibTabAdapter? = null

    private var firstFilterText: TextView? = null
    private var sportTabLayout: LinearLayout? = null
    private var secondFilterText: TextView? = null
    private var loggedInLayout: RelativeLayout? = null	// 已登录
    private var loggedOutLayout: RelativeLayout? = null	// 未登录
    private var hotspotEntryLayout: ViewGroup? = null
    private var footballEntryLayout: ViewGroup? = null
    private var basketballEntryLayout: ViewGroup? = null

    // 自定义相关
    private var dragRecyclerView: RecyclerView? = null
    /**
     * Its data is what gets saved, cached and filtered; MatchLibHotScheduleTask also replaces it.
     */
    internal var dragAdapter: MatchDragAdapter? = null
    private var placeholder: PlaceholderView? = null	// 自定义的placeholder
    private var pagePlaceholder: PlaceholderView? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    private var parentTabRecyclerView: RecyclerView? = null		// 父级Tab
    private var parentTabAdapter: MatchLibParentTabAdapter? = null
    private var subTabRecyclerView: RecyclerView? = null		// 子级Tab
    /**
     * Maps tournamentId to league for entries flagged isEdit in the last loaded match list; it is
     * null until the first successful load, so every follow check reads false before then.
     */
    private var followedMatchMap: Map<Long, MatchLib>? = null		// 已经关注的赛事库

    private var saveDialog: ChoiceDialog? = null

    private val childTabAdapter: MatchLibChildTabAdapter = MatchLibChildTabAdapter()

    private val defaultSportKey = "1"
    /**
     * While true, onMatchListLoaded puts the whole list into the grid instead of the first four.
     */
    private var firstLoad = true

    override fun getLayoutId(): Int {
        return R.layout.ow
    }

    override fun getPlaceholderView(): PlaceholderView {
        return pagePlaceholder!!
    }

    /**
     * Dereferences pagePlaceholder, titleBar, editIcon, viewModel, dragAdapter and
     * nearMatchAdapter with !!, so initVM and initView must have run first; every observer is
     * bound to this fragment's lifecycle.
     */
    override fun bindEvent() {
        pagePlaceholder!!.setPageErrorRetryListener(View.OnClickListener { v: View -> this.onPageErrorRetry(v) })
        titleBar!!.setListener { v, action, extra -> this.onTitleBarAction(v, action, extra) }
        editIcon!!.setOnClickListener { v: View -> this.onEditIconClick(v) }
        doneText?.setOnClickListener { v: View -> this.onEditDoneClick(v) }
        hotspotEntryLayout!!.setOnClickListener { v: View -> this.onHotSpotClick(v) }
        footballEntryLayout!!.setOnClickListener { v: View -> this.onFootballClick(v) }
        basketballEntryLayout!!.setOnClickListener { v: View -> this.onBasketballClick(v) }
        viewModel!!.matchLiveData.observe(this) { result: LiveDataResult<MutableList<MatchLib>> -> this.onMatchListLoaded(result) }
        viewModel!!.nearMatchLiveData.observe(this) { list: MutableList<MatchLib>? -> this.onNearMatchesLoaded(list) }
        viewModel!!.followLiveData.observe(this) { result: LiveDataResult<Any?> -> this.onFollowResult(result) }
        subTabAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
                VibratorManager.shake()
                showDialogLoading()
                subTabAdapter?.selectPosition(position)
                if (isMultiSelectMode) {
                    val tab = adapter?.getItem(position) as MatchLibSubTabAdapter.SelectorBean
                    // Filters the current grid data by the sport code of the clicked tab title, as
                    // mapped by getSportCode, and skips selectTab.
                    viewModel!!.filterByMatchType(getSportCode(tab.title ?: ""), dragAdapter!!.data)
                    return
                }
                // The pair is the top tab index and the clicked sub-tab position.
                viewModel!!.selectTab(tabAdapter!!.selectedIndex, position)
            }
        })
        viewModel!!.groupLiveData.observe(this) { result: LiveDataResult<List<MatchLibGroup>> -> this.onTournamentGroupsLoaded(result) }
        childTabAdapter.setOnLeagueClickListener { matchLib: MatchLib -> this.onBrowseLeagueClick(matchLib) }
        nearMatchAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            this.onNearMatchClick(adapter, v, position)
        }
        dragAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            this.onMatchItemClick(adapter, v, position)
        }
        dragAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            this.onMatchItemOpen(adapter, v, position)
        }
        // Child clicks reach onFollowButtonClick, which acts only on the q7 view.
        dragAdapter!!.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            this.onFollowButtonClick(adapter, v, position)
        }

        // Global events keyed by string; the key and payload class must match what the sender
        // posts or nothing is delivered.
        LiveEventBus.get("KEY_SKIN_CHANGE", String::class.java).observe(this) { s: String -> this.onSkinChanged(s) }
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo::class.java).observe(this) { info: UserInfo -> this.onUserLoggedIn(info) }
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent::class.java).observe(this) { o: LogoutEvent -> this.onUserLoggedOut(o) }
        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent::class.java).observe(this) { e: LeagueAttentionEvent -> this.onLeagueAttentionChanged(e) }
        LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long::class.java).observe(this) { o: Long -> this.onHotScheduleChanged(o) }
    }

    /**
     * Full reload, used at start, on error retry, login, logout and league-attention changes. It
     * shows the page loading that onMatchListLoaded hides. It clears only the isEditMode flag, so
     * callers also reset the adapter through setDragAdapterEditMode(false). The edit icon appears
     * only for logged-in users, and the done text is hidden in both cases because edit mode has
     * just been cleared.
     */
    override fun initData() {
        showPageLoading()
        viewModel!!.reload()
        // A null tabAdapter falls back to top tab 0.
        viewModel!!.selectTab(tabAdapter?.selectedIndex ?:0, filterType)
        isEditMode = false
        if (!LoginManager.isLogin()) {
            editIcon?.visibility = View.GONE
            doneText?.visibility = View.GONE
        } else {
            editIcon?.visibility = View.VISIBLE
            doneText?.visibility = View.GONE
        }
        updateLoginViews()
    }

    override fun initVM() {
        viewModel = getViewModel(MatchLibVM::class.java)
    }

    override fun initView() {
        titleBar = findViewById(R.id.ns) as CommonTitleBar?
        contentView = findViewById(R.id.ph)
        pagePlaceholder = findViewById(R.id.nk) as PlaceholderView?

        dragHintView = findViewById(R.id.xs)

        val titlePadding = resources.getDimension(R.dimen.dp_14).toInt()
        val rightButton = titleBar?.rightImageButton
        // The right padding is 80% of the others, truncated: a 42 px dimension gives 33 px on the
        // right.
        rightButton?.setPadding(titlePadding, titlePadding, (titlePadding * 0.8f).toInt(), titlePadding)
        initDragView()
        initTabViews()

        // Same sport key "1" that the hh filter click sets.
        viewModel!!.setSportKey(defaultSportKey)
        // Must follow initTabViews, which assigns leftTab and rightTab; the !! throws otherwise.
        VibratorManager.bindViews(arrayOf(leftTab!!))
        VibratorManager.bindViews(arrayOf(rightTab!!))
    }

    /**
     * Builds the followed-league grid: four columns with 8 dp gaps, drag reordering through an
     * ItemTouchHelper, and a placeholder sized to two thirds of the screen height.
     */
    private fun initDragView() {
        editIcon = contentView?.findViewById(R.id.h3)
        doneText = contentView?.findViewById(R.id.hx)
        placeholder = contentView?.findViewById(R.id.xg)

        // 默认高度占屏幕的2/3
        val layoutParams = placeholder?.layoutParams
        // Multiplies before dividing, e.g. a 1920 px screen gives 1920 * 2 / 3 = 1280.
        layoutParams?.height = ScreenUtils.getScreenHeight(context) * 2 / 3
        placeholder?.setLayoutParams(layoutParams)

        // Starts with the edit icon shown and the done text hidden, matching isEditMode false.
        updateEditIcons(false)
        dragRecyclerView = contentView!!.findViewById(R.id.x0)

        // 拖动的RecyclerView
        dragRecyclerView?.addItemDecoration(BaseFilterView.GridSpaceItemDecoration(4, DensityUtil.dp2px(8f), DensityUtil.dp2px(8f)))

        loggedInLayout = contentView!!.findViewById(R.id.xf)
        loggedOutLayout = contentView?.findViewById(R.id.hm)
        // Routed through onClick, which opens the login page only when logged out.
        contentView?.findViewById<View>(R.id.x1)?.setOnClickListener(this)
        hotspotEntryLayout = contentView!!.findViewById(R.id.xu)
        footballEntryLayout = contentView!!.findViewById(R.id.xn)
        basketballEntryLayout = contentView!!.findViewById(R.id.xp)

        dragRecyclerView?.setLayoutManager(GridLayoutManager(context, 4))

        // Drags start only from the adapter callbacks below, which call startDrag with the pressed
        // holder.
        val itemTouchHelperCallback = ItemDragHelperCallback()
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper!!.attachToRecyclerView(dragRecyclerView)
        dragAdapter = MatchDragAdapter(context)
        dragAdapter!!.setEditMode(isEditMode)
        dragAdapter?.setDragAdapterListener(object : OnDragAdapterListener {
            // A long press turns on edit mode in both the adapter and the fragment, updates the
            // icons and begins dragging at once.
            override fun onLongPress(viewHolder: BaseViewHolder, position: Int) {
                setDragAdapterEditMode(true)
                if (itemTouchHelper != null) {
                    itemTouchHelper!!.startDrag(viewHolder)
                }
                isEditMode=true
                updateEditIcons(isEditMode)
            }

            // A plain press starts a drag without changing edit mode.
            override fun onPress(viewHolder: BaseViewHolder, position: Int) {
                if (itemTouchHelper != null) {
                    itemTouchHelper!!.startDrag(viewHolder)
                }
            }
        })
        dragRecyclerView?.setAdapter(dragAdapter)
    }

    /**
     * Wires the near-match grid, the tab and filter buttons, and the region tabs of the browse
     * panel; every button here reports to onClick.
     */
    private fun initTabViews() {
        sportTabLayout = contentView?.findViewById(R.id.ho)
        nearMatchRecyclerView = contentView?.findViewById(R.id.hr)
        nearMatchRecyclerView?.addItemDecoration(BaseFilterView.GridSpaceItemDecoration(4, DensityUtil.dp2px(8f), DensityUtil.dp2px(8f)))
        nearMatchAdapter = NearMatchAdapter(ArrayList<MatchLib>())
        // Same four-column, 8 dp spacing as the followed grid.
        nearMatchRecyclerView?.setLayoutManager(RecyclerViewLayoutManagerUtil.makeGridLayoutManager(context, 4))

        filterLayoutContainer = contentView?.findViewById(R.id.hk)
        leftTab = contentView?.findViewById(R.id.hd)
        rightTab = contentView?.findViewById(R.id.hq)
        editLayout = contentView?.findViewById(R.id.x7)
        browseLayout = contentView?.findViewById(R.id.xw)

        leftTab?.setOnClickListener(this)
        rightTab?.setOnClickListener(this)

        rootBackground = contentView?.findViewById(R.id.hi)
        filterHighlightView = contentView?.findViewById(R.id.x6)
        expandIcon = contentView?.findViewById(R.id.x5)

        nearMatchRecyclerView?.setAdapter(nearMatchAdapter)

        filterLayout = contentView?.findViewById(R.id.xt)
        firstFilterText = contentView?.findViewById(R.id.hh)
        firstFilterText?.setOnClickListener(this)
        secondFilterText = contentView?.findViewById(R.id.hv)
        secondFilterText?.setOnClickListener(this)

        contentView?.findViewById<View>(R.id.x8)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.xe)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.xy)?.setOnClickListener(this)
        extraContainer?.setOnClickListener(this)

        // 初始化Tab
        parentTabRecyclerView = contentView?.findViewById(R.id.x9)
        subTabRecyclerView = contentView?.findViewById(R.id.xl)
        parentTabRecyclerView?.setLayoutManager(LinearLayoutManager(context))
        parentTabAdapter = MatchLibParentTabAdapter().also {
            parentTabRecyclerView?.setAdapter(it)
        }
        // Seven region selectors with the first pre-selected; selectPosition(0) keeps the
        // adapter's selection in step.
        parentTabAdapter?.setNewData(createRegionSelectors())
        parentTabAdapter?.selectPosition(0)
        // After selecting, an item that is now selected filters the grid by the sport code of its
        // title; otherwise the sub-tab list scrolls to the same index.
        parentTabAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            parentTabAdapter?.selectPosition(position)
            if ((parentTabAdapter?.getItem(position) as MatchLibSubTabAdapter.SelectorBean?)?.selected == true) {
                val title = (parentTabAdapter?.getItem(position) as MatchLibSubTabAdapter.SelectorBean?)?.title
                viewModel!!.filterByMatchType(getSportCode(title ?: ""), dragAdapter!!.data)
            } else {
                smoothScrollToPosition(subTabRecyclerView!!, position)
            }
        }
        subTabRecyclerView?.setLayoutManager(LinearLayoutManager(context))
    }

    fun onDataUpdated() {}

    /**
     * Dispatches by view id. Sport key changes show the dialog loading that the near-match and
     * group observers hide.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val id = v.id
        if (id == R.id.hh) {
            showDialogLoading()
            VibratorManager.shake()
            viewModel?.setSportKey("1")
            // Swaps the segment background to mark which sport key is active.
            sportTabLayout?.background = SkinCompatResources.getDrawable(context, R.drawable.xz)
        } else if (id == R.id.hv) {
            showDialogLoading()
            VibratorManager.shake()
            viewModel?.setSportKey("2")
            sportTabLayout?.background = SkinCompatResources.getDrawable(context, R.drawable.xv)
        } else if (id == R.id.x1) {
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context)
            }
        } else if (id == R.id.xy) {
            // Toggles the near grid, e.g. with 10 entries expanded shows 8 and collapsed shows 4;
            // a list below the limit is shown whole.
            expanded = !expanded
            if (expanded) {
                if ((nearMatchList?.size ?: 0) >= 8) {
                    nearMatchAdapter?.setNewData(nearMatchList?.subList(0, 8))
                } else {
                    nearMatchAdapter?.setNewData(nearMatchList)
                }
                editLayout?.setBackgroundResource(R.drawable.xm)
            } else {
                if ((nearMatchList?.size ?: 0) >= 4) {
                    nearMatchAdapter?.setNewData(nearMatchList?.subList(0, 4))
                } else {
                    nearMatchAdapter?.setNewData(nearMatchList)

                }
                editLayout?.setBackgroundResource(R.drawable.x2)
            }

            onDataUpdated()
        } else if (id == R.id.hd) {
            // hd shows the followed-league layout and hq the browse layout; browsing records which
            // one is active.
            switchTabMode(true)
            browsing = false
            onDataUpdated()
        } else if (id == R.id.x8) {
            filterHighlightView?.background = SkinCompatResources.getDrawable(context, R.drawable.xh)
            filterType = 0
            // x8 and xe pick top tab 0 or 1 with sub-tab 0 and move the highlight background.
            viewModel?.selectTab(0, 0)
        } else if (id == R.id.xe) {
            filterHighlightView?.background =
                SkinCompatResources.getDrawable(context, R.drawable.xo)
            filterType = 0
            viewModel?.selectTab(1, 0)
        } else if (id == R.id.hq) {
            browsing = true
            switchTabMode(false)
            onDataUpdated()
        }
    }

    private var browsing = false

    /**
     * Chooses by whether LoginManager.userInfo() is present, not by isLogin().
     */
    private fun updateLoginViews() {
        if (LoginManager.userInfo() != null) {
            loggedInLayout?.visibility = View.VISIBLE
            loggedOutLayout?.visibility = View.GONE
        } else {
            loggedInLayout?.visibility = View.GONE
            loggedOutLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Region titles for the parent tab list, in display order.
     */
    private fun createRegionSelectors(): ArrayList<MatchLibSubTabAdapter.SelectorBean> {
        val list: ArrayList<MatchLibSubTabAdapter.SelectorBean> = ArrayList()
        list.add(MatchLibSubTabAdapter.SelectorBean("洲际", true))
        list.add(MatchLibSubTabAdapter.SelectorBean("欧洲", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("亚洲", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("南美", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("北美", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("非洲", false))
        list.add(MatchLibSubTabAdapter.SelectorBean("大洋", false))
        return list
    }

    private fun onPageErrorRetry(v: View) {
        initData()
    }

    private fun onTitleBarAction(v: View?, action: Int, extra: String?) {}

    private fun onSkinChanged(s: String) {
        if (subTabAdapter != null) {
            subTabAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Resets the adapter's edit mode before initData, which clears only the fragment flag, then
     * refreshes the login layouts.
     */
    private fun onUserLoggedIn(info: UserInfo) {
        // 状态重置
        setDragAdapterEditMode(false)
        initData()
        updateLoginViews()
    }

    private fun onUserLoggedOut(o: LogoutEvent) {
        // 状态重置
        setDragAdapterEditMode(false)
        initData()
    }

    /**
     * Hides the page loading from initData. On later loads the grid is capped at four, e.g. 6
     * followed leagues show the first 4; on failure the page error shows the message.
     */
    private fun onMatchListLoaded(result: LiveDataResult<MutableList<MatchLib>>) {
        hidePageLoading()
        if (result.isSuccess) {
            matchLibList = result.data()
            // associateBy keeps the last entry when two share a tournamentId.
            followedMatchMap = matchLibList?.filter { it.isEdit }?.associateBy({ it.tournamentId }, { it })
            if (firstLoad){
                dragAdapter?.setNewData(matchLibList)
            }else{
                if ((matchLibList?.size?:0) >=4){
                    dragAdapter?.setNewData(matchLibList?.subList(0,4))
                }else{
                    dragAdapter?.setNewData(matchLibList)
                }
            }

        } else {
            showPageError(result.errorMsg())
        }
    }

    /**
     * Pads short lists in place with isEmpty cells so the grid keeps its shape, e.g. 2 results
     * gain 6 empties to make 8; a collapsed grid then shows 2 real cells and 2 empty ones.
     */
    private fun onNearMatchesLoaded(list: MutableList<MatchLib>?) {
        hideDialogLoading()
        if (nearMatchAdapter != null && list != null) {
            if (list.size<4){
                // The range runs 1..8-size, adding exactly 8 - size entries.
                for (i in 1..8-list.size){
                    val matchLib=MatchLib()
                    matchLib.isEmpty=true
                    list.add(matchLib)
                }
            }
            nearMatchList = list
            if (expanded){
                nearMatchAdapter!!.setNewData(nearMatchList?.subList(0, minOf(8, list.size)))
            }
            else{
                // After padding, any list reaching here has at least four entries, so subList(0,
                // 4) is in range.
                if (list.size >= 3){
                    nearMatchAdapter!!.setNewData(nearMatchList?.subList(0,4))
                }else{
                    nearMatchAdapter!!.setNewData(nearMatchList?.subList(0,8))
                }
            }
        }
    }


    /**
     * Changes only the adapter; isEditMode and the icons are left as they are.
     */
    private fun setDragAdapterEditMode(editMode: Boolean) {
        dragAdapter!!.setEditMode(editMode)
    }

    /**
     * The parameter shadows the field and only picks the layout: true for the followed-league
     * view, false for browse; edit state is untouched.
     */
    private fun switchTabMode(isEditMode: Boolean) {
        if (isEditMode) {
            rootBackground?.setBackgroundResource(R.drawable.xd)
            contentView?.findViewById<View>(R.id.h2)?.visibility = View.VISIBLE
            contentView?.findViewById<View>(R.id.hc)?.visibility = View.GONE
            contentView?.findViewById<View>(R.id.hz)?.visibility = View.GONE
            editLayout?.visibility = View.VISIBLE
            browseLayout?.visibility = View.GONE
        } else {
            rootBackground?.setBackgroundResource(R.drawable.xq)
            contentView?.findViewById<View>(R.id.hz)?.visibility = View.VISIBLE
            contentView?.findViewById<View>(R.id.h2)?.visibility = View.GONE
            contentView?.findViewById<View>(R.id.hc)?.visibility = View.VISIBLE
            editLayout?.visibility = View.GONE
            browseLayout?.visibility = View.VISIBLE
            updateLoginViews()
        }
    }

    /**
     * Toggles edit mode; leaving it asks whether to save.
     */
    private fun onEditIconClick(v: View) {
        isEditMode = !isEditMode
        updateEditIcons(isEditMode)
        setDragAdapterEditMode(isEditMode)
        if (!isEditMode) {
            confirmSaveEdit()
        }
    }

    private fun updateEditIcons(b: Boolean) {
        if (b) {
            editIcon?.visibility = View.GONE
            doneText?.visibility = View.VISIBLE
        } else {
            editIcon?.visibility = View.VISIBLE
            doneText?.visibility = View.GONE
        }
    }

    /**
     * Same toggle as the edit icon, bound to the done text.
     */
    private fun onEditDoneClick(v: View) {
        isEditMode = !isEditMode
        updateEditIcons(isEditMode)
        setDragAdapterEditMode(isEditMode)
        if (!isEditMode) {
            confirmSaveEdit()
        }
    }

    /**
     * Opens the hot-spot page with type 2.
     */
    private fun onHotSpotClick(v: View) {
        ARouter.getInstance().build("/SCORE/FeedHotSpotSecondPageActivity").withInt("type",2).navigation(mContext)
    }

    /**
     * Passes the sport type in a Bundle to the language selection route.
     */
    private fun onFootballClick(v: View) {
        val intent = Bundle()
        intent.putString("sport_type", "football")
        RouteManager.navigate(getActivity(), intent, "/SCORE/LanguageSelectActivity")
    }

    private fun onBasketballClick(v: View) {
        val intent = Bundle()
        intent.putString("sport_type", "basketball")
        RouteManager.navigate(getActivity(), intent, "/SCORE/LanguageSelectActivity")
    }

    /**
     * Ignores padding cells. Non-e-sports leagues open the detail page from sportId, id and
     * currentSeasonId; e-sports ones open as followed with a copy of the near list.
     */
    private fun onNearMatchClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val matchLib = nearMatchAdapter!!.getItem(position) as MatchLib? ?: return
        if (matchLib.isEmpty) return
        if (matchLib.sportType != MatchEnum.DOTA.code && matchLib.sportType != MatchEnum.CS.code && matchLib.sportType != MatchEnum.LOL.code && matchLib.sportType != MatchEnum.KOG.code) {
            ActivityLauncher.launch(activity, MatchLibDetailParams(matchLib.sportId, matchLib.id.toString(), matchLib.currentSeasonId.toString()))
        } else {
            RouterIntent.openMatch(activity, matchLib.id, matchLib.sportId, true, ArrayList(nearMatchAdapter!!.data))
        }
    }

    /**
     * Same split as the near list, but it uses tournamentId, seasonId and sportType and passes a
     * copy of the followed grid.
     */
    private fun onMatchItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val matchLib = dragAdapter!!.getItem(position) as MatchLib? ?: return
        if (matchLib.sportType != MatchEnum.DOTA.code && matchLib.sportType != MatchEnum.CS.code && matchLib.sportType != MatchEnum.LOL.code && matchLib.sportType != MatchEnum.KOG.code) {
            ActivityLauncher.launch(activity, MatchLibDetailParams(matchLib.sportType, matchLib.tournamentId.toString(), matchLib.seasonId.toString()))
        } else {
            RouterIntent.openMatch(activity, matchLib.tournamentId, matchLib.sportType, true, ArrayList(dragAdapter!!.data))
        }
    }

    private fun onMatchItemOpen(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val matchLib = dragAdapter!!.getItem(position) as MatchLib? ?: return
        if (matchLib.sportType != MatchEnum.DOTA.code && matchLib.sportType != MatchEnum.CS.code && matchLib.sportType != MatchEnum.LOL.code && matchLib.sportType != MatchEnum.KOG.code) {
            ActivityLauncher.launch(activity, MatchLibDetailParams(matchLib.sportType, matchLib.tournamentId.toString(), matchLib.seasonId.toString()))
        } else {
            RouterIntent.openMatch(activity, matchLib.tournamentId, matchLib.sportType, true, ArrayList(dragAdapter!!.data))
        }
    }

    // A browse row opens its league as the followed grid does: followed when the followed list has
    // it, with a copy of that list, which the e-sports league page saves with the league added or
    // removed.
    private fun onBrowseLeagueClick(matchLib: MatchLib) {
        if (matchLib.sportType != MatchEnum.DOTA.code && matchLib.sportType != MatchEnum.CS.code && matchLib.sportType != MatchEnum.LOL.code && matchLib.sportType != MatchEnum.KOG.code) {
            ActivityLauncher.launch(activity, MatchLibDetailParams(matchLib.sportType, matchLib.tournamentId.toString(), matchLib.seasonId.toString()))
        } else {
            RouterIntent.openMatch(activity, matchLib.tournamentId, matchLib.sportType, followedMatchMap?.containsKey(matchLib.tournamentId) == true, ArrayList(dragAdapter!!.data))
        }
    }

    /**
     * Only the q7 child acts: it marks the league unfollowed and removes it from the grid locally;
     * nothing is sent until the save in confirmSaveEdit is accepted.
     */
    private fun onFollowButtonClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (v.id == R.id.q7) {
            val matchLib = dragAdapter!!.getItem(position) as MatchLib?
            if (matchLib != null) {
                matchLib.setFollow(false)
                dragAdapter!!.remove(position)
            }
        }
    }

    /**
     * On success it leaves adapter edit mode and stores the grid in both the view model and
     * HotScheduleManager; on failure it shows only the toast, so the adapter's edit mode and data
     * stay as they are.
     */
    private fun onFollowResult(result: LiveDataResult<*>) {
        hideDialogLoading()
        if (result.isSuccess) {
            setDragAdapterEditMode(false)
            showToastMsgLong("操作成功")
            viewModel!!.cacheSelected(dragAdapter!!.data)
            HotScheduleManager.saveCache(dragAdapter!!.data)
        } else {
            showToastMsgLong("操作失败")
        }
    }

    /**
     * Leaves edit mode and reloads.
     */
    private fun onLeagueAttentionChanged(event: LeagueAttentionEvent) {
        setDragAdapterEditMode(false)
        initData()
    }

    /**
     * The event value is not used; the task rereads the cached schedule off the main thread and
     * then replaces the grid.
     */
    private fun onHotScheduleChanged(it: Long?) {
        RxJavaUtils.async(MatchLibHotScheduleTask(this))
    }

    /**
     * With no changes in the grid, it only leaves edit mode. Otherwise it reuses one lazily
     * created dialog: cancel drops the edit in the view model, while confirm shows loading and
     * saves the grid's current data.
     */
    private fun confirmSaveEdit() {
        if (!viewModel!!.hasChanges(dragAdapter!!.data)) {
            setDragAdapterEditMode(false)
            return
        }
        if (saveDialog == null) {
            saveDialog = ChoiceDialog(requireContext(), "是否保存此次编辑内容？")
        }
        // Skips when already showing, so repeated toggles do not stack prompts.
        if (saveDialog!!.isShowing) {
            return
        }
        // The listener is set again on each call, and sure() reads dragAdapter.data when pressed,
        // not when the prompt opened.
        saveDialog!!.setSureOrCancelListener(object : ChoiceDialog.SureOrCancelListener {
            override fun cancel() {
                saveDialog!!.dismiss()
                setDragAdapterEditMode(false)
                viewModel?.cancelEdit()
            }

            override fun sure() {
                saveDialog!!.dismiss()
                showDialogLoading()
                viewModel?.run {
                    saveEdit(dragAdapter!!.data)
                }
            }
        })
        saveDialog?.show()
    }

    companion object{
        @JvmStatic
        fun create(): MatchLibFragment {
            return MatchLibFragment()
        }
    }

    /**
     * Compares against each desc in turn; any name other than the DOTA, CS or LOL desc returns the
     * KOG code.
     */
    private fun getSportCode(name: String): Int {
        return if (MatchEnum.DOTA.desc == name) MatchEnum.DOTA.code else (if (MatchEnum.CS.desc == name) MatchEnum.CS.code else (if (MatchEnum.LOL.desc == name) MatchEnum.LOL.code else MatchEnum.KOG.code))
    }

    /**
     * Attaches the child adapter to the sub-tab list on each call, then loads the groups.
     */
    private fun showMatchGroups(data: List<MatchLibGroup>?) {
        subTabRecyclerView?.setAdapter(childTabAdapter)
        childTabAdapter.setNewData(data)
        onDataUpdated()
    }

    /**
     * Resets the placeholder, then shows groups, an empty state or the error message.
     */
    private fun onTournamentGroupsLoaded(result: LiveDataResult<List<MatchLibGroup>>) {
        hideDialogLoading()
        placeholder!!.reset()
        if (result.isSuccess) {
            val groups = result.data()
            if (groups != null && groups.isNotEmpty()) {
                placeholder!!.visibility = View.GONE
                for (group in groups) {
                    // E-sports groups are marked as a whole by group id as an int 1 or 0; other
                    // groups mark each league by tournamentId, both from followedMatchMap.
                    if (group?.isESport == true) {
                        group.isFollow = if (followedMatchMap?.containsKey(group.id) == true) 1 else 0
                    } else {
                        val matches = group?.list
                        if (matches != null) {
                            for (match in matches) {
                                match.setFollow(followedMatchMap?.containsKey(match.tournamentId)==true)
                            }
                        }
                    }
                }
                showMatchGroups(groups)
            } else {
                // 没有数据
                placeholder!!.setVisibility(View.VISIBLE)
                placeholder!!.setEmptyImage(R.drawable.nfv)
                placeholder!!.setEmptyText("暂无数据")
            }
        } else {
            placeholder!!.setVisibility(View.VISIBLE)
            placeholder!!.setEmptyImage(R.drawable.nfx)
            placeholder!!.setEmptyText(result.errorMsg())
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun processClick(v: View) {}

    /**
     * Needs a layout manager already on the list, since the !! throws otherwise;
     * MatchLibSmoothScroller brings the target to the top.
     */
    fun smoothScrollToPosition(recyclerView: RecyclerView, position: Int) {
        val smoothScroller = MatchLibSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        recyclerView.layoutManager!!.startSmoothScroll(smoothScroller)
    }

}
