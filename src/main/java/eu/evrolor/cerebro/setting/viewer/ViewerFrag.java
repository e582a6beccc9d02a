/*
 * Settings screen for creating, listing and removing viewers of a camera, driven by the
 * MainThreadProvider event bus. While started, the fragment is registered on the bus. It posts an
 * AddViewerRequest when the user adds a viewer, and it receives ViewerListEvent,
 * AddViewerCredReply and RemoveViewerCredReply; each one replaces viewerList and rebuilds the rows
 * through showViewerList. Every row carries its index as a view tag, so the shared item and remove
 * listeners can look the viewer up in viewerList. Browser viewers pass through a second dialog
 * that picks once or multiple before addViewer posts the request.
 */
package eu.evrolor.cerebro.setting.viewer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.aws.ViewerList;
import app.aws.ViewerList.Viewer;
import app.mainthread.MainThreadProvider;

import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.ViewUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.OpenMode;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class ViewerFrag extends SettingFragment {
    final static String TAG = "ViewerFrag";

    /**
     * The injected view fields are filled by ViewerFrag$$ViewInjector during onCreateView and
     * nulled again by its reset.
     */
    @InjectView(R.id.viewer_name_edit)
    EditText mViewerNameEdit;

    @InjectView(R.id.viewer_type_group)
    RadioGroup mViewerTypeGroup;

    @InjectView(R.id.viewer_radio_type_app)
    RadioButton mViewerTypeApp;

    @InjectView(R.id.viewer_radio_type_browser)
    RadioButton mViewerTypeBrowser;

    @InjectView(R.id.viewer_viewer_list_layout)
    LinearLayout mViewerListLayout;

    @InjectView(R.id.viewer_list_title)
    TextView mViewerListTxt;
    
    @InjectView(R.id.viewer_viewer_list_line)
    ImageView mViewerListLineImg;
    
    /**
     * These two listeners are shared by every row and find their viewer through the index stored
     * in the clicked view's tag.
     */
    private View.OnClickListener viewItemClickListener = new ViewerItemClickListener(ViewerFrag.this);
    private View.OnClickListener removeClickListener = new ViewerRemoveClickListener(ViewerFrag.this);

    /**
     * The latest list from the bus. It stays null until the first event or reply arrives and is
     * always replaced whole, never edited here.
     */
    ViewerList viewerList;
    /**
     * Set in onActivityCreated and used as the context for inflation, dialogs, messages and
     * starting the passcode screen.
     */
    FragmentActivity activity;


    /**
     * Exact, case-sensitive comparison against every viewer's name; it needs a non-null
     * viewerList, which onClickAddViewerBtn checks first.
     */
    private boolean hasViewerNamed(String viewerName) {
        boolean duplicated = false;
        for (Viewer viewer : viewerList.getViewers()) {
            if (viewer.getName().equals(viewerName)) {
                duplicated = true;
            }
        }
        return duplicated;
    }
    
    @Override
    public void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop means bus events reach the subscribers
        // below only while the fragment is started.
        MainThreadProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        MainThreadProvider.getInstance().unregister(this);
        // Redraws the rows from the cached list; this does nothing if no list has arrived yet.
        showViewerList(viewerList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
    }

    // Disables the viewer input controls and dims them
    @Override
    public void refresh() {
        mViewerNameEdit.setEnabled(false);
        ViewUtils.setEnabledRecursive(mViewerTypeGroup, false);
        mViewerTypeGroup.setAlpha(0.4f);
        ((View)mViewerNameEdit.getParent().getParent()).setAlpha(0.4f);
    }
    
    @OnClick(R.id.viewer_add_new_viewer)
    public void onClickAddViewerBtn(View view) {
        // Clicks before any list has arrived are logged and ignored, which also keeps
        // hasViewerNamed from reading a null list.
        if (viewerList == null) {
            Log.e(TAG, "Viewer list is Null when add new viewer");
            return;
        }

        // At ten viewers a message is shown and no request is posted, which matches the 1 to 10
        // numbering in generateViewerName.
        if (viewerList.size() >= 10) {
            UiHelper.showMessageRes(activity, R.string.setting_viewer_max_num_notification);
            return;
        }

        OpenMode viewType = OpenMode.UNKNOWN;
        String viewerName = mViewerNameEdit.getEditableText().toString();
        // An empty field falls back to the hint, which showViewerList sets to the name suggested
        // by generateViewerName.
        if (viewerName.isEmpty()) {
            viewerName = mViewerNameEdit.getHint().toString();
        }

        // On a duplicate name, the text is cleared so that the next tap uses the suggested hint
        // name instead.
        if (hasViewerNamed(viewerName)) {
            UiHelper.showInfo(activity, getString(R.string.setting_viewer_duplicate));
            mViewerNameEdit.setText("");
            return;
        }


        // An app viewer is requested at once, a browser viewer first goes through the once/multi
        // dialog, and an unchecked group (-1) throws.
        int viewTypeId = mViewerTypeGroup.getCheckedRadioButtonId();
        if (viewTypeId == R.id.viewer_radio_type_app) {
            addViewer(viewerName, OpenMode.APP);
        } else if (viewTypeId == R.id.viewer_radio_type_browser) {
            showBrowserTypeDialog(viewerName);
        } else {
            Log.e(TAG, "Unknown viewer type");
            throw new RuntimeException("Unknown viewer type");
        }
    }

    @Subscribe
    public void onGetAddViewerCredReply(AddViewerCredReply r) {
        Logger.logDebug("Result: " + r.result);

        // A failed add leaves the list, the rows and the typed name unchanged.
        if (r.result == SettingActivity.ResultCode.FAIL) {
            return;
        }

        Logger.logDebug("r.idx: " + r.viewerIndex);
        r.viewerList.dump();

        // The cached list is replaced before the lookup by viewerIndex, so the index refers to the
        // reply's own list.
        viewerList = r.viewerList;

        UiHelper.showMessageRes(activity, R.string.setting_viewer_add_success_msg);
        showViewerList(viewerList);
        mViewerNameEdit.setText("");

        // prompt
        Viewer viewer = viewerList.getViewer(r.viewerIndex);
        // Same dispatch as ViewerItemClickListener: type 0 confirms a transfer using the list uuid
        // and the viewer's credential, types 1 and 2 open the passcode screen, and any other type
        // is only logged.
        int type = viewer.getType();
        switch (type) {
            case 0:
                confirmTransferViewer(viewerList.getUuid(), viewer.getCred(), viewer.getName());
                break;
            case 1:
            case 2:
                openPassCodeActivity(viewer.getPassCode());
                break;
            default:
                Logger.logDebug("Unknown viewer type");
                Log.e(TAG, "Unknown viewer type");
        }
    }

    @Subscribe
    public void onGetRemoveViewerCredResult(RemoveViewerCredReply r) {
        // A failed removal keeps the current list and rows.
        if (r.result == SettingActivity.ResultCode.FAIL) {
            return;
        }
        viewerList = r.viewerList;
        UiHelper.showMessageRes(activity, R.string.setting_viewer_remove_success_msg);
        showViewerList(viewerList);
    }

    @Subscribe
    public void onGetViewerListEvent(ViewerListEvent e) {
        ViewerList viewerList = e.viewerList;
        // A null list only logs a warning, so the previously cached list and rows stay as they
        // are.
        if (viewerList == null) {
            Logger.logWarn("viewerList is null");
        return;
        }
        viewerList.dump();

        this.viewerList = e.viewerList;

        showViewerList(this.viewerList);
    }

    /**
     * Rebuilds every row from scratch; a null list leaves the screen unchanged, hint included.
     */
    private void showViewerList(ViewerList viewerList) {
        if (viewerList == null) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);

        Resources resources = getResources();
        // The row height is stored in dp as an integer resource and converted to pixels here; each
        // row gets that fixed height at full width.
        int itemHeight = UiHelper.dpToPx((Context) activity, resources.getInteger(R.integer.setting_viewer_item_height));

        // reset layout
        mViewerListLayout.removeAllViews();

        // Generate viewer name
        mViewerNameEdit.setHint(generateViewerName(viewerList));

        // An empty list hides the title and the divider. It returns only after the old rows are
        // cleared and the hint is set to the first suggested name.
        if (viewerList.size() == 0) {
            mViewerListTxt.setVisibility(View.GONE);
            mViewerListLineImg.setVisibility(View.GONE);
            return;
        } else {
            mViewerListTxt.setVisibility(View.VISIBLE);
            mViewerListLineImg.setVisibility(View.VISIBLE);
        }

        // i counts rows in iteration order and is stored as the tag on the name, the icon and the
        // remove button; the listeners pass it to getViewer.
        int i = 0;
        for (Viewer viewer : viewerList.getViewers()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);

            View itemLayout = inflater.inflate(R.layout.layout_viewer_item, null);
            ImageView typeImg = (ImageView)itemLayout.findViewById(R.id.viewer_item_type_img);
            TextView nameTxt = (TextView) itemLayout.findViewById(R.id.viewer_item_name);
            ImageButton removeBtn = (ImageButton) itemLayout.findViewById(R.id.viewer_item_remove_btn);

            int viewerType = viewer.getType();
            // Types 0, 1 and 2 get the app, browser-once and browser-multi drawables; any other
            // type keeps the icon the row layout defines.
            switch (viewerType) {
                case 0:
                    typeImg.setBackgroundResource(R.drawable.viewer_type_app);
                    break;
                case 1:
                    typeImg.setBackgroundResource(R.drawable.viewer_type_browser_once);
                    break;
                case 2:
                    typeImg.setBackgroundResource(R.drawable.viewer_type_browser_multi);
                    break;
            }
            nameTxt.setText(viewer.getName());
            nameTxt.setTag(i);
            nameTxt.setOnClickListener(viewItemClickListener);
            typeImg.setTag(i);
            typeImg.setOnClickListener(viewItemClickListener);
            removeBtn.setTag(i);
            removeBtn.setOnClickListener(removeClickListener);

            itemLayout.setLayoutParams(params);
            mViewerListLayout.addView(itemLayout);
            ++i;
        }
    }
    
    /**
     * Shows a warning dialog whose OK button builds a ViewerRemoveConfirmListener for this row
     * position; the "no" button has no listener and only closes the dialog.
     */
    protected void confirmRemoveViewer(int pos) {
        UiHelper.showDialog(activity, R.string.common_warning, R.string.setting_viewer_remove_notification,
                R.string.common_ok, new ViewerRemoveConfirmListener(ViewerFrag.this, pos),
                0, null, R.string.common_no, null);
    }

    /*-- Life cycle --------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with no parent, and ButterKnife.inject binds the fields and the
        // add button. The view fields are used only after this has run.
        View layout = inflater.inflate(R.layout.layout_setting_viewer, null);
        ButterKnife.inject(this, layout);

        return layout;
    }

    /**
     * Posts the request with the OpenMode ordinal as an int; the result comes back as an
     * AddViewerCredReply. It is called directly for app viewers and by BrowserTypeConfirmListener
     * for browser viewers.
     */
    void addViewer(String viewerName, OpenMode viewType) {
        Logger.logDebug("viewerName: " + viewerName);
        Logger.logDebug("viewType: " + viewType);
        MainThreadProvider.getInstance().post(new AddViewerRequest(viewerName, viewType.ordinal()));
    }

    /**
     * Only the OK button has a listener, so dismissing the dialog posts nothing; the description
     * text follows the radio choice through BrowserTypeChangeListener.
     */
    private void showBrowserTypeDialog(String viewerName) {
        View typeLayout = LayoutInflater.from(activity).inflate(R.layout.layout_viewer_browser_type_dialog, null);

        TextView descTxt = (TextView) typeLayout.findViewById(R.id.viewer_browser_type_description);
        RadioGroup typeGrp = (RadioGroup) typeLayout.findViewById(R.id.viewer_browser_type);
        ViewUtils.setOnCheckedChangeListener(typeGrp, new BrowserTypeChangeListener(ViewerFrag.this, descTxt));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.setting_viewer_dialog_title);
        builder.setView(typeLayout);
        builder.setPositiveButton(R.string.common_ok, new BrowserTypeConfirmListener(ViewerFrag.this, typeGrp, viewerName));
        builder.show();
    }

    /**
     * Shows a dialog whose OK button goes to ViewerTransferConfirmListener with the list uuid, the
     * credential and the viewer name.
     */
    void confirmTransferViewer(final String uuid, String cred, String viewerName) {
        UiHelper.showDialog(activity, 0, R.string.setting_viewer_transfer_notification,
                R.string.common_ok, new ViewerTransferConfirmListener(ViewerFrag.this, uuid, cred, viewerName),
                0, null, 0, null);
    }

    /**
     * Suggests the next numbered default name. The title string T is followed by one more than the
     * highest number among names T1 to T10, and T1 is suggested when none match.
     */
    private String generateViewerName(ViewerList viewerList) {
        viewerList.dump();

        String viewerStr = getString(R.string.setting_viewer_title);
        String viewerName = null;

        if (viewerList.size() == 0) {
            viewerName = viewerStr + "1";
        } else {
            // Get next viewer no.
            List<Integer> numList = new ArrayList<>();
            for (Viewer viewer : viewerList.getViewers()) {
                // Find a viewer has a prefix string
                if (viewer.getName().matches("^(" + viewerStr + "([1-9]|10))$")) {
                    try {
                        // Removing the prefix leaves just the digits, which are then parsed.
                        numList.add(Integer.valueOf(viewer.getName().replace(viewerStr, "")));
                    } catch (NumberFormatException e) {;}
                }
            }
            int max = 0;
            try {
                // Collections.max throws NoSuchElementException on an empty list; that is caught
                // and leaves max at 0, so the suggestion becomes T1.
                max = Collections.max(numList);
                Logger.logDebug("numList: " + numList.toString());
                Logger.logDebug("Max: " + max);
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
            Logger.logDebug("max: " + max);

            // For example, viewers T1, T3 and Bob give numList [1, 3], max 3 and the name T4.
            int newNum = max + 1;
            viewerName = viewerStr + String.valueOf(newNum);
        }

        return viewerName;
    }

    /**
     * The "viewer_passcode" extra key must match the one PassCodeGrantActivity reads.
     */
    protected void openPassCodeActivity(String passCode) {
        Intent intent = new Intent(activity, PassCodeGrantActivity.class);
        intent.putExtra("viewer_passcode", passCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }
}
