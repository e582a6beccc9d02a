/*
 * Product kinds; SetupDeviceResponseHandler checks for AR2 when picking an avatar.
 */
package eu.evrolor.cerebro.install.frag;

public enum DeviceType {
	AR2,
	AR3,
	AR3S,
	AR4,
	ICAMHD,
	ICAMPRO,
	ISENSOR,
	AR5s,
	AR1
}
