/*
 * Keeps the app's catalogue of sounds and sound mixes in memory, and changes, saves and groups it
 * for display. initialize must run first, normally through getInstance. It builds the built-in
 * sound entries and default mixes, registers them with SoundCatalog, and then fills the sounds,
 * mixes and presets lists from SoundCatalog. The add, duplicate, update, delete and remove methods
 * change the shared mixes list and keep each mix's order value equal to its position. They then
 * call saveMixes, which writes the list as JSON to Prefs and, when asked, starts a sync for a
 * signed-in user. Creating and deleting custom mixes also writes greenDAO records. The query
 * methods build filtered and sorted lists for the mix and sound screens.
 */
package notification

import android.content.Context
import androidx.activity.i_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.i2_2
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.FragmentActivity
import app.account2.ProStateEvent
import app.custom.SelectedSoundsPrefs
import app.custom.SoundCategory
import entity.CustomMixOriginEntity
import entity.RecentMixData
import logging.Logger
import app.model.Entry
import app.model.Resource
import app.model2.IntPair
import app.mix.ui.MixGroup
import app.cytetro.api.CommonUtils
import app.settings.AppSettings
import app.sound.SoundFileChecker
import app.sync.SyncManager
import app.util2.Prefs
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import melvilor.catalog.SoundCatalog
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.CustomMixOriginEntityDao
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.RecentMixDataDao
import wl.g_2
import java.util.Collections

/**
 * Singleton holder of all mix and sound state; every member is shared process-wide, so callers on
 * different threads see the same lists and flags.
 */
object MixManager {
        /**
         * Stays null until the first getInstance call, which sets it and triggers initialize; that
         * null check is what makes initialize run once.
         */
        var instance: MixManager? = null
        /**
         * Created and loaded in initialize, or created lazily by getPlayer if it is read before
         * that.
         */
        @JvmField var player: AppSettings? = null
        /**
         * Working copy of the sound entries, taken from SoundCatalog.copySounds at the end of
         * initialize; reading it before initialize throws UninitializedPropertyAccessException.
         */
        lateinit var sounds: ArrayList<Entry>
        /**
         * All mixes, built-in and custom, loaded in initialize. Mutating methods keep each
         * element's order equal to its index, because updateMix, deleteMix and removeMix use order
         * as the list index.
         */
        lateinit var mixes: ArrayList<Resource>
        /**
         * Set from SoundCatalog.coverList in initialize; SoundCatalog.getCover(cover) in addMix is
         * the path by which a chosen cover reaches a mix.
         */
        lateinit var presets: ArrayList<*>
        /**
         * True when at least one mix has mode 1. buildMixGroups uses it to decide whether to show
         * the custom group. updateCustomFlag recomputes it after removals, and addMix and
         * duplicateMix set it directly.
         */
        var hasCustom = false

        /**
         * Prefs key under which saveMixes stores the JSON array of all mixes.
         */
        val mixesKey: String = x_2.q("", "")
        val modeKey: String
        val soundFlagKey: String

        /**
         * Compared with each mix's typeId by getCurrentMix; a value that matches no mix makes that
         * method fall back to the first mix.
         */
        var currentId = 0
        /**
         * Persisted by setMode and read back in initialize; any non-zero value counts as active
         * for isModeActive.
         */
        var mode = 0
        /**
         * Loaded from Prefs in initialize.
         */
        var soundFlag = false

        init {
            x_2.q("", "")
            modeKey = x_2.q("", "")
            soundFlagKey = x_2.q("", "")
            x_2.q("", "")
            x_2.q("", "")
        }

        /**
         * Creates a custom mix (mode 1) at the front of the list, persists the list with sync,
         * records the sound ids it was built from, and adds its JSON to SelectedSoundsPrefs.
         * Returns the new mix.
         */
        fun addMix(context: Context, title: String, cover: Int, ids: ArrayList<Entry>): Resource {
            val mix = Resource()
            // The id is the current time in whole seconds, so ids stay unique only if mixes are
            // not created in the same second. For example, 1,700,000,000,123 ms becomes typeId
            // 1,700,000,000, which fits in an Int. Two calls within that second would give equal
            // ids, and findMixById would then return the earlier one in the list.
            val time = (System.currentTimeMillis() / 1000L).toInt()
            mix.typeId = time
            mix.title = title
            mix.version = SoundCatalog.getCover(cover)
            mix.entries = CommonUtils.copyList(ids)
            mix.mode = 1
            mix.enabled = false
            mix.timestamp = System.currentTimeMillis()
            mix.order = 0
            // Raises every existing order by one so that order 0 is free for the new mix. Without
            // this, two mixes would share order 0 and index-based lookups would hit the wrong one.
            val iterator: MutableIterator<Resource> = mixes.iterator()
            while (iterator.hasNext()) {
                iterator.next().order++
            }
            mixes.add(mix)
            // Reorders the list with Resource's own compareTo after the new mix is appended at the
            // end.
            Collections.sort(mixes)
            // Saved with notify set to true, so a signed-in user's mixes are synced right away.
            // hasCustom is then set without a rescan, because the new mix has mode 1.
            saveMixes(context, true)
            hasCustom = true

            // Builds a record that links the new mix id to the keys of the sounds in its entries,
            // one Long per entry, in entry order.
            val originEntity = CustomMixOriginEntity()
            originEntity.mixId = mix.typeId.toLong()
            val soundIdList = ArrayList<Long>(mix.entries.size)
            for (entry in mix.entries) soundIdList.add(entry.key.toLong())
            originEntity.soundIds = soundIdList
            x_2.q("", "")

            // When no DAO session is available, the record is skipped and the mix still exists in
            // the list and in Prefs.
            val daoSession = i2_2.daoSession
            if (daoSession != null) {
                val originEntityDao = daoSession.customMixOriginEntityDao
                originEntityDao.j(originEntity)
            }

            // The mix is stored in the selected-sounds set as the string form of its JSON object,
            // the same form saveMixes writes for each list element.
            val soundsPrefs = SelectedSoundsPrefs
            (soundsPrefs.selectedSounds as MutableSet<String>).add(mix.toJson().toString())
            return mix
        }

        /**
         * Adds a mix built from sourceMix at order 0, in the same way as addMix, but saves without
         * sync and writes no database record. The new mix keeps sourceMix's typeId and timestamp,
         * so the list then holds two mixes with the same id.
         */
        fun duplicateMix(context: Context, sourceMix: Resource) {
            val mix = Resource()
            // The typeId is taken from sourceMix rather than from the clock, unlike addMix.
            mix.typeId = sourceMix.typeId
            mix.title = sourceMix.title
            mix.version = sourceMix.getVersion()
            mix.entries = sourceMix.entries
            mix.mode = 1
            mix.enabled = false
            mix.timestamp = sourceMix.timestamp
            mix.order = 0
            // Shifts every existing mix down one place to free order 0, as addMix does, before
            // sorting.
            val iterator: MutableIterator<Resource> = mixes.iterator()
            while (iterator.hasNext()) {
                iterator.next().order++
            }
            mixes.add(mix)
            Collections.sort(mixes)
            // A false notify flag writes Prefs only and never starts SyncManager.
            saveMixes(context, false)
            hasCustom = true
        }

        /**
         * Copies the title, cover, entries and timestamp of sourceMix into the list element at
         * position sourceMix.order. It then saves with sync. An order outside 0 until mixes.size
         * makes the call do nothing.
         */
        fun updateMix(context: Context, sourceMix: Resource) {
            val index = sourceMix.order
            if (index >= 0 && index < mixes.size) {
                val mix = mixes.get(index)
                val nowTime = System.currentTimeMillis()
                // A positive timestamp on sourceMix is kept, and zero or a negative value is
                // replaced by the current time. For example, timestamp 0 becomes
                // System.currentTimeMillis(), while 1,650,000,000,000 is kept.
                val modifyTime =
                    if (sourceMix.timestamp > 0) sourceMix.timestamp else nowTime
                mix.title = sourceMix.title
                mix.version = sourceMix.getVersion()
                mix.entries = sourceMix.entries
                mix.timestamp = modifyTime
                i_2.w(context, sourceMix)
                saveMixes(context, true)
            }
        }

        /**
         * Same as updateMix, except that the list is saved with notify set to false, so no sync is
         * started.
         */
        fun updateMixLocal(context: Context, sourceMix: Resource) {
            val index = sourceMix.order
            if (index >= 0 && index < mixes.size) {
                val mix = mixes.get(index)
                val nowTime = System.currentTimeMillis()
                val modifyTime =
                    if (sourceMix.timestamp > 0) sourceMix.timestamp else nowTime
                mix.title = sourceMix.title
                mix.version = sourceMix.getVersion()
                mix.entries = sourceMix.entries
                mix.timestamp = modifyTime
                i_2.w(context, sourceMix)
                saveMixes(context, false)
            }
        }

        /**
         * Overwrites only the title, cover and entries of the mix at sourceMix.order. The
         * timestamp is left unchanged and i_2.w is not called, which sets it apart from updateMix.
         * It saves with sync.
         */
        fun refreshMix(context: Context, sourceMix: Resource) {
            val index = sourceMix.order
            if (index >= 0 && index < mixes.size) {
                val mix = mixes.get(index)
                mix.title = sourceMix.title
                mix.version = sourceMix.getVersion()
                mix.entries = sourceMix.entries
                saveMixes(context, true)
            }
        }

        /**
         * Deletes the mix at sourceMix.order from the list. It then records the deletion in the
         * recent-play table and marks the matching origin record as deleted. Last, it saves with
         * sync. The index is not range-checked here, so removeAt throws for an order outside the
         * list.
         */
        fun deleteMix(activity: FragmentActivity, sourceMix: Resource) {
            val index = sourceMix.order
            // Renumbers from the deleted position onward so that order keeps matching the index
            // once removeAt runs. For example, with orders 0,1,2 and index 1, mixes[1] gets 0 and
            // mixes[2] gets 1. Removing index 1 then leaves orders 0 and 1.
            for (i in index..<mixes.size) {
                mixes[i].order = i - 1
            }
            // These fields are set on sourceMix before it is handed to i_2.w, so that call sees
            // the mix flagged as enabled and stamped with the deletion time.
            sourceMix.enabled = true
            sourceMix.timestamp = System.currentTimeMillis()
            i_2.w(activity, sourceMix)
            mixes.removeAt(index)
            updateCustomFlag()

            x_2.q("", "")
            // The recent-play write is wrapped so that a database failure cannot stop the rest of
            // the deletion. The exception is caught, and the origin record update and saveMixes
            // still run.
            try {
                val recentDaoSession = f1_2.daoSession
                if (recentDaoSession != null) {
                    val recentMixDataDao = recentDaoSession.recentMixDataDao
                    val recentMixData = RecentMixData()
                    recentMixData.mixId = sourceMix.typeId.toLong()
                    recentMixData.lastPlayTime = System.currentTimeMillis()
                    recentMixData.isDeleted = true
                    recentMixDataDao.l(recentMixData)
                }
            } catch (e: Exception) {
                e.message
            }

            // The deleted mix's typeId is the value matched against the MixSoundId property. The
            // second condition pairs the IsDeleted property with the "<>?" operator and true.
            val soundId = sourceMix.typeId.toLong()
            val daoSession = i2_2.daoSession
            if (daoSession != null) {
                val originEntityDao = daoSession.customMixOriginEntityDao
                val queryBuilder = g_2<CustomMixOriginEntity>(originEntityDao)
                queryBuilder.f(
                    CustomMixOriginEntityDao.Properties.MixSoundId.a(soundId),
                    wl.i_2.b_2(
                        CustomMixOriginEntityDao.Properties.IsDeleted,
                        "<>?",
                        true
                    )
                )
                // The query result is cast to a nullable entity, so a missing record leaves
                // nothing to update. A record that is found has isDeleted set to true and is
                // passed to r.
                val originEntity = queryBuilder.e() as CustomMixOriginEntity?
                if (originEntity != null) {
                    originEntity.isDeleted = true
                    originEntityDao.r(originEntity)
                }
            }

            // Saving runs last, so the stored JSON reflects the list after removal and
            // renumbering.
            saveMixes(activity, true)
        }

        /**
         * Takes a mix out of the list and saves with sync. Unlike deleteMix, it leaves sourceMix's
         * fields and all database records as they are.
         */
        fun removeMix(context: Context, sourceMix: Resource) {
            val index = sourceMix.order
            // Only a negative order returns early. An order at or beyond mixes.size reaches
            // removeAt, which throws IndexOutOfBoundsException.
            if (index < 0) return

            for (i in index..<mixes.size) {
                mixes[i].order = i - 1
            }
            mixes.removeAt(index)
            updateCustomFlag()
            saveMixes(context, true)
        }

        /**
         * Creates an AppSettings on first use if initialize has not set one. The instance created
         * here does not get the load() call that initialize makes.
         */
        fun getPlayer(): AppSettings {
            if (player == null) {
                x_2.q("", "")
                player = AppSettings()
            }
            return player!!
        }

        @Synchronized @JvmStatic
        fun getInstance(context: Context?): MixManager {
            if (instance == null) {
                instance = this
                initialize(context!!)
            }
            return this
        }

        /**
         * An index outside the list returns the first mix instead of null. If mixes is empty, that
         * fallback throws IndexOutOfBoundsException.
         */
        fun getMixAt(index: Int): Resource {
            if (index >= 0 && index < mixes.size) return mixes[index]
            x_2.q("", "")
            return mixes[0]
        }

        /**
         * Returns the first mix whose typeId equals id, or the first mix in the list if none
         * matches. A null id throws at `!!` when the list has at least one mix; with an empty list
         * the fallback throws instead.
         */
        fun findMixById(id: Long?): Resource {
            for (mix in mixes) {
                val typeId = mix.typeId.toLong()
                // typeId is widened to Long before the comparison, so an Int id created from epoch
                // seconds matches a Long built from the same value.
                if (typeId == id!!) {
                    return mix
                }
            }
            return mixes[0]
        }

        /**
         * For type 0, returns the mixes of types 1, 2, 3, 7, 8, 4, 9 and 5 in that category order.
         * Mixes with status 2 from all of them come first, then the rest. Any other type returns
         * the mixes whose mode equals it. These are sorted with TFieldComparator, except for type
         * 1, which keeps list order.
         */
        fun getMixesByType(type: Int): ArrayList<Resource> {
            if (type == 0) {
                // The category order fixes the order within each half of the result. Mode 1
                // (custom) is in this list, so type 0 includes custom mixes, while a mode missing
                // from it, such as 6, never appears.
                val categories = ArrayList<Int>()
                categories.add(1)
                categories.add(2)
                categories.add(3)
                categories.add(7)
                categories.add(8)
                categories.add(4)
                categories.add(9)
                categories.add(5)

                // Splitting into two lists keeps status-2 mixes ahead of the others without a
                // separate sort. Within each half, mixes keep the order they had in their
                // category. For example, mixes of types 1:[A(status 2)] and 2:[B, C(status 2)]
                // yield [A, C, B].
                val acquired = ArrayList<Resource>()
                val others = ArrayList<Resource>()
                for (id in categories) {
                    for (mix in getMixesByType(id)) {
                        if (mix.status == 2) acquired.add(mix)
                        else others.add(mix)
                    }
                }

                val all = ArrayList<Resource>()
                all.addAll(acquired)
                all.addAll(others)
                return all
            }

            // A type that no mix has yields an empty list, not an exception.
            val selected = ArrayList<Resource>()
            for (mix in mixes) {
                if (mix.mode == type) {
                    selected.add(mix)
                }
            }
            // Custom mixes (type 1) keep the list's own order, which addMix and the order
            // renumbering maintain; every other type is sorted by TFieldComparator.
            if (type != 1) {
                Collections.sort(selected, TFieldComparator())
            }
            return selected
        }

        /**
         * Looks up the mix whose typeId equals currentId. If none matches, it returns the first
         * mix, which throws when the list is empty.
         */
        fun getCurrentMix(): Resource {
            for (mix in mixes) {
                if (mix.typeId == currentId) {
                    return mix
                }
            }
            return mixes[0]
        }

        /**
         * Returns the mixes found in the recent-play table, most recent first. The table query is
         * built from the Delete property and false, and sorted by LastPlayTime with " DESC". Any
         * failure in the query is logged and gives an empty result.
         */
        fun getRecentMixes(): ArrayList<Resource> {
            var mixList = emptyList<RecentMixData?>()
            try {
                val daoSession = f1_2.daoSession
                val recentDao = daoSession?.recentMixDataDao
                val queryBuilder =
                    if (daoSession != null && recentDao != null) g_2<RecentMixData>(recentDao) else null
                queryBuilder?.f(RecentMixDataDao.Properties.Delete.a(false))
                queryBuilder?.d(" DESC", RecentMixDataDao.Properties.LastPlayTime)
                val temp = mixList
                // When there is no DAO session, queryBuilder is null and mixList keeps its empty
                // starting value, so the method returns an empty list.
                mixList = queryBuilder?.c() ?: temp
            } catch (e: Throwable) {
                Logger.error(e)
            }

            // Matches each recent record to the first mix with the same typeId, keeping the
            // query's order. Records whose mix no longer exists in the list are dropped. The
            // nested loops cost records × mixes comparisons.
            val recentMixes = ArrayList<Resource>()
            for (i in mixList.indices) {
                val mixId = mixList[i]!!.mixId.toLong()
                for (j in mixes.indices) {
                    if (mixId == mixes[j].typeId.toLong()) {
                        recentMixes.add(mixes[j])
                        break
                    }
                }
            }
            return recentMixes
        }

        /**
         * Returns null for an index outside 0 until sounds.size instead of throwing.
         */
        fun getSoundAt(index: Int): Entry? {
            if (index < 0 || index >= sounds.size) {
                x_2.q("", "")
                return null
            }
            return sounds[index]
        }

        /**
         * Filters sounds by their code, keeping their order in sounds. An unknown category gives
         * an empty list.
         */
        fun getSoundsByCategory(category: Int): ArrayList<Entry> {
            val result = ArrayList<Entry>()
            for (sound in sounds) {
                // 12 selects every category
                if (sound.code != category && category != 12) continue
                result.add(sound)
            }
            return result
        }

        /**
         * Builds the list of mix groups, in this order: Recent, if there are any; All; Custom,
         * only when hasCustom is set; then Rain (3), Sleep (2), Nature (7), Baby (8), Relax (4),
         * Focus (9) and Meditation (5). Each group carries its id, localized title, selector
         * drawable and mixes.
         */
        fun buildMixGroups(context: Context): ArrayList<MixGroup> {
            val groups = ArrayList<MixGroup>()
            // getRecentMixes is called here and again for the group's contents, so the recent-play
            // table is queried twice when the group is shown. The id 100 keeps the recent group
            // apart from the mode ids used by the other groups.
            if (getRecentMixes().size > 0) {
                groups.add(
                    MixGroup(
                        100,
                        context.getResources().getString(R.string.recent),
                        R.drawable.selector_mixes_recent,
                        getRecentMixes()
                    )
                )
            }
            // The All group starts from the status-2-first order of getMixesByType(0).
            // SFieldComparator then re-sorts it, and because Collections.sort is stable, that
            // earlier order survives only among mixes the comparator treats as equal.
            val allMixes = getMixesByType(0)
            Collections.sort(allMixes, SFieldComparator())
            groups.add(
                MixGroup(
                    0,
                    context.getResources().getString(R.string.exe_all),
                    R.drawable.selector_mixes_all,
                    allMixes
                )
            )

            // Without a mode-1 mix, the Custom group is omitted entirely rather than shown empty.
            if (hasCustom) {
                groups.add(
                    MixGroup(
                        1,
                        context.getResources().getString(R.string.mix_sound_type_custom),
                        R.drawable.selector_mixes_custom,
                        getMixesByType(1)
                    )
                )
            }

            groups.add(
                MixGroup(
                    3,
                    context.getResources().getString(R.string.mix_sound_type_rain),
                    R.drawable.selector_mixes_rain,
                    getMixesByType(3)
                )
            )
            groups.add(
                MixGroup(
                    2,
                    context.getResources().getString(R.string.sleep),
                    R.drawable.selector_mixes_sleep,
                    getMixesByType(2)
                )
            )
            groups.add(
                MixGroup(
                    7,
                    context.getResources().getString(R.string.nature),
                    R.drawable.selector_mixes_nature,
                    getMixesByType(7)
                )
            )
            groups.add(
                MixGroup(
                    8,
                    context.getResources().getString(R.string.baby),
                    R.drawable.selector_mixes_baby,
                    getMixesByType(8)
                )
            )
            groups.add(
                MixGroup(
                    4,
                    context.getResources().getString(R.string.kegel_relax),
                    R.drawable.selector_mixes_relax,
                    getMixesByType(4)
                )
            )
            groups.add(
                MixGroup(
                    9,
                    context.getResources().getString(R.string.focus_meditation),
                    R.drawable.selector_mixes_focus,
                    getMixesByType(9)
                )
            )
            groups.add(
                MixGroup(
                    5,
                    context.getResources().getString(R.string.mix_sound_type_meditation),
                    R.drawable.selector_mixes_meditation,
                    getMixesByType(5)
                )
            )
            return groups
        }

        /**
         * Builds the sound categories for the picker, in this order: All (12), sorted with
         * UFieldComparator; then Rain (1), Water (2), ASMR (3), Traffic (10), Nature (6), Life
         * (11), Melody (5), Meditation (7), Animals (8) and White noise (9). Each category lists
         * the sounds in their order in sounds.
         */
        fun buildSoundCategories(context: Context): ArrayList<SoundCategory> {
            val categories = ArrayList<SoundCategory>()

            // Category 12 passes every sound through getSoundsByCategory. The result is a new
            // list, so sorting it leaves sounds unchanged.
            val allSounds = getSoundsByCategory(12)
            Collections.sort(allSounds, UFieldComparator())
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.exe_all),
                    12,
                    allSounds
                )
            )

            // The remaining category ids, 1, 2, 3, 10, 6, 11, 5, 7, 8 and 9, are the same set as
            // the first constructor arguments of the entries built in initialize.
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.mix_sound_type_rain),
                    1,
                    getSoundsByCategory(1)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.type_water),
                    2,
                    getSoundsByCategory(2)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.asmr),
                    3,
                    getSoundsByCategory(3)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.sound_name_traffic),
                    10,
                    getSoundsByCategory(10)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.nature),
                    6,
                    getSoundsByCategory(6)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.life),
                    11,
                    getSoundsByCategory(11)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.sound_name_melody),
                    5,
                    getSoundsByCategory(5)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.sound_name_meditation),
                    7,
                    getSoundsByCategory(7)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.animals),
                    8,
                    getSoundsByCategory(8)
                )
            )
            categories.add(
                SoundCategory(
                    context.getResources().getString(R.string.sound_name_white_noise),
                    9,
                    getSoundsByCategory(9)
                )
            )
            return categories
        }

        /**
         * Loads mode and soundFlag from Prefs, then builds 57 sound entries and registers them
         * with SoundCatalog. It then builds 29 default mixes, registers those too, and finally
         * fills player, sounds, mixes and presets. The SoundCatalog calls run in the order shown,
         * so the sounds and covers are registered before the default mixes are built and before
         * the lists are read back.
         */
        fun initialize(context: Context) {
            // Missing keys default to 0 and false, so a fresh install starts with the mode
            // inactive.
            mode = Prefs.getInstance(context).preferences.getInt(modeKey, 0)
            soundFlag = Prefs.getInstance(context).getBoolean(soundFlagKey, false)

            val resource = context.getResources()

            // Each built-in sound is created here from its category-like first argument, a numeric
            // id, its localized name, a string, an icon, a number, two ordering-style integers and
            // a final value of either 101 or -1. The numeric ids of the 57 sounds are all
            // distinct.
            val rain = Entry(
                1,
                102,
                resource.getString(R.string.mix_sound_type_rain),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_rain,
                50,
                1,
                2,
                101
            )
            val light_rain = Entry(
                1,
                109,
                resource.getString(R.string.sound_name_light_rain),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_light_rain,
                50,
                28,
                1,
                101
            )
            val heavy_rain = Entry(
                1,
                114,
                resource.getString(R.string.sound_name_heavy_rain),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_heavy_rain,
                50,
                2,
                3,
                101
            )
            val semi_urban_rain = Entry(
                1,
                123,
                resource.getString(R.string.street_rain),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_urban_rain,
                50,
                57,
                6,
                -1
            )
            val rainstorm = Entry(
                1,
                110,
                resource.getString(R.string.sound_name_rainstorm),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_rainstorm,
                50,
                18,
                10,
                101
            )
            val thunder = Entry(
                1,
                104,
                resource.getString(R.string.music_thunder),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_thunder,
                50,
                17,
                12,
                101
            )
            val rain_on_roof = Entry(
                1,
                107,
                resource.getString(R.string.mix_sound_name_rain_on_roof),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_rain_on_roof,
                50,
                80,
                8,
                -1
            )
            val rain_in_city = Entry(
                1,
                151,
                resource.getString(R.string.sound_name_rain_in_city),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_rain_in_city,
                50,
                75,
                9,
                101
            )
            val river = Entry(
                2,
                115,
                resource.getString(R.string.sound_name_river),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_river,
                50,
                42,
                2,
                101
            )
            val waves = Entry(
                2,
                112,
                resource.getString(R.string.sound_name_waves),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_waves,
                50,
                84,
                3,
                101
            )
            val water_drop = Entry(
                2,
                166,
                resource.getString(R.string.sound_name_water_drops),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_water_drops,
                50,
                13,
                1,
                -1
            )
            val tide = Entry(
                2,
                145,
                resource.getString(R.string.sound_name_tide),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_tide,
                50,
                40,
                5,
                101
            )
            val typing_sound = Entry(
                3,
                169,
                resource.getString(R.string.sound_name_typing),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_typing,
                50,
                12,
                8,
                -1
            )
            val pencil_sharpening = Entry(
                3,
                178,
                resource.getString(R.string.sound_name_sharpen_pencil),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_pencil_sharpening,
                50,
                72,
                10,
                -1
            )
            val ice_jiggling = Entry(
                3,
                171,
                resource.getString(R.string.sound_name_ice_jiggling),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_ice_jiggling,
                50,
                56,
                6,
                -1
            )
            val soda_bubble = Entry(
                3,
                179,
                resource.getString(R.string.sound_name_soda_bubble),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_soda_bubble,
                50,
                10,
                5,
                -1
            )
            val write_on_paper = Entry(
                3,
                167,
                resource.getString(R.string.sound_name_write_on_paper),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_write_on_paper,
                50,
                54,
                9,
                -1
            )
            val eat_cookie = Entry(
                3,
                170,
                resource.getString(R.string.sound_name_eat_cookies),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_eat_cookies,
                50,
                69,
                3,
                -1
            )
            val womb = Entry(
                3,
                159,
                resource.getString(R.string.sound_name_womb),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_womb,
                50,
                65,
                7,
                -1
            )
            val walk_in_the_snow = Entry(
                3,
                172,
                resource.getString(R.string.sound_name_snow_walking),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_walk_in_the_snow,
                50,
                83,
                12,
                -1
            )
            val driving = Entry(
                10,
                121,
                resource.getString(R.string.sound_name_driving),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_driving,
                75,
                63,
                2,
                101
            )
            val crowd = Entry(
                10,
                132,
                resource.getString(R.string.sound_name_crowd),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_crowd,
                50,
                21,
                1,
                101
            )
            val highway_noise = Entry(
                10,
                184,
                resource.getString(R.string.sound_name_highway),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_highway,
                50,
                41,
                4,
                -1
            )
            val wind_chimes = Entry(
                11,
                183,
                resource.getString(R.string.sound_name_wind_chimes),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_wind_chimes,
                50,
                44,
                1,
                -1
            )
            val chair = Entry(
                11,
                180,
                resource.getString(R.string.chair),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_chair,
                50,
                100,
                6,
                101
            )
            val air_conditioner = Entry(
                11,
                193,
                resource.getString(R.string.sound_name_air_conditioner),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_air_conditioner,
                50,
                29,
                2,
                -1
            )
            val clock = Entry(
                11,
                182,
                resource.getString(R.string.clock_tick),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_clock,
                50,
                9,
                4,
                -1
            )
            val baby_toy_music = Entry(
                5,
                186,
                resource.getString(R.string.sound_name_baby_toy),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_baby_toy,
                50,
                88,
                15,
                -1
            )
            val sleeper = Entry(
                5,
                187,
                resource.getString(R.string.sound_name_sleeper),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_sleeper,
                50,
                78,
                1,
                -1
            )
            val story_time = Entry(
                5,
                188,
                resource.getString(R.string.sound_name_story_time),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_story_time,
                50,
                87,
                4,
                -1
            )
            val fields_of_joy = Entry(
                5,
                190,
                resource.getString(R.string.sound_name_fields_of_joy),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_fields_of_joy,
                50,
                73,
                6,
                -1
            )
            val forest = Entry(
                6,
                116,
                resource.getString(R.string.music_forest),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_forest,
                50,
                4,
                2,
                101
            )
            val wind = Entry(
                6,
                108,
                resource.getString(R.string.sound_name_wind),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_wind,
                75,
                20,
                5,
                101
            )
            val night = Entry(
                6,
                111,
                resource.getString(R.string.sound_name_night),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_night,
                50,
                7,
                1,
                101
            )
            val storm = Entry(
                6,
                103,
                resource.getString(R.string.sound_name_storm),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_storm,
                50,
                91,
                9,
                101
            )
            val cave = Entry(
                6,
                117,
                resource.getString(R.string.mix_sound_name_cave),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_cave,
                50,
                37,
                3,
                101
            )
            val falling_leaves = Entry(
                6,
                196,
                resource.getString(R.string.rustling_leaves),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_falling_leaves,
                50,
                89,
                7,
                -1
            )
            val melody = Entry(
                5,
                141,
                resource.getString(R.string.sound_name_melody),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_melody,
                50,
                8,
                3,
                101
            )
            val music_box = Entry(
                5,
                142,
                resource.getString(R.string.sound_name_music_box),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_music_box,
                50,
                47,
                2,
                101
            )
            val lullabies = Entry(
                5,
                160,
                resource.getString(R.string.sound_name_brahms_lullaby),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_brahms_lullaby,
                50,
                94,
                11,
                101
            )
            val harp = Entry(
                5,
                138,
                resource.getString(R.string.sound_name_harp),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_harp,
                50,
                93,
                10,
                -1
            )
            val canon = Entry(
                7,
                199,
                resource.getString(R.string.sound_name_canon),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_canon,
                50,
                48,
                12,
                -1
            )

            val sleep_peacefuly = Entry(
                5,
                202,
                resource.getString(R.string.sound_name_sleep_peacefully),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_sleep_peacefully,
                50,
                90,
                9,
                -1
            )
            val folk_music = Entry(
                7,
                203,
                resource.getString(R.string.sound_name_folk_music),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_folk_music,
                50,
                59,
                13,
                -1
            )
            val life = Entry(
                7,
                201,
                resource.getString(R.string.life),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_life,
                50,
                32,
                6,
                -1
            )
            val zen = Entry(
                7,
                148,
                resource.getString(R.string.sound_name_zen),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_zen,
                50,
                81,
                1,
                101
            )
            val astral = Entry(
                7,
                130,
                resource.getString(R.string.sound_name_astral),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_astral,
                50,
                15,
                2,
                101
            )
            val universe = Entry(
                7,
                146,
                resource.getString(R.string.sound_name_universe),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_universe,
                50,
                66,
                3,
                101
            )
            val night_wind = Entry(
                7,
                140,
                resource.getString(R.string.sound_name_meditation),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_meditation,
                50,
                92,
                8,
                101
            )
            val yoga_music = Entry(
                7,
                147,
                resource.getString(R.string.yoga),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_yoga_music,
                50,
                96,
                11,
                101
            )
            val bird = Entry(
                8,
                125,
                resource.getString(R.string.sound_name_bird),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_bird,
                50,
                16,
                1,
                101
            )
            val owl = Entry(
                8,
                127,
                resource.getString(R.string.sound_name_owl),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_owl,
                50,
                38,
                2,
                101
            )
            val parrot = Entry(
                8,
                129,
                resource.getString(R.string.sound_name_parrot),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_parrot,
                50,
                70,
                3,
                101
            )
            val frog = Entry(
                8,
                126,
                resource.getString(R.string.sound_name_frog),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_frog,
                50,
                43,
                7,
                101
            )
            val cat_purring = Entry(
                8,
                156,
                resource.getString(R.string.sound_name_cat_purring),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_cat_purring,
                50,
                67,
                4,
                101
            )
            val white_noise = Entry(
                9,
                124,
                resource.getString(R.string.sound_name_white_noise),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_white_noise,
                50,
                23,
                1,
                101
            )
            val test_tone = Entry(
                9,
                191,
                resource.getString(R.string.sound_name_test_tone),
                x_2.q("", ""),
                R.drawable.vector_sound_ic_test_tone,
                50,
                97,
                4,
                -1
            )

            // Every entry built above is added exactly once. This order becomes the order of
            // sounds, as copied back from SoundCatalog, and therefore the order inside each sound
            // category.
            val soundList = ArrayList<Entry>()
            soundList.add(rain)
            soundList.add(thunder)
            soundList.add(rain_on_roof)
            soundList.add(rain_in_city)
            soundList.add(light_rain)
            soundList.add(rainstorm)
            soundList.add(heavy_rain)
            soundList.add(semi_urban_rain)
            soundList.add(waves)
            soundList.add(river)
            soundList.add(water_drop)
            soundList.add(tide)
            soundList.add(typing_sound)
            soundList.add(pencil_sharpening)
            soundList.add(ice_jiggling)
            soundList.add(soda_bubble)
            soundList.add(chair)
            soundList.add(air_conditioner)
            soundList.add(clock)
            soundList.add(write_on_paper)
            soundList.add(eat_cookie)
            soundList.add(womb)
            soundList.add(walk_in_the_snow)
            soundList.add(crowd)
            soundList.add(highway_noise)
            soundList.add(driving)
            soundList.add(wind_chimes)
            soundList.add(baby_toy_music)
            soundList.add(sleeper)
            soundList.add(story_time)
            soundList.add(fields_of_joy)
            soundList.add(storm)
            soundList.add(wind)
            soundList.add(night)
            soundList.add(forest)
            soundList.add(cave)
            soundList.add(harp)
            soundList.add(falling_leaves)
            soundList.add(melody)
            soundList.add(music_box)
            soundList.add(lullabies)
            soundList.add(canon)
            soundList.add(sleep_peacefuly)
            soundList.add(folk_music)
            soundList.add(zen)
            soundList.add(astral)
            soundList.add(universe)
            soundList.add(night_wind)
            soundList.add(yoga_music)
            soundList.add(life)
            soundList.add(bird)
            soundList.add(frog)
            soundList.add(owl)
            soundList.add(cat_purring)
            soundList.add(parrot)
            soundList.add(white_noise)
            soundList.add(test_tone)

            // Registers each sound in SoundCatalog.sounds by key, and a later entry with the same
            // key would replace an earlier one. A sound whose file SoundFileChecker reports
            // missing for its label gets threshold 101, the same value markSoundSelected sets.
            val iterator: MutableIterator<Entry> = soundList.iterator()
            while (iterator.hasNext()) {
                val sound = iterator.next()
                SoundCatalog.sounds.put(sound.key, sound)
                if (SoundFileChecker.isMissing(context, sound.label)) {
                    sound.threshold = 101
                }
            }

            // Runs only after every built-in entry is in SoundCatalog.sounds.
            SoundCatalog.initSounds(context)
            SoundCatalog.initCovers()

            // The first Resource argument is the mix id, and the same number is passed to
            // getCover. The two buildSounds arrays are paired by position, so here sound 109 goes
            // with 60 and 125 with 50. Every id in the first array of each call is the second
            // constructor argument of one of the entries built above; 109 is light_rain and 125 is
            // bird.
            val my_mix_1 = Resource(
                245,
                2,
                resource.getString(R.string.mix_sound_name_sleep_instantly),
                SoundCatalog.getCover(245),
                SoundCatalog.buildSounds(
                    intArrayOf(109, 125),
                    intArrayOf(60, 50)
                ),
                4,
                3
            )

            val my_mix_2 = Resource(
                244,
                2,
                resource.getString(R.string.mix_sound_name_insomnia_healing),
                SoundCatalog.getCover(244),
                SoundCatalog.buildSounds(
                    intArrayOf(182, 124),
                    intArrayOf(40, 5)
                ),
                19,
                4
            )

            val my_mix_3 = Resource(
                219,
                2,
                resource.getString(R.string.lullaby),
                SoundCatalog.getCover(219),
                SoundCatalog.buildSounds(intArrayOf(142), intArrayOf(50)),
                20,
                5
            )

            val my_mix_4 = Resource(
                279,
                2,
                resource.getString(R.string.sound_name_cat_purring),
                SoundCatalog.getCover(279),
                SoundCatalog.buildSounds(intArrayOf(156), intArrayOf(50)),
                25,
                6
            )

            val relaxation_0 = Resource(
                201,
                3,
                resource.getString(R.string.mix_sound_name_spring_rain),
                SoundCatalog.getCover(201),
                SoundCatalog.buildSounds(
                    intArrayOf(102, 104),
                    intArrayOf(50, 50)
                ),
                18,
                5
            )

            val relaxation_1 = Resource(
                216,
                3,
                resource.getString(R.string.sound_name_light_rain),
                SoundCatalog.getCover(216),
                SoundCatalog.buildSounds(intArrayOf(109), intArrayOf(50)),
                7,
                1
            )

            val relaxation_2 = Resource(
                246,
                3,
                resource.getString(R.string.mix_sound_name_gentle_night_rain),
                SoundCatalog.getCover(246),
                SoundCatalog.buildSounds(
                    intArrayOf(109, 126, 111),
                    intArrayOf(50, 15, 30)
                ),
                8,
                2
            )

            val relaxation_3 = Resource(
                237,
                3,
                resource.getString(R.string.mix_sound_name_summer_rain),
                SoundCatalog.getCover(237),
                SoundCatalog.buildSounds(
                    intArrayOf(102, 126),
                    intArrayOf(70, 10)
                ),
                29,
                6
            )

            val relaxation_4 = Resource(
                240,
                3,
                resource.getString(R.string.mix_sound_name_thunderstorm),
                SoundCatalog.getCover(240),
                SoundCatalog.buildSounds(
                    intArrayOf(104, 114),
                    intArrayOf(50, 50)
                ),
                32,
                7
            )

            val relaxation_5 = Resource(
                241,
                3,
                resource.getString(R.string.mix_sound_name_rainy_day),
                SoundCatalog.getCover(241),
                SoundCatalog.buildSounds(
                    intArrayOf(102, 125, 104),
                    intArrayOf(50, 10, 50)
                ),
                46,
                8
            )

            val scene_0 = Resource(
                278,
                7,
                resource.getString(R.string.mix_sound_name_morning_time),
                SoundCatalog.getCover(278),
                SoundCatalog.buildSounds(
                    intArrayOf(125, 196),
                    intArrayOf(60, 40)
                ),
                9,
                1
            )

            val scene_1 = Resource(
                275,
                7,
                resource.getString(R.string.mix_sound_name_relaxing_river),
                SoundCatalog.getCover(275),
                SoundCatalog.buildSounds(intArrayOf(190, 115), intArrayOf(50, 20)),
                52,
                6
            )

            val scene_2 = Resource(
                262,
                8,
                resource.getString(R.string.mix_sound_name_enjoy_life),
                SoundCatalog.getCover(262),
                SoundCatalog.buildSounds(intArrayOf(201), intArrayOf(50)),
                34,
                3
            )

            val scene_3 = Resource(
                263,
                8,
                resource.getString(R.string.mix_sound_name_magnetic_mind),
                SoundCatalog.getCover(263),
                SoundCatalog.buildSounds(intArrayOf(188), intArrayOf(50)),
                44,
                5
            )

            val scene_4 = Resource(
                268,
                8,
                resource.getString(R.string.mix_sound_name_baby_bedtime),
                SoundCatalog.getCover(268),
                SoundCatalog.buildSounds(
                    intArrayOf(202, 102),
                    intArrayOf(50, 20)
                ),
                23,
                2
            )

            val scene_5 = Resource(
                202,
                4,
                resource.getString(R.string.serene_night),
                SoundCatalog.getCover(202),
                SoundCatalog.buildSounds(intArrayOf(111), intArrayOf(50)),
                61,
                2
            )

            val scene_6 = Resource(
                222,
                4,
                resource.getString(R.string.sound_name_relax_time),
                SoundCatalog.getCover(222),
                SoundCatalog.buildSounds(
                    intArrayOf(138, 109),
                    intArrayOf(50, 50)
                ),
                5,
                1
            )

            val scene_7 = Resource(
                223,
                4,
                resource.getString(R.string.yoga),
                SoundCatalog.getCover(223),
                SoundCatalog.buildSounds(intArrayOf(147), intArrayOf(50)),
                16,
                3
            )

            val scene_8 = Resource(
                220,
                4,
                resource.getString(R.string.mix_sound_name_nature_melody),
                SoundCatalog.getCover(220),
                SoundCatalog.buildSounds(
                    intArrayOf(141, 116),
                    intArrayOf(50, 50)
                ),
                54,
                4
            )

            val scene_9 = Resource(
                253,
                4,
                resource.getString(R.string.mix_sound_name_snowy_day_rushing),
                SoundCatalog.getCover(253),
                SoundCatalog.buildSounds(
                    intArrayOf(201, 172),
                    intArrayOf(50, 50)
                ),
                58,
                12
            )

            val scene_10 = Resource(
                257,
                9,
                resource.getString(R.string.mix_sound_name_study_for_exams),
                SoundCatalog.getCover(257),
                SoundCatalog.buildSounds(
                    intArrayOf(167, 199),
                    intArrayOf(35, 50)
                ),
                12,
                2
            )

            val scene_11 = Resource(
                234,
                9,
                resource.getString(R.string.museum),
                SoundCatalog.getCover(234),
                SoundCatalog.buildSounds(intArrayOf(130), intArrayOf(50)),
                31,
                4
            )

            val scene_12 = Resource(
                229,
                9,
                resource.getString(R.string.mix_sound_name_universe),
                SoundCatalog.getCover(229),
                SoundCatalog.buildSounds(intArrayOf(146), intArrayOf(50)),
                51,
                7
            )

            val scene_13 = Resource(
                226,
                5,
                resource.getString(R.string.mix_sound_name_meditation),
                SoundCatalog.getCover(226),
                SoundCatalog.buildSounds(intArrayOf(140), intArrayOf(50)),
                21,
                1
            )

            val scene_14 = Resource(
                227,
                5,
                resource.getString(R.string.mix_sound_name_zen),
                SoundCatalog.getCover(227),
                SoundCatalog.buildSounds(intArrayOf(148), intArrayOf(50)),
                33,
                2
            )

            val scene_15 = Resource(
                203,
                5,
                resource.getString(R.string.mix_sound_name_beach),
                SoundCatalog.getCover(203),
                SoundCatalog.buildSounds(intArrayOf(112), intArrayOf(50)),
                78,
                10
            )

            val scene_16 = Resource(
                204,
                5,
                resource.getString(R.string.mix_sound_name_forest_adventure),
                SoundCatalog.getCover(204),
                SoundCatalog.buildSounds(
                    intArrayOf(116, 115),
                    intArrayOf(50, 50)
                ),
                64,
                7
            )

            val scene_17 = Resource(
                210,
                5,
                resource.getString(R.string.singing_brook),
                SoundCatalog.getCover(210),
                SoundCatalog.buildSounds(intArrayOf(115, 125), intArrayOf(50, 50)),
                45,
                5
            )

            val scene_18 = Resource(
                249,
                5,
                resource.getString(R.string.sound_name_folk_music),
                SoundCatalog.getCover(249),
                SoundCatalog.buildSounds(intArrayOf(203), intArrayOf(50)),
                73,
                8
            )

            // All 29 default mixes are collected. Their ids are all distinct, so none replaces
            // another in SoundCatalog.mixes. Their second constructor arguments, 2, 3, 4, 5, 7, 8
            // and 9, are the modes that buildMixGroups shows as built-in groups.
            val defaultMixList = ArrayList<Resource>()
            defaultMixList.add(my_mix_1)
            defaultMixList.add(my_mix_2)
            defaultMixList.add(my_mix_3)
            defaultMixList.add(my_mix_4)
            defaultMixList.add(scene_0)
            defaultMixList.add(scene_1)

            defaultMixList.add(relaxation_0)
            defaultMixList.add(relaxation_1)
            defaultMixList.add(relaxation_2)
            defaultMixList.add(relaxation_3)
            defaultMixList.add(relaxation_4)
            defaultMixList.add(relaxation_5)

            defaultMixList.add(scene_6)
            defaultMixList.add(scene_2)
            defaultMixList.add(scene_3)
            defaultMixList.add(scene_4)
            defaultMixList.add(scene_5)
            defaultMixList.add(scene_7)
            defaultMixList.add(scene_8)
            defaultMixList.add(scene_9)
            defaultMixList.add(scene_10)
            defaultMixList.add(scene_11)
            defaultMixList.add(scene_12)
            defaultMixList.add(scene_13)
            defaultMixList.add(scene_14)
            defaultMixList.add(scene_15)
            defaultMixList.add(scene_16)
            defaultMixList.add(scene_17)
            defaultMixList.add(scene_18)

            // Keyed by typeId, so a later mix with the same id would replace an earlier one.
            // initMixes runs only after every default mix is registered.
            for (mix in defaultMixList) SoundCatalog.mixes.put(mix.typeId, mix)
            SoundCatalog.initMixes(context)

            // The player is loaded before the mix list is read back, unlike the lazy path in
            // getPlayer.
            player = AppSettings()
            player!!.load()

            // Both lists come from SoundCatalog as general collections and are cast to ArrayList,
            // so the catalogue must return ArrayList instances for these casts to succeed.
            sounds = SoundCatalog.copySounds() as ArrayList<Entry>
            mixes = SoundCatalog.loadMixes(context) as ArrayList<Resource>
            i_2.n(context, mixes)
            presets = SoundCatalog.coverList
            // Recomputed from the loaded list so that hasCustom matches any custom mixes restored
            // from storage.
            updateCustomFlag()
        }

        /**
         * Returns true only when title contains the my_mix_x text formatted with " " and the rest
         * of the title, trimmed, parses as a positive integer. For example, a remainder of "3"
         * gives true, while "0", "-2" or "abc" give false.
         */
        fun isCustomMixName(context: Context, title: String): Boolean {
            // Formatting with a space fills the placeholder with whitespace, so base is the fixed
            // part of the resource text around the number.
            val base = context.getString(R.string.my_mix_x, " ")
            if (!title.contains(base)) return false

            // Every occurrence of base is removed, then surrounding spaces are trimmed before
            // parsing.
            val numStr = title.replace(base, "").trim()
            var num = 0
            try {
                num = numStr.toInt()
            } catch (e: Exception) {
            }
            // A failed parse leaves num at 0, so non-numeric remainders fall through to false
            // instead of throwing.
            return num > 0
        }

        /**
         * True for any mode other than 0.
         */
        @JvmStatic val isModeActive: Boolean
            get() = mode != 0

        /**
         * Writes all mixes to Prefs as one JSON array string under mixesKey, one object per mix,
         * in list order. With notify set, it then starts a sync, but only for a signed-in user.
         */
        fun saveMixes(context: Context, notify: Boolean) {

            x_2.q("", "")
            mixes.size

            // An empty mixes list is stored as an empty JSON array, so the stored value always
            // replaces the previous one.
            val jsonArray = JSONArray()
            for (mix in mixes) jsonArray.put(mix.toJson())

            x_2.q("", "")
            jsonArray.toString()
            // Prefs is written before any sync starts, so a sync always sees the list as it was
            // just saved.
            Prefs.getInstance(context).putString(mixesKey, jsonArray.toString())

            // Update paths that must not sync, such as duplicateMix and updateMixLocal, pass false
            // and stop after the Prefs write.
            if (notify) {
                // A throw from isSignedIn is treated as signed out, so saving never fails because
                // of the sign-in check.
                val isSignedIn = try {
                    CommonUtils.isSignedIn()
                } catch (t: Throwable) {
                    false
                }
                if (isSignedIn) {
                    SyncManager.startSync(context, ProStateEvent(false))
                }
            }
        }

        /**
         * Stores the new mode in memory and in Prefs. When the value changes to a non-zero mode,
         * it also posts IntPair(105, 0) on the default EventBus.
         */
        fun setMode(context: Context, newMode: Int) {
            val oldMode = mode
            mode = newMode
            Prefs.getInstance(context).putInt(mode, modeKey)
            // The event fires only on a real change to an active mode. For example, 0→2 posts, 2→2
            // does not, and 2→0 does not.
            if (mode != oldMode && this.isModeActive) {
                EventBus.getDefault().post(IntPair(105, 0))
            }
        }

        /**
         * Recomputes hasCustom by scanning every mix, so it is false for an empty list and true if
         * any mix has mode 1.
         */
        fun updateCustomFlag() {
            hasCustom = false
            for (mix in mixes) {
                if (mix.mode == 1) {
                    hasCustom = true
                }
            }
        }

        /**
         * Sets threshold 101 on the sound with entry.key in three places: SoundCatalog.sounds, the
         * matching element of sounds, and every matching entry inside every mix.
         */
        fun markSoundSelected(entry: Entry) {
            // A key that is not registered in SoundCatalog.sounds throws at `!!` before anything
            // else is changed.
            SoundCatalog.sounds.get(entry.key)!!.threshold = 101
            // entry.priority is first tried as a direct index into sounds, and an index outside
            // the list throws here. If the element found there has a different key, a linear
            // search finds the first element with the right key.
            val sound = sounds.get(entry.priority)
            // For example, with priority 4 and key 109, the element at index 4 is marked if its
            // key is 109. Otherwise the loop marks the first element whose key is 109, and stops
            // there.
            if (entry.key != sound.key) {
                var it: MutableIterator<Entry?> = sounds.iterator()
                while (it.hasNext()) {
                    val se = it.next()
                    if (se!!.key == entry.key) {
                        se.threshold = 101
                        break
                    }
                }
            } else {
                sound.threshold = 101
            }
            // Every entry with the key is marked in every mix, not just the first, because the
            // inner loop has no break.
            val itT: MutableIterator<Resource?> = mixes.iterator()
            while (itT.hasNext()) {
                val it2: MutableIterator<Entry?> =
                    (itT.next()!!.entries as ArrayList<Entry?>).iterator()
                while (it2.hasNext()) {
                    val se = it2.next()
                    if (se!!.key == entry.key
                    ) se.threshold = 101
                }
            }
        }
    }
