package unnamed;

/** The ad switches of the app config that {@link ConfigPresenter} loaded. */
public class AdConfig {

    public static boolean isDialog_bottom_ad_switch() {
        return ConfigPresenter.instance.isDialog_bottom_ad_switch();
    }
}
