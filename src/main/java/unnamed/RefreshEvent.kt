package unnamed

/** Posted when the balance may have changed, so that the pages showing it reload. */
class RefreshEvent
