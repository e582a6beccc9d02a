/*
 * Drives a camera's AI recognition settings screen, drawing every detection row from two integer
 * bitmasks: serviceGrant says what the account may use and recognizeType says what is switched on.
 * Replies arrive as bus events only while the fragment is resumed; each handler stores the new
 * mask and redraws the rows it affects, attaching a toggle listener only after its switch has been
 * set in code. The face section also builds a list of learned users from a JSON name table, padded
 * with empty slots up to the plan's limit. Face learning runs through a device status refresh, an
 * S3 session and object listing tasks, with a message handler and a saved flag carrying state
 * across pause, resume and a separate learning activity.
 */
package eu.evrolor.cerebro.setting.ai;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.auth.s3.ObjectListTask;
import app.auth.s3.ReadObjectTask;
import app.auth.s3.S3Session;
import app.auth.s3.SessionManager;
import app.device.status.ServiceBit;
import app.aws.RelayClient.DeviceState;
import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.config.DeviceConfig;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.gdpr.GdprConsentStore;
import eu.evrolor.cerebro.group.PlanLimit;
import eu.evrolor.cerebro.prefs.SharedPrefsProvider;
import eu.evrolor.cerebro.setting.PlanType;
import eu.evrolor.cerebro.setting.SettingFragment;
import eu.evrolor.cerebro.setting.alert.FaceRecognitionSettingReply;
import eu.evrolor.cerebro.setting.alert.IntIntFlag;
import eu.evrolor.cerebro.setting.alert.IntPair;
import eu.evrolor.cerebro.setting.alert.VehicleRecognitionReply;
import eu.evrolor.cerebro.setting.alert.DogDetectionReply;
import eu.evrolor.cerebro.setting.alert.FireDetectionReply;
import eu.evrolor.cerebro.setting.alert.GenderDetectionReply;
import eu.evrolor.cerebro.setting.alert.IntValuePair;
import eu.evrolor.cerebro.setting.alert.BirdDetectionReply;
import eu.evrolor.cerebro.setting.alert.IntValueTuple;
import eu.evrolor.cerebro.setting.alert.FaceNameTableEvent;
import eu.evrolor.cerebro.setting.alert.StartFaceLearningRequest;
import eu.evrolor.cerebro.setting.alert.FaceLearningCodeReply;
import eu.evrolor.cerebro.setting.recording.RecordingOptions;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import com.squareup.otto.Subscribe;

/**
 * Settings fragment whose rows all come from the serviceGrant and recognizeType masks. Views are
 * injected in onCreateView and released in onDestroyView, and bus subscriptions exist only between
 * onResume and onPause.
 */
public class AiRecognitionFrag extends SettingFragment {

    /**
     * Container that updateFaceRecognitionUI rebuilds from scratch on every render: one row per
     * plan slot, then a trailing reset-all row.
     */
    @InjectView(R.id.layout_recognized_users)
    LinearLayout mLayout_recognized_users;

    /**
     * Made visible when the face list is built and hidden when face recognition is granted but
     * switched off; the not-granted branch leaves it as it was.
     */
    @InjectView(R.id.rlContactListGP)
    RelativeLayout rlContactListGP;

    /**
     * Reads the gender bit from both masks and only logs the result; it changes no view, so the
     * gender row's visibility is set by updateFaceRecognitionUI instead.
     */
    private void updateGenderDetectUI() {
        // Shift, then mask. With serviceGrant 0b1010 and a bit position of 3, 0b1010 >> 3 is 1 and
        // 1 & 1 is 1, so the service counts as granted; >> binds tighter than &, so no extra
        // parentheses are needed.
        boolean isServiceGranted = (serviceGrant >> genderBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> genderBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateGenderDetectUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

    }

    /**
     * Renders the human row: always visible, fully opaque and toggleable when granted, and dimmed
     * to 40% and forced off when not.
     */
    private void updateHumanRecognitionUI() {
        boolean isServiceGranted = (serviceGrant >> humanBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> humanBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateHumanRecognitionUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

        mlayoutSettingHumanRecognition.setVisibility(View.VISIBLE);
        // The listener must come off first because setChecked below fires OnCheckedChangeListener;
        // otherwise merely showing the stored state would be reported as a user toggle.
        mSwitchHumanRecognition.setOnCheckedChangeListener(null);
        if (isServiceGranted){
            mlayoutSettingHumanRecognition.setAlpha(1.0f);
            mSwitchHumanRecognition.setEnabled(true);

            Logger.buildLogMessage("Human Detection Settings Enabled.");
            // The listener is attached only after the switch matches the stored bit, so only later
            // user taps reach HumanRecognitionToggleListener.
            mSwitchHumanRecognition.setChecked(isEnable);
            mSwitchHumanRecognition.setOnCheckedChangeListener(new HumanRecognitionToggleListener(this));
        } else {
            // A row that is not granted keeps no listener, since it was cleared above, so forcing
            // it unchecked reports nothing.
            mlayoutSettingHumanRecognition.setAlpha(0.4f);
            mSwitchHumanRecognition.setEnabled(false);
            mSwitchHumanRecognition.setChecked(false);
            Logger.buildLogMessage("Human Detection Settings Disabled.");
        }
    }

    /**
     * Same render sequence as the human row, keyed on vehicleBit and wired to
     * VehicleRecognitionToggleListener.
     */
    private void updateVehicleRecognitionUI() {
        boolean isServiceGranted = (serviceGrant >> vehicleBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> vehicleBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateVehicleRecognitionUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

        mlayoutSettingVehicleRecognition.setVisibility(View.VISIBLE);
        mSwitchVehicleRecognition.setOnCheckedChangeListener(null);
        if (isServiceGranted) {
            mlayoutSettingVehicleRecognition.setAlpha(1.0f);
            mSwitchVehicleRecognition.setEnabled(true);
            Logger.buildLogMessage("Vehicle Detection Settings Enabled.");
            mSwitchVehicleRecognition.setChecked(isEnable);
            mSwitchVehicleRecognition.setOnCheckedChangeListener(new VehicleRecognitionToggleListener(this));
        } else {
            mlayoutSettingVehicleRecognition.setAlpha(0.4f);
            mSwitchVehicleRecognition.setEnabled(false);
            mSwitchVehicleRecognition.setChecked(false);
            Logger.buildLogMessage("Vehicle Detection Settings Disabled.");
        }
    }


    /**
     * Each per-feature switch is rewritten only by its own update method, which detaches and
     * reattaches its listener around setChecked.
     */
    @InjectView(R.id.switch_human_recognition)
    Switch 		        mSwitchHumanRecognition;

    @InjectView(R.id.switch_vehicle_recognition)
    Switch 		        mSwitchVehicleRecognition;

    @InjectView(R.id.switch_dog_detection)
    Switch 		        mSwitchDogDetection;

    @InjectView(R.id.switch_cat_detection)
    Switch 		        mSwitchCatDetection;

    @InjectView(R.id.switch_bird_detection)
    Switch 		        mSwitchBirdDetection;

    @InjectView(R.id.switch_gender_detection)
    Switch 		        mSwitchGenderDetection;

    @InjectView(R.id.switch_age_detection)
    Switch 		        mSwitchAgeDetection;

    @InjectView(R.id.switch_fire_recognition)
    Switch 		        mSwitchFireDetection;


    @InjectView(R.id.switch_face_recognition)
    Switch 		        mSwitchFaceRecognition;

    @InjectView(R.id.layoutSettingDogDetection)
    LinearLayout	    mlayoutSettingDogDetection;

    @InjectView(R.id.layoutSettingCatDetection)
    LinearLayout	    mlayoutSettingCatDetection;

    @InjectView(R.id.layoutSettingBirdDetection)
    LinearLayout	    mlayoutSettingBirdDetection;

    @InjectView(R.id.layoutSettingGenderGp)
    LinearLayout	    mlayoutSettingGenderGp;

    @InjectView(R.id.layoutSettingAgeGp)
    LinearLayout	    mlayoutSettingAgeGp;


    @InjectView(R.id.layoutSettingFRGp)
    LinearLayout	    mlayoutSettingFRGp;

    @InjectView(R.id.layoutSettingHumanRecognition)
    LinearLayout	    mlayoutSettingHumanRecognition;

    @InjectView(R.id.layoutSettingVehicleRecognition)
    LinearLayout	    mlayoutSettingVehicleRecognition;

    @InjectView(R.id.layoutSettingFireRecognition)
    LinearLayout	    mlayoutSettingFireGp;


    @InjectView(R.id.layoutSettingFaceRecognition)
    LinearLayout	    mlayoutSettingFaceRecognition;

    /**
     * Enabled and checked from the per-device GdprConsentStore only while face recognition is
     * granted. It uses a click listener rather than a checked-change listener, so setChecked
     * during rendering does not trigger it.
     */
    @InjectView(R.id.switch_GDPR)
    Switch	    gdprSwitch;

    @InjectView(R.id.layoutSettingGDPR)
    ViewGroup	    gdprLayout;



    /**
     * Message codes sent to the StateHandler in uiHandler; STATE_LEARNING is also the process code
     * passed through connectAndRetry.
     */
    private static final int STATE_LEARNING = 1;

    private static final int STATE_RETURN_BACK = 4;
    private static final int STATE_RESUME_FROM = 5;
    private static final int STATE_DISMISS_SHOWING = 6;

    /**
     * Bundle key for pendingLearning, so a fragment recreated while FaceLearningActivity is on top
     * still knows to run the post-learning refresh.
     */
    private static final String PENDING_LEARNING = "PENDING_LEARNING";
    /**
     * Set before FaceLearningActivity is launched and consumed once in onResume.
     */
    private boolean pendingLearning = false;




    androidx.fragment.app.FragmentActivity activity;
    private RowHolder panel;

    int 		    pendingIndex = -1;
    /**
     * Every reply replaces this mask whole. The initial -1 has every bit set, so before any reply
     * each feature reads as enabled.
     */
    int             recognizeType = -1;
    /**
     * Starting at 0 means every row renders dimmed and disabled until a settings reply arrives,
     * whatever recognizeType holds.
     */
    private int			serviceGrant = 0;
    /**
     * Recomputed from bit 0 of recognizeType at the start of every face render, so a value stored
     * from a settings reply is immediately replaced by that bit.
     */
    private boolean 		            faceRecognitionEnabled = false;
    /**
     * Set from a non-empty learning-code reply and used as the listing key by both object listing
     * tasks.
     */
    String 				learningCode;
    /**
     * Set from the current camera in onCreateView; every CameraStore lookup, session call and GDPR
     * store in this class is keyed by it.
     */
    String 				deviceId = "";
    /**
     * When this is null, updateFaceName and resetFaceRecognition report an error, while
     * startFaceLearning requests a new session instead.
     */
    S3Session 		    s3Session;
    /**
     * Null until the first name table event; a face render before then fails inside the try block
     * and leaves the user list empty.
     */
    JSONObject 		    faceNameTable;





    @Override
    public void refresh() {

    }

    /**
     * Selection state for the add-face dialog, cleared to -1 and null each time showAddFaceDialog
     * opens.
     */
    int                 selectedUserType;
    String              selectedFaceId;

    Context             appContext;
    /**
     * StateHandler bound to this fragment. It is created in onCreate, so it exists before onResume
     * and onPause send it messages.
     */
    Handler             uiHandler;


    enum RecognitionState { STOPPED, PAUSE, RESUME, DETECTING, LEARNING, SHOWING_IMGS }
    RecognitionState lastState = RecognitionState.STOPPED, state = lastState;


    @Override
    public void onDestroyView() {
        // ButterKnife.reset clears the injected view fields. The bus was already unregistered in
        // onPause, so no subscriber runs against the cleared fields.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();


        // After unregistering, no @Subscribe handler in this class receives replies until the next
        // onResume.
        MainThreadProvider.getInstance().unregister(this);
        // Tells the state handler the screen is being left; the matching STATE_RESUME_FROM is sent
        // on resume.
        uiHandler.sendEmptyMessage(STATE_RETURN_BACK);

        // A null token removes every pending callback and message, so nothing queued on
        // delayHandler runs after the fragment leaves the foreground.
        delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers so replies reach the handlers again. refreshAllUI then redraws from the
        // masks kept in fields, which may date from before the pause.
        MainThreadProvider.getInstance().register(this);
        uiHandler.sendEmptyMessage(STATE_RESUME_FROM);

        refreshAllUI();


        // When returning from FaceLearningActivity, the flag is consumed once and a status refresh
        // starts; its StatusEvent is handled in onUpdateAllDevStatusEvent.
        if(pendingLearning){
            pendingLearning = false;
            showSettingTitle();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached once. Later methods use activity for dialogs and runOnUiThread, and appContext
        // for device status and session calls.
        activity = getActivity();
        appContext = activity.getApplicationContext();
        uiHandler = new StateHandler(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // savedInstanceState is null on first creation, which leaves the default false.
        if (savedInstanceState != null) {
            pendingLearning = savedInstanceState.getBoolean(PENDING_LEARNING, false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PENDING_LEARNING, pendingLearning);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.component_ai_recognization, container, false);

         ButterKnife.inject(this, rootView);

        // The current camera is read only here, so deviceId stays fixed for this fragment
        // instance.
        CameraStore.CameraSettings camera = CameraStore.getInstance().getCurrentCamera();
        deviceId = camera.getId();

        // RowHolder wraps the root view and camera. bind() runs here and again from the dog, cat,
        // bird and fire renders.
        panel = new RowHolder(rootView, camera);
        panel.bind();


        return rootView;
    }

    /**
     * Bit positions from ServiceBit, used against both serviceGrant and recognizeType; face
     * recognition uses bit 0 directly instead.
     */
    final int humanBit = ServiceBit.SERVICE_GRANT_HUMAN_BIT.getValue();
    final int vehicleBit = ServiceBit.SERVICE_GRANT_VEHICLE_BIT.getValue();
    final int dogBit = ServiceBit.SERVICE_GRANT_DOG_BIT.getValue();
    final int catBit = ServiceBit.SERVICE_GRANT_CAT_BIT.getValue();
    final int birdBit = ServiceBit.SERVICE_GRANT_BIRD_BIT.getValue();
    private final int ageBit = ServiceBit.SERVICE_GRANT_AGE_BIT.getValue();
    private final int genderBit = ServiceBit.SERVICE_GRANT_GENDER_BIT.getValue();
    final int fireBit = ServiceBit.SERVICE_GRANT_FIRE_BIT.getValue();
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * fragment; onPause clears it.
     */
    private Handler delayHandler = new Handler();

    /**
     * Renders the dog row: re-binds panel, then the same listener-off, set, listener-on sequence,
     * with ShiftFlagVToggleListener as the toggle listener.
     */
    private void updateDogDetectionUI() {
        boolean isServiceGranted = (serviceGrant >> dogBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> dogBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateDogDetectionUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

        mlayoutSettingDogDetection.setVisibility(View.VISIBLE);
        panel.bind();

        mSwitchDogDetection.setOnCheckedChangeListener(null);
        if (isServiceGranted){

            mlayoutSettingDogDetection.setAlpha(1.0f);
            mSwitchDogDetection.setEnabled(true);

            Logger.buildLogMessage("Dog Detection Settings Enabled.");
            mSwitchDogDetection.setChecked(isEnable);
            mSwitchDogDetection.setOnCheckedChangeListener(new ShiftFlagVToggleListener(this));
        } else {
            mlayoutSettingDogDetection.setAlpha(0.4f);
            mSwitchDogDetection.setEnabled(false);
            mSwitchDogDetection.setChecked(false);
            Logger.buildLogMessage("Dog Detection Settings Disabled.");
        }

    }

    /**
     * Cat row in the same pattern, toggled through ShiftFlagWToggleListener.
     */
    private void updateCatDetectionUI() {
        boolean isServiceGranted = (serviceGrant >> catBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> catBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateCatDetectionUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

        Logger.buildLogMessage(String.format("updateCatDetectionUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));
        mlayoutSettingCatDetection.setVisibility(View.VISIBLE);
        panel.bind();


        mSwitchCatDetection.setOnCheckedChangeListener(null);
        if (isServiceGranted) {

            mlayoutSettingCatDetection.setAlpha(1.0f);
            mSwitchCatDetection.setEnabled(true);

            Logger.buildLogMessage("Cat Detection Settings Enabled.");
            mSwitchCatDetection.setChecked(isEnable);
            mSwitchCatDetection.setOnCheckedChangeListener(new ShiftFlagWToggleListener(this));
        } else {
            mlayoutSettingCatDetection.setAlpha(0.4f);
            mSwitchCatDetection.setEnabled(false);
            mSwitchCatDetection.setChecked(false);
            Logger.buildLogMessage("Cat Detection Settings Disabled.");
        }

    }

    /**
     * Bird row in the same pattern, toggled through FlagSwitchListener.
     */
    private void updateBirdDetectionUI() {

        boolean isServiceGranted = (serviceGrant >> birdBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> birdBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateBirdDetectionUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

        mlayoutSettingBirdDetection.setVisibility(View.VISIBLE);
        panel.bind();


        mSwitchBirdDetection.setOnCheckedChangeListener(null);
        if (isServiceGranted) {

            mlayoutSettingBirdDetection.setAlpha(1.0f);
            mSwitchBirdDetection.setEnabled(true);

            Logger.buildLogMessage("Bird Detection Settings Enabled.");
            mSwitchBirdDetection.setChecked(isEnable);
            mSwitchBirdDetection.setOnCheckedChangeListener(new FlagSwitchListener(this));
        } else {
            mlayoutSettingBirdDetection.setAlpha(0.4f);
            mSwitchBirdDetection.setEnabled(false);
            mSwitchBirdDetection.setChecked(false);
            Logger.buildLogMessage("Bird Detection Settings Disabled.");
        }
    }

    /**
     * Like the gender method, reads the age bit from both masks and only logs it; the age row's
     * visibility comes from updateFaceRecognitionUI.
     */
    private void updateAgeDetectUI() {
        boolean isServiceGranted = (serviceGrant >> ageBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> ageBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateAgeDetectUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

    }

    /**
     * Fire row in the same pattern on mlayoutSettingFireGp, toggled through
     * FireDetectionToggleListener.
     */
    private void updateFireDetectUI() {
        boolean isServiceGranted = (serviceGrant >> fireBit & 0x1) == 1;
        boolean isEnable = (recognizeType >> fireBit & 0x1) == 1;
        Logger.buildLogMessage(String.format("updateFireDetectUI: granted = %1$B, isEnable = %1$B", isServiceGranted, isEnable));

        mlayoutSettingFireGp.setVisibility(View.VISIBLE);
        panel.bind();

        mSwitchFireDetection.setOnCheckedChangeListener(null);
        if (isServiceGranted) {

            mlayoutSettingFireGp.setAlpha(1.0f);
            mSwitchFireDetection.setEnabled(true);

            Logger.buildLogMessage("Fire Detection Settings Enabled.");
            mSwitchFireDetection.setChecked(isEnable);
            mSwitchFireDetection.setOnCheckedChangeListener(new FireDetectionToggleListener(this));
        } else {
            mlayoutSettingFireGp.setAlpha(0.4f);
            mSwitchFireDetection.setEnabled(false);
            mSwitchFireDetection.setChecked(false);
            Logger.buildLogMessage("Fire Detection Settings Disabled.");
        }
    }


    /**
     * Redraws every row from the current masks. Face goes first; when face recognition is on it
     * already calls the gender and age methods, which run again further down and only log.
     */
    private void refreshAllUI() {

        updateFaceRecognitionUI();
        updateHumanRecognitionUI();
        updateVehicleRecognitionUI();
        updateDogDetectionUI();
        updateCatDetectionUI();
        updateBirdDetectionUI();
        updateAgeDetectUI();
        updateGenderDetectUI();
        updateFireDetectUI();
    }

    /**
     * Shows a progress message and asks DeviceStatusManager to refresh every device status.
     * onUpdateAllDevStatusEvent then dismisses the progress and decides whether learning can
     * start.
     */
    private void showSettingTitle() {

        showMessageOnUi(R.string.common_setting);

        // Will update all device status
        DeviceStatusManager.getInstance(
                AiRecognitionFrag.this.getActivity().getApplicationContext()).refreshDeviceStatus(appContext, deviceId);

    }


    /**
     * Runs ProgressDialogRunnable on the UI thread, so callers on any thread can use it.
     */
    void showMessageOnUi(int stringRes) {

        activity.runOnUiThread(new ProgressDialogRunnable(this, stringRes));
    }


    /**
     * Any recording-options reply redraws the face section, whose slot count comes from the
     * camera's cloud plan in CameraStore.
     */
    @Subscribe
    public void onGetCloudStatusReply(RecordingOptions rs) {

        updateFaceRecognitionUI();
    }


    /**
     * Full settings reply: all three fields are replaced and every row is redrawn. This is the
     * only handler that sets serviceGrant.
     */
    @Subscribe
    public void onGetFaceRecognitionSettingReply(FaceRecognitionSettingReply r) {

        Logger.buildLogMessage("r.isFaceRecognitionSupported: " + r.supported);
        Logger.buildLogMessage("r.isFaceRecognitionEnabled: " + r.enabled);
        Logger.buildLogMessage("r.recognizeType: " + r.recognizeType);
        Logger.buildLogMessage("r.serviceGrant: " + r.serviceGrant);


        faceRecognitionEnabled = r.enabled;
        recognizeType = r.recognizeType;
        serviceGrant  = r.serviceGrant;


        refreshAllUI();

    }

    @Subscribe
    public void onGetFaceRecognitionLearningCodeReply(FaceLearningCodeReply r) {

        Logger.buildLogMessage("onGetFaceRecognitionLearningCodeReply, r.learningCode: " + r.title);
        Logger.buildLogMessage("onGetFaceRecognitionLearningCodeReply, r.specialMode: " + r.value);

        // A non-empty title is the learning code. It is stored, a STATE_LEARNING message is
        // scheduled for 2000 ms later, and a learning dialog opens whose cancel button goes to
        // StopConfirmListener.
        if (r.title != null && !r.title.isEmpty()) {

            learningCode = r.title;
            uiHandler.sendEmptyMessageDelayed(STATE_LEARNING, 2000);
            UiHelper.showViewDialog(
                            activity,
                            R.string.face_recognizing_title,
                            LayoutInflater.from(activity).inflate(R.layout.layout_face_recognition_learning_diag, null),
                            -2,
                            -2,
                            R.string.common_cancel,
                            new StopConfirmListener(this),
                            0,
                            null,
                            0,
                            null,
                            new DialogShowListener(this));


        } else {

            // With no code, value explains why. privacy_enable and capturing_enable map to their
            // own messages; any other non-empty value is appended, so busy gives the
            // face_recognizing_des6 text followed by (busy); null or empty leaves that text alone.
            String message = getResources().getString(R.string.face_recognizing_des6);
            if (r.value != null && !r.value.isEmpty()) {
                if ("privacy_enable".equals(r.value)) {
                    message = getString(R.string.face_recognizing_diff_stopby);
                } else if ("capturing_enable".equals(r.value)) {
                    message = getString(R.string.face_recognizing_stopby_diff_business);
                } else {
                    message += " (" + r.value + ")";
                }
            }

            UiHelper.showDialog(activity, "", message);
        }
    }


    @Subscribe
    public void onGetFaceRecognitionNameTableEvent(FaceNameTableEvent msg) {
        // Logs the table, then stores it and redraws the face section from it.
        Logger.buildLogMessage("Face name table: " + msg.json.toString());
        this.applyNameTable(msg);
    }

    private void applyNameTable(FaceNameTableEvent msg) {

        Logger.buildLogMessage("Face name table: " + msg.json.toString());
        faceNameTable = msg.json;
        updateFaceRecognitionUI();
    }

    /**
     * Each single-feature reply from here on replaces the whole recognizeType mask with its value
     * but redraws only its own row; other rows keep what was drawn from the previous mask until
     * their next render.
     */
    @Subscribe
    public void onHumanRecognitionInfoReply(IntPair r) {

        recognizeType = r.first;

        updateHumanRecognitionUI();
    }

    @Subscribe
    public void onVehicleRecognitionInfoReply(VehicleRecognitionReply r) {
        recognizeType = r.value;

        updateVehicleRecognitionUI();
    }

    @Subscribe
    public void onDogDetectionInfoReply(DogDetectionReply r) {

        recognizeType = r.first;
 
        updateDogDetectionUI();
    }

    @Subscribe
    public void onCatDetectionInfoReply(IntValueTuple r) {

        recognizeType = r.value;

        updateCatDetectionUI();
    }

    @Subscribe
    public void onBirdDetectionInfoReply(BirdDetectionReply r) {

        recognizeType = r.value;

        updateBirdDetectionUI();
    }

    @Subscribe
    public void onAgeDetectionInfoReply(IntValuePair r) {

        recognizeType = r.value;

        updateAgeDetectUI();
    }

    @Subscribe
    public void onGenderDetectionInfoReply(GenderDetectionReply r) {

        recognizeType = r.first;

        updateGenderDetectUI();
    }

    @Subscribe
    public void onFireDetectionInfoReply(FireDetectionReply r) {

        recognizeType = r.first;

        updateFireDetectUI();
    }

    @Subscribe
    public void onFaceRecognitionInfoReply(IntIntFlag r) {

        // A non-zero first shows a message and keeps recognizeType; zero accepts second as the new
        // mask. The face section is redrawn either way, so its switch ends up matching the stored
        // mask.
        if (r.first != 0) {
            UiHelper.showMessageRes(activity, R.string.face_recognizing_des4);
        } else {
            recognizeType = r.second;
        }

        updateFaceRecognitionUI();
    }

    /**
     * Renders the face section. Both the grant and the on state come from bit 0, of serviceGrant
     * and of recognizeType respectively.
     */
    void updateFaceRecognitionUI() {

        faceRecognitionEnabled = ((recognizeType & 0x1) == 1);
        mSwitchFaceRecognition.setOnCheckedChangeListener(null);

        boolean isServiceGranted = (serviceGrant & 0x1) == 1;

        if (isServiceGranted) {

            mlayoutSettingFRGp.setAlpha(1.0f);
            mSwitchFaceRecognition.setEnabled(true);

            gdprSwitch.setEnabled(true);
            ((View)gdprSwitch.getParent()).setAlpha(1.0f);

            // Consent is kept per device through a prefs provider keyed by deviceId.
            GdprConsentStore store = new GdprConsentStore(new SharedPrefsProvider(getContext(), deviceId));
            gdprSwitch.setChecked(store.getGdprEnabled());
            gdprSwitch.setOnClickListener(new GdprClickListener(this, store));

            mSwitchFaceRecognition.setChecked(faceRecognitionEnabled);
            mSwitchFaceRecognition.setOnCheckedChangeListener(new FaceRecognitionToggleListener(this));

            // The gender and age rows and switches are hidden on every granted render, and no code
            // in this class makes them visible again.
            mlayoutSettingGenderGp.setVisibility(View.GONE);
            mlayoutSettingAgeGp.setVisibility(View.GONE);

            mSwitchAgeDetection.setVisibility(View.GONE);
            mSwitchGenderDetection.setVisibility(View.GONE);

            if (faceRecognitionEnabled){

                boolean isServiceGranted2 = new DeviceConfig(serviceGrant).available();

                try {

                    // Clearing first keeps repeated renders from stacking duplicate rows. If
                    // anything below throws, the list keeps only the rows added before the
                    // failure.
                    mLayout_recognized_users.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    final CameraStore.CameraSettings camera   = CameraStore.getInstance().getCamera(deviceId);
                    // The number of slots equals the plan limit for the camera's cloud plan, not
                    // the number of users.
                    final int maxCount = new PlanLimit(PlanType.fromValue(camera.getCloudPlan())).get();

                    JSONArray faceNameArray = faceNameTable.getJSONArray("users");
                    // For example, a plan limit of 5 with 2 users gives filled rows 1 and 2 and
                    // empty recognize-me rows 3 to 5; users beyond the limit are not shown.
                    for (int i = 0; i < maxCount; i++) {

                        JSONObject obj = null;
                        View view;
                        if (i < faceNameArray.length()){ /// Real user records

                            obj = faceNameArray.getJSONObject(i);

                            view = inflater.inflate(R.layout.layout_face_name_item, null);

                            TextView seqView = (TextView) view.findViewById(R.id.user_seq_id);
                            TextView nameView = (TextView) view.findViewById(R.id.user_name);
                            TextView learnedView = (TextView) view.findViewById(R.id.user_learned_num);

                            ImageButton learnedBtn = (ImageButton) view.findViewById(R.id.learn_btn);
                            ImageButton delBtn = (ImageButton) view.findViewById(R.id.remove_btn);

                            Spinner typeSelector = (Spinner) view.findViewById(R.id.spUserTypeSelector);
                            ImageButton typeSetBtn = (ImageButton) view.findViewById(R.id.setas_btn);
                            LinearLayout nameLayout = (LinearLayout) view.findViewById(R.id.llTextViewGP);

                            // Displayed numbering is 1-based.
                            seqView.setText(String.format(Locale.getDefault(), "%d.", i + 1));

                            /// Hide type selection
                            typeSelector.setVisibility(View.GONE);
                            typeSetBtn.setVisibility(View.GONE);

                            UserInfo info = new UserInfo();

                            // These fallbacks match UserInfo's defaults, so a missing key looks
                            // the same as an unset field.
                            info.userId = obj.optInt("id", -1);
                            info.userType = obj.optInt("type", -1);
                            info.userName = obj.optString("name", "");
                            if (isServiceGranted2) {

                                nameView.setText(obj.optString("name"));
                            } else {
                                nameView.setText(obj.optString("name"));
                            }

                            learnedView.setText(String.format(Locale.getDefault(), "%d", obj.optInt("learned")));
                            // The learn and remove listeners are single instances attached to
                            // every row, so the tag holding the user's name is what differs
                            // between rows.
                            learnedBtn.setTag(obj.optString("name"));
                            learnedBtn.setOnClickListener(learnListener);

                            delBtn.setTag(obj.optString("name"));
                            delBtn.setOnClickListener(removeListener);

                            // The UserInfo goes on the name, count and layout views of the row.
                            nameView.setTag(info);
                            learnedView.setTag(info);
                            nameLayout.setTag(info);

                        } else { // Empty user records

                            view = inflater.inflate(R.layout.layout_face_name_empty_item, null);

                            TextView seqView = (TextView) view.findViewById(R.id.user_seq_id);
                            TextView recognizeMeView = (TextView) view.findViewById(R.id.recognize_me_txt);

                            seqView.setText(String.format(Locale.getDefault(), "%d.",i+1));
                                // Every empty slot shares the same recognizeMeListener.
                                recognizeMeView.setOnClickListener(recognizeMeListener);
                        }

                        mLayout_recognized_users.addView(view);
                    }


                    // Add reset function to clear all the current face status
                    View view = inflater.inflate(R.layout.layout_face_name_empty_item, null);

                    TextView recognizeMeView = (TextView) view.findViewById(R.id.recognize_me_txt);

                    // The trailing row reuses the empty-item layout, with its text replaced by the
                    // underlined reset-all string.
                    SpannableString spanString = new SpannableString(getResources().getString(R.string.reset_all));
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                    recognizeMeView.setText(spanString);

                    recognizeMeView.setOnClickListener(resetAllListener);
                    mLayout_recognized_users.addView(view);

                    // Reset-all is hidden when the users array is empty and shown otherwise.
                    if (faceNameArray.length () == 0) {

                        view.setVisibility(View.GONE);
                    }else {

                        view.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Failures such as a missing name table, a missing camera or no users key are
                    // only printed; the list below is still made visible with whatever rows were
                    // added.
                    e.printStackTrace();
                }

                mLayout_recognized_users.setVisibility(View.VISIBLE);
                updateGenderDetectUI();
                updateAgeDetectUI();

                rlContactListGP.setVisibility(View.VISIBLE);

            } else {

                // Granted but switched off: the list and contact group are hidden and the gender
                // and age switches disabled.
                mLayout_recognized_users.removeAllViews();
                mLayout_recognized_users.setVisibility(View.GONE);
                rlContactListGP.setVisibility(View.GONE);


                mSwitchGenderDetection.setEnabled(false);
                mlayoutSettingGenderGp.setVisibility(View.GONE);

                mSwitchAgeDetection.setEnabled(false);
                mlayoutSettingAgeGp.setVisibility(View.GONE);
            }

        } else {
            // Not granted: the face and GDPR rows are dimmed and the face switch forced off with
            // no listener, which was detached at the top of this method.
            mlayoutSettingFRGp.setAlpha(0.4f);

            ((View)gdprSwitch.getParent()).setAlpha(0.4f);
            gdprSwitch.setEnabled(false);

            mSwitchFaceRecognition.setEnabled(false);
            mSwitchFaceRecognition.setChecked(false);

            mLayout_recognized_users.removeAllViews();
            mLayout_recognized_users.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onUpdateAllDevStatusEvent(DeviceStatusManager.StatusEvent r){
        // Events with notifyFlag set are ignored. Otherwise the progress from showSettingTitle is
        // dismissed and the camera's status decides the next step.
        if (r.notifyFlag) {
            return;
        }

        dismissProgress();

        CameraStore.CameraSettings  cam = CameraStore.getInstance().getCamera(deviceId);
        // If the camera is no longer in CameraStore, handling ends here, after the progress has
        // already been dismissed.
        if(cam == null){
            return;
        }

        DeviceState state = DeviceState.fromCode(cam.getStatus());


        // Offline, privacy and fixed-capturing states each show an explanatory dialog; any other
        // state posts StartFaceLearningRequest on the bus.
        switch ((state)) {
            case OFFLINE:
                UiHelper.showDialog(activity, "",  getString(R.string.relay_ret_no_dev_online));
                break;

            case PRIVACY:
                UiHelper.showDialog(activity, "",  getString(R.string.face_recognizing_diff_stopby));
                break;

            case FIX_CAPTURING:
                UiHelper.showDialog(activity, "",  getString(R.string.face_recognizing_stopby_diff_business));
                break;

            default:
                MainThreadProvider.getInstance().post(new StartFaceLearningRequest());

                break;
        }
    }

    /**
     * Discards any session for deviceId and requests a new one, handing TokenCallback the handler
     * and process code it was given.
     */
    private void connectAndRetry(Handler uiHandler, int processCode){

        if (SessionManager.getInstance().isSessionValid(deviceId)) {
            SessionManager.getInstance().removeSession(deviceId);
        }

        SessionManager.getInstance().removeSession(deviceId);

        SessionManager.getInstance().requestSession(appContext,
                deviceId, new TokenCallback(this, uiHandler, processCode));

    }

    DialogInterface dialog = null;

    /**
     * Needs an S3 session. Listings are reset, then ReadObjectTask fetches the user's object for
     * PhotoContentCallback; without a session an error is shown and STATE_DISMISS_SHOWING is sent.
     */
    final void updateFaceName(String userId, String userName) {

        CameraStore.CameraSettings cam = CameraStore.getInstance().getCamera(deviceId);

        if(s3Session != null) {

            s3Session.resetListings();
            new ReadObjectTask(userId, userName, s3Session, new PhotoContentCallback(this, cam)).execute();
        } else {

            UiHelper.showInfo(activity, getResources().getString(R.string.common_error));
            uiHandler.sendEmptyMessage(STATE_DISMISS_SHOWING);
        }
    }

  /**
   * Builds the add-face dialog. needSelectType picks the title, and on OK FaceNameClickListener
   * receives the name field, that flag and the type spinner.
   */
  final void showAddFaceDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_add_face_diag_v2, null);

        final EditText nameTxt = (EditText)dialogView.findViewById(R.id.edt_name);
        final TextView tipTxt = (TextView)dialogView.findViewById(R.id.edt_hint);

        // The hint starts invisible, and the type group is hidden even though its spinner still
        // gets an adapter.
        tipTxt.setVisibility(View.INVISIBLE);
        ((RelativeLayout)dialogView.findViewById(R.id.rlSelectfaceTypeGP)).setVisibility(View.GONE);
        Spinner typeSpinner = (Spinner)dialogView.findViewById(R.id.spUserTypeSelector);
        typeSpinner.setAdapter(new UserTypeAdapter(activity, new UserTypeProvider(activity)));
        final boolean needSelectType = new DeviceConfig(serviceGrant).available();
        // mutate() gives this EditText its own background drawable, so the colour filter does not
        // tint other views sharing the same drawable resource.
        nameTxt.getBackground().mutate().setColorFilter(getResources().getColor(R.color.edit_text_baseline), PorterDuff.Mode.SRC_ATOP);
        nameTxt.addTextChangedListener(new NameWatcher(this, nameTxt, tipTxt));

        // Clearing the selection before showing keeps a previous dialog's choice from carrying
        // over.
        selectedFaceId = null;
        selectedUserType = -1;

        UiHelper.showViewDialog(activity,
                needSelectType ? R.string.face_recognizing_des16 : R.string.face_recognizing_title_2, dialogView,
                -1,
                -2,
                android.R.string.ok,
                new FaceNameClickListener(this, nameTxt, needSelectType, typeSpinner),
                0,
                null,
                R.string.common_cancel,
                new CancelClickListener(this)
                );

    }

    /**
     * Lists objects under learningCode for this camera into LearnedListCallback; without a session
     * it reports an error rather than reconnecting.
     */
    final void resetFaceRecognition() {
        CameraStore.CameraSettings cam = CameraStore.getInstance().getCamera(deviceId);
        if(s3Session != null) {

            s3Session.resetListings();
            new ObjectListTask(cam.getId(), cam.getUuid(), learningCode, s3Session, new LearnedListCallback(this)).execute();

        } else {
            UiHelper.showInfo(activity, getResources().getString(R.string.common_error));

            uiHandler.sendEmptyMessage(STATE_DISMISS_SHOWING);

        }
    }

 /**
  * Click listeners are created once per fragment and shared by every row that uses them.
  */
 private View.OnClickListener resetAllListener = new ResetClickListener(this);



  private View.OnClickListener learnListener = new RecognizeClickListener(this);

   private View.OnClickListener removeListener = new RemoveClickListener(this);


   private View.OnClickListener setAsListener = new TypeDialogClickListener(this);


   private View.OnClickListener recognizeMeListener = new StartClickListener(this);

   ProgressDialog progressDialog = null;
    /**
     * Does nothing when no progress dialog is held; otherwise DismissDialogTask runs on the UI
     * thread.
     */
    final void dismissProgress() {

        if(progressDialog != null){
            activity.runOnUiThread(new DismissDialogTask(this));
        }
    }


    /**
     * pendingLearning is set before the activity starts, so onSaveInstanceState captures it and
     * the next onResume runs showSettingTitle.
     */
    final void startFaceLearningActivity() {

        pendingLearning = true;
        Intent intent = new Intent(activity, FaceLearningActivity.class);
        startActivity(intent);
    }

    /**
     * Same listing as resetFaceRecognition but into DetectedListCallback; with no session it falls
     * back to connectAndRetry with STATE_LEARNING instead of showing an error.
     */
    final void startFaceLearning() {

        CameraStore.CameraSettings cam = CameraStore.getInstance().getCamera(deviceId);

        if(s3Session != null) {

            s3Session.resetListings();
            new ObjectListTask(cam.getId(), cam.getUuid(), learningCode, s3Session, new DetectedListCallback(this)).execute();

        } else {

            connectAndRetry(uiHandler, STATE_LEARNING);
        }
    }

    /**
     * Per-user record attached as a tag to a filled row's views; -1 or an empty string means the
     * JSON lacked that key.
     */
    class UserInfo {

        int userId = -1;
        int userType = -1;
        String userName = "";
    }





}
