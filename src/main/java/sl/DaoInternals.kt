package sl

import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseStatement

/** The Android SQLiteDatabase behind greenDAO's database wrapper. */
val Database.delegate: Any
    get() = rawDatabase

/** The Android SQLiteStatement behind greenDAO's statement wrapper. */
val DatabaseStatement.delegate: Any
    get() = rawStatement
