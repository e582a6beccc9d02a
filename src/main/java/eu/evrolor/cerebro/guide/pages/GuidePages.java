/*
 * Supplies the guide's pages in display order, with GuideFragment at index 0 followed by the first
 * through fourth guide fragments.
 */
package eu.evrolor.cerebro.guide.pages;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.util.provider.LongProvider;

public class GuidePages implements LongProvider<Fragment[]> {

    @Override
    public Fragment[] get() {
        // Every call creates new fragment instances, so each caller gets five distinct objects.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new GuideFragment());
        fragments.add(new FirstGuideFragment());
        fragments.add(new SecondGuideFragment());
        fragments.add(new ThirdGuideFragment());
        fragments.add(new FourthGuideFragment());
        return fragments.toArray(new Fragment[fragments.size()]);
    }
}
