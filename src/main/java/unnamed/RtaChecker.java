/*
 * Each check() call sends one POST with no parameters and passes its outcome to the listener given
 * at construction. The parsed bean goes to onRtaResult, and a failure's error message goes to
 * onRtaFail.
 */
package unnamed;

import com.garrilix.common.bean.RtaIsTargetBean;
import com.garrilix.common.network.RequestHelper;
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT;

import java.util.Collections;

import kotlin.Unit;

/** Asks the backend whether this device is an RTA target. */
public class RtaChecker {

    private final SplashHandler.RtaListener listener;

    public RtaChecker(SplashHandler.RtaListener listener) {
        this.listener = listener;
    }

    public void check() {
        RequestHelper.post("api/rta/check", Collections.emptyMap(), RtaIsTargetBean.class,
                new RequestManagerFailNewKT<RtaIsTargetBean>(bean -> {
                    listener.onRtaResult(bean);
                    // The callbacks are Kotlin functions that return Unit, so these Java lambdas
                    // must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                }, e -> {
                    listener.onRtaFail(e.getErrorMsg());
                    return Unit.INSTANCE;
                }));
    }
}
