package eu.evrolor.cerebro.multilive;

/** Set a camera's zones over the data channel (after its home position). */
public class ZoneBlockoutRequest {
    public final String amid;
    public final int[][] zones;

    public ZoneBlockoutRequest(String amid, int[][] zones) {
        this.amid = amid;
        this.zones = zones;
    }
}
