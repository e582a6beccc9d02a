/*
 * Screen that browses the camera's music folders and controls its music player through a
 * CameraSettingClient bound to the current camera. Each request is queued on the client with a
 * callback object and sent by refresh(); the callbacks report back here and post view changes to
 * the UI thread. MusicPlayerSettingsCallback stores the player settings and queues the
 * current-file request, whose result updates the buttons and calls loadPlaylist; the listing then
 * arrives in PlaylistBuildTask, which fills playlist for the adapter. Setting changes go through
 * applySettings and are committed only when MusicPlayerSetupCallback succeeds.
 */
package eu.evrolor.cerebro;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import eu.evrolor.cerebro.setting.CameraSettingClient;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import java.util.ArrayList;

public class MusicPlayerActivity extends Activity {

	/**
	 * One row of the listing; folder is true for entries of type 0, and selected marks the entry
	 * whose name equals currentFile.
	 */
	public class PlaylistItem {
		boolean folder;
		boolean selected;
		String name;

		PlaylistItem(boolean folder, boolean selected, String name) {
			this.folder = folder;
			this.selected = selected;
			this.name = name;
		}

		public boolean getFolder() {
			return folder;
		}

		public boolean getSelected() {
			return selected;
		}

		public String getName() {
			return name;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}

	static final String TAG = "MusicPlayerActivity";

	/**
	 * Cleared by playFirstFile when no playable file is found.
	 */
	boolean autoPlayPending = false;

	Activity activity;
	ArrayAdapter<PlaylistItem> adapter;
	/**
	 * playAll, repeat and volume hold the player's confirmed settings; the pending copies hold
	 * requested values until MusicPlayerSetupCallback.onSuccess copies them over.
	 */
	boolean playAll;
	boolean pendingPlayAll;
	CameraSettingClient playerService;
	ImageButton volumeButton;
	ImageButton playButton;
	ImageButton stopButton;
	ImageButton repeatButton;
	ImageButton playAllButton;
	boolean repeat;
	boolean pendingRepeat;
	ArrayList<PlaylistItem> playlist;
	int volume;
	int pendingVolume;
	/**
	 * Starts as /music/ and is replaced by the folder of the current file; loadPlaylist requests
	 * this folder.
	 */
	String musicDir;
	TextView dirText;
	/**
	 * null means no file has been chosen yet, which lets playFirstFile pick one.
	 */
	String currentFile;
	ProgressDialog progressDialog;

	private CameraSettingClient.PrivacyModeListener settingsListener = new MusicPlayerSettingsCallback2(this);

	View.OnClickListener clickListener = new MusicPlayerButtonClickListener(this);

	CameraSettingClient.PlayCtrlListener settingsCallback = new MusicPlayerSettingsCallback(this);

	CameraSettingClient.PlayingFileListener currentFileCallback = new MusicPlayerCurrentFileCallback(this);

	private CameraSettingClient.FileListListener playlistCallback = new MusicPlaylistCallback(this);

	private CameraSettingClient.SetupCallback setupCallback = new MusicPlayerSetupCallback(this);

	private CameraSettingClient.PlayCallback statusCallback = new PlayMusicListener(this);

	private CameraSettingClient.PlayerEventCallback eventCallback = new StopMusicListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_player);

		volumeButton = (ImageButton) findViewById(R.id.btn_vol);
		playButton = (ImageButton) findViewById(R.id.btn_play_music);
		stopButton = (ImageButton) findViewById(R.id.btn_stop_music);
		repeatButton = (ImageButton) findViewById(R.id.btn_repeat);
		playAllButton = (ImageButton) findViewById(R.id.btn_play_all);
		ImageButton helpButton = (ImageButton) findViewById(R.id.btn_ibabi_help);
		ImageButton backButton = (ImageButton) findViewById(R.id.btn_go_back);

		volumeButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		stopButton.setOnClickListener(clickListener);
		repeatButton.setOnClickListener(clickListener);
		playAllButton.setOnClickListener(clickListener);
		helpButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

		TextView titleText = (TextView) findViewById(R.id.txt_music_player);
		dirText = (TextView) findViewById(R.id.txt_music_dir);
		dirText.setText("/");

		UiHelper.applyTextStyle(titleText, true);
		UiHelper.applyTextStyle(dirText, true);

		activity = this;
		musicDir = "/music/";
		currentFile = null;
		playlist = new ArrayList<>();
		adapter = new MusicListAdapter(this, this, R.layout.layout_music_list, playlist);
		final ListView list = (ListView) findViewById(R.id.list_music);

		list.setAdapter(adapter);
		list.setOnItemClickListener(new MusicItemClickListener(this));

		String cameraId = CameraStore.getInstance().getCurrentCamera().getId();
		playerService = new CameraSettingClient(getApplicationContext(), cameraId);
		playerService.setStateListener(new SearchCallbackImpl(this));
		playerService.setIdleListener(new PlaybackResetListener(this));
		// Queues the first request and refresh() sends it; the other requests in this class follow
		// the same request-then-refresh order.
		playerService.dispatchCommand(settingsListener);
		playerService.refresh();
	}

	final void showHelpDialog() {
		View layout = ((LayoutInflater)
				this.getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.layout_music_help_diag, null);

		int[] ids = {R.id.help_play, R.id.help_stop, R.id.help_repeat, R.id.help_play_all, R.id.help_previous_folder, R.id.help_volume};
		for (int i : ids) {
			UiHelper.applyTextStyle((TextView) layout.findViewById(i));
		}

		Dialog dialog = new Dialog(activity, R.style.MusicPlayerHelpDialog);
		dialog.setContentView(layout);

		dialog.show();
	}

	final void refreshUi() {
		runOnUiThread(new VolumeIconUpdateRunnable(this));
	}

	void loadPlaylist() {
		// Shows the folder relative to /music/, e.g. /music/rock/ is displayed as /rock/.
		dirText.setText("/" + musicDir.replace("/music/", ""));
		// Clearing first matters because PlaylistBuildTask only appends; without it the old
		// folder's entries would stay in the list.
		playlist.clear();
		adapter.notifyDataSetChanged();

		playerService.getFileList(musicDir, activity.toString(), playlistCallback);
		playerService.refresh();
	}

	void registerEventCallback() {

		playerService.dispatchCommand(eventCallback);
		playerService.refresh();
		
	}

	void playFirstFile() {
		// Falls back to the first non-folder entry in list order when no file is set.
		if (currentFile == null) {
			for (PlaylistItem item : playlist) {
				if (!item.getFolder()) {
					currentFile = item.getName();

					break;
				}
			}
		}
		if (currentFile != null) {
			playerService.playFile(currentFile, statusCallback);
			playerService.refresh();
		} else {
			// Nothing playable in this folder, so the pending auto-play is dropped.
			autoPlayPending = false;
		}
	}

	void hideProgress() {
		// Only posts the dismiss when a dialog has been created.
		if (progressDialog != null) {
			runOnUiThread(new DismissProgressRunnable(this));
		}
	}

	final void showMessage(int messageId) {
		runOnUiThread(new ShowProgressRunnable(this, messageId));
	}

	/**
	 * -1 means keep the current value: the pending copy takes the live value, while -1 itself is
	 * still passed on to setupPlayer. E.g. applySettings(-1, 5, 0) sets pendingPlayAll to playAll,
	 * pendingVolume to 5 and pendingRepeat to false.
	 */
	void applySettings(int playAll, int volume, int repeat) {
		if (playAll != -1) pendingPlayAll = playAll == 1;
		else pendingPlayAll = this.playAll;

		if (volume != -1) pendingVolume = volume;
		else pendingVolume = this.volume;

		if (repeat != -1) pendingRepeat = repeat == 1;
		else pendingRepeat = this.repeat;

		playerService.setupPlayer(playAll, volume, repeat, setupCallback);
		playerService.refresh();
	}

	
}
