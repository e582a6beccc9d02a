/*
 * Binds views from an inflated layout into an AiRecognitionFrag's fields by resource id, and
 * clears those fields again. inject looks up each required view through the ButterKnife Finder,
 * casts it to the field's type and assigns it. reset sets every field that inject assigned back to
 * null. The two lists must stay in step: a field added to inject but not to reset keeps its view
 * reference after reset. The quoted field descriptions are used in the exceptions ButterKnife
 * raises when a view is absent or of the wrong type.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import eu.evrolor.cerebro.R;

/**
 * Generic over T, so the same injector also serves subclasses of AiRecognitionFrag; it holds no
 * state of its own.
 */
public class AiRecognitionFrag$$ViewInjector<T extends AiRecognitionFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T aiRecognitionFrag, Object obj) {
        // obj is the source the Finder searches, such as a view or an activity. findRequiredView
        // throws if the id is missing from it, so every id below must exist in the layout.
        // Otherwise injection stops at the first miss and the later fields stay unset.
        aiRecognitionFrag.mlayoutSettingFRGp = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingFRGp, "field 'mlayoutSettingFRGp'"), R.id.layoutSettingFRGp, "field 'mlayoutSettingFRGp'");
        aiRecognitionFrag.mlayoutSettingFaceRecognition = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingFaceRecognition, "field 'mlayoutSettingFaceRecognition'"), R.id.layoutSettingFaceRecognition, "field 'mlayoutSettingFaceRecognition'");
        aiRecognitionFrag.mlayoutSettingHumanRecognition = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingHumanRecognition, "field 'mlayoutSettingHumanRecognition'"), R.id.layoutSettingHumanRecognition, "field 'mlayoutSettingHumanRecognition'");
        aiRecognitionFrag.mlayoutSettingVehicleRecognition = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingVehicleRecognition, "field 'mlayoutSettingVehicleRecognition'"), R.id.layoutSettingVehicleRecognition, "field 'mlayoutSettingVehicleRecognition'");
        aiRecognitionFrag.mlayoutSettingDogDetection = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingDogDetection, "field 'mlayoutSettingDogDetection'"), R.id.layoutSettingDogDetection, "field 'mlayoutSettingDogDetection'");
        aiRecognitionFrag.mlayoutSettingCatDetection = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingCatDetection, "field 'mlayoutSettingCatDetection'"), R.id.layoutSettingCatDetection, "field 'mlayoutSettingCatDetection'");
        aiRecognitionFrag.mlayoutSettingBirdDetection = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingBirdDetection, "field 'mlayoutSettingBirdDetection'"), R.id.layoutSettingBirdDetection, "field 'mlayoutSettingBirdDetection'");
        // castView infers the target type from the field it is assigned to, so an id bound to a
        // view of another class fails with a cast error that names this field.
        aiRecognitionFrag.mSwitchFaceRecognition = finder.castView((View) finder.findRequiredView(obj, R.id.switch_face_recognition, "field 'mSwitchFaceRecognition'"), R.id.switch_face_recognition, "field 'mSwitchFaceRecognition'");
        // This view is required like the rest: its id must be in the layout whatever state the
        // face switch is in, or injection throws.
        aiRecognitionFrag.mLayout_recognized_users = finder.castView((View) finder.findRequiredView(obj, R.id.layout_recognized_users, "field 'mLayout_recognized_users'"), R.id.layout_recognized_users, "field 'mLayout_recognized_users'");
        aiRecognitionFrag.mSwitchHumanRecognition = finder.castView((View) finder.findRequiredView(obj, R.id.switch_human_recognition, "field 'mSwitchHumanRecognition'"), R.id.switch_human_recognition, "field 'mSwitchHumanRecognition'");
        aiRecognitionFrag.mSwitchVehicleRecognition = finder.castView((View) finder.findRequiredView(obj, R.id.switch_vehicle_recognition, "field 'mSwitchVehicleRecognition'"), R.id.switch_vehicle_recognition, "field 'mSwitchVehicleRecognition'");
        aiRecognitionFrag.mSwitchDogDetection = finder.castView((View) finder.findRequiredView(obj, R.id.switch_dog_detection, "field 'mSwitchDogDetection'"), R.id.switch_dog_detection, "field 'mSwitchDogDetection'");
        aiRecognitionFrag.mSwitchCatDetection = finder.castView((View) finder.findRequiredView(obj, R.id.switch_cat_detection, "field 'mSwitchCatDetection'"), R.id.switch_cat_detection, "field 'mSwitchCatDetection'");
        aiRecognitionFrag.mSwitchBirdDetection = finder.castView((View) finder.findRequiredView(obj, R.id.switch_bird_detection, "field 'mSwitchBirdDetection'"), R.id.switch_bird_detection, "field 'mSwitchBirdDetection'");
        // The age, gender and fire entries each bind a layout group and then its switch, in that
        // pairwise order.
        aiRecognitionFrag.mlayoutSettingAgeGp = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingAgeGp, "field 'mlayoutSettingAgeGp'"), R.id.layoutSettingAgeGp, "field 'mlayoutSettingAgeGp'");

        aiRecognitionFrag.mSwitchAgeDetection = finder.castView((View) finder.findRequiredView(obj, R.id.switch_age_detection, "field 'mSwitchAgeDetection'"), R.id.switch_age_detection, "field 'mSwitchAgeDetection'");

        aiRecognitionFrag.mlayoutSettingGenderGp = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingGenderGp, "field 'mlayoutSettingGenderGp'"), R.id.layoutSettingGenderGp, "field 'mlayoutSettingGenderGp'");

        aiRecognitionFrag.mSwitchGenderDetection = finder.castView((View) finder.findRequiredView(obj, R.id.switch_gender_detection, "field 'mSwitchGenderDetection'"), R.id.switch_gender_detection, "field 'mSwitchGenderDetection'");

        // The field name and the resource id differ here: mlayoutSettingFireGp is bound from
        // R.id.layoutSettingFireRecognition, so searching by id name will not find this field.
        aiRecognitionFrag.mlayoutSettingFireGp = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingFireRecognition, "field 'mlayoutSettingFireGp'"), R.id.layoutSettingFireRecognition, "field 'mlayoutSettingFireGp'");

        // Likewise, mSwitchFireDetection is bound from R.id.switch_fire_recognition.
        aiRecognitionFrag.mSwitchFireDetection = finder.castView((View) finder.findRequiredView(obj, R.id.switch_fire_recognition, "field 'mSwitchFireDetection'"), R.id.switch_fire_recognition, "field 'mSwitchFireDetection'");

        // rlContactListGP keeps the id name as is, unlike the m-prefixed fields above.
        aiRecognitionFrag.rlContactListGP = finder.castView((View) finder.findRequiredView(obj, R.id.rlContactListGP, "field 'rlContactListGP'"), R.id.rlContactListGP, "field 'rlContactListGP'");

        aiRecognitionFrag.gdprLayout = finder.castView((View) finder.findRequiredView(obj, R.id.layoutSettingGDPR, "field 'gdprLayout'"), R.id.layoutSettingGDPR, "field 'gdprLayout'");

        // Unlike the other bindings, the result here is cast explicitly to Switch and the id to
        // int. Neither cast changes the lookup itself. GdprClickListener later reads this field's
        // checked state.
        aiRecognitionFrag.gdprSwitch = (Switch) finder.castView((View) finder.findRequiredView(obj, (int) R.id.switch_GDPR,
                "field 'gdprSwitch'"), (int) R.id.switch_GDPR, "field 'gdprSwitch'");

    }

    /**
     * Nulls all 23 fields that inject assigns, in the same order, so the fragment holds no view
     * references afterwards. Any field access between reset and the next inject sees null.
     */
    @Override
    public void reset(T aiRecognitionFrag) {
        // No lookup happens here, so reset cannot throw for a missing view.
        aiRecognitionFrag.mlayoutSettingFRGp = null;
        aiRecognitionFrag.mlayoutSettingFaceRecognition = null;
        aiRecognitionFrag.mlayoutSettingHumanRecognition = null;
        aiRecognitionFrag.mlayoutSettingVehicleRecognition = null;
        aiRecognitionFrag.mlayoutSettingDogDetection = null;
        aiRecognitionFrag.mlayoutSettingCatDetection = null;
        aiRecognitionFrag.mlayoutSettingBirdDetection = null;
        aiRecognitionFrag.mSwitchFaceRecognition = null;
        aiRecognitionFrag.mLayout_recognized_users = null;
        aiRecognitionFrag.mSwitchHumanRecognition = null;
        aiRecognitionFrag.mSwitchVehicleRecognition = null;
        aiRecognitionFrag.mSwitchDogDetection = null;
        aiRecognitionFrag.mSwitchCatDetection = null;
        aiRecognitionFrag.mSwitchBirdDetection = null;
        aiRecognitionFrag.mlayoutSettingAgeGp = null;
        aiRecognitionFrag.mSwitchAgeDetection = null;
        aiRecognitionFrag.mlayoutSettingGenderGp = null;
        aiRecognitionFrag.mSwitchGenderDetection = null;
        aiRecognitionFrag.mlayoutSettingFireGp = null;
        aiRecognitionFrag.mSwitchFireDetection = null;
        aiRecognitionFrag.rlContactListGP = null;
        aiRecognitionFrag.gdprLayout = null;
        aiRecognitionFrag.gdprSwitch = null;
    }
}
