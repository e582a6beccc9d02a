/*
 * A mutable holder that pairs a width and a height as public ints.
 */
package eu.evrolor.cerebro.live;

public class Dimension {
    public int width;
    public int height;
}
