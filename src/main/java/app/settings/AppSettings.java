/*
 * Holds a theme index, a layout index, an enabled flag, a timestamp and seven option flags, and
 * copies them to and from the SettingsDefaults singleton. load reads each value back and unpacks
 * the option flags from one int bitmask. save writes the values, packs the flags into that int,
 * then gets the MixManager instance and stores this object in MixManager's static player field.
 */
package app.settings;

import android.content.Context;

import androidx.compose.ui.platform.x_2;

import app.bedtime.SettingsDefaults;

import notification.MixManager;

public final class AppSettings {
    public int themeIndex = 0;
    public int layoutIndex = 0;
    public boolean enabled = false;
    public long lastUpdated = 0;

    /**
     * The seven flags map to bits 0 to 6 of the stored int, so load ignores any bits above 6.
     */
    public boolean[] optionFlags = new boolean[7];

    // Decoded at class load; the results are not kept
    static {
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
    }

    public AppSettings() {
        super();
    }

    public void load() {
        // load from data store
        SettingsDefaults instance = SettingsDefaults.INSTANCE;
        enabled = instance.getDefaultEnabled();
        themeIndex = instance.getDefaultHour();
        layoutIndex = instance.getDefaultMinute();
        // The option bitmask is read through getDefaultVolume here and written through
        // setDefaultVolume in save.
        int flags = instance.getDefaultVolume();

        for(int i = 0; i < optionFlags.length; i += 1) {
            optionFlags[i] = false;
        }

        for(int i = 0; i < optionFlags.length; i += 1) {
            // Bit i sets flag i: for example, flags 5 (binary 101) sets flags 0 and 2 and leaves
            // the other five false.
            optionFlags[i] = ((flags >> i) & 0x1) == 0x1;
        }

        // lastUpdated takes the value of getMaxDelay, and save does not write it back.
        lastUpdated = SettingsDefaults.INSTANCE.getMaxDelay();
    }

    public void save(Context context) {
        // save them to data store
        SettingsDefaults instance = SettingsDefaults.INSTANCE;
        instance.setDefaultHour(themeIndex);
        instance.setDefaultMinute(layoutIndex);
        instance.setDefaultEnabled(enabled);
        int flags = 0;
        
        // For example, flags 0 and 2 true give 1 | 4 = 5, which is the value load decodes back
        // into the same flags.
        for(int i = 0; i < optionFlags.length; i += 1) {
            if(optionFlags[i])
                flags |= 1 << i;
        }

        instance.setDefaultVolume(flags);
        // The returned instance is not kept; the call runs before the static player field is
        // assigned.
        MixManager.getInstance(context);
        MixManager.player = this;
    }
}
