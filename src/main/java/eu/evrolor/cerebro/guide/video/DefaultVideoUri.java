/*
 * Fixed fallback video address, used as the starting value and whenever the remote configuration
 * cannot be read.
 */
package eu.evrolor.cerebro.guide.video;

import android.net.Uri;

import app.util.provider.LongProvider;

final class DefaultVideoUri implements LongProvider<Uri> {
    @Override
    public Uri get() {
        return Uri.parse("https://www.youtube.com/watch?v=0fn2yESRWX4&feature=youtu.be");
    }
}
