package eu.evrolor.cerebro.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.group.api.GroupApi;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.CameraStore.CameraSettings;
import com.loopj.android.http.TextHttpResponseHandler;

import eu.evrolor.cerebro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cloud groups of the user's cameras: loads where each camera stands and the groups it is in, then creates a
 * group of the cameras checked (NEW), adds cameras to a group (ADD) or takes them out of it (DELETE). Many taps in a
 * row on the title delete the group chosen.
 */
public class EvrolorGroupAct extends Activity {

    enum Mode {
        NEW, ADD, DELETE
    }

    private static final long REQUEST_TIMEOUT = 30000L;

    Context context;
    Mode mode = Mode.NEW;
    GroupAdapter groupAdapter;
    DeviceAdapter deviceAdapter;
    /** The cameras the group has once the request under way is done (for a new group: the cameras chosen). */
    List<String> selectedDevices = new ArrayList<>();
    List<String> deviceIds = new ArrayList<>();
    List<String> deviceNames = new ArrayList<>();
    String currentGroupName;
    TextHttpResponseHandler deviceCallback;
    Handler handler;
    Runnable refreshRunnable;
    int selectedCount;

    private final Map<String, String> groupNames = new LinkedHashMap<>();
    private final Map<String, List<String>> groupDevices = new HashMap<>();
    private final Map<String, Integer> keyAttrs = new HashMap<>();
    private int loadingStage;
    private int loadingCount;
    private ProgressDialog progressDialog;
    private CheckBox masterBox;
    private Button actionButton;
    private final SwitchChangeListener masterListener = new SwitchChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evrolor_group);
        context = this;
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new ResetTapCounterRunnable(this);
        deviceCallback = new CreateGroupCallback(this);
        CameraStore store = CameraStore.getInstance();
        store.init(this);
        for (String id : store.getInstalledIds()) {
            deviceIds.add(id);
            deviceNames.add(store.getCamera(id).getDisplayName());
        }

        groupAdapter = new GroupAdapter();
        RecyclerView groups = findViewById(R.id.rvGroupNameList);
        groups.setLayoutManager(new LinearLayoutManager(this));
        groups.setAdapter(groupAdapter);
        deviceAdapter = new DeviceAdapter(this);
        RecyclerView devices = findViewById(R.id.group_deviceList);
        devices.setLayoutManager(new LinearLayoutManager(this));
        devices.setAdapter(deviceAdapter);
        masterBox = findViewById(R.id.group_masterSwitch);
        masterBox.setOnCheckedChangeListener(masterListener);
        actionButton = findViewById(R.id.group_actionButton);
        actionButton.setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.group_newButton).setOnClickListener(new ReloadClickListener(this));
        findViewById(R.id.group_title).setOnClickListener(new SecretTapListener(this));

        advanceLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** Asks the name of the new group of the cameras checked. */
    void showGroupNameDialog() {
        selectedDevices = deviceAdapter.checkedItems();
        EditText name = new EditText(this);
        name.setHint(R.string.group_name_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.group_name_title)
                .setView(name)
                .setPositiveButton(R.string.common_ok, new CreateGroupClickListener(this, name))
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    void addDevicesToGroup() {
        String groupId = groupAdapter.getSelectedGroupId();
        List<String> checked = deviceAdapter.checkedItems();
        selectedDevices = new ArrayList<>(getDevicesOfGroup(groupId));
        selectedDevices.addAll(checked);
        List<Integer> attrs = new ArrayList<>();
        for (String id : checked) {
            attrs.add(keyAttrOfDevice(deviceNames.get(deviceIds.indexOf(id))));
        }
        if (GroupApi.addDevices(context, groupId, cameras(checked), attrs, new AddDeviceCallback(this))) {
            showProgress();
        }
    }

    void removeDevicesFromGroup() {
        String groupId = groupAdapter.getSelectedGroupId();
        List<String> checked = deviceAdapter.checkedItems();
        selectedDevices = new ArrayList<>(getDevicesOfGroup(groupId));
        selectedDevices.removeAll(checked);
        if (GroupApi.removeDevices(context, groupId, cameras(checked), new DeleteDeviceCallback(this))) {
            showProgress();
        }
    }

    void deleteGroup() {
        String groupId = groupAdapter.getSelectedGroupId();
        if (groupId != null && GroupApi.deleteGroup(context, groupId, new DeleteGroupCallback(this))) {
            showProgress();
        }
    }

    /** The group, named, has these cameras. */
    synchronized void addGroup(String groupId, String name, List<String> devices) {
        groupNames.put(groupId, name);
        addGroup(groupId, devices);
    }

    /** The group has these cameras. */
    synchronized void addGroup(String groupId, List<String> devices) {
        groupDevices.put(groupId, new ArrayList<>(devices));
    }

    synchronized void removeGroup(String groupId) {
        groupNames.remove(groupId);
        groupDevices.remove(groupId);
    }

    synchronized List<String> getDevicesOfGroup(String groupId) {
        List<String> devices = new ArrayList<>();
        for (String id : deviceIds) {
            if (groupDevices.containsKey(groupId) && groupDevices.get(groupId).contains(id)) {
                devices.add(id);
            }
        }
        return devices;
    }

    synchronized List<String> getUngroupedDevices() {
        List<String> devices = new ArrayList<>(deviceIds);
        for (List<String> grouped : groupDevices.values()) {
            devices.removeAll(grouped);
        }
        return devices;
    }

    synchronized int keyAttrOfDevice(String name) {
        Integer attr = keyAttrs.get(name);
        return attr == null ? 0 : attr;
    }

    /** The groups the status query found a camera in: {"groups": [{"group_id", "name", "devices"}]}. */
    void showGroupsOfDevice(JSONObject json) {
        JSONArray groups = json.optJSONArray("groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            JSONArray devices = group.optJSONArray("devices");
            List<String> ids = new ArrayList<>();
            for (int j = 0; devices != null && j < devices.length(); j++) {
                ids.add(devices.optString(j));
            }
            addGroup(group.optString("group_id"), group.optString("name"), ids);
        }
    }

    /** Where the cameras stand at the group service: {"devices": [{"amid", "attr"}]}. */
    synchronized void showBatchResults(JSONObject json) {
        JSONArray devices = json.optJSONArray("devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            JSONObject device = devices.optJSONObject(i);
            int position = deviceIds.indexOf(device.optString("amid"));
            if (position >= 0) {
                keyAttrs.put(deviceNames.get(position), device.optInt("attr"));
            }
        }
    }

    /** The cameras the service did not take ("invalid_devices"), named in a message. */
    Collection<String> showInvalidDevices(JSONObject json) {
        List<String> invalid = new ArrayList<>();
        List<String> names = new ArrayList<>();
        JSONArray devices = json.optJSONArray("invalid_devices");
        for (int i = 0; devices != null && i < devices.length(); i++) {
            String id = devices.optString(i);
            invalid.add(id);
            int position = deviceIds.indexOf(id);
            names.add(position >= 0 ? deviceNames.get(position) : id);
        }
        if (!names.isEmpty()) {
            Toast.makeText(context, getString(R.string.group_not_done_for, String.join(", ", names)), Toast.LENGTH_SHORT).show();
        }
        return invalid;
    }

    void showErrorMessage(JSONObject json) {
        Toast.makeText(context, json.optString("msg", getString(R.string.group_error, json.optInt("rc"))), Toast.LENGTH_SHORT).show();
    }

    /** After a group was made or grew: the cameras in no group, to choose from. */
    void refreshUi() {
        deviceAdapter.setItems(getUngroupedDevices());
        refreshGroupItems();
    }

    void refreshGroupItems() {
        groupAdapter.notifyItemsChanged();
        deviceAdapter.notifyItemsChanged();
        actionButton.setText(mode == Mode.NEW ? R.string.group_action_create
                : mode == Mode.ADD ? R.string.group_action_add : R.string.group_action_remove);
    }

    void resetForNewGroup() {
        mode = Mode.NEW;
        groupAdapter.selectItemAt(-1);
        deviceAdapter.setItems(getUngroupedDevices());
        triggerMasterBox(false);
        refreshGroupItems();
    }

    /** The cameras in no group, to add to this one. */
    void onRefreshDeleteMode(String groupId) {
        mode = Mode.ADD;
        deviceAdapter.setItems(getUngroupedDevices());
        refreshGroupItems();
    }

    /** The cameras of this group, to take out of it. */
    void onGroupDeleteMode(String groupId) {
        mode = Mode.DELETE;
        deviceAdapter.setItems(getDevicesOfGroup(groupId));
        refreshGroupItems();
    }

    /** Checks or unchecks "all" without checking or unchecking each camera. */
    void triggerMasterBox(boolean checked) {
        masterBox.setOnCheckedChangeListener(null);
        masterBox.setChecked(checked);
        masterBox.setOnCheckedChangeListener(masterListener);
    }

    void showProgress() {
        if (loadingCount++ == 0) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.group_loading));
        }
    }

    void decrementLoading() {
        if (loadingCount > 0 && --loadingCount == 0 && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /** The next loading step: where the cameras stand, then their groups, then the lists. */
    void advanceLoading() {
        switch (++loadingStage) {
            case 1:
                showProgress();
                new DeviceStatusThread(this).start();
                break;
            case 2:
                showProgress();
                new GroupStatusThread(this).start();
                break;
            case 3:
                handler.post(new LoadGroupsRunnable(this));
                break;
            default:
                break;
        }
    }

    void postDelayedTask(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    private synchronized String groupName(String groupId) {
        return groupNames.get(groupId);
    }

    private synchronized List<String> groupIds() {
        return new ArrayList<>(groupNames.keySet());
    }

    private static List<CameraSettings> cameras(List<String> ids) {
        List<CameraSettings> cameras = new ArrayList<>();
        for (String id : ids) {
            cameras.add(CameraStore.getInstance().getCamera(id));
        }
        return cameras;
    }

    /** Asks the service (on the main thread, where its answers come), one camera after the other, where each camera stands. */
    static class DeviceStatusThread extends Thread {
        final EvrolorGroupAct owner;
        final Object lock = new Object();

        DeviceStatusThread(EvrolorGroupAct owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            for (String id : owner.deviceIds) {
                synchronized (lock) {
                    owner.handler.post(new DeviceStatusRunnable(this, CameraStore.getInstance().getCamera(id), id));
                    try {
                        lock.wait(REQUEST_TIMEOUT);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            owner.handler.post(new ReloadAfterCreateRunnable(this));
        }
    }

    /** Asks the service (on the main thread), one camera after the other, the groups each camera is in. */
    static class GroupStatusThread extends Thread {
        final EvrolorGroupAct owner;
        final Object lock = new Object();

        GroupStatusThread(EvrolorGroupAct owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            for (String id : owner.deviceIds) {
                synchronized (lock) {
                    owner.handler.post(new DeviceGroupStatusRunnable(this, id));
                    try {
                        lock.wait(REQUEST_TIMEOUT);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            owner.handler.post(new ReloadAfterDeleteRunnable(this));
        }
    }

    /** The groups, each with its add and remove buttons; one of them is the group chosen. */
    class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> ids = new ArrayList<>();
        private int selected = -1;

        String getSelectedGroupId() {
            return selected >= 0 && selected < ids.size() ? ids.get(selected) : null;
        }

        String getSelectedGroupName() {
            String groupId = getSelectedGroupId();
            return groupId == null ? null : groupName(groupId);
        }

        String getGroupIdAt(int position) {
            return ids.get(position);
        }

        /** Makes the group at this place the one chosen (-1: none). */
        void selectItemAt(int position) {
            selected = position;
        }

        void notifyItemsChanged() {
            String groupId = getSelectedGroupId();
            ids.clear();
            ids.addAll(groupIds());
            selected = ids.indexOf(groupId);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_group_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tvGroupItemTitle)).setText(groupName(ids.get(position)));
            row.setBackgroundResource(position == selected ? R.color.group_selected : android.R.color.transparent);
            View add = row.findViewById(R.id.igGroupAdd);
            add.setTag(position);
            add.setOnClickListener(new RemoveDeviceRefreshListener(EvrolorGroupAct.this));
            View remove = row.findViewById(R.id.igGroupDelete);
            remove.setTag(position);
            remove.setOnClickListener(new RemoveDeviceListener(EvrolorGroupAct.this));
        }

        @Override
        public int getItemCount() {
            return ids.size();
        }
    }

    /** The cameras to choose from, each with its check box. */
    static class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final EvrolorGroupAct owner;
        boolean[] checkedStates = new boolean[0];
        private final List<String> items = new ArrayList<>();

        DeviceAdapter(EvrolorGroupAct owner) {
            this.owner = owner;
        }

        boolean isAllChecked() {
            for (boolean checked : checkedStates) {
                if (!checked) {
                    return false;
                }
            }
            return checkedStates.length > 0;
        }

        void setItems(List<String> devices) {
            items.clear();
            items.addAll(devices);
            checkedStates = new boolean[items.size()];
        }

        void setAllChecked(boolean checked) {
            Arrays.fill(checkedStates, checked);
        }

        void notifyItemsChanged() {
            notifyDataSetChanged();
        }

        List<String> checkedItems() {
            List<String> checked = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (checkedStates[i]) {
                    checked.add(items.get(i));
                }
            }
            return checked;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_group_device_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View row = holder.itemView;
            row.setTag(position);
            row.setOnClickListener(new DeviceCheckedClickListener(this));
            ((TextView) row.findViewById(R.id.group_deviceName))
                    .setText(owner.deviceNames.get(owner.deviceIds.indexOf(items.get(position))));
            CompoundButton check = row.findViewById(R.id.group_deviceCheck);
            check.setOnCheckedChangeListener(null);
            check.setChecked(checkedStates[position]);
            check.setTag(position);
            check.setOnCheckedChangeListener(new DeviceCheckListener(this));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
