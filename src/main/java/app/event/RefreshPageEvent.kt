package app.event

/** Posted when a mix was edited, so the Custom tab reloads its mix list. */
class RefreshPageEvent
