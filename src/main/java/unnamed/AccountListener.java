/*
 * One-method callback that takes the backend's account action as a string.
 */
package unnamed;

/** Told what the backend says of the account: "exit", "YDFailExit", "reLoad" or a failure. */
public interface AccountListener {
    void onAccountAction(String account);
}
