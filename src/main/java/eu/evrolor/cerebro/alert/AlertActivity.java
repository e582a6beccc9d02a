package eu.evrolor.cerebro.alert;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazonaws.services.s3.model.DeleteObjectsRequest;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.PushUtils;
import com.evrolor.icam.util.UiHelper;
import com.evrolor.icam.util.config.DeviceConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.ai.FaceNameResolver;

import app.auth.s3.AlertListTask;
import app.auth.s3.ReadObjectTask;
import app.auth.s3.S3Session;
import app.auth.s3.SessionManager;
import app.auth.s3.ValueCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AlertActivity extends AppCompatActivity implements SessionManager.SessionListener {
	/**
	 * Fades a thumbnail in only the first time its URL finishes loading, so recycled rows that
	 * reload a cached image do not flash again.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so every adapter and thread shares one record of URLs already
		 * faded in, for the life of the process.
		 */
		static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !shownUrls.contains(imageUri);
				if (firstDisplay) {
					// 500 ms fade, applied only when the load produced a bitmap and the URL is not
					// yet in shownUrls.
					FadeInBitmapDisplayer.animate(imageView, 500);
					shownUrls.add(imageUri);
				}
			}
		}
	}

	/**
	 * Row source for the alert ListView; each position maps directly to a row index of
	 * mAlertItemDB.
	 */
	class AlertAdapter extends BaseAdapter {
		final AlertActivity activity = AlertActivity.this;
		private ImageLoadingListener displayListener = new FadeInImageListener();

		@Override
		public int getCount() {
			// The helper is null after onDestroy or when onCreate finished early for an unknown
			// device; the last cached count is used then, with negative values reported as 0.
			if (mAlertItemDB == null) {
				Logger.logDebug("mAlertItemDB is empty");
				return cachedCount > 0 ? cachedCount : 0;
			} else {
				int result = mAlertItemDB.countImages();

				// fall back to the last known count while the database is empty
				if (result <= 0) {
					result = cachedCount;
				}

				cachedCount = result;
				return result;
			}
		}

		@Override
		public Object getItem(int arg0) {
			// The position itself stands in for the item; getView fetches the real record with
			// getImageItem.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
			// Parses the six-digit time token of the file name; formatter2 prints it with colons
			// in a fixed English locale.
			final SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
			final SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

			PushUtils.PushNotification pushRecord = mAlertItemDB.getImageItem(paramInt);

			final String origUrl = pushRecord.getTitle();
			String fileExt = FilenameUtils.getExtension(origUrl);
			final PushUtils.ContentType contentType;

			// A .txt title is a text-only alert; anything else counts as video when the database
			// holds a video key for the record's URL, and as a snapshot otherwise.
			if (fileExt.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
				contentType = PushUtils.ContentType.TEXT;
			} else {
				contentType = mAlertItemDB.hasVideoKey(pushRecord.getUrl()) ? PushUtils.ContentType.VIDEO : PushUtils.ContentType.SNAPSHOT;
			}

			// Reuses the recycled row when the ListView offers one; its ViewHolder is then already
			// cached in the view's tag.
			final View rowView = (paramView != null) ? paramView :
					LayoutInflater.from(alertList.getContext()).inflate(R.layout.layout_alert_list_item, paramViewGroup, false);

			ViewHolder holder = (ViewHolder) rowView.getTag();

			if (holder == null) {
				holder = new ViewHolder();
				holder.thumbnail = (ImageView) rowView.findViewById(R.id.AlertfullImage);
				holder.playButton = (ImageView) rowView.findViewById(R.id.play_clip_btn);
				holder.typeText = (TextView) rowView.findViewById(R.id.detectType);
				holder.textBox = (LinearLayout) rowView.findViewById(R.id.alert_textbox);
				holder.checkboxLayout = (LinearLayout) rowView.findViewById(R.id.alert_checkbox);
				holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkbox);
				rowView.setTag(holder);
			}

			holder.alertId = pushRecord.getType();
			holder.position = paramInt;
			// The record's enabled flag holds its checked state, which toggleSelectAll writes for
			// all rows at once.
			holder.checkBox.setChecked(pushRecord.isEnabled());
			holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

			// The checkbox column widens from weight 0.05 to 0.17 while selection mode shows the
			// checkboxes.
			if (selectionMode) {
				param.weight = 0.17f;
			} else {
				param.weight = 0.05f;
			}

			holder.checkboxLayout.setLayoutParams(param);

			// A row without a title URL is hidden rather than removed, so positions and getCount
			// stay aligned with the database.
			if( origUrl==null || origUrl.length() == 0){
				Log.e(TAG, "Url not exist pos: " + paramInt);
				rowView.setVisibility(View.GONE);
				return rowView;
			}

			String detectInfoStr = "";

			switch (contentType) {
				case TEXT:
					holder.thumbnail.setImageResource(R.drawable.alert_text_msg);
					holder.playButton.setVisibility(View.INVISIBLE);
					break;
				case VIDEO:
					// Thumbnails load from the same path with the "/ORG" segment removed; the
					// delete routine removes both copies.
					String imageUrl = origUrl.replace("/ORG","");
					ImageLoader.getInstance().displayImage(imageUrl, holder.thumbnail, displayOptions, displayListener);
					holder.playButton.setVisibility(View.VISIBLE);
					break;
				case SNAPSHOT:
					String imageUrl2 = origUrl.replace("/ORG", "");
					ImageLoader.getInstance().displayImage(imageUrl2, holder.thumbnail, displayOptions, displayListener);
					holder.playButton.setVisibility(View.INVISIBLE);
					break;
			}

			// Everything up to and including the first dash of the base name is dropped, then the
			// rest is split on dashes. For "x-motion-Jan05-123456", type is "motion", daystr
			// "Jan05" and timestr "123456".
			String path = FilenameUtils.getBaseName(origUrl);
			String keyString = path.substring(path.indexOf("-") + 1, path.length());

			String[] key = keyString.split("-");
			String type = key[0];	// alert type
			String daystr = key[1];	// date of the event
			String timestr = key[2];	// time of the event

			Date parsedTime;

			try {
				parsedTime = formatter.parse(timestr);
			} catch (ParseException e) {
				e.printStackTrace();
				// A time token that does not parse leaves the row without new label text.
				return rowView;
			}

			// For daystr "Jan05" and timestr "123456" this gives "Jan 05, 12:34:56".
			String detectTime = daystr.substring(0, 3) + " " + daystr.substring(3, 5) + ", " + formatter2.format(parsedTime);
			String typeValue = "";

			if ("motion".equals(type)) {
				typeValue = getString(R.string.alert_history_motion_title);
			} else if ("audio".equals(type)) {
				typeValue = getString(R.string.alert_history_audio_title);
			} else if ("emergency".equals(type)) {
				typeValue = getString(R.string.alert_history_urgent_title);
			} else if ("privacyon".equals(type)) {
				typeValue = getString(R.string.alert_history_diff_on_title);
			} else if ("privacyoff".equals(type)) {
				typeValue = getString(R.string.alert_history_diff_off_title);
			} else if ("online".equals(type)) {
				typeValue = getString(R.string.alert_history_online_title);
				// Online and offline alerts replace the loaded thumbnail with a fixed icon.
				holder.thumbnail.setImageResource(R.drawable.alert_online);
			} else if ("offline".equals(type)) {
				typeValue = getString(R.string.alert_history_offline_title);
				holder.thumbnail.setImageResource(R.drawable.alert_offline);
			} else if ("pic".equals(type)) {
				typeValue = getString(R.string.alert_history_snapshot_title);
			} else if ("streamon".equals(type)) {
				// The text after the first dot left in the base name is placed into the title
				// string; when no dot is left, an empty string is used.
				int index = keyString.indexOf('.');

				if (index >= 0) {
					typeValue = String.format(getString(R.string.alert_history_streamon_title), keyString.substring(index + 1));
				} else {
					typeValue = String.format(getString(R.string.alert_history_streamon_title), "");
				}
			} else if ("streamoff".equals(type)) {
				int index = keyString.indexOf('.');

				if (index >= 0) {
					typeValue = String.format(getString(R.string.alert_history_streamoff_title), keyString.substring(index + 1));
				} else {
					typeValue = String.format(getString(R.string.alert_history_streamoff_title), "");
				}
			} else if ("face".equals(type)) {
				typeValue = getString(R.string.alert_history_motion_title);
			} else if ("activity".equals(type)) {
				typeValue = getString(R.string.alert_history_activity_title);
			} else if ("tokenfail".equals(type)) {
				typeValue = getString(R.string.alert_history_token_fail_title);
			} else if ("fix".equals(type)) {
				typeValue = getString(R.string.alert_history_diff_business_title);
			} else {
				// An unrecognised type token leaves the row's text as it was.
				return rowView;
			}

			if (!pushRecord.getBody().isEmpty()) {
				PushUtils.PushStatusMap.PushStatus pushStatus = alertCache.get(pushRecord.getTitle());

				if (pushStatus == null) {
					new ReadObjectTask("evrolor-alertsnapshot", pushRecord.getBody().substring(5), cloudSession, new AlertInfoCallback(this, paramInt, rowView, typeValue, detectTime)).execute();
					detectInfoStr = typeValue;
				} else if (pushStatus.isEnabled()) {
					// the detection text is written into the row directly
					bindDetectText(rowView, pushStatus.getJson(), typeValue, detectTime);
				} else {
					detectInfoStr = typeValue;
				}
			} else {
				detectInfoStr = typeValue;
			}

			// detectInfoStr stays empty only when bindDetectText has already written the full
			// line, so that text is not overwritten here.
			if (!detectInfoStr.isEmpty()) {
				holder.typeText.setText(detectTime + ", " + detectInfoStr);
			}

			return rowView;
		}
	}

	/**
	 * Caches a row's child views in the row's tag so findViewById runs once per inflated row.
	 */
	class ViewHolder {
		ImageView thumbnail;
		ImageView playButton;
		TextView typeText;
		LinearLayout textBox;
		LinearLayout checkboxLayout;
		CheckBox checkBox;
		int alertId;
		int position;

		private ViewHolder() {}
	}

	/**
	 * The extensions are compared against lower-cased file extensions, so "JPG" and "jpg" both
	 * match JPG.
	 */
	enum AlertFileType {
		JPG("jpg"),
		TXT("txt"),
		VIDEO("mp4"),
		INFO("info");
		public final String extension;

		AlertFileType(String extension) {
			this.extension = extension;
		}
	}

	/**
	 * Deletes every checked record from the bucket, then reloads the list or, on failure, leaves
	 * selection mode and refreshes.
	 */
	class AlertLoadRunnable implements Runnable {
		@Override
		public void run() {
			if (!NetworkUtils.isNetworkAvailable(AlertActivity.this)) {
				endProgress();
				UiHelper.showDialog(AlertActivity.this, R.string.live_no_internet, R.string.live_turn_on_network);
			} else if (mAlertItemDB == null) {
				Logger.logError("mAlertItemDB is null");
				endProgress();
			} else {
				// A fresh list per run, so keys from an earlier deletion are never sent again.
				keysToDelete = new ArrayList<DeleteObjectsRequest.KeyVersion>();
				ArrayList<PushUtils.PushRecord> checkedItems = mAlertItemDB.getCheckedItems();

				if (checkedItems.isEmpty()) {
					endProgress();
					UiHelper.showError(AlertActivity.this, R.string.alert_choosing_file_error, false);

					return;
				}

				for (PushUtils.PushRecord item : checkedItems) {
					String url = item.getName();
					String infoUrl = item.getValue();

					if (url == null) {
						continue;
					}

					// strip the "S3://" prefix
					String key = url.substring(5);
					keysToDelete.add(new DeleteObjectsRequest.KeyVersion(key));

					key = url.replace("/ORG", "").substring(5);
					keysToDelete.add(new DeleteObjectsRequest.KeyVersion(key));

					if (infoUrl == null) {
						continue;
					}

					key = infoUrl.substring(5);
					keysToDelete.add(new DeleteObjectsRequest.KeyVersion(key));
				}

				// Runs synchronously on this thread; deleteFailed is read only after all batches
				// have been submitted.
				deleteKeys();

				if (!deleteFailed) {
					reloadItems();
				} else {
					endProgress();
					UiHelper.showError(AlertActivity.this, "An error occurred during the deletion process.", false);

					// allSelected is set to true so that toggleSelectAll flips it to false and
					// unchecks every row.
					selectionMode = false;
					allSelected = true;
					selectedCount = 0;
					toggleSelectAll();
					startRefresh();
				}
			}
		}
	}

	/**
	 * Handles a full listing: rebuilds pendingUrls from the returned keys and starts the refresh
	 * task on a new thread.
	 */
	class RefreshAlertsCallback implements ValueCallback<List<S3ObjectSummary>> {
		final AlertActivity activity = AlertActivity.this;

		private RefreshAlertsCallback() {}

		@Override
		public void accept(List<S3ObjectSummary> objects) {
			// pendingUrls is null once onDestroy has run, so a listing that arrives late is
			// dropped.
			if (pendingUrls == null) {
				return;
			}

			pendingUrls.clear();

			if (objects == null) {
				// A failed listing (null) and an empty one both end the screen with the
				// empty-alerts message.
				UiHelper.showMessageRes(AlertActivity.this, R.string.alert_empty_msg);
				finish();
			} else {
				for (S3ObjectSummary object : objects) {
					pendingUrls.add("S3://" + object.getKey());
				}

				if (pendingUrls.size() == 0) {
					UiHelper.showMessageRes(AlertActivity.this, R.string.alert_empty_msg);
					finish();
				} else {
					loading = false;

					// The refresh thread starts only while the activity is resumed; otherwise the
					// URLs stay in pendingUrls and loading is already false.
					if (resumed) {
						new Thread(new AlertActivityRefreshTask(this)).start();
					}
				}
			}
		}
	}

	/**
	 * Handles a listing page by inserting the new keys into the database.
	 */
	class LoadAlertsCallback implements ValueCallback<List<S3ObjectSummary>> {
		@Override
		public void accept(List<S3ObjectSummary> objects) {
			if (objects == null) {
				// When the request fails, the screen closes only if the database has no rows yet;
				// rows already stored stay visible.
				if ((mAlertItemDB != null) && (mAlertItemDB.countImages() == 0)) {
					UiHelper.showMessageRes(AlertActivity.this, R.string.alert_empty_msg);
					finish();
				}
			} else {
				List<String> keys = new ArrayList<String>();

				s3Objects = objects;
				int counter = 0;

				for (S3ObjectSummary summary : s3Objects) {
					// Keys ending in "ORG/" are skipped; the counter only numbers the debug log
					// lines.
					if (!summary.getKey().endsWith("ORG/")) {
						keys.add("S3://" + summary.getKey());
						Logger.logDebug(counter + " S3 key url: " + summary.getKey());
						counter++;
					}
				}

				loading = false;

				if (keys.size() != 0) {
					insertNewUrls(keys);
				}
			}
		}
	}

	public static final String TAG = "AlertActivity";

	S3Session cloudSession;
	ListView alertList;
	ProgressBar loadingBar;
	ProgressDialog progressDialog;
	SwipeRefreshLayout refreshLayout;
	PushUtils.PushStatusMap alertCache;
	private Handler handler = new Handler();
	AlertAdapter adapter = new AlertAdapter();
	private List<S3ObjectSummary> s3Objects;
	private List<String> pendingUrls = new ArrayList<String>();
	private DisplayImageOptions displayOptions;
	String deviceId;
	List<DeleteObjectsRequest.KeyVersion> keysToDelete = null;
	int selectedCount = 0;
	/**
	 * Last positive count seen by getCount; it stays -1 until the database first reports a
	 * positive count.
	 */
	private int cachedCount = -1;
	/**
	 * When set, the next onResume skips its automatic refresh; onResume clears it again.
	 */
	private boolean fromNotification = false;
	boolean selectionMode = false;
	boolean allSelected = false;
	boolean deleteFailed = false;
	/**
	 * True between onResume and onPause; RefreshAlertsCallback checks it before starting the
	 * refresh thread.
	 */
	private boolean resumed = false;
	/**
	 * True while a listing request is outstanding; the listing callbacks clear it.
	 */
	boolean loading = true;
	AlertDbHelper mAlertItemDB = null;
	private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	/**
	 * Resolves the device from the "device_id" extra or the current camera, and finishes before
	 * creating the database helper when the camera is unknown; loading begins later, from
	 * onResume.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_alert);
		alertList = (ListView) findViewById(R.id.alert_list);
		alertList.setAdapter(adapter);
		alertList.setOnScrollListener(scrollListener);
		alertList.setOnItemClickListener(new ItemClickListener(this));
		loadingBar = (ProgressBar) findViewById(R.id.alert_list_loading);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layoutAlertRefresh);
		Intent intent = getIntent();
		String id = intent.getStringExtra("device_id");

		if (id == null) {
			id = CameraStore.getInstance().getCurrentCamera().getId();
		}

		if (CameraStore.getInstance().getCamera(id) == null) {
			Log.e(TAG, "Device does not exist: " + id);
			finish();

			return;
		}

		deviceId = id;
		mAlertItemDB = new AlertDbHelper(getApplicationContext());
		alertCache = new PushUtils.PushStatusMap();
		setupTitle();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.alert_notification_actionbar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Drops pending handler work and releases the lists, the database helper and the device's
	 * cached session; each is nulled so later callbacks can detect that teardown happened.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);

		if (s3Objects != null) {
			s3Objects.clear();
			s3Objects = null;
		}

		if (pendingUrls != null) {
			pendingUrls.clear();
			pendingUrls = null;
		}

		if (mAlertItemDB != null) {
			mAlertItemDB.close();
			mAlertItemDB = null;
		}

		SessionManager.getInstance().removeSession(deviceId);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.logDebug("onNewIntent");
		String id = intent.getStringExtra("device_id");
		// The "From_onKeyDown" value marks a return to the already loaded list. The list is shown
		// again, the spinner hidden, and the list scrolled to the "position" extra, which defaults
		// to 0.
		fromNotification = "From_onKeyDown".equals(id);

		if (fromNotification) {
			alertList.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
			alertList.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
			alertList.setSelection(intent.getIntExtra("position", 0));
			loading = false;
		} else {
			// Set on this branch as well, so onResume does not start a second load on top of
			// loadAlerts.
			fromNotification = true;
			id = intent.getStringExtra("device_id");

			if (id == null) {
				id = CameraStore.getInstance().getCurrentCamera().getId();
			}

			if (CameraStore.getInstance().getCamera(id) == null) {
				Log.e(TAG, "Device does not exist: " + id);
				finish();

				return;
			}

			deviceId = id;
			loadAlerts();
			alertList.setVisibility(View.INVISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_notify_cancel:
				// Cancel multiselect mode
				selectionMode = false;
				// allSelected is forced to true so that toggleSelectAll clears every check while
				// leaving selection mode.
				allSelected = true;
				toggleSelectAll();
				return true;
			case R.id.action_notify_delete:
				// Confirm deletion
				UiHelper.showDialog(this, null, getString(R.string.alert_deleting_dialog_title),
						android.R.string.yes, new DeleteConfirmListener(this), android.R.string.no, null,
						0, null);
				return true;
			case R.id.action_notify_deleteoption:
				// Enter selection mode while the list is shown
				if (refreshLayout.isRefreshing()) {
					return true;
				}

				// Selection mode starts only if the list is actually visible.
				selectionMode = alertList.getVisibility() == View.VISIBLE;

				refreshAdapter();

				return true;
			case R.id.action_notify_multichoice:
				// Select or deselect all
				toggleSelectAll();
				return true;
			default:
				return false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Also stops the refresh indicator, which is not left spinning while paused.
		refreshLayout.setRefreshing(false);
		resumed = false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem menuCancel = menu.findItem(R.id.action_notify_cancel);
		MenuItem menuDelete = menu.findItem(R.id.action_notify_delete);
		MenuItem menuMulti = menu.findItem(R.id.action_notify_multichoice);
		MenuItem menuOption = menu.findItem(R.id.action_notify_deleteoption);

		// In selection mode cancel, delete and select-all are shown; otherwise only the entry that
		// starts selection.
		menuCancel.setVisible(selectionMode);
		menuDelete.setVisible(selectionMode);
		menuMulti.setVisible(selectionMode);
		menuOption.setVisible(!selectionMode);
		menuMulti.setIcon(allSelected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setupRefreshLayout();
		resumed = true;

		// Refreshes on every resume except directly after onNewIntent.
		if (!fromNotification) {
			startRefresh();
		}

		fromNotification = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void setupTitle() {
		setTitle(R.string.home_bar_notification);
	}

	private void setupRefreshLayout() {
		// The swipe gesture is disabled, though the listener is still registered.
		refreshLayout.setEnabled(false);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
	}

	final void showEmptyAlerts() {
		runOnUiThread(new EmptyAlertsRunnable(this));
	}

	final void refreshAdapter() {
		runOnUiThread(new AdapterRefreshTask(this));
	}

	private void reloadItems() {
		runOnUiThread(new AlertItemReloadTask(this));
	}

	final void startRefresh() {
		runOnUiThread(new AlertRefreshRunnable(this));
	}

	/**
	 * Removing the cached session first makes loadAlerts check validity again against
	 * SessionManager.
	 */
	final void resetSession() {
		SessionManager.getInstance().removeSession(deviceId);
		loadAlerts();
	}

	final void loadAlerts() {
		// A valid cached session is reused with its listing position reset; otherwise a new one is
		// requested, and the SessionListener methods onSession or onFailure continue from there.
		boolean valid = SessionManager.getInstance().isSessionValid(deviceId);

		if (valid) {
			cloudSession = SessionManager.getInstance().getSession(deviceId);
			cloudSession.resetListings();
			loadAlertList();
		} else {
			SessionManager.getInstance().removeSession(deviceId);
			SessionManager.getInstance().requestSession(this, deviceId, this);
		}
	}

	final void openAlertPager(int pos){
		if (mAlertItemDB == null) {
			Logger.logWarn(TAG, "mAlertItemDB is released before.");
			return;
		}

		PushUtils.PushNotification alertItem = null;

		// The position is clamped to [0, count-1]. With 10 rows, 12 becomes 9; with 0 rows it
		// becomes -1 and nothing opens.
		if (pos < 0) {
			pos = 0;
		} else if (pos >= mAlertItemDB.countImages()) {
			pos = mAlertItemDB.countImages() - 1;
		}

		if (pos >= 0) {
			alertItem = mAlertItemDB.getImageItem(pos);
		}

		if (alertItem == null) {
			return;
		}

		String fileExt = FilenameUtils.getExtension(alertItem.getTitle());

		// Text-only alerts have no image, so a message replaces the pager.
		if (fileExt.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
			UiHelper.showMessageRes(this, R.string.alert_textmode_no_snapshot);
		} else {
			Intent intent = new Intent(this, FullAlertPagerActivity.class);
			intent.putExtra("device_id", deviceId);
			intent.putExtra("previous page", true);
			intent.putExtra("position", pos);
			startActivity(intent);
		}
	}

	final void toggleSelectAll() {
		if (mAlertItemDB != null) {
			// Writes the flipped state to every row before flipping the flag; selectedCount
			// becomes the row count when all are selected, or 0.
			mAlertItemDB.setAllImageChecks(!allSelected);
			allSelected = !allSelected;
			int count = allSelected ? mAlertItemDB.countImages() : 0;
			selectedCount = count;
			refreshAdapter();
		}
	}

	/**
	 * Sends keysToDelete in batches of at most 500 keys. For 1201 keys the ranges are [0,500),
	 * [500,1000) and [1000,1201); DeleteProgressCallback receives each range's end.
	 */
	private void deleteKeys() {
		int startCount = 0;
		deleteFailed = false;
		final int deleteAmount = 500;

		while (startCount < keysToDelete.size()) {
			int endCount = startCount + deleteAmount;

			if (endCount > keysToDelete.size()) {
				endCount = keysToDelete.size();
			}

			DeleteObjectsRequest request = new DeleteObjectsRequest("evrolor-alertsnapshot");
			request.setKeys(keysToDelete.subList(startCount, endCount));

			// Without a session the remaining batches are not sent and deleteFailed reports the
			// failure to the caller.
			if (cloudSession == null) {
				deleteFailed = true;
				break;
			}

			cloudSession.deleteObjects(request, new DeleteProgressCallback(this, endCount));
			startCount = endCount;
		}
	}

	final void hideRefreshing() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(false);
			}
		});
	}

	/** The next page of the camera's alerts from S3. */
	final void loadNextPage() {
		// The fully qualified name refers to a top-level class of this package, not to the inner
		// AlertLoadRunnable.
		runOnUiThread(new eu.evrolor.cerebro.alert.AlertLoadRunnable(this));
	}

	final void showAlerts() {
		runOnUiThread(new AlertShowRunnable(this));
	}

	final void endProgress() {
		showAlerts();
		dismissProgressDialog();
	}

	final void dismissProgressDialog() {
		// Only posts the dismissal when a dialog exists; otherwise a warning is logged.
		if (progressDialog == null) {
			Logger.logWarn("ProgressDialog not exist");
		} else {
			runOnUiThread(new DialogDismissRunnable(this));
		}
	}

	private void loadAlertList() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.btn_refresh);
		builder.showImageForEmptyUri(R.drawable.btn_ibabi_help_highlight);
		builder.showImageOnFail(R.drawable.btn_control_close);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		// Passes the session's S3 client to the image loader's downloader as its extra;
		// cloudSession must be set before this runs.
		builder.extraForDownloader(cloudSession.getS3Client());
		displayOptions = builder.build();
		loading = true;
		// Starts the listing; RefreshAlertsCallback then fills pendingUrls.
		new AlertListTask(cloudSession, false, new RefreshAlertsCallback()).execute();
	}

	@Override
	public void onSession(S3Session session) {
		cloudSession = session;
		loadAlertList();
	}

	@Override
	public void onFailure() {
		Log.e(TAG, "Get token fail!");
		UiHelper.showMessageRes(this, R.string.alert_empty_token);
		finish();
	}

	/**
	 * Sorts the URLs of a full listing into snapshot, video and info row strings and writes them
	 * to the database with the replace methods, after dropping fix alerts that have no info file.
	 */
	public void processPendingUrls() {
		List<String> snaps = new ArrayList<String>();
		List<String> videos  = new ArrayList<String>();
		List<String> infos = new ArrayList<String>();
		List<String> fixList = new ArrayList<String>();
		Iterator<String> i = pendingUrls.iterator();

		while (i.hasNext()) {
			String origUrl = i.next();

			if (origUrl == null) {
				Logger.logWarn("Found null origUrl");

				continue;
			}

			String fileExtension, key;

			try {
				fileExtension = FilenameUtils.getExtension(origUrl);
				key = FilenameUtils.getBaseName(origUrl);
				// The first 15 characters of the base name are dropped; a shorter name makes
				// substring throw, and the URL is skipped.
				key = key.substring(15);
			} catch (Exception e) {
				Logger.logDebug("Invalid URL: " + origUrl);

				continue;
			}

			String[] parts = key.split("-");
			String keyValue = parts[0];

			// For a face-recognition entry only the .info file is kept, as (date, url), where the
			// date is the second and third dash-separated parts joined by a dash.
			if ("frecog".equals(keyValue)) {
				if (fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.INFO.extension)) {
					String date = parts[1] + "-" + parts[2];
					infos.add(String.format("(%s, %s)", DatabaseUtils.sqlEscapeString(date), DatabaseUtils.sqlEscapeString(origUrl)));
				} else {
					continue;
				}
			} else if ("motion".equals(keyValue) || "audio".equals(keyValue) || "emergency".equals(keyValue)
					|| "privacyon".equals(keyValue) || "privacyoff".equals(keyValue) || "online".equals(keyValue)
					|| "offline".equals(keyValue) || "pic".equals(keyValue) || "streamon".equals(keyValue)
					|| "streamoff".equals(keyValue) || "face".equals(keyValue) || "activity".equals(keyValue)
					|| "tokenfail".equals(keyValue)) {
				// known alert type, sorted by extension below
			} else if ("fix".equals(keyValue)) {
				// Fix alerts are also sorted by extension below, so a .jpg fix produces the same
				// string in snaps; filterFixAlerts depends on that equality to remove it.
				fixList.add(String.format("(%s, '0', %s)", DatabaseUtils.sqlEscapeString(origUrl), DatabaseUtils.sqlEscapeString(key)));
			} else {
				Logger.logError("Unknown alert type:" + keyValue);
				continue;
			}

			// Every value is escaped with sqlEscapeString so it can be spliced into a SQL value
			// tuple.
			if (fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.VIDEO.extension)) {
				videos.add(String.format("(%s, %s)", DatabaseUtils.sqlEscapeString(key), DatabaseUtils.sqlEscapeString(origUrl)));
			} else if (fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.JPG.extension)
					|| fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
				snaps.add(String.format("(%s, '0', %s)", DatabaseUtils.sqlEscapeString(origUrl), DatabaseUtils.sqlEscapeString(key)));
			} else {
				Logger.logDebug("Ignore :" + origUrl);
				Logger.logDebug("Unknown extension format:" + fileExtension);
			}
		}

		if (fixList.size() > 0) {
			filterFixAlerts(fixList, snaps, infos);
		}

		// No snapshot rows means nothing to list, so the empty view is shown and nothing is
		// written.
		if (snaps.size() == 0) {
			showEmptyAlerts();

			return;
		}

		if (mAlertItemDB == null) {
			Log.w(TAG, "mAlertItemDB is released before.");
			return;
		}

		mAlertItemDB.replaceImages(snaps);

		// Checked again before each write in case onDestroy has released the helper meanwhile.
		if (mAlertItemDB == null) {
			Log.w(TAG, "mAlertItemDB is released before.");
			return;
		}

		mAlertItemDB.replaceVideos(videos);

		if (mAlertItemDB == null) {
			Log.w(TAG, "mAlertItemDB is released before.");
			return;
		}

		mAlertItemDB.replaceInfos(infos);
		runOnUiThread(new AlertDataRefreshRunnable(this));
	}

	/**
	 * Writes the detection line into the row's detectType view: type, time, up to three names,
	 * counts per kind, and a red fire warning on its own line.
	 */
	void bindDetectText(View view, JSONObject detectInfoJson, String typeValue, String detectTime) {
		try {
			List<String> faceDetectList = new ArrayList<String>();
			List<String> unknownDetectList = new ArrayList<String>();
			// A missing "faces" array throws, and the catch at the end leaves the row text
			// unchanged.
			JSONArray jsonFaceList = detectInfoJson.getJSONArray("faces");
			TextView textView = (TextView) view.findViewById(R.id.detectType);

			if (detectInfoJson.has("humans")) {
				JSONArray jsonHumans = detectInfoJson.getJSONArray("humans");

				if (jsonHumans != null) {
					for(int i = 0; i < jsonHumans.length(); i++) {
						unknownDetectList.add("Human");
					}
				}
			}

			if (detectInfoJson.has("vehicles")) {
				JSONArray jsonVehicle = detectInfoJson.getJSONArray("vehicles");

				if (jsonVehicle != null) {
					for(int i = 0; i < jsonVehicle.length(); i++) {
						unknownDetectList.add("Vehicle");
					}
				}
			}

			if (detectInfoJson.has("dogs")) {
				JSONArray jsonDogs = detectInfoJson.getJSONArray("dogs");

				if (jsonDogs != null) {
					for(int i = 0; i < jsonDogs.length(); i++) {
						unknownDetectList.add("Dog");
					}
				}
			}

			if (detectInfoJson.has("cats")) {
				JSONArray jsonCats = detectInfoJson.getJSONArray("cats");

				if (jsonCats != null) {
					for(int i = 0; i < jsonCats.length(); i++) {
						unknownDetectList.add("Cat");
					}
				}
			}

			if (detectInfoJson.has("birds")) {
				JSONArray jsonBirds = detectInfoJson.getJSONArray("birds");

				if (jsonBirds != null) {
					for(int i = 0; i < jsonBirds.length(); i++) {
						unknownDetectList.add("Bird");
					}
				}
			}

			if (detectInfoJson.has("fire")) {
				JSONArray jsonFire = detectInfoJson.getJSONArray("fire");

				if (jsonFire != null) {
					for(int i = 0; i < jsonFire.length(); i++) {
						unknownDetectList.add("Fire");
					}
				}
			}

			for (int i = 0; i < jsonFaceList.length(); i++) {
				// A userId of -1 adds the "user" string as it stands; when it equals "Unknown" the
				// count loop below counts it as an unknown person.
				if (jsonFaceList.getJSONObject(i).getInt("userId") == -1) {
					unknownDetectList.add(jsonFaceList.getJSONObject(i).getString("user"));
				} else {
					String faceType;

					try {
						faceType = new FaceNameResolver(this, new TypeGetter(this, jsonFaceList, i),
								new DeviceConfig(CameraStore.getInstance().getCamera(deviceId).getFunctionServiceGrant())).resolve();
					} catch (Exception e) {
						// If type resolution fails, the name is listed with an empty prefix,
						// giving " name".
						faceType = "";
					}

					String name = jsonFaceList.getJSONObject(i).getString("user");
					faceDetectList.add(faceType + " " + name);
				}
			}

			// Named faces come first, followed by the object labels and unrecognised names.
			faceDetectList.addAll(unknownDetectList);

			boolean firstInList = true;
			StringBuilder nameMessage = new StringBuilder();
			int unknownFaces = 0;
			int namedCount = 0;
			int humansDetected = 0;
			int vehiclesDetected = 0;
			int dogsDetected = 0;
			int catsDetected = 0;
			int birdsDetected = 0;
			int fireDetectCount = 0;

			for (int i = 0; i < faceDetectList.size(); i++) {
				if (faceDetectList.get(i).equals("Unknown")) {
					unknownFaces++;
				} else if (faceDetectList.get(i).equals("Human")) {
					humansDetected++;
				} else if (faceDetectList.get(i).equals("Vehicle")) {
					vehiclesDetected++;
				} else if (faceDetectList.get(i).equals("Cat")) {
					catsDetected++;
				} else if (faceDetectList.get(i).equals("Dog")) {
					dogsDetected++;
				} else if (faceDetectList.get(i).equals("Bird")) {
					birdsDetected++;
				} else if (faceDetectList.get(i).equals("Fire")) {
					fireDetectCount++;
				} else {
					namedCount++;

					// only the first three names are listed, followed by "..."
					if (namedCount <= 4) {
						if (firstInList) {
							firstInList = false;
						} else {
							nameMessage.append(", ");
						}
					}

					if (namedCount < 4) {
						nameMessage.append(faceDetectList.get(i));
					}

					// For five names A to E the result is "A, B, C, ...".
					if (namedCount == 4) {
						nameMessage.append("...");
					}
				}
			}

			SpannableStringBuilder content = new SpannableStringBuilder();
			content.append(typeValue).append(", ");
			content.append(detectTime).append(", ");

			if (namedCount != 0) {
				content.append(String.format("%s", nameMessage));
			} else {
				// With no names, the first count is not preceded by a separator.
				firstInList = true;
			}

			// Unknown faces and detected humans share one count; for example, two unknown faces
			// and one human print as 3 with the plural string.
			int totalHumans = unknownFaces + humansDetected;

			if (totalHumans != 0) {
				if (firstInList) {
					firstInList = false;
				} else {
					content.append(", ");
				}

				if (totalHumans == 1) {
					content.append(String.format("%s %s", Integer.toString(totalHumans),
							String.format(getString(R.string.alert_notification_bar_msg_unknown_human_single))));
				} else {
					content.append(String.format("%s %s", Integer.toString(totalHumans),
							String.format(getString(R.string.alert_notification_bar_msg_unknown_human_plural))));
				}
			}

			if (vehiclesDetected != 0) {
				if (firstInList) {
					firstInList = false;
				} else {
					content.append(", ");
				}

				if (vehiclesDetected == 1) {
					content.append(String.format("%s %s", Integer.toString(vehiclesDetected),
							String.format(getString(R.string.alert_notification_bar_msg_vehicle_single))));
				} else {
					content.append(String.format("%s %s", Integer.toString(vehiclesDetected),
							String.format(getString(R.string.alert_notification_bar_msg_vehicle_plural))));
				}
			}

			if (dogsDetected != 0) {
				if (firstInList) {
					firstInList = false;
				} else {
					content.append(", ");
				}

				if (dogsDetected == 1) {
					content.append(String.format("%s %s", Integer.toString(dogsDetected),
							String.format(getString(R.string.alert_notification_bar_msg_dog_single))));
				} else {
					content.append(String.format("%s %s", Integer.toString(dogsDetected),
							String.format(getString(R.string.alert_notification_bar_msg_dog_plural))));
				}
			}

			if (catsDetected != 0) {
				if (firstInList) {
					firstInList = false;
				} else {
					content.append(", ");
				}

				if (catsDetected == 1) {
					content.append(String.format("%s %s", Integer.toString(catsDetected),
							String.format(getString(R.string.alert_notification_bar_msg_cat_single))));
				} else {
					content.append(String.format("%s %s", Integer.toString(catsDetected),
							String.format(getString(R.string.alert_notification_bar_msg_cat_plural))));
				}
			}

			if (birdsDetected != 0) {
				if (firstInList) {
					firstInList = false;
				} else {
					content.append(", ");
				}

				if (birdsDetected == 1) {
					content.append(String.format("%s %s", Integer.toString(birdsDetected),
							String.format(getString(R.string.alert_notification_bar_msg_bird_single))));
				} else {
					content.append(String.format("%s %s", Integer.toString(birdsDetected),
							String.format(getString(R.string.alert_notification_bar_msg_bird_plural))));
				}
			}

			// The period is added only if a name or count was appended.
			if (!firstInList) {
				content.append(".");
			}

			// Fire does not affect the period or the separators; it adds a red line below the
			// summary.
			if (fireDetectCount != 0) {
				String emergencyNotice = String.format("%s: %s", getString(R.string.common_warning),
						getString(R.string.alert_notification_bar_msg_withfire_detect));
				SpannableString spanString = new SpannableString(emergencyNotice);
				spanString.setSpan(new ForegroundColorSpan(Color.RED), 0, emergencyNotice.length(), 0);
				content.append('\n');
				content.append(spanString);
			}

			textView.setText(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showDeleteProgress(final int count, final String fileName) {
		runOnUiThread(new ProgressDialogRunnable(this, count, fileName));
	}

	/**
	 * Iterates from the end so that removing an entry does not shift entries not yet visited. An
	 * entry whose info name fails to parse is kept.
	 */
	private void filterFixAlerts(List<String> fixList, List<String> snaps, List<String> infos) {
		if (fixList.size() != 0) {
			for (int i = fixList.size() - 1; i >= 0; i--) {
				String fixEntry = fixList.get(i);
				// The text between the first two single quotes of the tuple is the escaped URL.
				String fixLine = fixEntry.substring(fixEntry.indexOf("'") + 1);
				fixLine = fixLine.substring(0, fixLine.indexOf("'"));

				// a fix alert is kept only when its matching .info entry exists
				String infoLine = fixLine.replace("fix", "frecog").replace(".jpg", ".info");

				try {
					String key = FilenameUtils.getBaseName(infoLine);
					key = key.substring(15);
					String[] parts = key.split("-");
					String date = parts[1] + "-" + parts[2];
					String value = String.format("(%s, %s)", DatabaseUtils.sqlEscapeString(date), DatabaseUtils.sqlEscapeString(infoLine));

					// The info tuple is rebuilt in the same format used when collecting infos, so
					// the plain string comparison finds it.
					if (!infos.contains(value)) {
						fixList.remove(fixEntry);
						snaps.remove(fixEntry);
					}
				} catch (Exception e) {
					Logger.logDebug("Invalid URL: " + infoLine);
				}
			}
		}
	}

	/**
	 * Same classification as processPendingUrls, but it appends rows with the insert methods and
	 * clears loading if the helper is gone.
	 */
	private void insertNewUrls(List<String> newUrls) {
		List<String> snaps = new ArrayList<String>();
		List<String> videos  = new ArrayList<String>();
		List<String> infos = new ArrayList<String>();
		List<String> fixList = new ArrayList<String>();
		Iterator<String> i = newUrls.iterator();

		while (i.hasNext()) {
			String origUrl = i.next();

			if (origUrl == null) {
				Logger.logWarn("Found null origUrl");

				continue;
			}

			String fileExtension, key;
			try {
				fileExtension = FilenameUtils.getExtension(origUrl);
				key = FilenameUtils.getBaseName(origUrl);
				key = key.substring(15);
			} catch (Exception e) {
				Logger.logDebug("Invalid URL: " + origUrl);

				continue;
			}

			String[] parts = key.split("-");
			String keyValue = parts[0];

			if ("frecog".equals(keyValue)) {
				if (fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.INFO.extension)) {
					String date = parts[1] + "-" + parts[2];
					infos.add(String.format("(%s, %s)", DatabaseUtils.sqlEscapeString(date), DatabaseUtils.sqlEscapeString(origUrl)));
				} else {
					continue;
				}
			} else if ("motion".equals(keyValue) || "audio".equals(keyValue) || "emergency".equals(keyValue)
					|| "privacyon".equals(keyValue) || "privacyoff".equals(keyValue) || "online".equals(keyValue)
					|| "offline".equals(keyValue) || "pic".equals(keyValue) || "streamon".equals(keyValue)
					|| "streamoff".equals(keyValue) || "face".equals(keyValue) || "activity".equals(keyValue)
					|| "tokenfail".equals(keyValue)) {
				// known alert type, sorted by extension below
			} else if ("fix".equals(keyValue)) {
				fixList.add(String.format("(%s, '0', %s)", DatabaseUtils.sqlEscapeString(origUrl), DatabaseUtils.sqlEscapeString(key)));
			} else {
				Logger.logError("Unknown alert type:" + keyValue);
				continue;
			}

			if (fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.VIDEO.extension)) {
				videos.add(String.format("(%s, %s)", DatabaseUtils.sqlEscapeString(key), DatabaseUtils.sqlEscapeString(origUrl)));
			} else if (fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.JPG.extension)
					|| fileExtension.toLowerCase(Locale.ENGLISH).equals(AlertFileType.TXT.extension)) {
				snaps.add(String.format("(%s, '0', %s)", DatabaseUtils.sqlEscapeString(origUrl), DatabaseUtils.sqlEscapeString(key)));
			} else {
				Logger.logDebug("Ignore :" + origUrl);
				Logger.logDebug("Unknown extension format:" + fileExtension);
			}
		}

		if (fixList.size() > 0) {
			filterFixAlerts(fixList, snaps, infos);
		}

		if (snaps.size() == 0) {
			showEmptyAlerts();

			return;
		}

		if (mAlertItemDB == null) {
			Logger.logError("mAlertItemDB is null");
			loading = false;

			return;
		}

		mAlertItemDB.insertImages(snaps);

		// Checked again before each write in case onDestroy has released the helper meanwhile.
		if (mAlertItemDB == null) {
			Logger.logError("mAlertItemDB is null");
			loading = false;

			return;
		}

		mAlertItemDB.insertVideos(videos);

		if (mAlertItemDB == null) {
			Logger.logError("mAlertItemDB is null");
			loading = false;

			return;
		}

		mAlertItemDB.insertInfos(infos);
		// Posted to the UI thread only after all three inserts are done.
		runOnUiThread(new AlertDoneRunnable(this));
	}
}
