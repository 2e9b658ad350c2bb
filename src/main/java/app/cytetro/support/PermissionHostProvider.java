/*
 * Holds one untyped value whose meaning depends on the constructor used: a caller's object, an
 * ArrayList from the int constructor, a PermissionState from (1, any), or null from any other
 * pair. Each accessor casts value to the type it needs, so callers must use only the accessors
 * that match what was stored. The shared instance from getInstance is built with (0, 0), leaving
 * value null, so getPermissionHost can fill it with a host string read from the assets and cache
 * it.
 */
package app.cytetro.support;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.android.gms.internal.ads.zzftp;
import com.google.android.gms.internal.ads.zzfut;
import com.google.pguide.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import db.AdRequestHolder;
import app.draw.PermissionState;
import app.cytetro.PermissionGuideManager;
import timing.ValueSource;

public final class PermissionHostProvider implements ValueSource, zzftp {

    /**
     * Created lazily by getInstance; the method is synchronized, so concurrent first calls get the
     * same object.
     */
    public static PermissionHostProvider instance;
    public Object value;

    public PermissionHostProvider(final Object any) {
        this.value = any;
    }

    public static synchronized PermissionHostProvider getInstance() {
        if(instance == null) {
            instance = new PermissionHostProvider(0, 0);
        }
        return instance;
    }

    /**
     * As a ValueSource it reports a single entry: index -1 for any time, time 0 for any index, a
     * count of 1, and the whole stored list for any time.
     */
    @Override
    public final int getNextIndex(final long time) { return -1; }
    /**
     * Appends the elements of an array, Collection, Iterable or Iterator to the stored ArrayList,
     * checked in that order; null is ignored and any other type throws
     * UnsupportedOperationException.
     */
    public final void addSpread(Object obj) {
        if(obj == null) {
            return;
        }

        if (obj instanceof Object[]) {
            final Object[] values = (Object[]) obj;
            if (values.length > 0) {
                ((ArrayList) this.value).ensureCapacity(((ArrayList) this.value).size() + values.length);
                Collections.addAll(((ArrayList) this.value), values);
            }
        } else if (obj instanceof Collection) {
            ((ArrayList) this.value).addAll((Collection) obj);
        } else if (obj instanceof Iterable) {
            for (Object o : (Iterable) obj) {
                ((ArrayList) this.value).add(o);
            }
        }  else if (!(obj instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        } else {
            Iterator iterator = (Iterator) obj;

            while(iterator.hasNext()) {
                ((ArrayList) this.value).add(iterator.next());
            }
        }
    }
    @Override
    public final long getTimeAt(final int index) { return 0L; }
    @Override
    public final List getItemsAt(final long time) { return (List) this.value; }
    public final PermissionState getCurrentDialog() { return (PermissionState) this.value; }
    @Override
    public final int getCount() { return 1; }

    /**
     * Reads the permission host from the bundled assets and caches it.
     */
    public final String getPermissionHost(final Context context) {
        // The host is read only while value is null; after that the cached string is returned as
        // is, even when empty.
        if (this.value == null) {
            PermissionGuideManager.getInstance();
            String host = "";

            try {
                AssetManager aManager = context.getApplicationContext().getAssets();
                String dataString;
                try {
                    dataString = DataUtils.getData(aManager, "permission/host");
                } catch (Exception e) {
                    e.printStackTrace();
                    dataString = null;
                }
                // Any exception while reading or parsing is caught below and leaves host empty;
                // that empty string is still cached, so later calls do not retry.
                final JSONObject obj = new JSONObject(dataString);
                // A missing permission_host_lp key also leaves host empty.
                if (obj.has("permission_host_lp")) {
                    host = obj.optString("permission_host_lp");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.value = host;

        }

        return (String) this.value;
    }

    /**
     * Requires value to be an AdRequestHolder; builds a BANNER request from its params and returns
     * zzc() of the result.
     */
    @Override
    public final zzfut zza() {
        return ((AdRequestHolder) this.value).newAdRequest(((AdRequestHolder) this.value).params, null, "BANNER", null, null).zzc();
    }

    /**
     * Starts an empty ArrayList with the given initial capacity, for use with addSpread and
     * getItemsAt.
     */
    public PermissionHostProvider(final int value) {
        ArrayList list = new ArrayList(value);
        this.value = list;
    }

    /**
     * Only a first argument of 1 stores a new PermissionState; any other leaves value null, which
     * is how the (0, 0) call in getInstance leaves it.
     */
    public PermissionHostProvider(final int value, final int any) {
        if (value != 1) {
            return;
        }
        this.value = new PermissionState();
    }

}
