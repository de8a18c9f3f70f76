/*
 * Passes the listener and source id unchanged to OnClickListener; the nested interface adds
 * nothing to OnClickListener.Listener.
 */
package unnamed;

/** The home page binding's name for {@link OnClickListener}. */
public final class ClickHandler extends OnClickListener {

    public ClickHandler(ClickListener listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface ClickListener extends OnClickListener.Listener {
    }
}
