package eu.evrolor.cerebro.setting.alert;

/** The alert settings' requests: of them, the one the Notification page's controller button posts. */
public class AlertEvents {

    /** Pair an alert controller (a remote) with the camera: the settings open ControllerPairingActivity. */
    public static class PairControllerRequest {
    }
}
