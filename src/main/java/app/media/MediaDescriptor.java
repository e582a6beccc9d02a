/*
 * Holds a media item's label, scale, pixel width and height, and duration in public mutable
 * fields.
 */
package app.media;

public class MediaDescriptor {

    public float scale = 0;

    public String label;

    public int width = 0;

    public int height = 0;

    public int duration = 0;

    public MediaDescriptor(float scale, int width, int height, int duration){
        // This constructor sets the label to an empty string, so the label is not null.
        this.label = "";
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public MediaDescriptor(String label, float scale, int width, int height, int duration){
        this.label = label;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }
}
