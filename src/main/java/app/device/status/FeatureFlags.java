/*
 * Two public global switches, both true until some code reassigns them.
 */
package app.device.status;

public class FeatureFlags {
	public static boolean logEnabled = true;
	public static boolean traceEnabled = true;

}
