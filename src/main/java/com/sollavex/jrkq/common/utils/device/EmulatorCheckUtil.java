/*
 * Scores four independent signs of an emulator, one point each, and reports the device details
 * with the score to an optional callback.
 */
package com.sollavex.jrkq.common.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

/** Tells an emulator from a phone by its build fingerprint, hardware and sensors. */
public class EmulatorCheckUtil {

    /**
     * Receives the fingerprint, model, hardware and final score as one comma-separated string.
     */
    public interface EmulatorCheckCallback {
        void findEmulator(String info);
    }

    /**
     * An emulator is assumed from 3 points of 4. For example, a "generic" fingerprint with no
     * camera flash and no light sensor scores 3 and gives true, while a test-keys build without a
     * flash scores 2 and gives false.
     */
    public static boolean isEmulator(Context context, EmulatorCheckCallback callback) {
        String info = "fingerprint=" + Build.FINGERPRINT + ",model=" + Build.MODEL + ",hardware=" + Build.HARDWARE;
        int suspect = 0;
        // String.valueOf turns a null Build field into "null" so toLowerCase cannot throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT).toLowerCase();
        if (fingerprint.contains("generic") || fingerprint.contains("vbox") || fingerprint.contains("test-keys")) {
            suspect++;
        }
        String hardware = String.valueOf(Build.HARDWARE).toLowerCase();
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")) {
            suspect++;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            suspect++;
        }
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensors == null || sensors.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            // A missing sensor service scores the same as a missing light sensor.
            suspect++;
        }
        // The callback runs on every call, whatever the result.
        if (callback != null) {
            callback.findEmulator(info + ",suspect=" + suspect);
        }
        return suspect >= 3;
    }
}
