package app.ads

/** The Flutter app API that [AdManager] reports ad results through: the same class as [AdLoadApi]. */
typealias SubscriptionIAP = AdLoadApi
