package playlist

/** Event-bus message: the now-playing screen handed another mix to the sound service. */
class MixChangedEvent
