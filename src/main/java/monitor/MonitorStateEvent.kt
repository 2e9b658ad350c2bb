package monitor

/** Broadcast state of the sleep monitor service: [running] false once it was stopped. */
class MonitorStateEvent(val running: Boolean)
