/*
 * Holds one public boolean flag, set by its only constructor.
 */
package eu.evrolor.cerebro.setting.rtsp;

public class FlagEvent 
{
	public boolean flag = false;

	
	public FlagEvent(boolean flag) 
	{
		this.flag = flag;
	}
}
