package model

/**
 * Payload type of the transport that MultiTaskRunnable sends at highest priority; callers only
 * name it as the transport's type argument.
 */
class MixPagerAdapter
