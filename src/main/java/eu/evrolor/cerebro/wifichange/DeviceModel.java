/*
 * Enumerates five device model constants in a fixed declaration order.
 */
package eu.evrolor.cerebro.wifichange;

public  enum DeviceModel{
	AR1,ICAMHD,ICAMPRO,ISENSOR,AR3
}
