package eu.evrolor.cerebro.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class EvrolorGroupActTest {

    StandIn standIn;

    @Before
    public void threeCameras() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", "EVR000001", "02ebf05107e1", "e5db97e0-6c90-31da-9310-2f2c0515abd1", "").setDisplayName("Front door");
        store.addCamera("acc1308h01", "EVR000002", "02ebf05107e2", "e5db97e0-6c90-31da-9310-2f2c0515abd2", "").setDisplayName("Garden");
        store.addCamera("acr1501h01", "EVR000003", "02ebf05107e3", "e5db97e0-6c90-31da-9310-2f2c0515abd3", "").setDisplayName("Garage");
        standIn = new StandIn();
        standIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** The groups screen, once it has loaded the cameras' groups from the service. */
    private static EvrolorGroupAct open() throws Exception {
        EvrolorGroupAct groups = Robolectric.buildActivity(EvrolorGroupAct.class,
                new Intent(RuntimeEnvironment.getApplication(), EvrolorGroupAct.class)).setup().get();
        RecyclerView devices = groups.findViewById(R.id.group_deviceList);
        AppLauncher.waitFor(() -> devices.getAdapter().getItemCount() > 0 && devices.getChildCount() > 0);
        return groups;
    }

    private static List<String> texts(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void check(RecyclerView devices, String name) {
        for (int i = 0; i < devices.getChildCount(); i++) {
            if (((TextView) devices.getChildAt(i).findViewById(R.id.group_deviceName)).getText().toString().equals(name)) {
                devices.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void act(EvrolorGroupAct groups, Map<String, List<String>> expected) throws Exception {
        groups.findViewById(R.id.group_actionButton).performClick();
        AppLauncher.waitFor(() -> standIn.groups().equals(expected));
        AppLauncher.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGroupIsCreatedListedGrownShrunkAndDeleted() throws Exception {
        EvrolorGroupAct first = open();
        RecyclerView firstGroups = first.findViewById(R.id.rvGroupNameList);
        RecyclerView firstDevices = first.findViewById(R.id.group_deviceList);
        assertEquals(List.of("Front door", "Garden", "Garage"), texts(firstDevices, R.id.group_deviceName));

        check(firstDevices, "Front door");
        check(firstDevices, "Garden");
        first.findViewById(R.id.group_actionButton).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(name).getView()).setText("Home");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitFor(() -> standIn.groups().equals(Map.of("Home", List.of("EVR000001", "EVR000002"))));
        AppLauncher.waitFor(() -> texts(firstGroups, R.id.tvGroupItemTitle).equals(List.of("Home")));
        assertEquals(List.of("Home"), texts(firstGroups, R.id.tvGroupItemTitle));
        assertEquals(List.of("Garage"), texts(firstDevices, R.id.group_deviceName));

        EvrolorGroupAct groups = open();
        RecyclerView groupList = groups.findViewById(R.id.rvGroupNameList);
        RecyclerView devices = groups.findViewById(R.id.group_deviceList);
        assertEquals(List.of("Home"), texts(groupList, R.id.tvGroupItemTitle));
        groupList.getChildAt(0).findViewById(R.id.igGroupAdd).performClick();
        check(devices, "Garage");
        act(groups, Map.of("Home", List.of("EVR000001", "EVR000002", "EVR000003")));
        assertEquals(List.of(), texts(devices, R.id.group_deviceName));

        groupList.getChildAt(0).findViewById(R.id.igGroupDelete).performClick();
        assertEquals(List.of("Front door", "Garden", "Garage"), texts(devices, R.id.group_deviceName));
        check(devices, "Front door");
        act(groups, Map.of("Home", List.of("EVR000002", "EVR000003")));
        assertEquals(List.of("Garden", "Garage"), texts(devices, R.id.group_deviceName));

        for (int tap = 0; tap < 12; tap++) {
            groups.findViewById(R.id.group_title).performClick();
        }
        AppLauncher.waitFor(() -> standIn.groups().isEmpty());
        assertEquals(Map.of(), standIn.groups());
        AppLauncher.waitFor(() -> groups.groupAdapter.getItemCount() == 0);
        assertEquals(List.of("Front door", "Garden", "Garage"), texts(devices, R.id.group_deviceName));
    }
}
