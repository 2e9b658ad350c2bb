/*
 * Holds one sound entry in a mix. Its catalog fields are code, key, name, category, label,
 * threshold and status, and its per-use settings are quantity, priority, weight and flagged.
 * fromJson rebuilds an entry from only a key and a quantity by copying the rest from
 * SoundCatalog.sounds, so saved data needs just those two values. Entries sort by priority, while
 * equality and hashing use only catalog identity fields. isUnavailable combines the status field
 * with MixManager's mode flag.
 */
package app.model;

import android.content.Context;

import androidx.compose.ui.platform.x_2;

import app.ads.BuilderUtils;
import app.support.StringBuilderHelper;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import notification.MixManager;

import melvilor.catalog.SoundCatalog;

public final class Entry implements Comparable, Serializable {
    public int code;
    public int key;
    public String name;
    public int category;
    public int quantity;
    public int priority;
    public int weight;
    public String label;
    public boolean flagged;
    public int threshold;
    public int status;

    /**
     * Defaults are quantity 50, priority 1, weight 1, threshold 101 and status 2. Code, key and
     * category stay 0, and name and label stay null.
     */
    public Entry() {
        this.quantity = 50;
        this.priority = 1;
        this.weight = 1;
        this.flagged = false;
        this.threshold = 101;
        this.status = 2;
    }

    /**
     * Copies every field one by one. On null it returns early, so the fields keep Java defaults
     * (0, null, false) rather than the values the no-arg constructor sets.
     */
    public Entry(Entry entry) {
        if (entry == null) {
            return;
        }
        this.code = entry.code;
        this.key = entry.key;
        this.name = entry.name;
        this.category = entry.category;
        this.quantity = entry.quantity;
        this.priority = entry.priority;
        this.weight = entry.weight;
        this.label = entry.label;
        this.threshold = entry.threshold;
        this.status = entry.status;
        this.flagged = entry.flagged;
    }

    /**
     * The defaults for quantity, priority and weight are written first and then overwritten by the
     * arguments. Flagged stays false and status is fixed at 2.
     */
    public Entry(int code, int key, String name, String label, int category, int quantity, int weight, int priority, int threshold) {
        this.quantity = 50;
        this.priority = 1;
        this.weight = 1;
        this.flagged = false;
        this.code = code;
        this.key = key;
        this.name = name;
        this.label = label;
        this.category = category;
        this.quantity = quantity;
        this.priority = priority;
        this.weight = weight;
        this.threshold = threshold;
        this.status = 2;
    }

    /**
     * Returns null when the key is not in SoundCatalog.sounds. Weight and flagged are not copied
     * from the catalog entry, so they keep 1 and false. If reading either int throws
     * JSONException, the exception is printed and the default entry is returned instead of null.
     */
    public static Entry fromJson(JSONObject json) {
        Entry entry = new Entry();
        try {
            int key = json.getInt(x_2.q("", ""));
            int quantity = json.getInt(x_2.q("", ""));
            Entry base = SoundCatalog.sounds.get(key);
            if (base == null) {
                x_2.q("", "");
                return null;
            }
            entry.quantity = quantity;
            entry.key = key;
            entry.code = base.code;
            entry.priority = base.priority;
            entry.name = base.name;
            entry.category = base.category;
            entry.label = base.label;
            entry.threshold = base.threshold;
            entry.status = base.status;
        } catch (JSONException e) {
            e.printStackTrace();
            x_2.q("", "");
            e.toString();
        }
        return entry;
    }

    /**
     * Returns true only when status is not 2 and MixManager reports its mode inactive. With status
     * 2 the manager is never consulted.
     */
    public final boolean isUnavailable(Context context) {
        if (this.status != 2) {
            MixManager.getInstance(context).getClass();
            if (!MixManager.isModeActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        return this.priority - ((Entry) obj).priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class cls = obj.getClass();
        Class cls2 = Entry.class;
        if (cls2 != cls) {
            return false;
        }
        Entry entry = (Entry) obj;
        // Quantity, priority, weight, threshold, status and flagged are left out, so an entry with
        // quantity 30 equals the same catalog entry at 50. hashCode uses the same five fields,
        // which keeps it consistent with equals.
        return this.code == entry.code && this.key == entry.key && this.category == entry.category && Objects.equals(this.name, entry.name) && Objects.equals(this.label, entry.label);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.code), Integer.valueOf(this.key), this.name, Integer.valueOf(this.category), this.label);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(x_2.q("", ""));
        BuilderUtils.appendField(builder, this.code, "", "");
        BuilderUtils.appendField(builder, this.key, "", "");
        builder.append(this.name);
        builder.append('\'');
        builder.append(x_2.q("", ""));
        BuilderUtils.appendField(builder, this.category, "", "");
        BuilderUtils.appendField(builder, this.quantity, "", "");
        BuilderUtils.appendField(builder, this.priority, "", "");
        builder.append(this.label);
        builder.append('\'');
        builder.append(x_2.q("", ""));
        BuilderUtils.appendField(builder, this.threshold, "", "");
        return StringBuilderHelper.finish(builder, this.status, '}');
    }
}
