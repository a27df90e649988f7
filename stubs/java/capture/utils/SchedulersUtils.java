// Stand-in for the capture module's SchedulersUtils.
package capture.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulersUtils {
    /** For background work such as network requests. */
    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
