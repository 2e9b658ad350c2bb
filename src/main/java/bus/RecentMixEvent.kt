package bus

/** Posted when the recent-mix list changed; the Mixes tab scrolls to the recent group. */
class RecentMixEvent
