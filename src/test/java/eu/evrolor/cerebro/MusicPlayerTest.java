package eu.evrolor.cerebro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
    static final int PLAYING = R.drawable.btn_play_music_highlight, STOPPED = R.drawable.btn_stop_music_highlight;
    static final int VOL_LOW = R.drawable.btn_vol_low, VOL_MEDIUM = R.drawable.btn_vol_medium;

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

    static int image(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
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
        AppLauncher.waitFor(() -> list.getAdapter().getCount() == 3 && image(volume) == VOL_LOW);
        assertEquals(List.of("jazz", "rain.mp3", "sea.mp3"), shown(list));
        assertEquals(VOL_LOW, image(volume));

        list.performItemClick(null, 2, 2);
        AppLauncher.waitFor(() -> image(player.playButton) == PLAYING);
        assertEquals("/music/sea.mp3", camera.config().get("music_playing_file").getAsString());
        assertEquals(PLAYING, image(player.playButton));

        AppLauncher.waitFor(() -> !player.autoPlayPending);
        player.stopButton.performClick();
        AppLauncher.waitFor(() -> image(player.stopButton) == STOPPED);
        assertEquals("", camera.config().get("music_playing_file").getAsString());
        assertEquals(STOPPED, image(player.stopButton));

        AppLauncher.waitFor(() -> !player.autoPlayPending);
        volume.performClick();
        AppLauncher.waitFor(() -> image(volume) == VOL_MEDIUM);
        assertEquals(2, camera.config().get("music_volume").getAsInt());
        assertEquals(VOL_MEDIUM, image(volume));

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
        AppLauncher.waitFor(() -> image(player.stopButton) == STOPPED && player.progressDialog == null
                && !player.autoPlayPending);
        assertEquals(0, list.getAdapter().getCount());

        player.playButton.performClick();
        AppLauncher.waitFor(() -> !player.autoPlayPending);
        assertEquals("", camera.config().get("music_playing_file").getAsString());
        assertNotEquals("playFile", camera.lastCommand());
        assertEquals(STOPPED, image(player.stopButton));
    }
}
