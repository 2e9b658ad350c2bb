package userdata

/** The sync worker SyncManager instantiates by class name: the app's SleepDataSyncTask. */
typealias UserDataWorker = app.account2.SleepDataSyncTask
