/*
 * Lets the user pick an avatar from a server-provided list of icon URLs and save it. initData
 * shows the cached avatar from LoginManager, then builds iconList, flagging any entry whose URL
 * equals that avatar. Tapping an icon moves the single highlight, using selectedIndex and the
 * per-item click flags. It also makes that URL selectedAvatar, which the big image shows. Confirm
 * sends selectedAvatar as "headImg"; on success it updates the cached UserInfo, posts two
 * LiveEventBus events and closes. Tapping the big avatar opens a one-image preview through
 * ARouter.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.common.widget.STCircleImageView;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.UpdateUserInfo;
import com.sollavex.jrkq.user.data.UserIconData;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.adapter.UserIconListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lets the user pick an avatar from the server's icon list and save it.
 */
public class EnterpriseInviteActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private STCircleImageView avatarView;
    private TextView confirmButton;

    /**
     * Used only for the icon list; profile updates go through the separate api field.
     */
    private UserHttpApi userApi = new UserHttpApi();
    private UserIconListAdapter iconAdapter;
    private String currentAvatar;
    private String selectedAvatar;
    /**
     * Index of the highlighted entry in iconList, or -1 when none is highlighted.
     */
    private int selectedIndex = -1;
    private List<UserIconData> iconList;
    private UserHttpApi api;

    /**
     * The adapter and list are created here so they exist before initView attaches the adapter to
     * the RecyclerView.
     */
    public EnterpriseInviteActivity(){
        api = new UserHttpApi();

        iconAdapter = new UserIconListAdapter(new ArrayList<>());

        iconList = new ArrayList<>();

    }

    /**
     * Also records the URL as selectedAvatar, so the avatar shown at start can be previewed and
     * confirmed without picking an icon.
     */
    private void showAvatar(String iconUrl) {
        selectedAvatar = iconUrl;
        ImgLoadUtil.loadImage(mContext, iconUrl, avatarView,
                (int) AppUtils.getDimension(R.dimen.dp_98), (int) AppUtils.getDimension(R.dimen.dp_98));
    }

    public static void start(Activity activity) {
        Intent topIntent = new Intent(activity, EnterpriseInviteActivity.class);
        activity.startActivity(topIntent);
    }

    private void openImagePreview(Context mContext, List<String> urls, int currentPosition) {
        // Passes the URLs, the start index and a flag that hides sharing. The cast holds because
        // the only caller passes an ArrayList.
        ARouter.getInstance().build("/INFORMATION/IntentActivity")
                .withStringArrayList("IMG_ARRAY", (ArrayList<String>) urls)
                .withInt("IMG_INDEX", currentPosition)
                .withBoolean("HIDDEN_SHARE", true)
                .navigation(mContext);
    }

    private void uploadAvatar(String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("headImg", url);

        api.updateUserInfo(map, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                // An empty server message falls back to a generic string resource.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = AppUtils.getString(R.string.mk);
                }
                // The dialog and toast are skipped once the activity is finishing.
                if (!isFinishing()) {
                    hideDialogLoading();
                    showToastMsgShort(errMsg);
                }
            }

            @Override
            public void onSuccess(String message) {
                if (!isFinishing()) {
                    hideDialogLoading();
                    // The cached user, when present, gets the new image URL before the events are
                    // posted, so listeners that read LoginManager see it.
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        userInfo.setImg(url);
                        LoginManager.saveUserInfo(userInfo);
                    }

                    showToastMsgShort(getString(R.string.c2));
                    // Posts the URL both inside an UpdateUserInfo with type code 4 and on its own
                    // under a second key.
                    LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4,"","","",url,""));
                    LiveEventBus.get("KEY_UserUpdateAvatar").post(url);
                    finish();
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No preview opens before the activity has a context or while no avatar URL is
                // set.
                if(mContext == null || TextUtils.isEmpty(selectedAvatar)) {
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(selectedAvatar);
                openImagePreview(mContext,list, 0);
            }
        });

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String extra) {
                if (type == 2){
                    finish();
                }
            }
        });

        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Confirm is enabled on the first tap if it was disabled.
                if (!confirmButton.isEnabled()) {
                    confirmButton.setEnabled(true);
                }

                // The old flag is cleared only while its index is within the adapter's current
                // data size.
                if (selectedIndex != -1) {
                    if (adapter.getData().size() > selectedIndex) {
                        iconList.get(selectedIndex).setClick(false);
                    }
                }
                // For example, with entry 2 highlighted, tapping 5 clears 2, flags 5 and stores 5.
                selectedIndex = position;
                iconList.get(selectedIndex).setClick(true);

                // Rebinds every row so both the old and new highlight states are redrawn.
                adapter.notifyDataSetChanged();

                showAvatar(iconList.get(selectedIndex).getStrImage());
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(selectedAvatar)) {
                    uploadAvatar(selectedAvatar);
                }
            }
        });

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.r90;
    }



    @Override
    protected void initData() {

        UserInfo data = LoginManager.getUserInfo();
        if (data != null) {
            currentAvatar = data.getImg();
            showAvatar(currentAvatar);
        }

        userApi.getUserIconList(new LifecycleCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> strings) {
                // The list is rebuilt from scratch on each response.
                iconList.clear();
                for (int i = 0; i < strings.size(); i++) {
                    String url = strings.get(i);
                    UserIconData userIconData = new UserIconData();
                    // If the list repeats the current avatar's URL, every copy is flagged and
                    // selectedIndex ends at the last one.
                    if (!TextUtils.isEmpty(currentAvatar) && currentAvatar.equals(url)) {
                        userIconData.setClick(true);
                        selectedIndex = i;
                    } else {
                        userIconData.setClick(false);
                    }
                    userIconData.setStrImage(url);
                    iconList.add(userIconData);
                }
                // The adapter is handed iconList itself, which the item click also indexes.
                iconAdapter.setNewData(iconList);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // The same fallback message used when saving fails.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = AppUtils.getString(R.string.mk);
                }
                if (!isFinishing()) {
                    showToastMsgShort(errMsg);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with dark icons, and the base class's navigation bar color.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);
        // When a skin is active, the title bar's back icon is swapped for a drawable resource.
        if(SkinUpdateManager.getInstance().isSkinActive()){
            titleBar.setLeftImageResource(ContextCompat.getDrawable(this,R.drawable.r4e));
        }
        avatarView = findViewById(R.id.o3m);
        RecyclerView iconRecyclerView = findViewById(R.id.o27);
        iconRecyclerView.setAdapter(iconAdapter);

        confirmButton = findViewById(R.id.o20);
    }

    @Override
    protected void processClick(View v) {

    }

}
