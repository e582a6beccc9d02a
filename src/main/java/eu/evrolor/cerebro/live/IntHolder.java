/*
 * A mutable holder for one public int, set by the constructor.
 */
package eu.evrolor.cerebro.live;

public class IntHolder {
    public int value = 0;

    IntHolder(int paramInt) {
        this.value = paramInt;
    }
}
