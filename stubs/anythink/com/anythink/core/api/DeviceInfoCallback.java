// Stand-in for the TopOn ad SDK (not the real SDK): receives the test-mode device description.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
