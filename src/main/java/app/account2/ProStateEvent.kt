package app.account2

/** Listener of an account data sync that reports its state to the settings screen (flag: quiet). */
typealias ProStateEvent = account.AccountSyncListener
