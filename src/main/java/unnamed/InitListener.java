/*
 * ConfigPresenter calls requestInit with priority 0 and tag "config" when a config arrives with no
 * account status.
 */
package unnamed;

/** Told when the app config has loaded, so that the ad SDK can start. */
public interface InitListener {
    void requestInit(int priority, String tag);
}
