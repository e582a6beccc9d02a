/*
 * Feeds the guide pages to a ViewPager, taking both the page count and each page fragment from
 * GuidePages.
 */
package eu.evrolor.cerebro.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import eu.evrolor.cerebro.guide.pages.GuidePages;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private final GuidePages pages;

    public GuidePagerAdapter(FragmentManager fm, GuidePages pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // Each call builds a fresh array, so the count is 5 and getItem hands back a newly created
        // fragment for the requested index.
        return pages.get().length;
    }

    @Override
    public Fragment getItem(int page) {
        return pages.get()[page];
    }
}
