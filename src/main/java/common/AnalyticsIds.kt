package common

import account.AccountPrefs

/**
 * Ids handed to analytics and crash reports.
 */
object AnalyticsIds {
    /** The signed-in account's user id as last stored; null until the user has signed in once. */
    @JvmField
    val lazyUserId: Lazy<String?> = lazy {
        AccountPrefs.getPreferences().getString("firebase_user_id", null)
    }
}
