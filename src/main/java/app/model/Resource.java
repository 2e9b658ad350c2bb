/*
 * Represents a mix: an ordered list of Entry items plus a title, Version, mode, type id and
 * display order. toJson and fromJson form a round trip in which each entry keeps only its key and
 * quantity, and the entry list is stored as a JSON string inside the object. Mode 1 resources
 * carry their own title, cover version, slot and type id in the JSON. Other modes store only the
 * type id and take title, version, mode, level and status from SoundCatalog.mixes on load.
 * Resources sort by their order field.
 */
package app.model;

import android.content.Context;

import androidx.compose.ui.platform.x_2;

import app.ads.BuilderUtils;
import app.cytetro.api.CommonUtils;
import app.support.StringBuilderHelper;
import app.util2.DebugLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import notification.MixManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import melvilor.catalog.SoundCatalog;

public final class Resource implements Comparable, Serializable {
    public int level;
    public String title;
    public int typeId;
    public int mode;
    public List<Entry> entries;
    public Version version;
    public int status;
    public int slot;
    public boolean enabled;
    public boolean pinned;
    public long timestamp;
    public int order;

    /**
     * Defaults are status 2, slot -1, order -1, not enabled or pinned, and an empty list. The
     * timestamp stays 0, unlike the argument constructor, which stamps the current time.
     */
    public Resource() {
        this.status = 2;
        this.slot = -1;
        this.enabled = false;
        this.pinned = false;
        this.entries = new ArrayList();
        this.order = -1;
    }

    public Resource(int typeId, int mode, String title, Version version, ArrayList entries, int order, int level) {
        this.status = 2;
        this.slot = -1;
        this.enabled = false;
        this.pinned = false;
        this.typeId = typeId;
        this.mode = mode;
        this.title = title;
        this.version = version;
        this.entries = entries;
        this.order = order;
        this.level = level;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Copies all fields, including enabled, pinned, slot and timestamp, so the defaults written
     * first are overwritten. The entry list comes from CommonUtils.copyList instead of being
     * assigned directly.
     */
    public Resource(Resource resource) {
        this.status = 2;
        this.slot = -1;
        this.enabled = false;
        this.pinned = false;
        this.typeId = resource.typeId;
        this.title = resource.title;
        this.version = resource.version;
        this.mode = resource.mode;
        this.entries = CommonUtils.copyList(resource.entries);
        this.order = resource.order;
        this.level = resource.level;
        this.status = resource.status;
        this.slot = resource.slot;
        this.timestamp = resource.timestamp;
        this.enabled = resource.enabled;
        this.pinned = resource.pinned;
    }

    /**
     * Never returns null. A missing version yields a fresh empty Version that is not stored back,
     * so each call on such a resource builds a new one.
     */
    public final Version getVersion() {
        return version == null ? new Version() : version;
    }

    /**
     * True as soon as any entry has a threshold other than 101, the Entry default. An empty list
     * gives false.
     */
    public final boolean hasPendingEntry() {
        for (Entry entry : entries) {
            if (entry.threshold != 101) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int compareTo(Object obj) {
        return this.order - ((Resource) obj).order;
    }

    /**
     * Builds the entry list first from the string-encoded array, dropping entries that
     * Entry.fromJson returns as null. It then reads mode, order, enabled (default false) and
     * timestamp (default 0). A JSONException at any step is printed, and the resource is returned
     * with whatever fields were set so far, so the result is never null.
     */
    public static Resource fromJson(JSONObject json) {
        Resource resource = new Resource();
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONArray(json.getString(x_2.q("", "")));
            for (int i = 0; i < array.length(); i++) {
                Entry entry = Entry.fromJson(array.getJSONObject(i));
                if (entry != null) {
                    list.add(entry);
                }
            }
            resource.entries = list;
            resource.mode = json.getInt(x_2.q("", ""));
            resource.order = json.getInt(x_2.q("", ""));
            resource.enabled = json.optBoolean(x_2.q("", ""), false);
            resource.timestamp = json.optLong(x_2.q("", ""), 0);
            if (resource.mode == 1) {
                resource.title = json.getString(x_2.q("", ""));
                // toJson saves only the version's major number, so the cover is rebuilt from the
                // catalog by that number.
                resource.version = SoundCatalog.getCover(json.getInt(x_2.q("", "")));
                resource.slot = json.optInt(x_2.q("", ""), -1);
                resource.typeId = json.getInt(x_2.q("", ""));
                x_2.q("", "");
                x_2.q("", "");
                Objects.toString(resource.version);
                DebugLogger.INSTANCE.log(x_2.q("", "") + resource.title + x_2.q("", "") + resource.typeId + x_2.q("", "") + resource.version + x_2.q("", "") + resource.slot);
            } else {
                resource.typeId = json.getInt(x_2.q("", ""));
                // For modes other than 1, the catalog mix supplies title, version, level and
                // status. It also supplies mode, which replaces the value just read. If the type
                // id is unknown, those fields keep their defaults.
                Resource base = SoundCatalog.mixes.get(resource.typeId);
                if (base != null) {
                    resource.title = base.title;
                    resource.version = base.getVersion();
                    resource.mode = base.mode;
                    resource.level = base.level;
                    resource.status = base.status;
                } else {
                    x_2.q("", "");
                    resource.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resource;
    }

    /**
     * Applies the same rule as Entry.isUnavailable to the resource's own status.
     */
    public final boolean shouldSkip(Context context) {
        if (status != 2) {
            MixManager.getInstance(context).getClass();
            if (!MixManager.isModeActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the copy constructor, this resets slot to -1 and leaves enabled and pinned unchanged
     * on this object.
     */
    public final void copyFrom(Resource resource) {
        this.typeId = resource.typeId;
        this.mode = resource.mode;
        this.title = resource.title;
        this.version = resource.version;
        this.entries = CommonUtils.copyList(resource.entries);
        this.order = resource.order;
        this.level = resource.level;
        this.status = resource.status;
        this.slot = -1;
        this.timestamp = resource.timestamp;
    }

    /**
     * Writes only key and quantity for each entry, matching what Entry.fromJson reads back. A
     * JSONException on one entry is printed, and that entry's object is still added to the array.
     */
    public final JSONObject toJson() {
        JSONArray array = new JSONArray();
        for (Entry entry : this.entries) {
            entry.getClass();
            JSONObject item = new JSONObject();
            try {
                item.put(x_2.q("", ""), entry.key);
                item.put(x_2.q("", ""), entry.quantity);
            } catch (JSONException e) {
                e.printStackTrace();
                x_2.q("", "");
                e.toString();
            }
            array.put(item);
        }
        JSONObject json = new JSONObject();
        try {
            json.put(x_2.q("", ""), this.mode);
            json.put(x_2.q("", ""), this.order);
            json.put(x_2.q("", ""), this.enabled);
            json.put(x_2.q("", ""), this.timestamp);
            if (this.mode == 1) {
                json.put(x_2.q("", ""), this.title);
                json.put(x_2.q("", ""), this.version.major);
                json.put(x_2.q("", ""), this.slot);
                json.put(x_2.q("", ""), this.typeId);
            } else {
                json.put(x_2.q("", ""), this.typeId);
            }
            // The entry array is stored as a string, which is why fromJson parses it with new
            // JSONArray from getString.
            json.put(x_2.q("", ""), array.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            x_2.q("", "");
            e.toString();
        }
        return json;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(x_2.q("", ""));
        BuilderUtils.appendField(builder, this.typeId, "", "");
        builder.append(this.title);
        builder.append('\'');
        builder.append(x_2.q("", ""));
        builder.append(this.version);
        builder.append(x_2.q("", ""));
        BuilderUtils.appendField(builder, this.mode, "", "");
        builder.append(this.entries);
        builder.append(x_2.q("", ""));
        BuilderUtils.appendField(builder, this.order, "", "");
        BuilderUtils.appendField(builder, this.level, "", "");
        return StringBuilderHelper.finish(builder, this.slot, '}');
    }
}
