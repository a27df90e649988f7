/*
 * Shows the wealth level held in LoginManager, with no network call. When there is no stored
 * wealth, the level reads 0 and no image is loaded.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.widget.ImageView;

import com.sollavex.jrkq.baselib.data.UserWealth;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.user.R;

/** The user's wealth level (财富等级) as last loaded. */
public class QaChannelDetailActivity extends TextPageActivity {
    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(R.string.account_wealth_title));
        UserWealth wealth = LoginManager.getUserWealth();
        // A null wealth falls back to level 0 in the formatted text.
        textView.setText(getString(R.string.account_wealth_level, wealth == null ? 0 : wealth.getWealthLevel()));
        if (wealth != null) {
            ImgLoadUtil.loadImage(this, wealth.getWealthLevelImg(), (ImageView) findViewById(R.id.page_image));
        }
    }
}
