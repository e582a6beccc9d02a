/*
 * An ACRA report sender that turns a crash or feedback report into an email draft. send checks
 * whether the stack trace mentions FeedbackException to choose the recipient and subject.
 * buildReportBody then collects app, phone and camera details for the most recently used camera,
 * and sendReportEmail opens a mail app with everything filled in. Feedback mails leave the stack
 * trace out, and crash mails append it after the camera details.
 */
package com.evrolor.icam.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.device.model.Ar3Device;
import app.device.model.DeviceFactory;
import app.device.model.DeviceModel2;
import app.device.model.ICamProModel;
import app.device.model.ISensorHdModel;
import app.device.model.KoovaModel;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.account.PrefsConfigFetcher;
import eu.evrolor.cerebro.setting.account.StrippedConfigFetcher;

import org.acra.ReportField;

public class EmailReportSender implements org.acra.sender.ReportSender {
    /**
     * Context used to start the mail activity and to read camera preferences.
     */
    private Context context;

    public EmailReportSender(Context context) {
        this.context = context;
    }

    /**
     * Builds the header lines of the mail body. The camera fields stay empty when CameraStore has
     * no camera at the last position.
     */
    private StringBuilder buildReportBody(org.acra.collector.CrashReportData reportData) {
        CameraStore cameraStore = CameraStore.getInstance();
        CameraStore.CameraSettings cameraSettings = cameraStore.getCameraAt(cameraStore.getLastPosition());
        StringBuilder reportBody = new StringBuilder();
        String cameraID = "";
        String subModelId = "";
        if (cameraSettings != null) {
            subModelId = cameraSettings.getSubmodelId();
        }
        // The result may be null, and then no Model line is written.
        DeviceModel2 deviceModel = DeviceFactory.createDevice(cameraSettings);
        reportBody.append(String.format("Package: %s\n", new Object[]{reportData.get(ReportField.PACKAGE_NAME)}));
        reportBody.append(String.format("App Version: %s\n", new Object[]{new AppVersion().get()}));
        reportBody.append(String.format("Android version: %s\n", new Object[]{reportData.get(ReportField.ANDROID_VERSION)}));
        reportBody.append(String.format("Phone brand: %s\n", new Object[]{reportData.get(ReportField.BRAND)}));
        reportBody.append(String.format("Phone model: %s\n", new Object[]{reportData.get(ReportField.PHONE_MODEL)}));
        reportBody.append(String.format("Fw version: %s\n", new Object[]{cameraSettings != null ? cameraSettings.getFirmwareVersion() : ""}));
        if (deviceModel != null) {
            // A non-empty submodel id is shown in parentheses after the model name, as in
            // "name(sub)", and the hardware-bit refinement is skipped.
            if (!subModelId.isEmpty()) {
                reportBody.append(String.format("Model: %s(%s)\n", new Object[]{deviceModel.getModelName(), subModelId}));
            } else {
                String modelName = deviceModel.getModelName();

                // Refine the model name from the hardware flag bits.
                if (deviceModel instanceof ISensorHdModel && cameraSettings != null) {
                    // For this model, bits 5 and 2 of the hardware version are tested. 0x24 (36)
                    // sets both bits and 0x04 (4) sets only bit 2, and both pick the same label.
                    // 0x20 (32) sets only bit 5 and picks another label. With neither bit set, the
                    // default name stays.
                    boolean sup = ((cameraSettings.getHardwareVersion() >> 5) & 1) == 1;
                    boolean cs = ((cameraSettings.getHardwareVersion() >> 2) & 1) == 1;
                    if (sup && cs) {
                        modelName = "Patio";
                    } else if (sup) {
                        modelName = "iSensor";
                    } else if (cs) {
                        modelName = "Patio";
                    }
                } else if ( deviceModel instanceof ICamProModel && cameraSettings != null) {
                    // Bit 6 is checked before bit 3, so 0x48 (72), which sets both, gets the bit-6
                    // label.
                    boolean ar2 = ((cameraSettings.getHardwareVersion() >> 6) & 1) == 1;
                    boolean cameraProdel = ((cameraSettings.getHardwareVersion() >> 3) & 1) == 1;
                    if (ar2)
                        modelName = "AR2";
                    else if (cameraProdel)
                        modelName = "iCamPro Deluxe";
                }
                else if ( deviceModel instanceof KoovaModel && cameraSettings != null) {
                    // Bit 11 is the value 2048, and any hardware version with it set gets the
                    // alternate label.
                    boolean sens = ((cameraSettings.getHardwareVersion() >> 11) & 1) == 1;
                    if (sens)
                        modelName = "iSensor Pro";
                }
                else if ( deviceModel instanceof Ar3Device && cameraSettings != null && MiscUtils.isBitNineSet(cameraSettings.getHardwareVersion())) {
                    // Chosen only when MiscUtils.isBitNineSet accepts the hardware version.
                    modelName = "AR3S";
                }
                reportBody.append(String.format("Model: %s\n", new Object[]{modelName}));
            }
        }

        // The AMID line ends with a blank line, so any appended config or stack trace starts as
        // its own block.
        reportBody.append(String.format("AMID: %s\n\n", new Object[]{cameraSettings != null ? cameraSettings.getId() : cameraID}));
        // The stripped camera preferences are appended only when a camera is known and the
        // remote-config flag is true.
        if ((cameraSettings != null) && com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("ONKYO_PARAMETERS")) {
            reportBody.append(new StrippedConfigFetcher(new PrefsConfigFetcher(context, cameraSettings.getId())).get());
        }
        return reportBody;
    }


    private void sendReportEmail(String recipient, String subject, String text) {
        // A mailto SENDTO intent is handled only by mail apps, and the recipient is taken from the
        // URI.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", recipient, null));
        intent.addFlags(268435456);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", text);
        context.startActivity(intent);
    }


    @Override
    public void send(Context appContext, org.acra.collector.CrashReportData reportData) {

        CameraStore cameraStore = CameraStore.getInstance();
        CameraStore.CameraSettings cameraSettings = cameraStore.getCameraAt(cameraStore.getLastPosition());

        // A report counts as feedback when its stack trace contains the simple name of
        // FeedbackException. It then goes to the feedback address with the feedback subject.
        boolean callBack = reportData.get(ReportField.STACK_TRACE).contains(FeedbackException.class.getSimpleName());
        String str1 = callBack ? appContext.getResources().getString(R.string.feedback_email) : appContext.getResources().getString(R.string.report_email);
        // The subject is the app name, then the subject text, then the camera id in parentheses,
        // as in "App Subject (id)". With no camera it is "App Subject ()".
        String str2 = String.format("%s %s (%s)", appContext.getString(R.string.applaunchname), appContext.getString(callBack ? R.string.acra_mail_feedback_subject : R.string.acra_mail_report_subject), cameraSettings != null ? cameraSettings.getId() : "");
        // buildReportBody is called once in either branch, and only crash reports get the stack
        // trace appended.
        String body = callBack ? buildReportBody(reportData).toString() : buildReportBody(reportData).append(reportData.get(ReportField.STACK_TRACE)).toString();
        sendReportEmail(str1, str2,body);
    }
}
