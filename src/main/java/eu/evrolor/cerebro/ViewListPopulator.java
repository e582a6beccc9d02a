/*
 * Provider that, when asked, takes a list of cloud file entries from another provider and inserts
 * one row view per entry at the top of a container, returning null.
 */
package eu.evrolor.cerebro;

import android.view.ViewGroup;

import app.util.provider.LongProvider;
import eu.evrolor.cerebro.filelist.CloudFileEntry;
import eu.evrolor.cerebro.filelist.CloudFileRowView;

import java.util.List;

class ViewListPopulator implements LongProvider<Void> {
	private final ViewGroup container;
	private final LongProvider<List<CloudFileEntry>> source;

	public ViewListPopulator(ViewGroup viewGroup, LongProvider<List<CloudFileEntry>> provider) {
		this.container = viewGroup;
		this.source = provider;
	}

	@Override
	public Void get() {
		List<CloudFileEntry> entries = (List) this.source.get();
		// Add entries in reverse order since they are added at position 0
		for (int i = entries.size() - 1; i >= 0; i--) {
			// Going backwards while inserting at index 0 keeps list order: for a, b, c, c goes in
			// first, then b above it, then a, giving a, b, c above any existing children. Each
			// call adds the rows again.
			this.container.addView(new CloudFileRowView(this.container, (CloudFileEntry) entries.get(i)).a(), 0);
		}
		return null;
	}
}
