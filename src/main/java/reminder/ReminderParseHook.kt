package reminder

/** Called when the stored reminders cannot be read: the unreadable JSON is dropped. */
object ReminderParseHook {
    @JvmStatic
    fun onFailure() {
        ReminderStore.remindersJson = ""
        ReminderStore.cachedRemindersJson = ""
    }
}
