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
        enabled = (Boolean)SettingsDefaults.defaultEnabled.getValue(instance, SettingsDefaults.propertyRefs[3]);
        themeIndex = ((Number)SettingsDefaults.defaultHour.getValue(instance, SettingsDefaults.propertyRefs[0])).intValue();
        layoutIndex = ((Number)SettingsDefaults.defaultMinute.getValue(instance, SettingsDefaults.propertyRefs[1])).intValue();
        int flags = ((Number)SettingsDefaults.defaultVolume.getValue(instance, SettingsDefaults.propertyRefs[2])).intValue();

        for(int i = 0; i < optionFlags.length; i += 1) {
            optionFlags[i] = false;
        }

        for(int i = 0; i < optionFlags.length; i += 1) {
            optionFlags[i] = ((flags >> i) & 0x1) == 0x1;
        }

        lastUpdated = SettingsDefaults.INSTANCE.maxDelay();
    }

    public void save(Context context) {
        // save them to data store
        SettingsDefaults instance = SettingsDefaults.INSTANCE;
        SettingsDefaults.defaultHour.setValue(instance, SettingsDefaults.propertyRefs[0], themeIndex);
        SettingsDefaults.defaultMinute.setValue(instance, SettingsDefaults.propertyRefs[1], layoutIndex);
        SettingsDefaults.defaultEnabled.setValue(instance, SettingsDefaults.propertyRefs[3], enabled);
        int flags = 0;
        
        for(int i = 0; i < optionFlags.length; i += 1) {
            if(optionFlags[i])
                flags |= 1 << i;
        }

        SettingsDefaults.defaultVolume.setValue(instance, SettingsDefaults.propertyRefs[2], flags);
        MixManager.getInstance(context);
        MixManager.settings = this;
    }
}
