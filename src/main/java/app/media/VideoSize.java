/*
 * Holds a pair of integer x and y values in public mutable fields.
 */
package app.media;

public class VideoSize {

    public int x = 0;

    public int y = 0;

    public VideoSize(int x, int y){
        this.x = x;
        this.y = y;
    }
}
