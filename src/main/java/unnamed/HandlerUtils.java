/*
 * Posts tasks to the main looper from any thread. Each call makes a new Handler and none is kept,
 * so a posted task can't be removed through this class.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class HandlerUtils {
    private HandlerUtils() {
    }

    public static void post(DelayedTask task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(DelayedTask task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
