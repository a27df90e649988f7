// Stand-in for the RxHttp runtime: LogUtil.
package rxhttp.wrapper.utils;

import android.util.Log;

public class LogUtil {
    public static void log(String message) {
        Log.d("RxHttp", message);
    }
}
