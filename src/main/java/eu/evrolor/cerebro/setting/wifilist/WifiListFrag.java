package eu.evrolor.cerebro.setting.wifilist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.mainthread.MainThreadProvider;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.evrolor.cerebro.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Wi-Fi networks the camera may join (its "ap" list, argument AP_SETTING): tap one to edit it, Apply sends
 * the list to the camera (a WifiJsonHolder for the settings screen), which then restarts.
 */
public class WifiListFrag extends Fragment {
    static final int EDIT_WIFI = 1;

    @InjectView(R.id.wifiList_list)
    ListView mWifiList;

    final List<WifiItem> items = new ArrayList<WifiItem>();
    WifiListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_setting_wifi_list, container, false);
        ButterKnife.inject(this, view);
        items.clear();
        try {
            JSONArray list = new JSONArray(getArguments().getString("AP_SETTING", "[]"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject ap = list.getJSONObject(i);
                String ssid = ap.optString("ssid");
                items.add(new WifiItem(ssid, ap.optString("pwd"), !ssid.isEmpty(), ap.optInt("signal")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new WifiListAdapter(getActivity(), R.layout.layout_wifi_item, items);
        mWifiList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    void onApListItemClick(int position) {
        WifiItem item = items.get(position);
        Intent intent = new Intent(getActivity(), WifiEditActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("wifi_ssid", item.getSsid());
        intent.putExtra("wifi_pw", item.getPassword());
        startActivityForResult(intent, EDIT_WIFI);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != EDIT_WIFI || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        WifiItem item = items.get(data.getIntExtra("pos", 0));
        item.setSsid(data.getStringExtra("wifi_ssid"));
        item.setPassword(data.getStringExtra("wifi_pw"));
        item.setEnabled(!item.getSsid().isEmpty());
        adapter.notifyDataSetChanged();
    }

    void onClickApplyBtn(FrameLayout button) {
        JSONArray list = new JSONArray();
        try {
            for (int i = 0; i < items.size(); i++) {
                JSONObject ap = new JSONObject();
                ap.put("index", i);
                ap.put("ssid", items.get(i).getSsid());
                ap.put("pwd", items.get(i).getPassword());
                list.put(ap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainThreadProvider.getInstance().post(new WifiJsonHolder(list));
    }
}
