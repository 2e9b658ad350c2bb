package app.ads

/** Listener slot of Mp3Recorder; the recorder only holds it. */
interface AdRevenueTracker
