package androidx.compose.ui.platform

import app.db.DaoSession

// Holds the database session set in BaseApplication.onCreate.
object i2_2 {
    @JvmField
    var daoSession: DaoSession? = null
}
