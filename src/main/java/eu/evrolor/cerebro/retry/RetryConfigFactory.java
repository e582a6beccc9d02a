/*
 * Builds a RetryConfig for one camera by wrapping a DeviceConfig made from the camera's function
 * service grant, and returns it as a SizeProvider.
 */
package eu.evrolor.cerebro.retry;

import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.evrolor.icam.util.config.DeviceConfig;

public final class RetryConfigFactory {
  private final CameraSettings device;

  public RetryConfigFactory(CameraSettings device) {
    this.device = device;
  }

  public SizeProvider create() {
    // device must not be null, since getFunctionServiceGrant is called on it each time create
    // runs.
    return new RetryConfig(new DeviceConfig(device.getFunctionServiceGrant()));
  }
}
