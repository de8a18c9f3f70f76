/*
 * A Runnable with a volatile cancel flag that other threads see; nothing here checks it, so each
 * run must test isCancelled itself.
 */
package unnamed

/** A pending piece of work that can be called off before it runs. */
abstract class CancelableTask : Runnable {
    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }
}
