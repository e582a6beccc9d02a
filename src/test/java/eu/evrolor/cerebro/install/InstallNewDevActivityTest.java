package eu.evrolor.cerebro.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;



import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.frag.ChooseInstallMethodFrag;
import eu.evrolor.cerebro.install.frag.ChooseProductFrag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3Frag;
import eu.evrolor.cerebro.install.frag.PreparePowerOnAR3NextFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InstallNewDevActivityTest {
    private Context context;
    private InstallNewDevActivity activity;

    @Before
    public void openWizard() {
        context = RuntimeEnvironment.getApplication();
        CameraStore.getInstance().init(context);
        ActivityController<InstallNewDevActivity> controller =
                Robolectric.buildActivity(InstallNewDevActivity.class, new Intent(context, InstallNewDevActivity.class));
        activity = controller.setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment step() {
        return activity.getFragmentManager().findFragmentById(R.id.frag_content);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void opensOnTheProductChoice() {
        assertTrue(step() instanceof ChooseProductFrag);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_icamhd).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_install_transfer).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_install_back).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_install_next).getVisibility());
    }

    @Test
    public void aScannedCodeThatIsNotACamerasShowsTheWrongQrCodeError() {
        click(R.id.btn_install_transfer);
        ShadowActivity shadow = shadowOf(activity);
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());

        Intent result = new Intent()
                .putExtra("SCAN_RESULT_FORMAT", "QR_CODE")
                .putExtra("SCAN_RESULT", "https://example.com/not-a-camera");
        shadow.receiveResult(scan, Activity.RESULT_OK, result);
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.error_qr_scan_wrong_qr_code),
                ((TextView) dialog.findViewById(eu.evrolor.cerebro.ViewIds.message)).getText().toString());
        assertEquals(0, CameraStore.getInstance().getCameraCount());
    }

    @Test
    public void anAr3GoesThroughItsTwoPowerPagesThenToTheMethodChoice() {
        click(R.id.btn_ar3);
        assertTrue(step() instanceof PreparePowerOnAR3Frag);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_install_next).getVisibility());

        click(R.id.btn_install_next);
        assertTrue(step() instanceof PreparePowerOnAR3NextFrag);

        click(R.id.btn_install_next);
        assertTrue(step() instanceof ChooseInstallMethodFrag);

        click(R.id.btn_install_back);
        assertTrue(step() instanceof PreparePowerOnAR3NextFrag);
    }
}
