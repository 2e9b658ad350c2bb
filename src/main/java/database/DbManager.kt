package database

import app.db.DaoSession
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication

/** The app's database session, opened by BaseApplication; null when opening failed. */
object DbManager {
    @JvmStatic
    val daoSession: DaoSession?
        get() = BaseApplication.repository
}
