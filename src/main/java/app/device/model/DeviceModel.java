/*
 * Maps each camera model to the model code it reports, an optional submodel suffix, the device
 * class that DeviceFactory instantiates by name, and a release-note URL. Entries are matched by
 * code in declaration order. Several entries share a code; the factory separates them by suffix
 * or, for AR1a, by hardware version.
 */
package app.device.model;

public enum DeviceModel {
    ISENSORHD ("acs1310h01", "", ISensorHdModel.class.getCanonicalName(),
               "http://download-eu.vendor.example/fw/acs1310h01/isensor_release_note.txt"),
    ICAMPRO_FHD ("acr1501h01", "", ICamProModel.class.getCanonicalName(),
               "http://download-eu.vendor.example/fw/acr1501h01/new/icampro_release_note.txt"),
    ICARE_FHD ("acc1502h01", "", ICareModel.class.getCanonicalName(),
               "http://download-eu.vendor.example/fw/acc1502h01/new/icampro_release_note.txt"),
    /**
     * The four iCamHD entries share one model code, and resolveClassName tells them apart by
     * serialSuffix alone.
     */
    ICAMHD_A1 ("acc1308h01", "A1", IcamHdA1Device.class.getCanonicalName(),
               "http://download-eu.vendor.example/fw/acc1308h01/icamhd_release_note.txt"),
    ICAMHD_B1 ("acc1308h01", "B1", IcamHdB1Device.class.getCanonicalName(),
               "http://download-eu.vendor.example/fw/acc1308h01/icamhd_release_note.txt"),
    ICAMHD_B2 ("acc1308h01", "B2", IcamHdB2Device.class.getCanonicalName(),
               "http://download-eu.vendor.example/fw/acc1308h01/icamhd_release_note.txt"),
    ICAMHD_D1 ("acc1308h01", "D1", IcamHdD1Device.class.getCanonicalName(),
               "http://download-eu.vendor.example/fw/acc1308h01/icamhd_release_note.txt"),
    IBABIHD ("acc1308h02", "", IbabiHdDevice.class.getCanonicalName(),
             "http://download-eu.vendor.example/fw/acc1308h02/icamhd_release_note.txt"),
    PETITE ("acc1308h03", "", PetiteModel.class.getCanonicalName(),
            "http://download-eu.vendor.example/fw/acc1308h03/icamhd_release_note.txt"),
    FAIRY ("acc1308h04", "", FairyDevice.class.getCanonicalName(),
            "http://download-eu.vendor.example/fw/acc1308h04/icamhd_release_note.txt"),
    KOOVA ("acs1503h01", "", KoovaModel.class.getCanonicalName(),
            "http://download-eu.vendor.example/fw/acs1503h01/koova_release_note.txt"),
    AR1 ("acr1502h01", "", Ar1Device.class.getCanonicalName(),
            "http://download-hk.vendor.example/fw/acr1502h01/ar1_release_note.txt"),
    /**
     * Same model code as ICAMPRO_FHD, so this entry is chosen only by the version check in
     * resolveClassName.
     */
    AR1a ("acr1501h01", "", Ar1aDevice.class.getCanonicalName(),
            "http://download-hk.vendor.example/fw/acr1501h01/new/icampro_release_note.txt"),
    AR3 ("acr1601h01", "", Ar3Device.class.getCanonicalName(),
            "http://download-eu.vendor.example/fw/acr1601h01/ar3_release_note.txt"),
    AR4 ("acr1602h01", "", Ar4Device.class.getCanonicalName(),
            "http://download-eu.vendor.example/fw/acr1602h01/ar4_release_note.txt"),
    /**
     * Fallback used when nothing matches. Its class name is a plain string rather than a class
     * reference, so loading it depends on that class existing at run time.
     */
    EMPTY ("", "", "eu.evrolor.cerebro.emptyclass", ""),;

    public final String modelCode;
    public final String serialSuffix;
    public final String releaseNoteUrl;
    private final String className;

    DeviceModel(String modelCode, String serialSuffix, String className, String releaseNoteUrl) {
        this.modelCode = modelCode;
        this.serialSuffix = serialSuffix;
        this.releaseNoteUrl = releaseNoteUrl;
        this.className = className;
    }

    /**
     * For the shown top-level device classes, the canonical name matches the binary name that
     * Class.forName expects.
     */
    public String getClassName() {
        return className;
    }
}
