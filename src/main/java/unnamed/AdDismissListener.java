/*
 * Keeps the two events apart so the splash can react to each one separately.
 */
package unnamed;

/** Told when the splash ad has closed and when the splash may stop its progress bar. */
public interface AdDismissListener {
    void onAdDismiss();

    void onProgressDone();
}
