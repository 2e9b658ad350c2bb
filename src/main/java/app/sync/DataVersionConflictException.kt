package app.sync

/**
 * 云同步的同步数据版本号与备份的版本号不一致时，抛出数据异常
 */
class DataVersionConflictException : Exception("data version conflict")
