/*
 * Builds and holds the app's built-in catalog of sounds, mixes and cover images in shared static
 * registries keyed by integer id, then hands out copies of them. The expected order is initCovers
 * first, because initMixes looks up each mix's cover by id; then initSounds, because each mix's
 * sounds are resolved from the sounds registry; then initMixes. After that, copySounds and
 * loadMixes give callers sorted lists of new objects built from the registry entries, so positions
 * written on them stay off the registry objects. Each init method also applies a per-item status
 * kept as a JSON array in preferences. loadMixes merges a saved mix order with the bundled mixes.
 */
package melvilor.catalog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.compose.ui.platform.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.model.Entry;
import app.model.Resource;
import app.model.Version;

import app.util2.DebugLogger;
import app.util2.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melvilor.sleeptracker.sleep.sleepmusic.R;

import settings.AppSettings;

import vm.SettingsStore;
import vm.SoundFileChecker;

/**
 * A static-only holder; its registries are filled by the init methods and stay empty until those
 * run, or for good if AppSettings reports the feature disabled.
 */
final public class SoundCatalog
{
    /**
     * Preference key under which loadMixes reads the saved, ordered mix list as a JSON array of
     * mix objects.
     */
    final public static String mixOrderKey = x_2.q( "", "" );
    /**
     * Preference key names for the sound and mix entries; the next key is read the same way.
     */
    final public static String soundSeenKey = x_2.q( "", "" );
    final public static String mixSeenKey = x_2.q( "", "" );
    /**
     * Preference key for the saved sound states that initSounds reads: a JSON array of objects,
     * each with an id and a status.
     */
    final public static String soundStateKey = x_2.q( "", "" );
    /**
     * Preference key for the saved mix states that initMixes reads, in the same JSON shape as the
     * sound states.
     */
    final public static String mixStateKey = x_2.q( "", "" );
    /**
     * Bundled sounds keyed by the Entry's key field; initSounds fills it, and buildSounds and
     * copySounds read it.
     */
    final public static SparseArray<Entry> sounds;
    /**
     * Bundled mixes keyed by typeId; initMixes fills it, and loadMixes copies from it.
     */
    final public static SparseArray<Resource> mixes;
    /**
     * Cover images keyed by id: custom covers sit at keys 0 and up, and mix covers at the same id
     * as the mix they belong to.
     */
    final public static SparseArray<Version> covers;
    /**
     * The custom covers in id order, rebuilt by initCovers and also indexed into covers.
     */
    final public static ArrayList coverList;

    static
    {
        x_2.q( "", "" );
        x_2.q( "", "" );
        x_2.q( "", "" );
        x_2.q( "", "" );
        x_2.q( "", "" );
        x_2.q( "", "" );
        x_2.q( "", "" );
        x_2.q( "", "" );
        // The sizes passed in are only starting capacities; SparseArray and ArrayList grow past
        // them as entries are added.
        sounds = new SparseArray<>( 60 );
        mixes = new SparseArray<>( 40 );
        covers = new SparseArray<>( 49 );
        coverList = new ArrayList<>( 48 );
    }

    /**
     * Returns a new zero-length array on each call, so callers never share one instance.
     */
    public static byte[] emptyBytes()
    {
        return new byte[]{};
    }

    /**
     * Plain lookup in covers, which gives null for an id that has no entry, including when
     * initCovers has not run yet.
     */
    public static Version getCover( int id )
    {
        return covers.get( id );
    }

    /**
     * Returns the user's mix list in saved order, or the bundled mixes in sorted order when
     * nothing usable is saved, with order set to each mix's index. Bundled mixes missing from the
     * saved list are added as new copies after the saved ones. Mixes parsed from preferences are
     * new objects and never the registry entries themselves.
     */
    public static ArrayList loadMixes( Context context )
    {
        ArrayList list = new ArrayList<>( 20 );
        // Prefs supplies "" as the default when nothing is stored, and the empty check below then
        // skips parsing.
        String saved = Prefs.getInstance( context ).getString( mixOrderKey, "" );
        boolean empty = TextUtils.isEmpty( saved );
        // A null list here sends control to the fallback branch that copies the bundled mixes.
        if( empty )
        {
            list = null;
        }
        else
        {
            try
            {
                // A malformed string throws JSONException before any mix is added, which leaves
                // the list empty and also leads to the fallback branch.
                JSONArray array = new JSONArray( saved );
                // The cast keeps only the low 32 bits of the clock, giving a rough base from which
                // the loop makes distinct ids by adding the array position.
                int baseId = (int)System.currentTimeMillis();

                for( int position = 0; position < array.length(); ++position )
                {
                    // An element that is not a JSON object, or that fromJson rejects with
                    // JSONException, ends parsing here; mixes already added stay in the list.
                    Resource mix = Resource.fromJson( array.getJSONObject( position ) );
                    // Mixes stored without an id get a time-based one
                    if( mix.typeId == 0 )
                    {
                        // Example: if the base is 1000 and the element at position 2 has no id,
                        // that mix gets typeId 1002; mixes in the same array get different ids
                        // because their positions differ.
                        mix.typeId = baseId + position;
                    }

                    // Saved mixes are kept even when their typeId matches no bundled mix, so
                    // user-made mixes survive.
                    list.add( mix );
                }
            }
            catch( JSONException exception )
            {
                // After logging, control falls through to the merge below with whatever was parsed
                // before the failure.
                exception.printStackTrace();
                x_2.q( "", "" );
                exception.toString();
                DebugLogger.INSTANCE.log( x_2.q( "", "" ) + exception.toString() );
            }
        }

        // The bundled registry, used both to append missing mixes and as the fallback source.
        SparseArray<Resource> bundled = mixes;
        ArrayList result;
        // A saved list takes over only if at least one mix was parsed; an empty saved array ends
        // up the same as having nothing saved.
        if( list != null && list.size() > 0 )
        {
            result = list;
            // Sorting uses the natural order Resource defines, and only after that is order set
            // from each position, so order always matches the sorted index.
            Collections.sort( list );
            // Records each typeId seen in the saved list so the next loop can find bundled mixes
            // the saved list lacks.
            SparseBooleanArray known = new SparseBooleanArray( list.size() );

            for( int position = 0; position < list.size(); ++position )
            {
                Resource mix = (Resource)list.get( position );
                // Rewrites order to a dense 0-based sequence whatever order values the saved JSON
                // held.
                mix.order = position;
                if( mix.typeId != 0 )
                {
                    // A mix left with typeId 0 is not recorded, so it never blocks a bundled mix
                    // from being added.
                    known.put( mix.typeId, true );
                }
            }

            // Bundled mixes missing from the saved order are appended at the end
            for( int position = 0; position < bundled.size(); ++position )
            {
                // valueAt walks the registry in ascending key order, because SparseArray keeps its
                // keys sorted, so appended mixes come in typeId order and not in Resource's sort
                // order.
                Resource mix = bundled.valueAt( position );
                if( !known.get( mix.typeId, false ) )
                {
                    // Appended entries are new Resource objects built from the registry ones, so
                    // setting order on them leaves the registry entries as they were.
                    Resource copy = new Resource( mix );
                    // Taking the current size gives each appended mix the next position. Example:
                    // with saved ids 213 and 215 and bundled ids 206, 213 and 215, mix 206 is
                    // appended with order 2.
                    copy.order = list.size();
                    list.add( copy );
                }
            }
        }
        else
        {
            // Fallback when nothing usable was saved: every bundled mix is copied, sorted and
            // numbered from 0.
            int size = bundled.size();
            ArrayList copies = new ArrayList<>( size );

            for( int position = 0; position < size; ++position )
            {
                Resource mix = bundled.valueAt( position );
                // Copies keep the registry entries free of the order values written below.
                copies.add( new Resource( mix ) );
            }

            // Sorts first so the order set next matches the order shown.
            Collections.sort( copies );

            // Example: three copies after sorting get order 0, 1 and 2.
            for( int position = 0; position < copies.size(); ++position )
            {
                ( (Resource)copies.get( position ) ).order = position;
            }

            // If initMixes has not filled the registry, this is an empty list rather than null.
            result = copies;
        }

        // Both branches return a non-null list whose items are in order-field sequence, except
        // that appended bundled mixes follow the sorted saved ones.
        return result;
    }

    /**
     * Builds one mix's sound list from two arrays paired by index: ids[i] names a sound in the
     * sounds registry and volumes[i] becomes that copy's quantity. volumes must be at least as
     * long as ids, or indexing throws ArrayIndexOutOfBoundsException. An id with no registry entry
     * makes SparseArray.get return null, and that null is passed to the Entry constructor.
     */
    public static ArrayList buildSounds( int[] ids, int[] volumes )
    {
        // Sized to the number of ids, since exactly one Entry is added per id.
        ArrayList list = new ArrayList<>( ids.length );

        for( int position = 0; position < ids.length; ++position )
        {
            // Each mix gets its own Entry built from the registry one, so the quantity set next
            // belongs only to this mix.
            Entry sound = new Entry( sounds.get( ids[ position ] ) );
            // Example: ids {121, 106} with volumes {50, 20} give two entries with quantity 50 and
            // 20, in that order.
            sound.quantity = volumes[ position ];
            list.add( sound );
        }

        return list;
    }

    /**
     * Returns every bundled sound as a new Entry, sorted by Entry's natural order, with priority
     * set to the sorted index; it works like the fallback branch of loadMixes, for sounds.
     */
    public static ArrayList copySounds()
    {
        SparseArray<Entry> bundled = sounds;
        int size = bundled.size();
        ArrayList list = new ArrayList<>( size );

        for( int position = 0; position < size; ++position )
        {
            // valueAt order is ascending key order, which the sort below replaces.
            Entry sound = bundled.valueAt( position );
            // Copying keeps the priority values below off the registry entries.
            list.add( new Entry( sound ) );
        }

        // Sorting comes before numbering so that priority matches the position in the returned
        // list.
        Collections.sort( list );

        for( int position = 0; position < list.size(); ++position )
        {
            Entry sound = (Entry)list.get( position );
            // Example: with three sounds, the first after sorting gets priority 0 and the last
            // gets 2.
            sound.priority = position;
        }

        return list;
    }

    /**
     * Builds the bundled mixes, registers them in mixes by typeId, and then applies saved or
     * blanket status. It depends on initCovers, for getCover, and on initSounds, for buildSounds;
     * run earlier, covers come back null and sound lookups return null. Calling it again puts new
     * objects over the same keys.
     */
    public static void initMixes( Context context )
    {
        // When disabled, nothing is registered, so loadMixes and getCover-based lookups see an
        // empty registry.
        if( AppSettings.instance.isDisabled() )
        {
            return;
        }

        // Mix names come from string resources, so they follow the device locale at the time this
        // runs.
        Resources resources = context.getResources();
        // Each mix passes its own typeId to getCover, so its cover must be registered by
        // initCovers under that same id. The arrays after it are the sound ids and volumes given
        // to buildSounds.
        Resource vibrantCity = new Resource( 213, 2, resources.getString( R.string.vibrant_city ), getCover( 213 ), buildSounds( new int[] { 121, 106 }, new int[] { 50, 20 } ), 27, 7 );
        Resource fire = new Resource( 215, 2, resources.getString( R.string.mix_sound_name_fire ), getCover( 215 ), buildSounds( new int[] { 118 }, new int[] { 50 } ), 36, 12 );
        Resource warmFireplace = new Resource( 206, 2, resources.getString( R.string.warm_fireplace_gpt ), getCover( 206 ), buildSounds( new int[] { 108, 113, 118 }, new int[] { 50, 50, 50 } ), 57, 13 );
        Resource sunsetBeach = new Resource( 217, 2, resources.getString( R.string.sunset_beach ), getCover( 217 ), buildSounds( new int[] { 135, 148 }, new int[] { 50, 50 } ), 60, 14 );
        Resource dryer = new Resource( 218, 2, resources.getString( R.string.mix_sound_name_dryer ), getCover( 218 ), buildSounds( new int[] { 134 }, new int[] { 50 } ), 28, 8 );
        Resource sereneSleep = new Resource( 242, 2, resources.getString( R.string.mix_sound_name_serene_sleep ), getCover( 242 ), buildSounds( new int[] { 194, 109 }, new int[] { 50, 30 } ), 1, 1 );
        Resource trainJourney = new Resource( 205, 2, resources.getString( R.string.mix_sound_name_train_journey ), getCover( 205 ), buildSounds( new int[] { 119, 107 }, new int[] { 50, 15 } ), 53, 9 );
        Resource whirringPlane = new Resource( 212, 2, resources.getString( R.string.whirring_plane_gpt ), getCover( 212 ), buildSounds( new int[] { 120 }, new int[] { 50 } ), 55, 10 );
        Resource village = new Resource( 207, 2, resources.getString( R.string.village_gpt ), getCover( 207 ), buildSounds( new int[] { 111, 118 }, new int[] { 50, 50 } ), 59, 11 );
        // This and the following mixes differ from the ones above only in the second constructor
        // argument and their data; the constructor's meaning for that value is not shown here.
        Resource rainOnLeaves = new Resource( 235, 3, resources.getString( R.string.sound_name_rain_on_leaves ), getCover( 235 ), buildSounds( new int[] { 101 }, new int[] { 50 } ), 17, 4 );
        Resource rainAndPiano = new Resource( 236, 3, resources.getString( R.string.rain_and_piano ), getCover( 236 ), buildSounds( new int[] { 104, 143 }, new int[] { 50, 50 } ), 70, 10 );
        Resource rainOnTent = new Resource( 238, 3, resources.getString( R.string.mix_sound_name_rain_on_tent ), getCover( 238 ), buildSounds( new int[] { 122 }, new int[] { 50 } ), 76, 13 );
        Resource steppingRain = new Resource( 247, 3, resources.getString( R.string.stepping_rain ), getCover( 247 ), buildSounds( new int[] { 161, 189 }, new int[] { 30, 50 } ), 47, 9 );
        Resource rainInForest = new Resource( 209, 3, resources.getString( R.string.mix_sound_name_rain_in_forest ), getCover( 209 ), buildSounds( new int[] { 101, 104 }, new int[] { 50, 50 } ), 10, 3 );
        Resource rainOnRoof = new Resource( 208, 3, resources.getString( R.string.mix_sound_name_rain_on_roof ), getCover( 208 ), buildSounds( new int[] { 107, 118 }, new int[] { 50, 50 } ), 71, 12 );
        Resource mountainSprings = new Resource( 274, 7, resources.getString( R.string.mix_sound_name_mountain_springs ), getCover( 274 ), buildSounds( new int[] { 164, 116 }, new int[] { 10, 60 } ), 40, 5 );
        Resource underseaWorld = new Resource( 277, 7, resources.getString( R.string.mix_sound_name_undersea_world ), getCover( 277 ), buildSounds( new int[] { 158, 198, 157 }, new int[] { 20, 50, 30 } ), 50, 10 );
        Resource healingMusic = new Resource( 276, 7, resources.getString( R.string.mix_sound_name_healing_music ), getCover( 276 ), buildSounds( new int[] { 116, 139 }, new int[] { 20, 30 } ), 37, 3 );
        Resource riverbankCamping = new Resource( 271, 7, resources.getString( R.string.mix_sound_name_riverbank_camping ), getCover( 271 ), buildSounds( new int[] { 115, 141, 118 }, new int[] { 20, 50, 100 } ), 38, 4 );
        Resource coolSummer = new Resource( 270, 7, resources.getString( R.string.mix_sound_name_cool_summer ), getCover( 270 ), buildSounds( new int[] { 171, 108, 200 }, new int[] { 30, 30, 50 } ), 56, 7 );
        Resource broadValley = new Resource( 273, 7, resources.getString( R.string.mix_sound_name_broad_valley ), getCover( 273 ), buildSounds( new int[] { 125, 202, 105 }, new int[] { 10, 40, 30 } ), 66, 8 );
        Resource cave = new Resource( 214, 7, resources.getString( R.string.mix_sound_name_cave ), getCover( 214 ), buildSounds( new int[] { 117, 118 }, new int[] { 50, 50 } ), 74, 9 );
        Resource idyllicDream = new Resource( 265, 8, resources.getString( R.string.mix_sound_name_idyllic_dream ), getCover( 265 ), buildSounds( new int[] { 153, 188 }, new int[] { 5, 40 } ), 6, 4 );
        Resource calmBreathing = new Resource( 267, 8, resources.getString( R.string.sound_name_calm_breathing ), getCover( 267 ), buildSounds( new int[] { 142, 118 }, new int[] { 30, 50 } ), 72, 8 );
        Resource soothingCryingBaby = new Resource( 264, 8, resources.getString( R.string.mix_sound_name_soothing_crying_baby ), getCover( 264 ), buildSounds( new int[] { 186, 145, 128 }, new int[] { 50, 35, 50 } ), 65, 7 );
        Resource relaxingBaby = new Resource( 269, 8, resources.getString( R.string.mix_sound_name_relaxing_baby ), getCover( 269 ), buildSounds( new int[] { 185, 115 }, new int[] { 20, 50 } ), 49, 6 );
        Resource tonightMoon = new Resource( 266, 8, resources.getString( R.string.mix_sound_name_tonight_moon ), getCover( 266 ), buildSounds( new int[] { 143, 166 }, new int[] { 60, 10 } ), 3, 1 );
        Resource memories = new Resource( 224, 4, resources.getString( R.string.mix_sound_name_memories ), getCover( 224 ), buildSounds( new int[] { 143, 101 }, new int[] { 50, 50 } ), 26, 7 );
        Resource internalPeace = new Resource( 225, 4, resources.getString( R.string.internal_peace_gpt ), getCover( 225 ), buildSounds( new int[] { 144 }, new int[] { 50 } ), 15, 11 );
        Resource enjoyHolidays = new Resource( 254, 4, resources.getString( R.string.mix_sound_name_enjoy_holidays ), getCover( 254 ), buildSounds( new int[] { 125, 105 }, new int[] { 30, 50 } ), 43, 9 );
        Resource travel = new Resource( 255, 4, resources.getString( R.string.interests_travel ), getCover( 255 ), buildSounds( new int[] { 138, 119 }, new int[] { 60, 40 } ), 48, 10 );
        Resource blowAwayWorries = new Resource( 256, 4, resources.getString( R.string.mix_sound_name_blow_away_worries ), getCover( 256 ), buildSounds( new int[] { 158, 143 }, new int[] { 30, 50 } ), 42, 8 );
        Resource coffeeStand = new Resource( 230, 4, resources.getString( R.string.coffee_stand_gpt ), getCover( 230 ), buildSounds( new int[] { 131, 132 }, new int[] { 50, 30 } ), 22, 5 );
        Resource peacefulMoments = new Resource( 252, 4, resources.getString( R.string.mix_sound_name_peaceful_moments ), getCover( 252 ), buildSounds( new int[] { 197, 195 }, new int[] { 50, 50 } ), 24, 6 );
        Resource courtyardLeisure = new Resource( 251, 4, resources.getString( R.string.mix_sound_name_courtyard_leisure ), getCover( 251 ), buildSounds( new int[] { 179, 185, 180 }, new int[] { 40, 30, 20 } ), 67, 13 );
        Resource pondering = new Resource( 231, 9, resources.getString( R.string.pondering_gpt ), getCover( 231 ), buildSounds( new int[] { 133 }, new int[] { 50 } ), 41, 6 );
        Resource focus = new Resource( 232, 9, resources.getString( R.string.mix_sound_name_focus ), getCover( 232 ), buildSounds( new int[] { 137 }, new int[] { 50 } ), 39, 5 );
        Resource rainyWeekend = new Resource( 233, 9, resources.getString( R.string.mix_sound_name_rainy_weekend ), getCover( 233 ), buildSounds( new int[] { 139, 109 }, new int[] { 50, 16 } ), 62, 8 );
        Resource immersionReading = new Resource( 261, 9, resources.getString( R.string.mix_sound_name_immersion_reading ), getCover( 261 ), buildSounds( new int[] { 168, 198 }, new int[] { 10, 50 } ), 30, 3 );
        Resource landscapeAsDream = new Resource( 258, 9, resources.getString( R.string.mix_sound_name_landscape_as_dream ), getCover( 258 ), buildSounds( new int[] { 162, 130 }, new int[] { 20, 40 } ), 69, 10 );
        Resource brainPower = new Resource( 260, 9, resources.getString( R.string.mix_sound_name_brain_power ), getCover( 260 ), buildSounds( new int[] { 193, 133 }, new int[] { 20, 50 } ), 68, 9 );
        Resource effectiveStudying = new Resource( 259, 9, resources.getString( R.string.mix_sound_name_effective_studying ), getCover( 259 ), buildSounds( new int[] { 198, 162 }, new int[] { 50, 20 } ), 11, 1 );
        Resource meditateInForest = new Resource( 228, 5, resources.getString( R.string.mix_sound_name_meditate_in_forest ), getCover( 228 ), buildSounds( new int[] { 136, 115 }, new int[] { 50, 50 } ), 13, 3 );
        Resource jungle = new Resource( 211, 5, resources.getString( R.string.jungle_gpt ), getCover( 211 ), buildSounds( new int[] { 105, 125 }, new int[] { 50, 50 } ), 63, 6 );
        Resource soothingDusk = new Resource( 250, 5, resources.getString( R.string.mix_sound_name_soothing_dusk ), getCover( 250 ), buildSounds( new int[] { 111, 198 }, new int[] { 35, 50 } ), 35, 4 );
        Resource moodBooster = new Resource( 248, 5, resources.getString( R.string.mood_booster_gpt ), getCover( 248 ), buildSounds( new int[] { 187, 112 }, new int[] { 60, 40 } ), 77, 9 );
        // Collects the mixes so one loop can register them and the status branches below can walk
        // them without going through the registry.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add( meditateInForest );
        arrayList.add( vibrantCity );
        arrayList.add( fire );
        arrayList.add( warmFireplace );
        arrayList.add( sunsetBeach );
        arrayList.add( rainOnLeaves );
        arrayList.add( memories );
        arrayList.add( internalPeace );
        arrayList.add( pondering );
        arrayList.add( immersionReading );
        arrayList.add( landscapeAsDream );
        arrayList.add( brainPower );
        arrayList.add( effectiveStudying );
        arrayList.add( focus );
        arrayList.add( rainyWeekend );
        arrayList.add( coffeeStand );
        arrayList.add( peacefulMoments );
        arrayList.add( courtyardLeisure );
        arrayList.add( dryer );
        arrayList.add( rainAndPiano );
        arrayList.add( rainOnTent );
        arrayList.add( sereneSleep );
        arrayList.add( trainJourney );
        arrayList.add( whirringPlane );
        arrayList.add( village );
        arrayList.add( steppingRain );
        arrayList.add( rainInForest );
        arrayList.add( rainOnRoof );
        arrayList.add( mountainSprings );
        arrayList.add( underseaWorld );
        arrayList.add( healingMusic );
        arrayList.add( riverbankCamping );
        arrayList.add( coolSummer );
        arrayList.add( broadValley );
        arrayList.add( cave );
        arrayList.add( soothingCryingBaby );
        arrayList.add( idyllicDream );
        arrayList.add( calmBreathing );
        arrayList.add( relaxingBaby );
        arrayList.add( tonightMoon );
        arrayList.add( enjoyHolidays );
        arrayList.add( travel );
        arrayList.add( blowAwayWorries );
        arrayList.add( jungle );
        arrayList.add( soothingDusk );
        arrayList.add( moodBooster );
        // Iterates the mixes just collected; their order in the list does not affect the registry,
        // which sorts by key.
        Iterator iterator = arrayList.iterator();

        SparseArray<Resource> bundled;
        // The registry reference is reassigned on every pass, before the exit test, so that after
        // the loop ends it still points at mixes for the saved-state lookup below.
        while( true )
        {
            boolean hasNext = iterator.hasNext();
            bundled = mixes;
            if( !hasNext )
            {
                break;
            }

            Resource mix = (Resource)iterator.next();
            // Every mix starts at status -1 and pinned; the branches below may then raise status
            // to 2.
            mix.status = -1;
            mix.pinned = true;
            // put replaces any mix already stored under the same typeId, so a repeated id keeps
            // only the later mix.
            bundled.put( mix.typeId, mix );
        }

        SettingsStore.getInstance( context ).preferences.contains( soundSeenKey );
        SettingsStore.getInstance( context ).preferences.contains( mixSeenKey );
        // The int preference read below is 0 when absent, which sends control to the per-mix saved
        // states.
        Prefs prefs = Prefs.getInstance( context );
        String unlockKey = x_2.q( "", "" );

        // Any nonzero value sets status 2 on all of these mixes and ignores the saved states
        // entirely.
        if( prefs.preferences.getInt( unlockKey, 0 ) != 0 )
        {
            // Walks the local list, which holds the same objects as the registry, so the registry
            // entries change too.
            Iterator allMixes = arrayList.iterator();

            while( allMixes.hasNext() )
            {
                ( (Resource)allMixes.next() ).status = 2;
            }
        }
        else
        {
            // Saved mix states are read only when the flag above is 0.
            String savedStates = Prefs.getInstance( context ).getString( mixStateKey, "" );
            // An empty or missing string leaves every mix at status -1.
            if( !TextUtils.isEmpty( savedStates ) )
            {
                try
                {
                    // A malformed string throws at once, and no mix status changes.
                    JSONArray states = new JSONArray( savedStates );

                    for( int position = 0; position < states.length(); ++position )
                    {
                        JSONObject state = states.getJSONObject( position );

                        // Only entries whose status field is 2 are applied; any other value is
                        // skipped, and the mix stays at -1. getInt throws JSONException if the
                        // field is missing or not a number.
                        if( state.getInt( x_2.q( "", "" ) ) == 2 )
                        {
                            // Looks the mix up by the saved id in the registry, the same objects
                            // as in the list above.
                            Resource mix = bundled.get( state.getInt( x_2.q( "", "" ) ) );
                            // Saved ids with no bundled mix, for example user-made ones, are
                            // ignored.
                            if( mix != null )
                            {
                                mix.status = 2;
                            }
                        }
                    }
                }
                catch( JSONException exception )
                {
                    // An exception partway through keeps the statuses already applied and skips
                    // the remaining entries.
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the bundled sounds, registers each under its key, marks some by a file check, and
     * then applies saved or blanket status the same way initMixes does for mixes. It must run
     * before initMixes, because buildSounds resolves mix sounds from this registry.
     */
    public static void initSounds( Context context )
    {
        // When disabled, the sounds registry stays empty, and later buildSounds calls return null
        // from every lookup.
        if( AppSettings.instance.isDisabled() )
        {
            return;
        }

        Resources resources = context.getResources();
        SettingsStore.getInstance( context ).preferences.contains( soundSeenKey );
        // Each sound gets a localized name from resources, a drawable icon, and several numeric
        // values whose meaning sits in the Entry constructor.
        Entry rainOnLeaves = new Entry( 1, 101, resources.getString( R.string.sound_name_rain_on_leaves ), x_2.q( "", "" ), R.drawable.vector_sound_ic_rain_on_leaves, 50, 6, 5, -1 );
        Entry rainOnWindow = new Entry( 1, 106, resources.getString( R.string.sound_name_rain_on_window ), x_2.q( "", "" ), R.drawable.vector_sound_ic_rain_on_window, 50, 85, 7, -1 );
        Entry rainOnTent = new Entry( 1, 122, resources.getString( R.string.sound_name_rain_on_tent ), x_2.q( "", "" ), R.drawable.vector_sound_ic_rain_on_tent, 50, 14, 14, -1 );
        Entry ocean = new Entry( 2, 162, resources.getString( R.string.sound_name_ocean ), x_2.q( "", "" ), R.drawable.vector_sound_ic_ocean, 50, 5, 6, -1 );
        Entry woodCrackling = new Entry( 3, 174, resources.getString( R.string.sound_name_wood_crackling ), x_2.q( "", "" ), R.drawable.vector_sound_ic_wood_crackling, 50, 55, 11, -1 );
        Entry flippingBook = new Entry( 3, 168, resources.getString( R.string.sound_name_flipping_book ), x_2.q( "", "" ), R.drawable.vector_sound_ic_flipping_book, 30, 99, 15, -1 );
        Entry cafe = new Entry( 5, 131, resources.getString( R.string.sound_name_cafe ), x_2.q( "", "" ), R.drawable.vector_sound_ic_cafe, 50, 62, 13, -1 );
        Entry calmTunes = new Entry( 5, 143, resources.getString( R.string.calm_tunes ), x_2.q( "", "" ), R.drawable.vector_sound_ic_piano, 50, 60, 7, -1 );
        Entry softMelodies = new Entry( 5, 144, resources.getString( R.string.soft_melodies ), x_2.q( "", "" ), R.drawable.vector_sound_ic_piano2, 50, 61, 8, -1 );
        Entry jazz = new Entry( 5, 139, resources.getString( R.string.interests_jazz ), x_2.q( "", "" ), R.drawable.vector_sound_ic_jazz, 50, 34, 14, -1 );
        Entry guitar = new Entry( 5, 197, resources.getString( R.string.sound_name_guitar ), x_2.q( "", "" ), R.drawable.vector_sound_ic_guitar, 50, 30, 12, -1 );
        Entry flute = new Entry( 7, 136, resources.getString( R.string.sound_name_flute ), x_2.q( "", "" ), R.drawable.vector_sound_ic_flute, 50, 77, 7, -1 );
        Entry calmMusic = new Entry( 7, 189, resources.getString( R.string.sound_name_calm_music ), x_2.q( "", "" ), R.drawable.vector_sound_ic_calm_music, 50, 82, 5, -1 );
        Entry revive = new Entry( 7, 200, resources.getString( R.string.sound_name_revive ), x_2.q( "", "" ), R.drawable.vector_sound_ic_revive, 50, 45, 9, -1 );
        Entry softPiano = new Entry( 7, 198, resources.getString( R.string.sound_name_soft_piano ), x_2.q( "", "" ), R.drawable.vector_sound_ic_soft_piano, 50, 64, 14, -1 );
        SettingsStore.getInstance( context ).preferences.contains( mixSeenKey );
        Entry sunsetBeach = new Entry( 2, 135, resources.getString( R.string.sunset_beach ), x_2.q( "", "" ), R.drawable.vector_sound_ic_evening_beach, 50, 86, 4, -1 );
        Entry walkThroughLeaves = new Entry( 3, 195, resources.getString( R.string.sound_name_walk_through_leaves ), x_2.q( "", "" ), R.drawable.vector_sound_ic_walk_through_leaves, 50, 19, 13, -1 );
        Entry flight = new Entry( 10, 120, resources.getString( R.string.sound_name_flight ), x_2.q( "", "" ), R.drawable.vector_sound_ic_flight, 50, 27, 3, -1 );
        Entry train = new Entry( 10, 119, resources.getString( R.string.sound_name_train ), x_2.q( "", "" ), R.drawable.vector_sound_ic_train, 75, 46, 5, -1 );
        Entry dryer = new Entry( 11, 134, resources.getString( R.string.sound_name_dryer ), x_2.q( "", "" ), R.drawable.vector_sound_ic_dryer, 50, 26, 3, -1 );
        Entry fan = new Entry( 11, 185, resources.getString( R.string.sound_name_fan ), x_2.q( "", "" ), R.drawable.vector_sound_ic_fan, 50, 3, 5, -1 );
        Entry dream = new Entry( 7, 133, resources.getString( R.string.sound_name_dream ), x_2.q( "", "" ), R.drawable.vector_sound_ic_dream, 50, 95, 10, -1 );
        Entry focusMeditation = new Entry( 7, 137, resources.getString( R.string.focus_meditation ), x_2.q( "", "" ), R.drawable.vector_sound_ic_focus, 50, 58, 4, -1 );
        Entry rainOnUmbrella = new Entry( 1, 161, resources.getString( R.string.sound_name_rain_on_umbrella ), x_2.q( "", "" ), R.drawable.vector_sound_ic_rain_on_umbrella, 50, 68, 4, -1 );
        Entry thunderstorm = new Entry( 1, 149, resources.getString( R.string.sound_name_thunderstorm ), x_2.q( "", "" ), R.drawable.vector_sound_ic_thunderstorm, 50, 25, 11, -1 );
        Entry tappingRain = new Entry( 1, 152, resources.getString( R.string.tapping_rain ), x_2.q( "", "" ), R.drawable.vector_sound_ic_rain_on_car_roof, 50, 35, 13, -1 );
        Entry bubble = new Entry( 2, 163, resources.getString( R.string.sound_effect_bubble ), x_2.q( "", "" ), R.drawable.vector_sound_ic_bubbles, 50, 49, 8, -1 );
        Entry waterfall = new Entry( 2, 164, resources.getString( R.string.vib_mode_waterfall ), x_2.q( "", "" ), R.drawable.vector_sound_ic_waterfall, 50, 33, 10, -1 );
        resources.getString( R.string.sound_name_boating );
        x_2.q( "", "" );
        Entry fryingMeat = new Entry( 3, 173, resources.getString( R.string.sound_name_frying_meat ), x_2.q( "", "" ), R.drawable.vector_sound_ic_frying_meat, 50, 53, 4, -1 );
        Entry envelope = new Entry( 3, 176, resources.getString( R.string.sound_name_envelope ), x_2.q( "", "" ), R.drawable.vector_sound_ic_envelope, 50, 98, 14, -1 );
        Entry eatApple = new Entry( 3, 177, resources.getString( R.string.sound_name_eat_apple ), x_2.q( "", "" ), R.drawable.vector_sound_ic_eat_apple, 50, 51, 2, -1 );
        Entry popcorn = new Entry( 3, 181, resources.getString( R.string.sound_name_popcorn ), x_2.q( "", "" ), R.drawable.vector_sound_ic_popcorn, 50, 52, 1, -1 );
        Entry deepSea = new Entry( 2, 158, resources.getString( R.string.sound_name_deep_sea ), x_2.q( "", "" ), R.drawable.vector_sound_ic_deep_sea, 50, 36, 7, -1 );
        Entry moonlight = new Entry( 5, 194, resources.getString( R.string.sound_name_moonlight ), x_2.q( "", "" ), R.drawable.vector_sound_ic_moonlight, 50, 31, 5, -1 );
        Entry snow = new Entry( 6, 113, resources.getString( R.string.sound_name_snow ), x_2.q( "", "" ), R.drawable.vector_sound_ic_snow, 50, 76, 4, -1 );
        Entry windLeaves = new Entry( 6, 105, resources.getString( R.string.sound_name_wind_leaves ), x_2.q( "", "" ), R.drawable.vector_sound_ic_wind_leaves, 50, 39, 6, -1 );
        Entry fire = new Entry( 6, 118, resources.getString( R.string.sound_name_fire ), x_2.q( "", "" ), R.drawable.vector_sound_ic_fire, 50, 71, 8, -1 );
        Entry wolf = new Entry( 8, 155, resources.getString( R.string.sound_name_wolf ), x_2.q( "", "" ), R.drawable.vector_sound_ic_wolf, 50, 22, 8, -1 );
        Entry whales = new Entry( 8, 157, resources.getString( R.string.sound_name_whales ), x_2.q( "", "" ), R.drawable.vector_sound_ic_whales, 50, 74, 9, -1 );
        Entry cicada = new Entry( 8, 204, resources.getString( R.string.sound_name_cicada ), x_2.q( "", "" ), R.drawable.vector_sound_ic_cicadas, 50, 50, 5, -1 );
        Entry cricket = new Entry( 8, 128, resources.getString( R.string.sound_name_cricket ), x_2.q( "", "" ), R.drawable.vector_sound_ic_cricket, 50, 11, 6, -1 );
        Entry brownNoise = new Entry( 9, 154, resources.getString( R.string.sound_name_brown_noise ), x_2.q( "", "" ), R.drawable.vector_sound_ic_brown_noise, 50, 79, 3, -1 );
        Entry pinkNoise = new Entry( 9, 153, resources.getString( R.string.sound_name_pink_noise ), x_2.q( "", "" ), R.drawable.vector_sound_ic_pink_noise, 50, 24, 2, -1 );
        // Collects the sounds for registration and for the status passes below.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add( rainOnLeaves );
        arrayList.add( rainOnWindow );
        arrayList.add( rainOnTent );
        arrayList.add( ocean );
        arrayList.add( woodCrackling );
        // The order in which sounds are added does not matter to the registry, which keeps keys
        // sorted, or to copySounds, which sorts again.
        ListUtils.addAll( arrayList, flippingBook, cafe, flute, calmMusic );
        ListUtils.addAll( arrayList, revive, softPiano, jazz, guitar );
        ListUtils.addAll( arrayList, calmTunes, softMelodies, dream, dryer );
        ListUtils.addAll( arrayList, fan, sunsetBeach, walkThroughLeaves, focusMeditation );
        ListUtils.addAll( arrayList, pinkNoise, brownNoise, wolf, whales );
        ListUtils.addAll( arrayList, deepSea, rainOnUmbrella, thunderstorm, tappingRain );
        ListUtils.addAll( arrayList, bubble, waterfall, fryingMeat, envelope );
        ListUtils.addAll( arrayList, eatApple, popcorn, flight, train );
        ListUtils.addAll( arrayList, moonlight, snow, windLeaves, fire );
        arrayList.add( cicada );
        arrayList.add( cricket );
        // Walks the collected sounds to register and initialize each one.
        Iterator iterator = arrayList.iterator();

        // Declared outside the loop and reassigned on each pass, so after the loop it refers to
        // sounds for the saved-state lookup.
        SparseArray<Entry> bundled;
        while( true )
        {
            boolean hasNext = iterator.hasNext();
            bundled = sounds;
            if( !hasNext )
            {
                break;
            }

            Entry sound = (Entry)iterator.next();
            // Registers the sound under its key; a later sound with an equal key would replace an
            // earlier one.
            bundled.put( sound.key, sound );
            String basePath = SoundFileChecker.basePath;
            // The check depends on the context and the sound's label; when it passes, threshold is
            // set to 101, and otherwise threshold keeps its constructor value.
            if( SoundFileChecker.exists( context, sound.label ) )
            {
                sound.threshold = 101;
            }

            // Every sound starts at status -1 and flagged, before the status branches below run.
            sound.status = -1;
            sound.flagged = true;
        }

        // The int preference read below defaults to 0 when absent, leading to per-sound saved
        // states.
        Prefs prefs = Prefs.getInstance( context );
        String unlockKey = x_2.q( "", "" );

        // A nonzero value sets status 2 on every collected sound and skips the saved states.
        if( prefs.preferences.getInt( unlockKey, 0 ) != 0 )
        {
            Iterator allSounds = arrayList.iterator();

            while( allSounds.hasNext() )
            {
                ( (Entry)allSounds.next() ).status = 2;
            }
        }
        else
        {
            // Saved sound states are read only when the flag is 0; empty or missing text leaves
            // all sounds at -1.
            String savedStates = Prefs.getInstance( context ).getString( soundStateKey, "" );
            if( !TextUtils.isEmpty( savedStates ) )
            {
                try
                {
                    // Malformed text throws here, and no status changes.
                    JSONArray states = new JSONArray( savedStates );

                    for( int position = 0; position < states.length(); ++position )
                    {
                        JSONObject state = states.getJSONObject( position );

                        // Applies only entries whose status field is 2; getInt throws when a field
                        // is missing or not numeric, which ends the loop in the catch below.
                        if( state.getInt( x_2.q( "", "" ) ) == 2 )
                        {
                            // Sounds are found by the saved id in the registry; ids with no sound
                            // give null and are skipped on the next line.
                            Entry sound = bundled.get( state.getInt( x_2.q( "", "" ) ) );
                            if( sound != null )
                            {
                                sound.status = 2;
                            }
                        }
                    }
                }
                catch( JSONException exception )
                {
                    // Statuses applied before the exception are kept; later entries are skipped.
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills coverList with the custom covers, indexes each one into covers by list position, and
     * then registers the mix covers under their mix ids. It needs no context, and initMixes must
     * run after it so getCover finds each mix's cover.
     */
    public static void initCovers()
    {
        // Clearing first stops repeated calls from adding duplicate custom covers; covers is not
        // cleared, but put replaces entries under the same keys.
        coverList.clear();
        ArrayList list = coverList;
        // Custom covers carry ids that equal their list positions, starting at 0, which keeps key
        // and id the same when they are indexed by position below.
        list.add(new Version(0, R.drawable.cover_custom_1, R.drawable.cover_custom_1, x_2.q("", "")));
        list.add(new Version(1, R.drawable.cover_custom_2, R.drawable.cover_custom_2, x_2.q("", "")));
        list.add(new Version(2, R.drawable.cover_custom_3, R.drawable.cover_custom_3, x_2.q("", "")));
        list.add(new Version(3, R.drawable.cover_custom_4, R.drawable.cover_custom_4, x_2.q("", "")));
        list.add(new Version(4, R.drawable.cover_custom_5, R.drawable.cover_custom_5, x_2.q("", "")));
        list.add(new Version(5, R.drawable.cover_custom_6, R.drawable.cover_custom_6, x_2.q("", "")));
        list.add(new Version(6, R.drawable.cover_custom_7, R.drawable.cover_custom_7, x_2.q("", "")));
        list.add(new Version(7, R.drawable.cover_custom_8, R.drawable.cover_custom_8, x_2.q("", "")));
        list.add(new Version(8, R.drawable.cover_custom_9, R.drawable.cover_custom_9, x_2.q("", "")));
        list.add(new Version(9, R.drawable.cover_custom_10, R.drawable.cover_custom_10, x_2.q("", "")));
        list.add(new Version(10, R.drawable.cover_custom_11, R.drawable.cover_custom_11, x_2.q("", "")));
        list.add(new Version(11, R.drawable.cover_custom_12, R.drawable.cover_custom_12, x_2.q("", "")));
        list.add(new Version(12, R.drawable.cover_custom_13, R.drawable.cover_custom_13, x_2.q("", "")));
        list.add(new Version(13, R.drawable.cover_custom_14, R.drawable.cover_custom_14, x_2.q("", "")));
        list.add(new Version(14, R.drawable.cover_custom_15, R.drawable.cover_custom_15, x_2.q("", "")));
        list.add(new Version(15, R.drawable.cover_custom_16, R.drawable.cover_custom_16, x_2.q("", "")));
        list.add(new Version(16, R.drawable.cover_custom_17, R.drawable.cover_custom_17, x_2.q("", "")));
        list.add(new Version(17, R.drawable.cover_custom_18, R.drawable.cover_custom_18, x_2.q("", "")));
        list.add(new Version(18, R.drawable.cover_custom_19, R.drawable.cover_custom_19, x_2.q("", "")));
        list.add(new Version(19, R.drawable.cover_custom_20, R.drawable.cover_custom_20, x_2.q("", "")));
        list.add(new Version(20, R.drawable.cover_custom_21, R.drawable.cover_custom_21, x_2.q("", "")));
        list.add(new Version(21, R.drawable.cover_custom_22, R.drawable.cover_custom_22, x_2.q("", "")));
        list.add(new Version(22, R.drawable.cover_custom_23, R.drawable.cover_custom_23, x_2.q("", "")));
        list.add(new Version(23, R.drawable.cover_custom_24, R.drawable.cover_custom_24, x_2.q("", "")));
        list.add(new Version(24, R.drawable.cover_custom_25, R.drawable.cover_custom_25, x_2.q("", "")));
        list.add(new Version(25, R.drawable.cover_custom_26, R.drawable.cover_custom_26, x_2.q("", "")));
        list.add(new Version(26, R.drawable.cover_custom_27, R.drawable.cover_custom_27, x_2.q("", "")));
        list.add(new Version(27, R.drawable.cover_custom_28, R.drawable.cover_custom_28, x_2.q("", "")));
        list.add(new Version(28, R.drawable.cover_custom_29, R.drawable.cover_custom_29, x_2.q("", "")));
        list.add(new Version(29, R.drawable.cover_custom_30, R.drawable.cover_custom_30, x_2.q("", "")));
        list.add(new Version(30, R.drawable.cover_custom_31, R.drawable.cover_custom_31, x_2.q("", "")));
        list.add(new Version(31, R.drawable.cover_custom_32, R.drawable.cover_custom_32, x_2.q("", "")));
        list.add(new Version(32, R.drawable.cover_custom_33, R.drawable.cover_custom_33, x_2.q("", "")));
        list.add(new Version(33, R.drawable.cover_custom_34, R.drawable.cover_custom_34, x_2.q("", "")));
        list.add(new Version(34, R.drawable.cover_custom_35, R.drawable.cover_custom_35, x_2.q("", "")));
        list.add(new Version(35, R.drawable.cover_custom_36, R.drawable.cover_custom_36, x_2.q("", "")));
        list.add(new Version(36, R.drawable.cover_custom_37, R.drawable.cover_custom_37, x_2.q("", "")));
        list.add(new Version(37, R.drawable.cover_custom_38, R.drawable.cover_custom_38, x_2.q("", "")));
        list.add(new Version(38, R.drawable.cover_custom_39, R.drawable.cover_custom_39, x_2.q("", "")));
        list.add(new Version(39, R.drawable.cover_custom_40, R.drawable.cover_custom_40, x_2.q("", "")));
        list.add(new Version(40, R.drawable.cover_custom_41, R.drawable.cover_custom_41, x_2.q("", "")));
        list.add(new Version(41, R.drawable.cover_custom_42, R.drawable.cover_custom_42, x_2.q("", "")));
        list.add(new Version(42, R.drawable.cover_custom_43, R.drawable.cover_custom_43, x_2.q("", "")));
        list.add(new Version(43, R.drawable.cover_custom_44, R.drawable.cover_custom_44, x_2.q("", "")));
        list.add(new Version(44, R.drawable.cover_custom_45, R.drawable.cover_custom_45, x_2.q("", "")));
        list.add(new Version(45, R.drawable.cover_custom_46, R.drawable.cover_custom_46, x_2.q("", "")));
        list.add(new Version(46, R.drawable.cover_custom_47, R.drawable.cover_custom_47, x_2.q("", "")));
        list.add(new Version(47, R.drawable.cover_custom_48, R.drawable.cover_custom_48, x_2.q("", "")));
        list.add(new Version(48, R.drawable.cover_custom_49, R.drawable.cover_custom_49, x_2.q("", "")));
        list.add(new Version(49, R.drawable.cover_custom_50, R.drawable.cover_custom_50, x_2.q("", "")));
        list.add(new Version(50, R.drawable.cover_custom_51, R.drawable.cover_custom_51, x_2.q("", "")));
        list.add(new Version(51, R.drawable.cover_custom_52, R.drawable.cover_custom_52, x_2.q("", "")));
        list.add(new Version(52, R.drawable.cover_custom_53, R.drawable.cover_custom_53, x_2.q("", "")));
        list.add(new Version(53, R.drawable.cover_custom_54, R.drawable.cover_custom_54, x_2.q("", "")));
        list.add(new Version(54, R.drawable.cover_custom_55, R.drawable.cover_custom_55, x_2.q("", "")));
        list.add(new Version(55, R.drawable.cover_custom_56, R.drawable.cover_custom_56, x_2.q("", "")));
        // Position in coverList, used as the key in covers.
        int position = 0;

        // Each pass re-reads the list size; once every custom cover is indexed, the mix covers are
        // added and the method returns.
        while( true )
        {
            int size = list.size();
            SparseArray<Version> coverMap = covers;
            // Exit branch, reached only after every custom cover is in covers.
            if( position >= size )
            {
                // Mix covers use the mix's typeId as their key; these ids are above the custom
                // cover keys, so neither set replaces the other.
                coverMap.put( 206, new Version( 206, R.drawable.mix_cold_winter, R.drawable.mix_cold_winter, x_2.q( "", "" ) ) );
                coverMap.put( 215, new Version( 215, R.drawable.mix_fire, R.drawable.mix_fire, x_2.q( "", "" ) ) );
                coverMap.put( 205, new Version( 205, R.drawable.mix_train_journey, R.drawable.mix_train_journey, x_2.q( "", "" ) ) );
                coverMap.put( 207, new Version( 207, R.drawable.mix_countryside, R.drawable.mix_countryside, x_2.q( "", "" ) ) );
                coverMap.put( 212, new Version( 212, R.drawable.mix_flying_sky, R.drawable.mix_flying_sky, x_2.q( "", "" ) ) );
                coverMap.put( 214, new Version( 214, R.drawable.mix_cave, R.drawable.mix_cave, x_2.q( "", "" ) ) );
                coverMap.put( 213, new Version( 213, R.drawable.mix_city_life, R.drawable.mix_city_life, x_2.q( "", "" ) ) );
                coverMap.put( 217, new Version( 217, R.drawable.mix_evening_beach, R.drawable.mix_evening_beach, x_2.q( "", "" ) ) );
                coverMap.put( 219, new Version( 219, R.drawable.mix_lullaby_music_box, R.drawable.mix_lullaby_music_box, x_2.q( "", "" ) ) );
                coverMap.put( 218, new Version( 218, R.drawable.mix_dryer, R.drawable.mix_dryer, x_2.q( "", "" ) ) );
                coverMap.put( 242, new Version( 242, R.drawable.mix_serene_sleep, R.drawable.mix_serene_sleep, x_2.q( "", "" ) ) );
                coverMap.put( 243, new Version( 243, R.drawable.mix_sleep_well, R.drawable.mix_sleep_well, x_2.q( "", "" ) ) );
                coverMap.put( 244, new Version( 244, R.drawable.mix_insonmnia_healing, R.drawable.mix_insonmnia_healing, x_2.q( "", "" ) ) );
                coverMap.put( 245, new Version( 245, R.drawable.mix_sleep_instantly, R.drawable.mix_sleep_instantly, x_2.q( "", "" ) ) );
                coverMap.put( 201, new Version( 201, R.drawable.mix_spring_rain, R.drawable.mix_spring_rain, x_2.q( "", "" ) ) );
                coverMap.put( 208, new Version( 208, R.drawable.mix_rain_on_roof, R.drawable.mix_rain_on_roof, x_2.q( "", "" ) ) );
                coverMap.put( 209, new Version( 209, R.drawable.mix_rain_in_forest, R.drawable.mix_rain_in_forest, x_2.q( "", "" ) ) );
                coverMap.put( 216, new Version( 216, R.drawable.mix_light_rain, R.drawable.mix_light_rain, x_2.q( "", "" ) ) );
                coverMap.put( 235, new Version( 235, R.drawable.mix_rain_on_leaves, R.drawable.mix_rain_on_leaves, x_2.q( "", "" ) ) );
                coverMap.put( 236, new Version( 236, R.drawable.mix_rain_with_piano, R.drawable.mix_rain_with_piano, x_2.q( "", "" ) ) );
                coverMap.put( 237, new Version( 237, R.drawable.mix_summer_rain, R.drawable.mix_summer_rain, x_2.q( "", "" ) ) );
                coverMap.put( 238, new Version( 238, R.drawable.mix_rain_on_tent, R.drawable.mix_rain_on_tent, x_2.q( "", "" ) ) );
                coverMap.put( 239, new Version( 239, R.drawable.mix_rain_on_car_window, R.drawable.mix_rain_on_car_window, x_2.q( "", "" ) ) );
                coverMap.put( 240, new Version( 240, R.drawable.mix_thunderstorm, R.drawable.mix_thunderstorm, x_2.q( "", "" ) ) );
                coverMap.put( 241, new Version( 241, R.drawable.mix_rainy_day, R.drawable.mix_rainy_day, x_2.q( "", "" ) ) );
                coverMap.put( 246, new Version( 246, R.drawable.mix_gentle_night_rain, R.drawable.mix_gentle_night_rain, x_2.q( "", "" ) ) );
                coverMap.put( 247, new Version( 247, R.drawable.mix_walk_in_the_rain, R.drawable.mix_walk_in_the_rain, x_2.q( "", "" ) ) );
                coverMap.put( 270, new Version( 270, R.drawable.mix_cool_summer, R.drawable.mix_cool_summer, x_2.q( "", "" ) ) );
                coverMap.put( 271, new Version( 271, R.drawable.mix_riverbank_camping, R.drawable.mix_riverbank_camping, x_2.q( "", "" ) ) );
                coverMap.put( 272, new Version( 272, R.drawable.mix_morning_breeze, R.drawable.mix_morning_breeze, x_2.q( "", "" ) ) );
                coverMap.put( 273, new Version( 273, R.drawable.mix_broad_valley, R.drawable.mix_broad_valley, x_2.q( "", "" ) ) );
                coverMap.put( 274, new Version( 274, R.drawable.mix_mountain_springs, R.drawable.mix_mountain_springs, x_2.q( "", "" ) ) );
                coverMap.put( 275, new Version( 275, R.drawable.mix_relaxing_river, R.drawable.mix_relaxing_river, x_2.q( "", "" ) ) );
                coverMap.put( 276, new Version( 276, R.drawable.mix_healing_music, R.drawable.mix_healing_music, x_2.q( "", "" ) ) );
                coverMap.put( 277, new Version( 277, R.drawable.mix_undersea_world, R.drawable.mix_undersea_world, x_2.q( "", "" ) ) );
                coverMap.put( 278, new Version( 278, R.drawable.mix_morning_time, R.drawable.mix_morning_time, x_2.q( "", "" ) ) );
                coverMap.put( 279, new Version( 279, R.drawable.mix_sleep_with_cat, R.drawable.mix_sleep_with_cat, x_2.q( "", "" ) ) );
                coverMap.put( 262, new Version( 262, R.drawable.mix_enjoy_life, R.drawable.mix_enjoy_life, x_2.q( "", "" ) ) );
                coverMap.put( 263, new Version( 263, R.drawable.mix_magnetism_mind, R.drawable.mix_magnetism_mind, x_2.q( "", "" ) ) );
                coverMap.put( 264, new Version( 264, R.drawable.mix_soothing_crying_baby, R.drawable.mix_soothing_crying_baby, x_2.q( "", "" ) ) );
                coverMap.put( 265, new Version( 265, R.drawable.mix_idyllic_dream, R.drawable.mix_idyllic_dream, x_2.q( "", "" ) ) );
                coverMap.put( 266, new Version( 266, R.drawable.mix_tonight_moon, R.drawable.mix_tonight_moon, x_2.q( "", "" ) ) );
                coverMap.put( 267, new Version( 267, R.drawable.mix_calm_breathing, R.drawable.mix_calm_breathing, x_2.q( "", "" ) ) );
                coverMap.put( 268, new Version( 268, R.drawable.mix_baby_bedtime, R.drawable.mix_baby_bedtime, x_2.q( "", "" ) ) );
                coverMap.put( 269, new Version( 269, R.drawable.mix_relaxing_baby, R.drawable.mix_relaxing_baby, x_2.q( "", "" ) ) );
                coverMap.put( 202, new Version( 202, R.drawable.mix_peaceful_night, R.drawable.mix_peaceful_night, x_2.q( "", "" ) ) );
                coverMap.put( 220, new Version( 220, R.drawable.mix_nature_melody, R.drawable.mix_nature_melody, x_2.q( "", "" ) ) );
                coverMap.put( 222, new Version( 222, R.drawable.mix_relax_time, R.drawable.mix_relax_time, x_2.q( "", "" ) ) );
                coverMap.put( 223, new Version( 223, R.drawable.mix_yoga_music, R.drawable.mix_yoga_music, x_2.q( "", "" ) ) );
                coverMap.put( 224, new Version( 224, R.drawable.mix_memories, R.drawable.mix_memories, x_2.q( "", "" ) ) );
                coverMap.put( 225, new Version( 225, R.drawable.mix_deep_relaxation, R.drawable.mix_deep_relaxation, x_2.q( "", "" ) ) );
                coverMap.put( 251, new Version( 251, R.drawable.mix_counrtyard_leisure, R.drawable.mix_counrtyard_leisure, x_2.q( "", "" ) ) );
                coverMap.put( 252, new Version( 252, R.drawable.mix_peaceful_moments, R.drawable.mix_peaceful_moments, x_2.q( "", "" ) ) );
                coverMap.put( 253, new Version( 253, R.drawable.mix_snowy_day_rushing, R.drawable.mix_snowy_day_rushing, x_2.q( "", "" ) ) );
                coverMap.put( 254, new Version( 254, R.drawable.mix_enjoy_holiday, R.drawable.mix_enjoy_holiday, x_2.q( "", "" ) ) );
                coverMap.put( 255, new Version( 255, R.drawable.mix_travel, R.drawable.mix_travel, x_2.q( "", "" ) ) );
                coverMap.put( 256, new Version( 256, R.drawable.mix_blow_away_worries, R.drawable.mix_blow_away_worries, x_2.q( "", "" ) ) );
                coverMap.put( 229, new Version( 229, R.drawable.mix_universe, R.drawable.mix_universe, x_2.q( "", "" ) ) );
                coverMap.put( 231, new Version( 231, R.drawable.mix_deep_thinking, R.drawable.mix_deep_thinking, x_2.q( "", "" ) ) );
                coverMap.put( 234, new Version( 234, R.drawable.mix_library, R.drawable.mix_library, x_2.q( "", "" ) ) );
                coverMap.put( 232, new Version( 232, R.drawable.mix_focus, R.drawable.mix_focus, x_2.q( "", "" ) ) );
                coverMap.put( 233, new Version( 233, R.drawable.mix_rainy_weekend, R.drawable.mix_rainy_weekend, x_2.q( "", "" ) ) );
                coverMap.put( 230, new Version( 230, R.drawable.mix_cafe, R.drawable.mix_cafe, x_2.q( "", "" ) ) );
                coverMap.put( 257, new Version( 257, R.drawable.mix_study_for_exams, R.drawable.mix_study_for_exams, x_2.q( "", "" ) ) );
                coverMap.put( 258, new Version( 258, R.drawable.mix_landscape_as_dream, R.drawable.mix_landscape_as_dream, x_2.q( "", "" ) ) );
                coverMap.put( 259, new Version( 259, R.drawable.mix_effctive_studying, R.drawable.mix_effctive_studying, x_2.q( "", "" ) ) );
                coverMap.put( 260, new Version( 260, R.drawable.mix_brain_power, R.drawable.mix_brain_power, x_2.q( "", "" ) ) );
                coverMap.put( 261, new Version( 261, R.drawable.mix_immersion_reading, R.drawable.mix_immersion_reading, x_2.q( "", "" ) ) );
                coverMap.put( 203, new Version( 203, R.drawable.mix_beach, R.drawable.mix_beach, x_2.q( "", "" ) ) );
                coverMap.put( 204, new Version( 204, R.drawable.mix_forest_adventure, R.drawable.mix_forest_adventure, x_2.q( "", "" ) ) );
                coverMap.put( 210, new Version( 210, R.drawable.mix_babbling_brook, R.drawable.mix_babbling_brook, x_2.q( "", "" ) ) );
                coverMap.put( 211, new Version( 211, R.drawable.mix_autumn_jungle, R.drawable.mix_autumn_jungle, x_2.q( "", "" ) ) );
                coverMap.put( 228, new Version( 228, R.drawable.mix_meditation_in_forest, R.drawable.mix_meditation_in_forest, x_2.q( "", "" ) ) );
                coverMap.put( 226, new Version( 226, R.drawable.mix_meditation, R.drawable.mix_meditation, x_2.q( "", "" ) ) );
                coverMap.put( 227, new Version( 227, R.drawable.mix_zen, R.drawable.mix_zen, x_2.q( "", "" ) ) );
                coverMap.put( 248, new Version( 248, R.drawable.mix_escape_the_blues, R.drawable.mix_escape_the_blues, x_2.q( "", "" ) ) );
                coverMap.put( 249, new Version( 249, R.drawable.mix_folk_music, R.drawable.mix_folk_music, x_2.q( "", "" ) ) );
                coverMap.put( 250, new Version( 250, R.drawable.mix_soothing_dusk, R.drawable.mix_soothing_dusk, x_2.q( "", "" ) ) );
                // The only exit from the method, after both sets of covers are registered.
                return;
            }

            // Example: the cover at position 3 is stored under key 3, which is also its own id.
            coverMap.put( position, (Version)list.get( position ) );
            ++position;
        }
    }
}
