package com.sollavex.jrkq.common.thirdparty.paysdk;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Starts payments through a pay SDK. This build carries no pay SDK: WeChat pay answers -110 (the
 * app is missing) unless WeChat is installed, and every payment ends unpaid.
 */
public class PayProvider {
    public static final int WECHAT = 1;
    public static final int ALIPAY = 3;
    private static final PayProvider WECHAT_PROVIDER = new PayProvider(WECHAT);
    private static final PayProvider ALIPAY_PROVIDER = new PayProvider(ALIPAY);

    private final int type;

    private PayProvider(int type) {
        this.type = type;
    }

    /** The provider of a pay type, or null for a type without SDK payment. */
    public static PayProvider b(int type) {
        return type == WECHAT ? WECHAT_PROVIDER : type == ALIPAY ? ALIPAY_PROVIDER : null;
    }

    public void a(Activity activity, PayBean bean, PayListener listener) {
        if (type == WECHAT && !installed(activity, "com.tencent.mm")) {
            listener.a(type, -110, "未安装微信");
        } else {
            listener.a(type, -1, "支付未完成");
        }
    }

    /** Releases the SDK; none is held here. */
    public void onDestroy() {
    }

    private static boolean installed(Activity activity, String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
