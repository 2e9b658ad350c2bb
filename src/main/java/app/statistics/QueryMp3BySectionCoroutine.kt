/*
 * Loads the audio clips recorded in a sleep record's section, drops unusable, short or quiet
 * clips, and posts the rest ordered by start time to audioFilesLive. Clip IDs come from
 * AudioDbUtils, their rows are fetched in one database query, and the rows are grouped by
 * sectionId. Each group is sorted, then all groups are flattened into one list that gets a final
 * sort.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import app.draw.AppUtils2
import io.AudioDbUtils
import io.CAscComparator
import io.EDescComparator2
import model.AudioItem
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserAudioFileDataDao
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import java.util.ArrayList
import java.util.HashMap

fun JounralViewModel.queryMp3BySection(source: UserDataSource?, vm: JounralViewModel) {
    source?.let {
        x_2.q("", "")
        // A section_id of -1 posts nothing, so audioFilesLive keeps its previous value.
        if (source.section_id != -1L) {
            val sectionAudioFileMap = HashMap<Long, MutableList<AudioItem>>()
            val sectionAudioFileList = ArrayList<AudioItem>()
            try {
                var mp3IdList: List<*> = AudioDbUtils.getSectionMp3Ids(source.section_id)
                // More than 500 IDs are cut to the first 490, while exactly 500 are kept.
                if (mp3IdList.size > 500) {
                    mp3IdList = mp3IdList.subList(0, 490)
                }
                val userAudioDao = BaseApplication.repository!!.userAudioFileDataDao
                val userAudioQb = userAudioDao.queryBuilder()
                userAudioQb.where(UserAudioFileDataDao.Properties._id.`in`(mp3IdList))
                val queryAudioList = userAudioQb.list()
                queryAudioList.forEach {
                    // A list is stored for every section seen, even when none of its clips pass
                    // the filter, so such sections map to empty lists.
                    var audioList = sectionAudioFileMap[it.sectionId]
                    if (audioList == null) {
                        audioList = ArrayList()
                    }
                    // Keep only scanned clips of at least 5 seconds above level 10
                    if (it.status != -1 && it.duration / 1000 >= 5 && it.level > 10f) {
                        audioList.add(it)
                    }
                    audioList.sortWith(EDescComparator2())
                    sectionAudioFileMap.put(it.sectionId, audioList)
                }

                sectionAudioFileMap.keys.forEach {
                    // The key is turned into a string and back, which yields the same Long.
                    sectionAudioFileMap.get("$it".toLong())?.let { audios ->
                        audios.sortWith(CAscComparator())
                        audios.forEach {
                            sectionAudioFileList.add(it)
                        }
                    }
                }
            } catch (e: Exception) {
                x_2.q("", "")
                e.message
            }
            x_2.q("", "")
            if (sectionAudioFileList.size > 1) {
                // sortWith is stable, so clips with equal start times keep the order from the
                // per-section sorting.
                sectionAudioFileList.sortWith(StartTimeComparator())
            }
            vm.audioFilesLive.postValue(sectionAudioFileList)
        }
    }
}

/**
 * Orders clips by ascending startTime, and a null item throws.
 */
internal class StartTimeComparator : Comparator<AudioItem?> {
    override fun compare(o1: AudioItem?, o2: AudioItem?): Int {
        return AppUtils2.compareLongs(o1!!.startTime, o2!!.startTime)
    }
}
