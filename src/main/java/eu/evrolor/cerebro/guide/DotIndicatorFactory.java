package eu.evrolor.cerebro.guide;

import android.widget.LinearLayout;

import c.g.b.a_2;

class DotIndicatorFactory implements a_2<PageIndicator> {
    private final LinearLayout container;

    public DotIndicatorFactory(LinearLayout container) {
        this.container = container;
    }

    @Override
    public PageIndicator a() {
        return new DotIndicator(container);
    }
}
