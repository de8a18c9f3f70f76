/*
 * Exposes ad switches as statics; isDialog_bottom_ad_switch reads ConfigPresenter.instance on each
 * call instead of going through settings.
 */
package unnamed;

import com.garrilix.common.bean.AppConfigBean;

/** The ad switches of the app config that {@link ConfigPresenter} loaded. */
public class AdConfig {

    /** The config in use; ConfigPresenter sets it with each load. */
    public static AppConfigBean settings = ConfigPresenter.instance;

    public static boolean isDialog_bottom_ad_switch() {
        return ConfigPresenter.instance.isDialog_bottom_ad_switch();
    }
}
