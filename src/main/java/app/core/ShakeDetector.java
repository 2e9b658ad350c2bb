/*
 * Lazily created singleton around the accelerometer from SensorManager. Its inner ShakeListener
 * records the last x, y and z readings and passes every event on to externalListener. Nothing here
 * registers the listener with the SensorManager. maxStep is a static helper that returns the
 * largest jump between neighbouring Float values in a list and then empties that list.
 */
package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import androidx.compose.ui.platform.StringLookup;

import java.util.ArrayList;
import java.util.Random;

public final class ShakeDetector {

    /**
     * Set on the first getInstance call; the Context given then is the one kept.
     */
    public static ShakeDetector instance;

    public SensorManager sensorManager;
    public Sensor accelerometer;

    public float lastX;
    public float lastY;
    public float lastZ;

    public ShakeListener shakeListener = new ShakeListener();

    public SensorEventListener externalListener;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringLookup.decode("", ""));
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Example: [1, 4, 2] gives steps 3 and 2, so it returns 3 and clears the list.
     */
    public static float maxStep(ArrayList list) {
        // Returned for a null list or one with fewer than 2 entries, and in those cases the list
        // is left untouched.
        float result = 0.0001f;
        if (list != null && list.size() >= 2) {
            result = 0.0f;
            int i = 0;
            while (true) {
                if (i < list.size()) {
                    if (i > 0) {
                        result = Math.max(result, Math.abs(((Float) list.get(i)) - ((Float) list.get(i - 1))));
                    }
                    i++;
                } else {
                    list.clear();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Later calls return the existing instance and ignore the context they pass.
     */
    public static ShakeDetector getInstance(Context context) {
        if (instance == null) {
            instance = new ShakeDetector(context);
        }
        return instance;
    }

    public final class ShakeListener implements SensorEventListener {

        @Override
        public final void onSensorChanged(SensorEvent event) {
            ShakeDetector detector = ShakeDetector.this;
            detector.getClass();
            // Only accelerometer events update the stored axes; events from other sensors still
            // reach externalListener below.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // The first event is compared against the initial zero values.
                float diffX = Math.abs(detector.lastX - x);
                float diffY = Math.abs(detector.lastY - y);
                float diffZ = Math.abs(detector.lastZ - z);

                float maxDiff = Math.max(diffX, Math.max(diffY, diffZ));
                new Random().nextInt(4);

                // Saved so the next event is compared against this one.
                detector.lastX = x;
                detector.lastY = y;
                detector.lastZ = z;
            }

            // Forwarded for every event, whatever the sensor type.
            SensorEventListener externalListener = detector.externalListener;
            if (externalListener != null) {
                externalListener.onSensorChanged(event);
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            Log.i(StringLookup.decode("", ""), StringLookup.decode("", ""));
        }
    }
}
