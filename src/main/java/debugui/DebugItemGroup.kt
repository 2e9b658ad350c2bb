package debugui

import entity.UserSampleData
import entity.UserSleepData

/** One sleep record of the debug import file: its header row and its per-minute samples. */
class DebugItemGroup(val header: UserSleepData, val entries: List<UserSampleData>)
