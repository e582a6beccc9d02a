package eu.evrolor.cerebro.multilive;

/** The size of the video a camera streams. */
public class ResolutionChangedEvent {
    public final String amid;
    public final int width;
    public final int height;

    public ResolutionChangedEvent(String amid, int width, int height) {
        this.amid = amid;
        this.width = width;
        this.height = height;
    }
}
