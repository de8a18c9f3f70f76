package unnamed;

import com.garrilix.ad.msdk.presenter.InterFullListener;

/** The home page's name for the interstitial's listener. */
public interface InterAdListener extends InterFullListener {
}
