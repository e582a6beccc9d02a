/*
 * Wraps a two-dimensional int array, stored as given without copying.
 */
package eu.evrolor.cerebro.live;

public class ZoneMatrix {
    public int[][] matrix;

    ZoneMatrix(int[][] paramEmpty2DIntArray) {
        matrix = paramEmpty2DIntArray;
    }
}
