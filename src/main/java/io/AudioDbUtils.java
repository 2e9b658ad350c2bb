/*
 * Static helpers for the user-audio table reached through BaseApplication.repository, plus a
 * byte-chunk writer and a package-name string builder. Both database helpers build a QueryBuilder
 * on the shared UserAudioDataDao and filter on one property. One deletes the matching rows and the
 * other collects their mp3Id values. Every helper catches any Exception and carries on, so callers
 * see no effect or an empty result instead of an error.
 */
package io;

import android.content.Context;

import androidx.compose.ui.platform.x_2;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

import model.UserAudioData;
import query.QueryBuilder;
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication;
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserAudioDataDao;
import app.util2.PrefKeys;

public final class AudioDbUtils
{

	/**
	 * SimpleDateFormat is not thread-safe, so this shared static instance needs external
	 * synchronization if several threads format or parse with it.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(x_2.q("", ""));
	
	/**
	 * Selects every row whose _mp3_id equals mp3Id and removes them in one deleteInTx call; with
	 * no match the list passed is empty, and any exception is swallowed, so the caller cannot tell
	 * a failed delete from a successful one.
	 */
	public static void deleteByMp3Id(long mp3Id) 
	{
	    try 
	    {
			UserAudioDataDao dao = BaseApplication.repository.userAudioDataDao;
						
		    new QueryBuilder<>(dao).list().size();
		    QueryBuilder qb = new QueryBuilder<>(dao);
		    qb.where(UserAudioDataDao.Properties._mp3_id.eq(mp3Id));
		    dao.deleteInTx(qb.list());
		    new QueryBuilder<>(dao).list().size();
		} 
	    catch (Exception e) 
	    {
			String tag = PrefKeys.primaryKey;
			x_2.q("", "");
			e.getMessage();
		}
	}
	
    public static String getAppPrefix(Context context)
    {    	
    	return x_2.q("", "") + context.getPackageName() + x_2.q("", "");
    }	
    
    /**
     * Returns the mp3Id of each row whose _sec_id equals sectionId, in query order; no match or
     * any exception gives an empty list, never null.
     */
    public static ArrayList<Long> getSectionMp3Ids(long sectionId)
    {
	    ArrayList<Long> mp3Ids = new ArrayList<>();
	    
	    try
	    {
		    UserAudioDataDao dao = BaseApplication.repository.userAudioDataDao;
		    
		    QueryBuilder qb = new QueryBuilder<>(dao);
		    qb.where(UserAudioDataDao.Properties._sec_id.eq(sectionId));
		    
		    ArrayList<UserAudioData> sounds = qb.list();
		    
		    if (sounds.size() > 0)
		    {
			    for (UserAudioData sound : sounds)
			    {
			    	mp3Ids.add(sound.mp3Id);
			    }
		    }
	    }
	    catch (Exception e)
	    {
		    String tag = PrefKeys.primaryKey;
		    x_2.q("", "");
		    e.getMessage();
	    }
	    
	    return mp3Ids;
    }

    /**
     * Writes buffer[0..bytesRead) to fos; a null stream is ignored. An out-of-range bytesRead
     * makes write throw IndexOutOfBoundsException, which is caught and printed here like any
     * IOException, so nothing reaches the caller.
     */
    public static void writeChunk(FileOutputStream fos, byte[] buffer, int bytesRead)
    {
        if (fos != null)
        {
            try
            {
                fos.write(buffer, 0, bytesRead);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                String tag = PrefKeys.primaryKey;
                x_2.q("", "");
                Objects.toString(e.getCause());
                String tag2 = PrefKeys.primaryKey;
            }
        }
    }
}
