/*
 * Turns accelerometer readings into a coarse device rotation and stores it in the static
 * Accelerometer.currentAngle, where other code can read it without holding this listener. A
 * reading changes the angle only when the x or y reading exceeds 3 in magnitude. The stronger of
 * the two axes, and its sign, picks one of four quarter turns.
 */
package com.selvito.androidapi.face;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class AccelerometerListener implements SensorEventListener {
    final Accelerometer accelerometer;

    AccelerometerListener(Accelerometer accelerometer) {
        this.accelerometer = accelerometer;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // When both x and y are weak, as when the device lies flat, the previous angle is
            // kept. Example: x=9.5, y=1 gives Deg0, and x=-1, y=-8 gives Deg270.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    if (x > 0) {
                        Accelerometer.currentAngle = Accelerometer.CLOCKWISE_ANGLE.Deg0;
                    } else {
                        Accelerometer.currentAngle = Accelerometer.CLOCKWISE_ANGLE.Deg180;
                    }
                } else {
                    if (y > 0) {
                        Accelerometer.currentAngle = Accelerometer.CLOCKWISE_ANGLE.Deg90;
                    } else {
                        Accelerometer.currentAngle = Accelerometer.CLOCKWISE_ANGLE.Deg270;
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
