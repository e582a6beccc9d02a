package eu.evrolor.cerebro.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.aws.RelayClient.DeviceState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.MainMenuActivity;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.binding.CameraManagementBindingBase;
import eu.evrolor.cerebro.prefs.SettingsStore;

import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class CameraManagementTest {

    StandIn standIn;
    CameraStore store = CameraStore.getInstance();

    @Before
    public void threeCameras() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        store.init(context);
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", "EVR000001", "02ebf05107e1", "e5db97e0-6c90-31da-9310-2f2c0515abd1", "").setDisplayName("Front door");
        store.addCamera("acc1308h01", "EVR000002", "02ebf05107e2", "e5db97e0-6c90-31da-9310-2f2c0515abd2", "").setDisplayName("Garden");
        store.addCamera("acr1501h01", "EVR000003", "02ebf05107e3", "e5db97e0-6c90-31da-9310-2f2c0515abd3", "").setDisplayName("Garage");
        store.getCamera("EVR000001").setStatus(DeviceState.ONLINE.code);
        SettingsStore.getInstance(context).setBadgeNumber(store.getCamera("EVR000002"), 2);
        standIn = new StandIn();
        // an earlier test's relay is gone: the status connection starts anew, as after a network change
        DeviceStatusManager.releaseInstance();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** The management list, as the home screen's button opens it. */
    private RecyclerView openFromHome() throws Exception {
        standIn.start();
        Activity home = AppLauncher.launch();
        home.findViewById(R.id.mainMenu_cameraManagement).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraManagementActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CameraManagementActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.cameraManagement_listview);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void theListStaysWhenTheScreenTurns() throws Exception {
        standIn.start();
        ActivityController<CameraManagementActivity> controller = Robolectric.buildActivity(CameraManagementActivity.class).setup();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertEquals(3, ((RecyclerView) controller.get().findViewById(R.id.cameraManagement_listview)).getChildCount());
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeScreenListsTheStoredCamerasWithTheirNameStateAndAlerts() throws Exception {
        standIn.addCamera("EVR000001", "acr1501h01", "02ebf05107e1", "e5db97e0-6c90-31da-9310-2f2c0515abd1", "v4.1.0", "");
        RecyclerView list = openFromHome();

        assertEquals(3, list.getChildCount());
        assertEquals("Front door", text(list, 0, R.id.itemCameraManagement_title));
        assertEquals("Garden", text(list, 1, R.id.itemCameraManagement_title));
        assertEquals("Garage", text(list, 2, R.id.itemCameraManagement_title));
        CameraManagementBindingBaseView garden = new CameraManagementBindingBaseView(list.getChildAt(1));
        assertEquals("EVR000002", garden.amid());
        assertEquals("2 new alerts", garden.subtitle().getText().toString());
        assertEquals(View.VISIBLE, garden.subtitle().getVisibility());
        assertEquals(View.INVISIBLE, new CameraManagementBindingBaseView(list.getChildAt(0)).subtitle().getVisibility());
        assertEquals(R.drawable.dev_status_online, shadowOf(((ImageView) list.getChildAt(0)
                .findViewById(R.id.itemCameraManagement_deviceStatus)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dev_status_offline, shadowOf(((ImageView) list.getChildAt(1)
                .findViewById(R.id.itemCameraManagement_deviceStatus)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void draggingACameraDownChangesTheStoredOrder() throws Exception {
        RecyclerView list = openFromHome();
        list.getRootView().findViewById(R.id.cameraManagement_reorderButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View handle = list.getChildAt(0).findViewById(R.id.itemCameraManagement_dragIcon);
        assertTrue(handle.getWidth() > 0);

        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        int row = list.getChildAt(0).getHeight();
        long down = SystemClock.uptimeMillis();
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y + row * 1.5f * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, y + row * 1.5f, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("EVR000002", "EVR000001", "EVR000003"), store.getInstalledIds());
    }

    @Test
    public void theMenuRenamesACameraOnTheCameraAndShowsItOnTheHomeScreen() throws Exception {
        store.getCamera("EVR000002").setPassword("secret");
        standIn.addCamera("EVR000002", "acc1308h01", "02ebf05107e2", "e5db97e0-6c90-31da-9310-2f2c0515abd2", "v4.1.0", "secret");
        RecyclerView list = openFromHome();
        list.getChildAt(1).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = (EditText) shadowOf(rename).getView();
        assertEquals("Garden", name.getText().toString());
        name.setText("Back yard");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitFor(() -> "Back yard".equals(text(list, 1, R.id.itemCameraManagement_title)));

        assertEquals("Back yard", standIn.camera("EVR000002").config().get("skypeFullName").getAsString());
        assertEquals("Back yard", text(list, 1, R.id.itemCameraManagement_title));

        list.getChildAt(1).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent home = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("EVR000002", store.getCurrentCamera().getId());
    }

    @Test
    public void aCameraDeletedFromItsMenuLeavesTheStoreAndItsPushSubscription() throws Exception {
        RecyclerView list = openFromHome();
        // the start subscribed the cameras with the phone's push token
        AppLauncher.waitFor(() -> !standIn.pushSubscriptions("EVR000002").isEmpty());
        String token = store.getPushRegistrationId();
        assertEquals(Set.of(token), standIn.pushSubscriptions("EVR000002"));

        list.getChildAt(1).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete camera", menu.getListView().getAdapter().getItem(3));
        shadowOf(menu).clickOnItem(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals(3, store.getInstalledIds().size());
        list.getChildAt(1).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("EVR000001", "EVR000003"), store.getInstalledIds());
        assertEquals(2, list.getChildCount());
        assertEquals("Garage", text(list, 1, R.id.itemCameraManagement_title));
        AppLauncher.waitFor(() -> standIn.pushSubscriptions("EVR000002").isEmpty());
        assertEquals(Set.of(), standIn.pushSubscriptions("EVR000002"));
        assertEquals(Set.of(token), standIn.pushSubscriptions("EVR000001"));
    }

    /** A row's views bound through its data binding. */
    static class CameraManagementBindingBaseView {
        final CameraManagementBindingBase binding;

        CameraManagementBindingBaseView(View row) {
            binding = DataBindingUtil.bind(row);
        }

        String amid() {
            return ((TextView) ((ViewGroup) binding.amidLabel.getParent()).getChildAt(1)).getText().toString();
        }

        TextView subtitle() {
            return binding.subtitleText;
        }
    }
}
