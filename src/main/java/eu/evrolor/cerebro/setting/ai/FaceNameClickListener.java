/*
 * Dialog click handler that reads the typed name, stores it trimmed on the fragment as
 * selectedFaceId, and shows a setting message. It then sends the name for the current camera
 * through FaceApi, and the reply goes to an InsertNameCallback built from this listener.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import sdk.cloud.api.face.FaceApi;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.R;

class FaceNameClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        fragment.selectedFaceId = nameInput.getText().toString().trim();

        // A blank or whitespace-only entry stops here, but selectedFaceId has already been set to
        // the empty string.
        if (fragment.selectedFaceId.isEmpty()) {
            return;
        }

        fragment.showMessageOnUi(R.string.common_setting);

        FaceApi.insertName(fragment.appContext,
                CameraStore.getInstance().getCurrentCamera(),
                fragment.selectedFaceId,
                new InsertNameCallback(this));
    }

    FaceNameClickListener(AiRecognitionFrag frag, EditText nameInput, boolean enabled, Spinner spinner) {
        super();
        this.fragment = frag;
        this.nameInput = nameInput;
        this.enabled = enabled;
        this.spinner = spinner;
    }

    final AiRecognitionFrag fragment;
    final EditText nameInput;
    final boolean enabled;
    final Spinner spinner;

}
