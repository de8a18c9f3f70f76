/*
 * Both properties read ConfigPresenter.instance at each access, so a reload or reset shows at
 * once; nothing is cached here.
 */
package unnamed

import com.garrilix.common.bean.AppConfigBean

/** The app module's name for the config that [ConfigPresenter] loaded. */
object AppConfigHolder {
    val config: AppConfigBean
        get() = ConfigPresenter.instance

    val appConfig: AppConfigBean
        get() = config
}
