package eu.evrolor.cerebro.setting.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonParser;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.DisplayMode;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Camera;
import standin.StandIn;

/** The Camera page's wallpaper and time zone, as the home screen's setup button opens it, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraWallpaperTimeZoneTest {

    static final String AMID = "EVR000001";

    StandIn standIn;
    Camera camera;

    @Before
    public void startCamera() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "")
                .setPassword("secret");
        standIn = new StandIn();
        camera = standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.start();
    }

    @After
    public void stopCamera() {
        SettingActivityTest.close();
        standIn.stop();
    }

    @Test
    public void aPhotoChosenAsWallpaperShowsOnTheHomeScreen() throws Exception {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        View wallpaper = settings.findViewById(R.id.settingCamera_wallpaper);
        assertTrue(((RadioButton) wallpaper.findViewById(R.id.home_avatar_prompt_live)).isChecked());

        wallpaper.findViewById(R.id.home_avatar_prompt_photo_library).performClick();
        AppLauncher.waitFor(() -> shadowOf(settings).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        Intent getContent = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());

        BufferedImage image = new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Uri photo = Uri.parse("content://media/external/images/media/42");
        shadowOf(settings.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(DisplayMode.ALBUM.value, CameraStore.getInstance().getCamera(AMID).getBackgroundType());

        Activity home = AppLauncher.launch();
        ImageView avatar = home.findViewById(R.id.avatar_btn);
        assertTrue(String.valueOf(avatar.getDrawable()), avatar.getDrawable() instanceof BitmapDrawable);
        assertEquals(7, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        assertEquals(5, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void theTimeZonePickedReachesTheCamera() throws Exception {
        camera.set("time", JsonParser.parseString("{'zone': 60, 'city': 'Europe/Paris'}"));
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        TextView zone = settings.findViewById(R.id.TimeZoneEntry);
        AppLauncher.waitFor(() -> "Europe/Paris".equals(zone.getText().toString()));
        assertEquals("Europe/Paris", zone.getText().toString());

        zone.performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(picker).clickOnItem(Arrays.asList(TimeZone.getAvailableIDs()).indexOf("Asia/Tokyo"));

        AppLauncher.waitFor(() -> "Asia/Tokyo".equals(camera.config().getAsJsonObject("time").get("city").getAsString()));
        assertEquals("Asia/Tokyo", camera.config().getAsJsonObject("time").get("city").getAsString());
        assertEquals(540, camera.config().getAsJsonObject("time").get("zone").getAsInt());
        AppLauncher.waitFor(() -> "Asia/Tokyo".equals(zone.getText().toString()));
        assertEquals("Asia/Tokyo", zone.getText().toString());
    }
}
