/*
 * A splash ad's controls, each a call without arguments or result.
 */
package unnamed;

public interface SplashAd {
    void show();

    void resume();

    void pause();

    void stop();
}
