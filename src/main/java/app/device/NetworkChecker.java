/*
 * Reports whether any network known to the ConnectivityManager is connected. Returns false when
 * the manager is missing or a call throws.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.compose.ui.platform.x_2;

public final class NetworkChecker {

	public static boolean hasNetwork(final Context context) {
		boolean result = false;
		try {
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(x_2.q("", ""));
			if (manager != null) {
				Network[] networks = manager.getAllNetworks();
				if (networks != null) {
					// Stops at the first connected network; networks whose info is null are
					// skipped.
					for (int i=0; i<networks.length; i++) {
						NetworkInfo info = manager.getNetworkInfo(networks[i]);
						if (info != null && info.isConnected()) {
							result = true;
							break;
						}
					}
				}			
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

}
