/*
 * Each loadConfig fetches the config once and routes the outcome. A failure, a null bean or a bean
 * with an account status goes to the account listener; only a bean with no status starts the ad
 * SDK. instance and AdConfig.settings are always set together.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.network.RequestHelper;
import com.garrilix.common.network.mvvm.RequestManagerFailNewKT;

import java.util.Collections;

import kotlin.Unit;

/**
 * Loads the app config from the backend into {@link #instance}. A loaded config starts the ad SDK
 * through {@link InitListener#requestInit}; an account status or a failure goes to
 * {@link AccountListener#onAccountAction}.
 */
public class ConfigPresenter {

    /** The config in use; empty until the first load. */
    public static AppConfigBean instance = new AppConfigBean();

    private final AccountListener accountListener;
    private final InitListener initListener;

    /**
     * The bound on T makes the caller pass one object that is both listeners, and both fields
     * refer to it.
     */
    public <T extends AccountListener & InitListener> ConfigPresenter(T listener) {
        this.accountListener = listener;
        this.initListener = listener;
    }

    public static void reset() {
        instance = AdConfig.settings = new AppConfigBean();
    }

    public void loadConfig() {
        RequestHelper.post("api/app/config", Collections.emptyMap(), AppConfigBean.class,
                new RequestManagerFailNewKT<AppConfigBean>(bean -> {
                    onConfig(bean);
                    return Unit.INSTANCE;
                }, e -> {
                    // A failure reaches onAccountAction with its error message, the same method
                    // that receives account statuses.
                    accountListener.onAccountAction(e.getErrorMsg());
                    return Unit.INSTANCE;
                }));
    }

    private void onConfig(AppConfigBean bean) {
        if (bean == null) {
            // An empty reply goes on as an empty status and leaves instance unchanged.
            accountListener.onAccountAction("");
            return;
        }
        instance = AdConfig.settings = bean;
        if (bean.getTo_main_activity() != null) {
            // Stored only when the backend sends a value; otherwise the stored value stays.
            SpUtils.putInt("KEY_TO_MAIN_ACTIVITY", bean.getTo_main_activity());
        }
        // A non-empty status goes to the account listener instead of requestInit, so the SDK
        // starts only for a config with no status.
        if (!TextUtils.isEmpty(bean.getAccount_status())) {
            accountListener.onAccountAction(bean.getAccount_status());
        } else {
            initListener.requestInit(0, "config");
        }
    }
}
