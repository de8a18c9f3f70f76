/*
 * A Runnable whose run each subclass must supply; this is the task type that HandlerUtils posts to
 * the main looper.
 */
package unnamed;

/** A piece of work that {@link HandlerUtils} runs on the main thread. */
public abstract class DelayedTask implements Runnable {
    @Override
    public abstract void run();
}
