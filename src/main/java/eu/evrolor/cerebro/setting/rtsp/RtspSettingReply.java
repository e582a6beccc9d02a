/*
 * Carries one RTSP settings reply: a support flag, stream URL, user, password and resolution, held
 * in public fields that RtspFragment copies.
 */
package eu.evrolor.cerebro.setting.rtsp;

import eu.evrolor.cerebro.setting.VideoResolution;

public class RtspSettingReply {
	public boolean enabled;
	public String url;
	public String user;
	public String password;
	public VideoResolution resolution;

	public RtspSettingReply(boolean enable, String url, String user, String password, VideoResolution res) {
		this.enabled = enable;
		this.url  = url;
		this.user = user;
		this.password = password;
		this.resolution = res;
	}
}
