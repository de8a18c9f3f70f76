package unnamed

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPWidget

/** The app's door to the content SDK's news widgets. */
object NewsSdk {
    /** Whether news is shown; off, the news pages stay empty. */
    @JvmStatic
    var enabled = true

    @JvmStatic
    fun instance(): NewsSdk = this

    fun createWidget(params: DPWidgetNewsParams): IDPWidget = DPSdk.factory().createNewsOneTab(params)
}
