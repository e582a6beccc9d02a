/*
 * Value that pairs a name with a blockout flag, which ZoneSettingTask applies as the zone mode.
 */
package eu.evrolor.cerebro.multilive;

public class ZoneSettingValue {
    public String name;
    public boolean blockout;

    public ZoneSettingValue(String name,boolean blockout){
        this.name = name;
        this.blockout = blockout;
    }
}
