/*
 * All handling lives in the listener: the handler only passes each message to handleMsg, and it
 * never calls onRtaResult or onRtaFail itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.bean.RtaIsTargetBean;

/** The splash page's main-thread handler: every message goes to its listener. */
public class SplashHandler extends Handler {

    public interface RtaListener {
        void onRtaResult(@Nullable RtaIsTargetBean bean);

        void onRtaFail(@NonNull String reason);

        void handleMsg(Message message);
    }

    private final RtaListener listener;

    public SplashHandler(RtaListener listener) {
        // Bound to the main looper, so messages run on the UI thread whichever thread creates the
        // handler.
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        listener.handleMsg(msg);
    }
}
