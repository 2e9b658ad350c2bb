/*
 * Builds a JSON report of locale, date, screen, build and package details, posts it over HTTPS to
 * a URL read from preferences, and returns the response body. sendReport gets the screen size and
 * app version code, calls buildPayload, writes the result, and reads the reply only on HTTP 200.
 * Exceptions and Errors are caught and printed, so on failure callers get an empty string instead
 * of an exception.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.compose.ui.platform.x_2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import debug.DebugFlags;
import si.PrefsHelper;

public final class StatsReporter {

	public final Context context;
	/**
	 * Eleven JSON key names, used by index 0 to 10 in buildPayload. Indexes 9 and 10 are written
	 * only when configSource is 3.
	 */
	public final String[] keys = new String[]{x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
			x_2.q("", ""), x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
			x_2.q("", ""), x_2.q("", ""), x_2.q("", ""),
			x_2.q("", "")};

	public StatsReporter(Context contextAlt) {
		context = contextAlt;
		// Field initializers run before the constructor body, so this value replaces the one
		// assigned where packageName is declared.
		packageName = contextAlt.getPackageName();
	}

	public final String buildPayload(int appVersion, String screenSize) {
		String[] keys = this.keys;
		JSONObject json = new JSONObject();

		// Read with a default of 2. It decides whether the two extra fields below are added, and
		// it is also appended to the payload prefix.
		int configSource = PrefsHelper.getPrefs(context).getInt(x_2.q("", ""), 2);

		try {
			json.put(keys[0], Locale.getDefault().getCountry());
			// The formatted date may have one leading pattern replaced before it is stored.
			String date = new SimpleDateFormat(x_2.q("", ""), Locale.ENGLISH).format(System.currentTimeMillis());
			if (date.startsWith(x_2.q("", ""))) {
				date = date.replace(x_2.q("", ""), x_2.q("", ""));
			} else if (date.startsWith(x_2.q("", ""))) {
				date = date.replace(x_2.q("", ""), x_2.q("", ""));
			}
			json.put(keys[1], date);
			json.put(keys[2], Locale.getDefault().getLanguage());
			json.put(keys[3], 0);
			json.put(keys[4], screenSize);
			json.put(keys[5], appVersion);
			json.put(keys[6], Build.VERSION.SDK_INT);
			json.put(keys[7], packageName);
			json.put(keys[8], context.getResources().getDisplayMetrics().density);
			if (configSource == 3) {
				json.put(keys[9], ("" + Build.MANUFACTURER).toLowerCase());
				json.put(keys[10], PrefsHelper.getPrefs(context).getString(x_2.q("", ""), ""));
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		String jsonString = json.toString();

		// The result is a prefix joined with configSource, then a separator, then the JSON text.
		// With the default configSource, the digit 2 follows the prefix directly.
		return new StringBuffer().append(x_2.q("", "") + configSource).append(x_2.q("", "")).append(jsonString).toString();
	}

	public String packageName = x_2.q("", "");

	public final String sendReport() {
		String callResult = "";

		HttpsURLConnection connection = null;
		OutputStream outputStream = null;
		InputStreamReader inputStreamReader = null;

		Context context = this.context;

		try {
			URL url = new URL(PrefsHelper.getUrl(context));

			connection = (HttpsURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// Connect and read timeouts are 10000 ms each. A timeout throws, is caught below, and
			// leaves the result empty.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod(x_2.q("", ""));
			connection.setRequestProperty(x_2.q("", ""), x_2.q("", ""));
			connection.setRequestProperty(x_2.q("", ""), x_2.q("", ""));
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			String screenSize = metrics.widthPixels + x_2.q("", "") + metrics.heightPixels;
			String payload = buildPayload(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode,
					screenSize);
			if (payload != null) {
				outputStream = connection.getOutputStream();
				outputStream.write(payload.getBytes());
				// Any status other than 200 skips reading, so the method returns the empty string.
				if (HttpsURLConnection.HTTP_OK == connection.getResponseCode()) {
					inputStreamReader = new InputStreamReader(connection.getInputStream());

					// The response is read in chunks of up to 8192 chars, each appended until read
					// returns -1, so a body of any length is collected.
					final int maxBytes = 8192;
					final char byteArray[] = new char[maxBytes];
					final StringBuffer buffer = new StringBuffer();
					int bytesRead = 0;
					while ((bytesRead = inputStreamReader.read(byteArray)) != -1) {
						buffer.append(byteArray, 0, bytesRead);
					}

					callResult = buffer.toString();

					if (DebugFlags.enabled) Log.e(x_2.q("", ""), callResult);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			// Cleanup runs on both success and failure; each resource is closed only if it was
			// opened before any error.
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
				if (inputStreamReader != null) {
					inputStreamReader.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return callResult;
	}

}
