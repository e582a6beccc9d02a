/*
 * Binds an AccountConfig's face-recognition grants to the settings screen. Each of three grants
 * (face, gender and age) yields a granted flag and an enabled flag. The granted flag dims or
 * restores a row and enables a switch, and the enabled flag sets that switch's checked state.
 * invalidateAll marks bit 2 and requests a rebind; executeBindings clears the flags under the lock
 * and applies the values when bit 1 or 2 is set. Seventeen views are found by id, and six more
 * plus the root by binding tag.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.face.FaceRecognition;
import eu.evrolor.cerebro.setting.face.grant.Grant;

public class SettingsBinding extends SettingsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 7 to 23 hold untagged views located by id; slots 1 to 6 are tagged and bound, and
        // slot 0 is the root.
        viewIds.put(R.id.layoutSettingFaceRecognition, 7);
        viewIds.put(R.id.layoutSettingGDPR, 8);
        viewIds.put(R.id.switch_GDPR, 9);
        viewIds.put(R.id.rlContactListGP, 10);
        viewIds.put(R.id.layout_recognized_users, 11);
        viewIds.put(R.id.layoutSettingHumanRecognition, 12);
        viewIds.put(R.id.switch_human_recognition, 13);
        viewIds.put(R.id.layoutSettingVehicleRecognition, 14);
        viewIds.put(R.id.switch_vehicle_recognition, 15);
        viewIds.put(R.id.layoutSettingFireRecognition, 16);
        viewIds.put(R.id.switch_fire_recognition, 17);
        viewIds.put(R.id.layoutSettingDogDetection, 18);
        viewIds.put(R.id.switch_dog_detection, 19);
        viewIds.put(R.id.layoutSettingCatDetection, 20);
        viewIds.put(R.id.switch_cat_detection, 21);
        viewIds.put(R.id.layoutSettingBirdDetection, 22);
        viewIds.put(R.id.switch_bird_detection, 23);
    }

    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View view) {
        // 24 slots, the highest index used being 23.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24, INCLUDES, viewIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        AccountConfig account = this.settings;

        long flag = dirtyFlags & 3L;
        // A missing config, cloud settings object or grant leaves its flags false; opacities are
        // both computed and applied only inside mask-guarded blocks.
        boolean isFaceGranted = false;
        boolean isFaceEnabled = false, isGenderEnabled = false, isAgeEnabled = false;
        boolean isGenderGranted = false;
float generalLayoutOpacity = 0;
float accountLayoutOpacity = 0;
float faceSettingLayoutOpacity = 0;
        boolean isAgeGranted = false;
        if (flag != 0L) {

            FaceRecognition faceSettings = null;
            // Each link of config, then cloud settings, then grant is null-checked, so any missing
            // link yields a grant that is neither granted nor enabled.
            if (account != null) faceSettings = account.getCloudSettings();
            Grant faceGrant = null;
            Grant genderGrant = null;
            Grant ageGrant = null;
            if (faceSettings != null) {
                faceGrant = faceSettings.getFaceGrant();
                genderGrant = faceSettings.getGenderGrant();
                ageGrant = faceSettings.getAgeGrant();
            }


            if (faceGrant != null) {
                isFaceGranted = faceGrant.isGranted();
                isFaceEnabled = faceGrant.isEnabled();

            }
            if (flag != 0L) {
                // The local flag copy gets 32 for a granted face grant and 16 otherwise; gender
                // uses 8 or 4 and age 128 or 64 below. These bits exist only in the local copy,
                // since the field was already zeroed.
                dirtyFlags |= isFaceGranted ? 32L : 16L;
            }
            if (genderGrant != null) {
                isGenderGranted = genderGrant.isGranted();
                isGenderEnabled = genderGrant.isEnabled();

            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isGenderGranted ? 8L : 4L;
            }
            if (ageGrant != null) {
                isAgeGranted = ageGrant.isGranted();
                isAgeEnabled = ageGrant.isEnabled();

            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= isAgeGranted ? 128L : 64L;
            }

            // layouts are dimmed while the matching feature is not granted
            generalLayoutOpacity = isAgeGranted ? 1.0f : 0.4f;
            // Example: face granted, gender not granted and age granted give alpha 1.0 for the
            // general layout (age), 1.0 for the account layout (face) and 0.4 for the sharing
            // layout (gender).
            accountLayoutOpacity = isFaceGranted ? 1.0f : 0.4f;
            faceSettingLayoutOpacity = isGenderGranted ? 1.0f : 0.4f;

        }
        if ((dirtyFlags & 3L) != 0L) {

            // setAlpha exists from API 11, so on older builds the rows keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.generalSettingLayout.setAlpha(generalLayoutOpacity);
                this.accountLayout.setAlpha(accountLayoutOpacity);
                this.sharingLayout.setAlpha(faceSettingLayoutOpacity);
            }
            // Each switch shows one grant: checked from enabled, and clickable only when granted.
            // faceRecognitionSwitch follows the age grant, sharingSwitch the face grant and
            // generalSwitch the gender grant. Example: a gender grant that is enabled but not
            // granted shows generalSwitch checked and disabled.
            CompoundButtonBindingAdapter.setChecked(this.faceRecognitionSwitch, isAgeEnabled);
            this.faceRecognitionSwitch.setEnabled(isAgeGranted);
            CompoundButtonBindingAdapter.setChecked(this.sharingSwitch, isFaceEnabled);
            this.sharingSwitch.setEnabled(isFaceGranted);
            CompoundButtonBindingAdapter.setChecked(this.generalSwitch, isGenderEnabled);
            this.generalSwitch.setEnabled(isGenderGranted);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate-all bit; it passes the 3 mask on the next pass even with no
            // config set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot indices pick each view in the base constructor's parameter order; for example, slot
        // 11 (the id-found recognized users layout) becomes recognizedUsersLayout, slot 1 becomes
        // accountLayout and slot 4 becomes faceRecognitionSwitch.
        super(bindingComponent, view, 0, (LinearLayout) bindings[11]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[10]
                , (Switch) bindings[4]
                , (Switch) bindings[23]
                , (Switch) bindings[21]
                , (Switch) bindings[19]
                , (Switch) bindings[2]
                , (Switch) bindings[17]
                , (Switch) bindings[9]
                , (Switch) bindings[6]
                , (Switch) bindings[13]
                , (Switch) bindings[15]
        );
        // Only the six tagged, bound views and the root have binding tags to clear; the id-found
        // views are left as they are.
        generalSettingLayout.setTag(null);

        accountLayout.setTag(null);

        sharingLayout.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        faceRecognitionSwitch.setTag(null);
        sharingSwitch.setTag(null);
        generalSwitch.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll queues the first
        // full pass.
        setRootTag(view);
        invalidateAll();
    }
}
