/*
 * A shared instance that passes page enter and leave events to UmengUtil with the app context. The
 * page's string form is used for both name arguments, so a null page is reported as "null". To
 * match, each start and end should get the same object.
 */
package com.sollavex.jrkq.manager;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.thirdparty.umeng.UmengUtil;

/** Reports the pages the user enters and leaves. */
public class BehaviorReportManger {
    private static final BehaviorReportManger INSTANCE = new BehaviorReportManger();

    public static BehaviorReportManger getInstance() {
        return INSTANCE;
    }

    public void onPageStart(Object page) {
        // String.valueOf(page) gives the same name for the start and for the end of a page.
        UmengUtil.reportPage(AppUtils.getAppContext(), String.valueOf(page), 0, String.valueOf(page));
    }

    public void onPageEnd(Object page) {
        UmengUtil.onPageLeave(AppUtils.getAppContext(), String.valueOf(page), 0, String.valueOf(page));
    }
}
