/*
 * Five connection states: searching for a device, found, socket failure, not found and forced
 * stop.
 */
package app.device.status;

public enum ConnectionState {
	FINDING_DEV,
	FOUND_DEV,
	CREATE_SOCKET_FAILED,
	NOT_FOUND_DEV,
	FORCE_STOPPED
}
