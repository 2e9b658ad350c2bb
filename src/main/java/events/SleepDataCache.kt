package events

/** An event that MultiTaskRunnable hands to each registered EventKey handler. */
class SleepDataCache
