package monitor

/**
 * Microphone state of the night screen: the same states as microphone.MicrophoneState (OPEN
 * recording, FAILED no permission, IN_USE the mic is switched on elsewhere, PAUSED recording
 * paused while a sleep sound plays), under the names the night screen uses.
 */
typealias MicState = microphone.MicrophoneState
