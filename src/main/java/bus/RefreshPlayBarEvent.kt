package bus

/** Event-bus message asking the main screen to refresh its player bar. */
class RefreshPlayBarEvent
