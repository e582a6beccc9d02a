/*
 * Abstract base for the main settings screen binding. It exposes the screen's row layouts and
 * their switches as public final fields so screen code can reach them, and holds the AccountConfig
 * that the concrete binding reads in executeBindings. The constructor only assigns what the
 * subclass pulls from its binding slots, and the subclass decides which slot feeds which field.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.account.AccountConfig;

public abstract class SettingsBaseBinding extends ViewDataBinding {

    /**
     * Row containers. The concrete binding sets the alpha of generalSettingLayout, accountLayout
     * and sharingLayout from grants; the other rows are only exposed.
     */
    public final LinearLayout recognizedUsersLayout;
    public final LinearLayout generalSettingLayout;
    public final LinearLayout birdDetectionLayout;
    public final LinearLayout catDetectionLayout;
    public final LinearLayout dogDetectionLayout;
    public final LinearLayout accountLayout;
    public final LinearLayout faceRecognitionLayout;
    public final LinearLayout fireRecognitionLayout;
    public final LinearLayout gdprLayout;
    public final LinearLayout sharingLayout;
    public final LinearLayout humanRecognitionLayout;
    public final LinearLayout vehicleRecognitionLayout;
    /**
     * Unlike the other rows this one is a RelativeLayout, so the subclass casts its slot to that
     * type.
     */
    public final RelativeLayout contactListLayout;
    /**
     * Toggles for the rows. faceRecognitionSwitch, sharingSwitch and generalSwitch get their
     * checked and enabled states from the bound config; the others are only exposed.
     */
    public final Switch faceRecognitionSwitch;
    public final Switch birdDetectionSwitch;
    public final Switch catDetectionSwitch;
    public final Switch dogDetectionSwitch;

    public final Switch sharingSwitch;
    public final Switch fireRecognitionSwitch;
    public final Switch gdprSwitch;
    public final Switch generalSwitch;
    public final Switch humanRecognitionSwitch;
    public final Switch vehicleRecognitionSwitch;


    /**
     * Read by the concrete executeBindings; when it is null at bind time, every grant reads as
     * false, so the bound rows are dimmed and the bound switches unchecked and disabled.
     */
    protected AccountConfig settings;

    protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout recognizedUsersLayout, LinearLayout generalSettingLayout, LinearLayout birdDetectionLayout, LinearLayout catDetectionLayout, LinearLayout dogDetectionLayout, LinearLayout accountLayout, LinearLayout faceRecognitionLayout, LinearLayout fireRecognitionLayout, LinearLayout gdprLayout, LinearLayout sharingLayout, LinearLayout humanRecognitionLayout, LinearLayout vehicleRecognitionLayout, RelativeLayout contactListLayout, Switch faceRecognitionSwitch
            , Switch birdDetectionSwitch, Switch catDetectionSwitch, Switch dogDetectionSwitch, Switch sharingSwitch, Switch fireRecognitionSwitch, Switch gdprSwitch, Switch generalSwitch, Switch humanRecognitionSwitch, Switch vehicleRecognitionSwitch
    ) {
        // The parameter list fixes the order in which the subclass must pass views; a swapped
        // argument still compiles whenever the two types match.
        super(_bindingComponent, _root, _localFieldCount);
        this.recognizedUsersLayout = recognizedUsersLayout;
        this.generalSettingLayout = generalSettingLayout;
        this.birdDetectionLayout = birdDetectionLayout;
        this.catDetectionLayout = catDetectionLayout;
        this.dogDetectionLayout = dogDetectionLayout;
        this.accountLayout = accountLayout;
        this.faceRecognitionLayout = faceRecognitionLayout;
        this.fireRecognitionLayout = fireRecognitionLayout;
        this.gdprLayout = gdprLayout;
        this.sharingLayout = sharingLayout;
        this.humanRecognitionLayout = humanRecognitionLayout;
        this.vehicleRecognitionLayout = vehicleRecognitionLayout;
        this.contactListLayout = contactListLayout;
        this.faceRecognitionSwitch = faceRecognitionSwitch;
        this.birdDetectionSwitch = birdDetectionSwitch;
        this.catDetectionSwitch = catDetectionSwitch;
        this.dogDetectionSwitch = dogDetectionSwitch;
        this.sharingSwitch = sharingSwitch;
        this.fireRecognitionSwitch = fireRecognitionSwitch;
        this.gdprSwitch = gdprSwitch;
        this.generalSwitch = generalSwitch;
        this.humanRecognitionSwitch = humanRecognitionSwitch;
        this.vehicleRecognitionSwitch = vehicleRecognitionSwitch;
    }
}
