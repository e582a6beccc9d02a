/*
 * Turns each JSON entry into a PlaylistItem appended to the activity's playlist, then notifies the
 * adapter once; it does not clear the list, which loadPlaylist does before requesting.
 */
package eu.evrolor.cerebro;

import org.json.JSONArray;
import org.json.JSONObject;

class PlaylistBuildTask implements Runnable {
	final MusicPlaylistCallback owner;
	final JSONArray items;

	PlaylistBuildTask(MusicPlaylistCallback callback, JSONArray arr) {
		this.owner = callback;
		this.items = arr;
	}

	@Override
	public void run() {
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			// optInt gives 0 for a missing type and optString an empty string for a missing name,
			// so an entry without a type counts as a folder.
			int type = item.optInt("type");
			String name = item.optString("name");
			boolean selected = name.equals(this.owner.activity.currentFile);

			owner.activity.playlist.add(owner.activity.new PlaylistItem(type == 0, selected, name));
		}
		owner.activity.adapter.notifyDataSetChanged();
	}
}
