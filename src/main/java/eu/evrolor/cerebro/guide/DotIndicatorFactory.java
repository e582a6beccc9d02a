/*
 * Builds a DotIndicator bound to the container given at construction; each get() returns a new
 * indicator drawing into that same layout.
 */
package eu.evrolor.cerebro.guide;

import android.widget.LinearLayout;

import app.util.provider.LongProvider;

class DotIndicatorFactory implements LongProvider<PageIndicator> {
    private final LinearLayout container;

    public DotIndicatorFactory(LinearLayout container) {
        this.container = container;
    }

    @Override
    public PageIndicator get() {
        return new DotIndicator(container);
    }
}
