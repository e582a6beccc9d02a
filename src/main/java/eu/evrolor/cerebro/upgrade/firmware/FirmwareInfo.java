/*
 * Read-only view of a firmware release: its version string, MD5 checksum and path.
 */
package eu.evrolor.cerebro.upgrade.firmware;

public interface FirmwareInfo {
   public String version();
   public String md5();
   public String path();
}
