package eu.evrolor.cerebro.setting.rtsp;

import eu.evrolor.cerebro.setting.VideoResolution;

/**
 * Event whereby the user has requested resolution change by clicking on RadioButton
 */
public class ResolutionChangeRequest {
	/**
	 * Public and mutable, so subscribers read the value directly.
	 */
	public VideoResolution resolution;

	public ResolutionChangeRequest(VideoResolution res) {
		resolution = res;
	}
}
