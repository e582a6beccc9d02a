package eu.evrolor.cerebro.guide.pages;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import c.g.b.a_2;

public class GuidePages implements a_2<Fragment[]> {

    @Override
    public Fragment[] a() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new GuideFragment());
        fragments.add(new FirstGuideFragment());
        fragments.add(new SecondGuideFragment());
        fragments.add(new ThirdGuideFragment());
        fragments.add(new FourthGuideFragment());
        return fragments.toArray(new Fragment[fragments.size()]);
    }
}
