package eu.evrolor.cerebro.guide.video;

import android.net.Uri;

import c.g.b.a_2;

final class DefaultVideoUri implements a_2<Uri> {
    @Override
    public Uri a() {
        return Uri.parse("https://www.youtube.com/watch?v=0fn2yESRWX4&feature=youtu.be");
    }
}
