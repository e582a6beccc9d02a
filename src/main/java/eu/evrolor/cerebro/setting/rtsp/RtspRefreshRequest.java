package eu.evrolor.cerebro.setting.rtsp;

/**
 * Event whereby request from UI to refresh RTSP data
 */
public class RtspRefreshRequest{
	/**
	 * Carries no data; posting it is the whole request.
	 */
	public RtspRefreshRequest(){}
}
