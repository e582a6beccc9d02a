package eu.evrolor.cerebro.heatmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.AppLauncher;
import eu.evrolor.cerebro.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HeatmapActivityTest {

    static final String AMID = "EVR000001";
    static final String BUCKET = "example-heatmap";

    StandIn standIn;

    @Before
    public void start() throws Exception {
        CameraStore store = CameraStore.getInstance();
        store.init(RuntimeEnvironment.getApplication());
        AppLauncher.returningUser();
        store.addCamera("acr1501h01", AMID, "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "").setPassword("secret");
        standIn = new StandIn();
        standIn.addCamera(AMID, "acr1501h01", "02ebf05107ef", "e5db97e0-6c90-31da-9310-2f2c0515abd7", "v4.1.0", "secret");
        standIn.s3().put(BUCKET, "heatmap/" + AMID + "/am-latest-heatmap.jpg", jpeg(8));
        standIn.s3().put(BUCKET, "heatmap/" + AMID + "/am-latest-track.jpg", jpeg(5));
        standIn.s3().put(BUCKET, "heatmap/" + AMID + "/am-latest-full.jpg", jpeg(3));
        standIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theHomeScreenOpensTheCameraHeatmapWhoseModeIsKeptForTheNextTime() throws Exception {
        Activity home = AppLauncher.launch();
        home.findViewById(R.id.soteria_btn).performClick();
        assertEquals(AMID, shadowOf(home).getNextStartedActivity().getStringExtra("ARG_AMID"));
        home.findViewById(R.id.avatar_heatmapButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AMID, intent.getStringExtra("ARG_AMID"));
        ActivityController<HeatmapActivity> first = Robolectric.buildActivity(HeatmapActivity.class, intent).setup();
        AppLauncher.waitFor(() -> imageWidth(first.get()) == 8);
        assertEquals(8, imageWidth(first.get()));

        first.get().findViewById(R.id.pathTracking_display_button).performClick();
        AppLauncher.waitFor(() -> imageWidth(first.get()) == 5);
        assertEquals(5, imageWidth(first.get()));
        first.pause().stop().destroy();

        HeatmapActivity second = Robolectric.buildActivity(HeatmapActivity.class, intent).setup().get();
        AppLauncher.waitFor(() -> imageWidth(second) == 5);
        assertEquals(5, imageWidth(second));
        second.findViewById(R.id.both_display_button).performClick();
        AppLauncher.waitFor(() -> imageWidth(second) == 3);
        assertEquals(3, imageWidth(second));
    }

    @Test
    public void aCameraWithoutHeatmapSaysSoAndTheScreenCloses() throws Exception {
        AppLauncher.launch();
        HeatmapActivity heatmap = Robolectric.buildActivity(HeatmapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeatmapActivity.class).putExtra("ARG_AMID", "EVR000009")).setup().get();
        AppLauncher.waitFor(() -> heatmap.getString(R.string.heatmap_image_is_not_available).equals(dialogMessage()));

        assertEquals(heatmap.getString(R.string.heatmap_image_is_not_available), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(heatmap.isFinishing());
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The width of the picture the heatmap view shows, or 0 while there is none. */
    static int imageWidth(Activity activity) {
        Drawable image = ((ImageView) activity.findViewById(R.id.heatmap_imageView)).getDrawable();
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getWidth() : 0;
    }

    static byte[] jpeg(int width) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }
}
