package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.icam.util.CameraStore;
import com.google.gson.JsonPrimitive;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingActivityTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Camera;
import standin.StandIn;

/** The music player, as the Camera page's music player button opens it, against the stand-in camera's music folder. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    static final String AMID = "EVR000001";
    static final int HIGHLIGHT = 0xFFFF8800; // btn_play_music_highlight, btn_stop_music_highlight
    static final int VOL_LOW = 0xFFFFCC80, VOL_MEDIUM = 0xFFFFA726;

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

    /** Taps the Camera page's music player button and opens the player it starts. */
    static MusicPlayerActivity openPlayer() throws InterruptedException {
        SettingActivity settings = SettingActivityTest.open(R.id.setup_btn);
        settings.findViewById(R.id.btn_music_play).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MusicPlayerActivity.class, next).setup().get();
    }

    static int color(ImageButton button) {
        return button.getDrawable() instanceof ColorDrawable ? ((ColorDrawable) button.getDrawable()).getColor() : 0;
    }

    static List<String> shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return names;
    }

    @Test
    public void thePlayerListsTheCamerasMusicPlaysStopsAndSetsTheVolume() throws Exception {
        camera.addMusic("/music/rain.mp3");
        camera.addMusic("/music/sea.mp3");
        camera.addMusic("/music/jazz/take5.mp3");
        camera.set("music_volume", new JsonPrimitive(1));
        MusicPlayerActivity player = openPlayer();
        ListView list = player.findViewById(R.id.list_music);
        ImageButton volume = player.findViewById(R.id.btn_vol);
        AppLauncher.waitFor(() -> list.getAdapter().getCount() == 3 && color(volume) == VOL_LOW);
        assertEquals(List.of("jazz", "rain.mp3", "sea.mp3"), shown(list));
        assertEquals(VOL_LOW, color(volume));

        list.performItemClick(null, 2, 2);
        AppLauncher.waitFor(() -> color(player.playButton) == HIGHLIGHT);
        assertEquals("/music/sea.mp3", camera.config().get("music_playing_file").getAsString());
        assertEquals(HIGHLIGHT, color(player.playButton));

        AppLauncher.waitFor(() -> !player.autoPlayPending);
        player.stopButton.performClick();
        AppLauncher.waitFor(() -> color(player.stopButton) == HIGHLIGHT);
        assertEquals("", camera.config().get("music_playing_file").getAsString());
        assertEquals(HIGHLIGHT, color(player.stopButton));

        AppLauncher.waitFor(() -> !player.autoPlayPending);
        volume.performClick();
        AppLauncher.waitFor(() -> color(volume) == VOL_MEDIUM);
        assertEquals(2, camera.config().get("music_volume").getAsInt());
        assertEquals(VOL_MEDIUM, color(volume));

        AppLauncher.waitFor(() -> !player.autoPlayPending);
        list.performItemClick(null, 0, 0);
        AppLauncher.waitFor(() -> shown(list).equals(List.of("take5.mp3")));
        assertEquals(List.of("take5.mp3"), shown(list));
        assertEquals("/jazz/", ((TextView) player.findViewById(R.id.txt_music_dir)).getText().toString());
    }

    @Test
    public void anEmptyMusicFolderListsNothingAndPlayPlaysNothing() throws Exception {
        MusicPlayerActivity player = openPlayer();
        ListView list = player.findViewById(R.id.list_music);
        // the camera plays nothing (stop lit), then its folder is read (the progress goes)
        AppLauncher.waitFor(() -> color(player.stopButton) == HIGHLIGHT && player.progressDialog == null
                && !player.autoPlayPending);
        assertEquals(0, list.getAdapter().getCount());

        player.playButton.performClick();
        AppLauncher.waitFor(() -> !player.autoPlayPending);
        assertEquals("", camera.config().get("music_playing_file").getAsString());
        assertNotEquals("playFile", camera.lastCommand());
        assertEquals(HIGHLIGHT, color(player.stopButton));
    }
}
