/*
 * Two public ints set together by the constructor and freely changeable afterwards.
 */
package eu.evrolor.cerebro.setting.alert;

public class IntPair2 {
    public int first;
    public int second;

    public IntPair2(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
