/*
 * Three install states: already installed, or installing with or without a QR code.
 */
package app.device.status;

public enum InstallState {
	INSTALLED_DEV,
	INSTALL_DEV_WITH_QR,
	INSTALL_DEV_WITHOUT_QR,
}
