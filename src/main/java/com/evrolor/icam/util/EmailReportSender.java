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
    private Context context;

    public EmailReportSender(Context context) {
        this.context = context;
    }

    private StringBuilder buildReportBody(org.acra.collector.CrashReportData localB) {
        CameraStore localCameraStore = CameraStore.getInstance();
        CameraStore.CameraSettings cameraSettings = localCameraStore.getCameraAt(localCameraStore.getLastPosition());
        StringBuilder localStringBuilder = new StringBuilder();
        String cameraID = "";
        String subModelId = "";
        if (cameraSettings != null) {
            subModelId = cameraSettings.getSubmodelId();
        }
        DeviceModel2 deviceModel = DeviceFactory.createDevice(cameraSettings);
        localStringBuilder.append(String.format("Package: %s\n", new Object[]{localB.get(ReportField.PACKAGE_NAME)}));
        localStringBuilder.append(String.format("App Version: %s\n", new Object[]{new AppVersion().get()}));
        localStringBuilder.append(String.format("Android version: %s\n", new Object[]{localB.get(ReportField.ANDROID_VERSION)}));
        localStringBuilder.append(String.format("Phone brand: %s\n", new Object[]{localB.get(ReportField.BRAND)}));
        localStringBuilder.append(String.format("Phone model: %s\n", new Object[]{localB.get(ReportField.PHONE_MODEL)}));
        localStringBuilder.append(String.format("Fw version: %s\n", new Object[]{cameraSettings != null ? cameraSettings.getFirmwareVersion() : ""}));
        if (deviceModel != null) {
            if (!subModelId.isEmpty()) {
                localStringBuilder.append(String.format("Model: %s(%s)\n", new Object[]{deviceModel.getModelName(), subModelId}));
            } else {
                String modelName = deviceModel.getModelName();

                // Refine the model name from the hardware flag bits.
                if (deviceModel instanceof ISensorHdModel && cameraSettings != null) {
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
                    boolean ar2 = ((cameraSettings.getHardwareVersion() >> 6) & 1) == 1;
                    boolean cameraProdel = ((cameraSettings.getHardwareVersion() >> 3) & 1) == 1;
                    if (ar2)
                        modelName = "AR2";
                    else if (cameraProdel)
                        modelName = "iCamPro Deluxe";
                }
                else if ( deviceModel instanceof KoovaModel && cameraSettings != null) {
                    boolean sens = ((cameraSettings.getHardwareVersion() >> 11) & 1) == 1;
                    if (sens)
                        modelName = "iSensor Pro";
                }
                else if ( deviceModel instanceof Ar3Device && cameraSettings != null && MiscUtils.isBitNineSet(cameraSettings.getHardwareVersion())) {
                    modelName = "AR3S";
                }
                localStringBuilder.append(String.format("Model: %s\n", new Object[]{modelName}));
            }
        }

        localStringBuilder.append(String.format("AMID: %s\n\n", new Object[]{cameraSettings != null ? cameraSettings.getId() : cameraID}));
        if ((cameraSettings != null) && com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("ONKYO_PARAMETERS")) {
            localStringBuilder.append(new StrippedConfigFetcher(new PrefsConfigFetcher(context, cameraSettings.getId())).get());
        }
        return localStringBuilder;
    }


    private void sendReportEmail(String paramString1, String paramString2, String paramString3) {
        Intent localIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", paramString1, null));
        localIntent.addFlags(268435456);
        localIntent.putExtra("android.intent.extra.SUBJECT", paramString2);
        localIntent.putExtra("android.intent.extra.TEXT", paramString3);
        context.startActivity(localIntent);
    }


    @Override
    public void send(Context paramContext, org.acra.collector.CrashReportData localB) {

        CameraStore localCameraStore = CameraStore.getInstance();
        CameraStore.CameraSettings cameraSettings = localCameraStore.getCameraAt(localCameraStore.getLastPosition());

        boolean callBack = localB.get(ReportField.STACK_TRACE).contains(FeedbackException.class.getSimpleName());
        String str1 = callBack ? paramContext.getResources().getString(R.string.feedback_email) : paramContext.getResources().getString(R.string.report_email);
        String str2 = String.format("%s %s (%s)", paramContext.getString(R.string.applaunchname), paramContext.getString(callBack ? R.string.acra_mail_feedback_subject : R.string.acra_mail_report_subject), cameraSettings != null ? cameraSettings.getId() : "");
        String body = callBack ? buildReportBody(localB).toString() : buildReportBody(localB).append(localB.get(ReportField.STACK_TRACE)).toString();
        sendReportEmail(str1, str2,body);
    }
}
