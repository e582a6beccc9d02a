/*
 * Holds one access point's SSID and password as two public, mutable fields.
 */
package eu.evrolor.cerebro.wifichange;

public class ApInfo {
	
    public String ssid;

    public String password;
    
    public ApInfo(String apSSID, String apPassword)
    {
    	this.ssid = apSSID;
    	this.password = apPassword;   	
    }
}
