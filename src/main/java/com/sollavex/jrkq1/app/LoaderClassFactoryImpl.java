/*
 * Maps each screen role that the shared LoaderClassFactory asks for to the fully qualified class
 * name of the activity filling it in this app. Common code can then start these screens by name
 * without importing them. Each method just returns Class.getName of one activity, with no state
 * and no conditions.
 */
package com.sollavex.jrkq1.app;

import com.sollavex.jrkq.common.baseapp.LoaderClassFactory;
import com.sollavex.jrkq.jrkq.ui.detail.activity.AccountPhotoActivity;
import com.sollavex.jrkq.jrkq.ui.detail.activity.DslTemplateDetailActivity;
import com.sollavex.jrkq.jrkq.ui.detail.activity.IssueActivity;
import com.sollavex.jrkq.jrkq.ui.detail.activity.TeenagerActivity;
import com.sollavex.jrkq.jrkq1.ui.detail.BbsReplyDetailActivity;
import com.sollavex.jrkq.jrkq1.ui.detail.OnboardingActivity;
import com.sollavex.jrkq.jrkq1.ui.detail.PersonalizedContentRuleActivity;
import com.sollavex.jrkq.jrkq2.view.ui.activity.SelectActivity;
import com.sollavex.jrkq.jrkq3.ui.activity.InviteFriendActivity;
import com.sollavex.jrkq.jrkq3.ui.activity.RouterPageActivity;
import com.sollavex.jrkq.jrkq3.ui.activity.WebViewHalfAlphaActivity;
import com.sollavex.jrkq.jrkq3.ui.activity.WebViewTranslucentActivity;
import com.sollavex.jrkq.main.liveroom.activity.RFixDebugActivity;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

public class LoaderClassFactoryImpl implements LoaderClassFactory {
    /**
     * This class alone decides which activity answers each method; changing a return value changes
     * which screen the caller opens for that role.
     */
    @Override
    public String loadMainActivity() {
        return TransActivity.class.getName();
    }

    @Override
    public String loadPCLiveActivity() {
        return RFixDebugActivity.class.getName();
    }

    @Override
    public String loadLolDetailActivity() {
        return WebViewTranslucentActivity.class.getName();
    }

    @Override
    public String loadCsDetailActivity() {
        return WebViewHalfAlphaActivity.class.getName();
    }

    @Override
    public String loadKogDetailActivity() {
        return RouterPageActivity.class.getName();
    }

    @Override
    public String loadDotaDetailActivity() {
        return InviteFriendActivity.class.getName();
    }

    @Override
    public String loadFootballMatchActivity() {
        return TeenagerActivity.class.getName();
    }

    @Override
    public String loadBasketballMatchActivity() {
        return IssueActivity.class.getName();
    }

    @Override
    public String loadBaseballMatchActivity() {
        return DslTemplateDetailActivity.class.getName();
    }

    @Override
    public String loadTennisballMatchActivity() {
        return AccountPhotoActivity.class.getName();
    }

    public String loadNewsTextDetailActivity() {
        return BbsReplyDetailActivity.class.getName();
    }

    public String loadNewsVideoDetailActivity() {
        return OnboardingActivity.class.getName();
    }

    public String loadNewsTextDetailActivityLollipop() {
        return PersonalizedContentRuleActivity.class.getName();
    }

    public String loadMaterialDetailActivity() {
        return SelectActivity.class.getName();
    }
}
