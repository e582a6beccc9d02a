package eu.evrolor.cerebro.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.EvrolorApplication;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;
import eu.evrolor.cerebro.setting.ai.FaceLearningActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.Camera;
import standin.StandIn;

/**
 * Face learning from the Features page's learn button: the camera takes the photos (S3), the user checks them on the
 * face verification screen and its confirmation sends the face service's teach message (SQS).
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLearningTest {

    static final String AMID = "EVR000001";
    static final String UUID = "e5db97e0-6c90-31da-9310-2f2c0515abd7";
    /** The face service's queue, as the app names it (app.session.SendMessageTask). */
    static final String QUEUE = "https://sqs.us-west-2.amazonaws.com/ACCOUNT_ID/example-fr-sqs";

    StandIn standIn;
    Camera camera;

    @Before
    public void startCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", UUID, "").setPassword("secret");
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", UUID, "v4.1.0", "secret");
        JsonObject face = new JsonObject();
        face.addProperty("enabled", 1);
        face.addProperty("recognize_type", 1);
        face.addProperty("service_grant", 1);
        camera.set("face_recognition", face);
        standIn.start();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        EvrolorApplication.initImageLoader(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    @Test
    public void theLearnButtonHasTheCameraPhotographAFaceAndTheConfirmedPhotosTeachTheFaceService() throws Exception {
        int alice = standIn.faceNames().addName(AMID, "Alice");
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        ActivityController<SettingActivity> controller = SettingActivityTest.controller();
        ((ListView) settings.findViewById(R.id.list_slidermenu)).performItemClick(null, 5, 5);
        AppLauncher.waitFor(() -> settings.findViewById(R.id.learn_btn) != null);
        assertEquals("Alice", SettingActivityTest.text(settings, R.id.user_name));
        assertEquals("0", SettingActivityTest.text(settings, R.id.user_learned_num));

        // the learn button opens the how-to screen; back from it, the camera learns
        settings.findViewById(R.id.learn_btn).performClick();
        Intent howTo = started(settings, FaceLearningActivity.class).intent;
        assertEquals(FaceLearningActivity.class.getName(), howTo.getComponent().getClassName());
        controller.pause();
        FaceLearningActivity guide = Robolectric.buildActivity(FaceLearningActivity.class, howTo).setup().get();
        guide.findViewById(R.id.face_learning_start).performClick();
        assertTrue(guide.isFinishing());
        controller.resume();

        // the camera's photos are in S3: the face verification screen shows them
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        AppLauncher.waitFor(() -> (started[0] = started(settings, FaceVerifyActivity.class)) != null);
        ShadowActivity.IntentForResult verifyIntent = started[0];
        assertEquals(FaceVerifyActivity.class.getName(), verifyIntent.intent.getComponent().getClassName());
        String learningCode = camera.config().getAsJsonObject("face_recognition").get("learning_code").getAsString();
        assertEquals("learn", camera.config().getAsJsonObject("face_recognition").get("cmd").getAsString());
        assertEquals(learningCode, verifyIntent.intent.getStringExtra("learningId"));
        assertEquals("S3F://" + MiscUtils.sha256(UUID) + "-" + AMID + "/" + learningCode + "/fdetect-0001.jpg",
                verifyIntent.intent.getStringArrayListExtra("photos").get(0));
        controller.pause();
        FaceVerifyActivity verify = Robolectric.buildActivity(FaceVerifyActivity.class, verifyIntent.intent).setup().get();
        View confirm = verify.findViewById(R.id.face_confirm_layout);
        AppLauncher.waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        assertEquals("Are these photos of Alice?", SettingActivityTest.text(verify, R.id.face_name));
        for (int id : new int[] {R.id.face1, R.id.face5, R.id.face9}) {
            assertTrue(((ImageView) verify.findViewById(id)).getDrawable() instanceof BitmapDrawable);
        }

        // confirmed: the face service is taught them over SQS, and the Features page counts them
        verify.findViewById(R.id.apply_face_txt).performClick();
        AppLauncher.waitFor(verify::isFinishing);
        List<String> messages = standIn.sqs().messages(QUEUE);
        assertEquals(1, messages.size());
        JsonObject teach = JsonParser.parseString(messages.get(0)).getAsJsonObject();
        assertEquals(1, teach.get("op").getAsInt());
        assertEquals(alice, teach.get("user_id").getAsInt());
        assertEquals("Alice", teach.get("name").getAsString());
        assertEquals(learningCode, teach.get("learn_id").getAsString());
        assertEquals(AMID, teach.get("amid").getAsString());
        assertEquals(MiscUtils.sha256(UUID), teach.get("sha256_uuid").getAsString());
        JsonArray files = teach.getAsJsonArray("files");
        assertEquals(9, files.size());
        assertEquals("fdetect-0001.jpg", files.get(0).getAsString());
        assertEquals(1, shadowOf(verify).getResultCode());

        shadowOf(settings).receiveResult(verifyIntent.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        controller.resume();
        AppLauncher.waitFor(() -> "9".equals(SettingActivityTest.text(settings, R.id.user_learned_num)));
        assertEquals("9", SettingActivityTest.text(settings, R.id.user_learned_num));
    }

    /** The activity of this class the settings started since the last look, or null. */
    static ShadowActivity.IntentForResult started(SettingActivity settings, Class<?> activity) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(settings).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(activity.getName())) {
                return next;
            }
        }
        return null;
    }
}
