/*
 * Immutable FirmwareInfo that holds a path, a version and an MD5 string exactly as passed in. No
 * checks are made, so null values come back as null.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.upgrade.firmware.FirmwareInfo;

public class SimpleFirmwareInfo
        implements FirmwareInfo {
    private final String path;
    private final String version;
    private final String md5;

    public SimpleFirmwareInfo(String path, String version, String md5) {
        this.path = path;
        this.version = version;
        this.md5 = md5;
    }

    @Override
    public String md5() {
        return this.md5;
    }

    @Override
    public String path() {
        return this.path;
    }

    @Override
    public String version() {
        return this.version;
    }
}
