package eu.evrolor.cerebro.install.frag;

/** The iCam HD label QR was read: set up the camera with these credentials. */
public class GoSetupIcamHdEvent {
    public String amid;
    public String password;
    public String mac;

    public GoSetupIcamHdEvent(String amid, String password, String mac) {
        this.amid = amid;
        this.password = password;
        this.mac = mac;
    }
}
