package io

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.abs

/**
 * Shake detection while the alarm rings: [lazyProvider] gives the sensor listener the shake
 * detector forwards its readings to; a shake is reported to [listener].
 */
object PlaybackCallbacks {

    /** Told when the phone is shaken while the alarm rings; does nothing unless overridden. */
    interface Listener {
        fun onShake() {}
    }

    @JvmField
    var listener: Listener? = null

    /** A change of more than this (m/s², on any axis) between two readings counts as a shake. */
    private const val SHAKE_THRESHOLD = 12f

    @JvmField
    val lazyProvider: Lazy<SensorEventListener> = lazy {
        object : SensorEventListener {
            private var last: FloatArray? = null

            override fun onSensorChanged(event: SensorEvent) {
                if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
                val values = event.values
                val previous = last
                last = floatArrayOf(values[0], values[1], values[2])
                if (previous == null) return
                val change = maxOf(abs(values[0] - previous[0]), abs(values[1] - previous[1]), abs(values[2] - previous[2]))
                if (change > SHAKE_THRESHOLD) {
                    listener?.onShake()
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
    }
}
