/*
 * Mutable box holding one boolean flag set by the constructor.
 */
package eu.evrolor.cerebro.setting.alert;

public class BoolHolder2 {
    public boolean flag;

    public BoolHolder2(boolean z) {
        this.flag = z;
    }
}
