package sdk.core.lib.impl.util;

import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Holds the gyroscope that init looks up.
 */
public class GyroSensorManager {
    public SensorManager sensorManager;
    public Sensor gyroscopeSensor;

    public enum Holder {
        INSTANCE;
        public GyroSensorManager instance = new GyroSensorManager();
    }
}
