/*
 * Keeps the reminder list as one JSON array string in preferences and parses it back into
 * ReminderItem objects. Reads go only through cachedRemindersJson, so any writer must update it
 * together with remindersJson, as saveReminder does.
 */
package reminder

import com.android.utils.reminder.ReminderItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pref.PrefModel
import crash.ErrorReporter
import java.util.ArrayList

object ReminderStore : PrefModel(0) {
    /**
     * Same name as the PREF_NAME that ReminderScheduler uses for its count and timestamp keys.
     */
    override fun prefsName(): String {
        return "reminder_sp"
    }

    var remindersJson: String by stringPref("", "reminders")

    // In-memory copy of the stored JSON, read when loading reminders
    var cachedRemindersJson: String = remindersJson

    fun getReminderItems(removeDeleted: Boolean): ArrayList<ReminderItem> {
        val existJson: String = cachedRemindersJson
        // Text that does not start with a bracket, and the literal [], both give an empty list
        // without calling Gson.
        if (!existJson.startsWith("[") || existJson == "[]") {
            return ArrayList()
        } else {
            try {
                val gson = Gson()
                val reminderSpExistList: ArrayList<ReminderItem> =
                    gson.fromJson(existJson, object : TypeToken<ArrayList<ReminderItem>>() {}.type)

                if (removeDeleted) {
                    // get active reminders only
                    val result = ArrayList<ReminderItem>()
                    for (reminderItem in reminderSpExistList) {
                        if (!reminderItem.isDeleted) {
                            result.add(reminderItem)
                        }
                    }
                    return result
                } else {
                    return reminderSpExistList
                }
            } catch (e: Exception) {
                // A parse failure is reported with the full JSON text and treated as no reminders,
                // so rescheduling then sets nothing.
                ReminderParseHook.onFailure()
                ErrorReporter.getInstance()
                ErrorReporter.recordException(Exception("existJson is $existJson", e))
                return ArrayList()
            }
        }
    }
}
