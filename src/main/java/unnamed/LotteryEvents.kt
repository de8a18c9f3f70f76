package unnamed

/** The nine-grid draw was closed by the user ([closed]) before any ad started. */
class CloseNineLotteryEvent(val closed: Boolean)

/** Shows (true) or hides (false) the floating window. */
class FloatWindowEvent(val show: Boolean)

/** A lottery dialog closed (true) or opened (false); other popups wait while one is open. */
class InteractionDialogEvent(val closed: Boolean)
