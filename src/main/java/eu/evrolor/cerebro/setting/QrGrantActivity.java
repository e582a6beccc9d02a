/*
 * Shows a QR code for sharing the current camera. It builds a JSON object describing either the
 * camera alone or a given viewer plus the camera, encrypts its text, renders it as a bitmap and
 * displays it with the camera id and a name. The screen is kept on at full brightness while the
 * code is shown. The back and share buttons get their own click listeners, and the share listener
 * receives the camera id and viewer uuid.
 */
package eu.evrolor.cerebro.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.AesCipher;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.QrCodeGenerator;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.ProductModel;
import eu.evrolor.cerebro.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QR Code page
 */
public class QrGrantActivity extends Activity {

    @InjectView(R.id.imgSetupDevice)
    ImageView mImgQrCode;

    @InjectView(R.id.btn_back)
    ImageButton mBtnBack;

    @InjectView(R.id.btn_share)
    ImageButton mBtnShare;

    @InjectView(R.id.qrcode_amid_txt)
    TextView mAmidTxt;

    @InjectView(R.id.qrcode_fullname_txt)
    TextView mFullNameTxt;

    /**
     * Deleted in onDestroy if it has been set and is still on disk.
     */
    File tempFile = null;

    /**
     * Holds this activity itself, set in onCreate.
     */
    Activity hostActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_grant);
        // Must follow setContentView, because injection looks the views up in the inflated layout.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        // All three extras are optional; a missing or empty viewer_uuid selects the camera-only
        // payload below.
        String viewerUuid = intent.getStringExtra("viewer_uuid");
        String viewerCred = intent.getStringExtra("viewer_cred");
        String viewerName = intent.getStringExtra("viewer_name");

        // The id is shown as it is and is also compared with the display name to decide which name
        // text appears.
        String amid = CameraStore.getInstance().getCurrentCamera().getId();
        String displayname = CameraStore.getInstance().getCurrentCamera().getDisplayName();

        hostActivity = this;
        mAmidTxt.setText(amid);

        JSONObject json = new JSONObject();
        try {
            if (viewerUuid == null || viewerUuid.isEmpty()) {
                json.put("uuid", CameraStore.getInstance().getCurrentCamera().getUuid());
                // When the display name equals the id, the name line is left empty so the id is
                // not shown twice.
                if (amid.compareTo(displayname) == 0) {
                    mFullNameTxt.setText("");
                } else {
                    mFullNameTxt.setText(displayname);
                }

            }
            else {
                // If viewerCred is null, JSONObject.put removes the key rather than storing a
                // value.
                json.put("viewerUuid", viewerUuid);
                json.put("viewerCred", viewerCred);
                if (viewerName == null) {
                    mFullNameTxt.setText("");
                } else {
                    mFullNameTxt.setText(viewerName);
                }
                // 共有ユーザの場合、デバイス名も表示
                if (!amid.equals(displayname)) {
                    mAmidTxt.setText(displayname + " (" + amid + ")");
                }

            }

            // These keys are common to both payload kinds; e.g. a viewer payload has viewerUuid,
            // viewerCred and these nine keys but no uuid.
            CameraStore.CameraSettings camera = CameraStore.getInstance().getCurrentCamera();
            json.put("fwVer", camera.getFirmwareVersion());
            json.put("mac", camera.getMacAddress());
            json.put("amid", camera.getId());
            json.put("name", camera.getDisplayName());
            // A new random value is generated on every onCreate, so each displayed code differs
            // even for the same camera.
            json.put("secret", MiscUtils.randomAlphanumeric(0, 32));
            json.put("modelId", camera.getModelId());
            json.put("submodelId", camera.getSubmodelId());
            json.put("avatar", camera.getCustomizedAvatar());
            json.put("hwVer", camera.getHardwareVersion());
        }
        catch (JSONException e) {
            // On a JSON error the code is still built from whatever keys were added before it.
            e.printStackTrace();
        }

        // The model id is passed as the second argument to the cipher, and the scanning side must
        // decrypt with the same value.
        String encryptedJson = AesCipher.encrypt(json.toString(), ProductModel.EVROLOR.modelId);
        Bitmap b = QrCodeGenerator.createQrBitmap(encryptedJson, false, false);
        mImgQrCode.setImageBitmap(b);

        // Keeps the display on and bright for as long as the code is shown.
        UiHelper.keepScreenOn(this);
        UiHelper.setFullBrightness(this);

        mBtnBack.setOnClickListener(new QrCloseClickListener(this));

        mBtnShare.setOnClickListener(new QrShareClickListener(this, amid, viewerUuid));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a file that was set and still exists is deleted.
        if( tempFile != null && tempFile.exists() ){
            tempFile.delete();
        }
    }

}
