/*
 * Reads and writes float and long values in the app's default SharedPreferences. Every failure is
 * caught, and reads then fall back to a default value.
 */
package io;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.compose.ui.platform.x_2;

import java.util.Objects;

import app.util2.PrefKeys;

public final class PrefsHelper
{
    static
    {     
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
    }	
	
    /**
     * Returns 25.0f when the key is absent. It also returns 25.0f when the read throws, for
     * example ClassCastException when the key holds a non-float value.
     */
    public static float getFloatPref(Context context, String key)
    {
	    float value = 25.0f;
	    try
	    {
		    value = PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, 25.0f);
		}
		catch (Exception e)
		{
			String tag = PrefKeys.primaryKey;
			x_2.q("", "");
			x_2.q("", "");
			Objects.toString(e.getCause());
		}
	    return value;
    }

    public static void setFloatPref(Context context, String key, float value)
    {
	    try
	    {
		    // apply() updates the in-memory preferences at once and writes to disk asynchronously,
		    // without reporting write failure.
		    PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, value).apply();
		    
		    String tag = PrefKeys.primaryKey;
		    x_2.q("", "");
		    x_2.q("", "");
		}
		catch (Exception e)
		{
			String tag = PrefKeys.primaryKey;
			x_2.q("", "");
			x_2.q("", "");
			Objects.toString(e.getCause());
		}
    }
    
	/**
	 * def is returned both when the key is absent and when the read throws; only a successful read
	 * replaces it.
	 */
	public static long getLongPref(Context context, String key, long def) 
	{
		try
		{
			def = PreferenceManager.getDefaultSharedPreferences(context).getLong(key, def);
			
			String tag = PrefKeys.primaryKey;
			x_2.q("", "");
			x_2.q("", "");
		}
		catch (Exception e)
		{
			String tag = PrefKeys.primaryKey;
			x_2.q("", "");
			x_2.q("", "");
			Objects.toString(e.getCause());
		}
		return def;
	}
}
