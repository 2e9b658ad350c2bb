/*
 * Delivers a permission guide to the manager in two stages: first from the saved server response
 * or, failing that, from the bundled asset entry matching this device's vendor. Then, if any
 * network is connected and the formatted current time differs from the formatted last check time,
 * it asks the manager to fetch fresh data. initVendorGuide is called before any fetch is
 * requested.
 */
package app.cytetro;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.pguide.utils.DataUtils;

import app.cytetro.support.SystemInfo;
import model.ServerResponse;
import prefs.GuidePrefs;
import app.cytetro.api.CommonUtils;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Loads the cached or bundled permission guide, then refreshes it from the
 * network when connected and not yet refreshed today.
 */
public final class PermissionCheckTask implements Runnable {

    public final PermissionGuideManager callback;
    public final Context context;
    public final boolean isForce;

    /**
     * isForce is fixed to false here, so only the date comparison can trigger a fetch.
     */
    public PermissionCheckTask(PermissionGuideManager callback, Context context) {
        this.callback = callback;
        this.context = context;
        this.isForce = false;
    }

    @Override
    public void run() {
        String cached;
        // The read is serialized on the GuidePrefs class monitor, and an absent key yields the
        // empty default, which selects the bundled fallback.
        synchronized (GuidePrefs.class) {
            cached = GuidePrefs.getPreferences().getString("permission_response", "");
        }
        if (!TextUtils.isEmpty(cached)) {
            callback.initVendorGuide(CommonUtils.parseGuide(context, cached));
        } else {
            ServerResponse guide = new ServerResponse();
            try {
                AssetManager assets = context.getAssets();
                String data;
                try {
                    data = DataUtils.getData(assets, "permission/permission");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed read leaves data null, so the JSONObject constructor below throws
                    // and the outer catch hands an unfilled guide to the callback.
                    data = null;
                }
                JSONObject object = new JSONObject(data);
                Iterator<String> keys = object.keys();
                // Both sides are lowercased, so keys match the brand case-insensitively, and only
                // the first matching key is used.
                String vendor = SystemInfo.getManufacturerBrand().toLowerCase();
                // Use the bundled entry whose key matches this device's vendor.
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (TextUtils.equals(key.toLowerCase(), vendor)) {
                        CommonUtils.fillGuide(context, guide, object.getJSONObject(key));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when parsing failed or no key matched, so the callback still receives a
            // guide object, possibly unfilled.
            callback.initVendorGuide(guide);
        }

        boolean hasNetWork = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network[] networks = connectivityManager.getAllNetworks();
                NetworkInfo networkInfo;
                // One connected network is enough; a failure while querying leaves hasNetWork
                // false and skips the refresh.
                for (Network mNetwork : networks) {
                    networkInfo = connectivityManager.getNetworkInfo(mNetwork);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        hasNetWork = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hasNetWork) {
            long lastDataTime = callback.getLastCheckTime();

            String date = CommonUtils.formatDate(System.currentTimeMillis());
            String oldDate = CommonUtils.formatDate(lastDataTime);
            // When the current time and the last check time returned by getLastCheckTime format to
            // the same string, no fetch is made.
            if (isForce || !TextUtils.equals(date, oldDate)) {
                callback.fetchGuideData(context);
            }
        }
    }
}
