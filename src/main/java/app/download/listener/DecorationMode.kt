package app.download.listener

/** The download settings a download listener is created with. */
interface DecorationMode
