/*
 * Wraps the system sensor service: start registers an AccelerometerListener for the default
 * accelerometer, and stop unregisters it. Both are guarded by hasStarted, so repeated calls do
 * nothing. The angle lives in a static field shared by all instances, so getDirection needs no
 * instance.
 */
package com.selvito.androidapi.face;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Follows the accelerometer to know which way the device is turned; getDirection gives it as 0-3
 * quarter turns clockwise.
 */
public class Accelerometer {
    public enum CLOCKWISE_ANGLE {
        Deg0(0), Deg90(1), Deg180(2), Deg270(3);

        private final int value;

        CLOCKWISE_ANGLE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Package-visible and static; start resets it to Deg0, and getDirection returns its 0-3 value.
     */
    static CLOCKWISE_ANGLE currentAngle = CLOCKWISE_ANGLE.Deg0;

    private final SensorManager sensorManager;
    private final AccelerometerListener listener = new AccelerometerListener(this);
    private boolean hasStarted = false;

    public Accelerometer(Context ctx) {
        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        // Without a sensor service nothing starts. With a service but no accelerometer, start
        // still marks itself started, but no listener is registered.
        if (hasStarted || sensorManager == null) return;
        hasStarted = true;
        currentAngle = CLOCKWISE_ANGLE.Deg0;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (!hasStarted || sensorManager == null) return;
        hasStarted = false;
        sensorManager.unregisterListener(listener);
    }

    public static int getDirection() {
        return currentAngle.getValue();
    }
}
