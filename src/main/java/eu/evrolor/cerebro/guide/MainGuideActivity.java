/*
 * Hosts the swipeable guide: a ViewPager of GuidePages fragments with a row of dots that follows
 * the selected page. Creating the activity records in CameraStore that the guide was shown and
 * starts the remote video lookup. Leaving by back or by a page's close button opens the home
 * screen. Each resume registers with MainThreadProvider and re-enters immersive mode, and each
 * pause unregisters.
 */
package eu.evrolor.cerebro.guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.util.provider.LongProvider;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.HomeIntentFactory;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.guide.pages.GuidePages;
import eu.evrolor.cerebro.guide.video.VideoUriProvider;
import app.mainthread.MainThreadProvider;

public class MainGuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    private GuidePagerAdapter adapter;
    private PageIndicator indicator;
    private final LongProvider<Uri> videoSource = new VideoUriProvider();

    private void openHome() {
        Intent intent = new HomeIntentFactory(this).get();
        startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Redraws every dot for the new index; selecting page 2 of 5 turns the third dot orange.
        indicator.showDots(adapter.getCount(), pager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        // Back skips the default handling and starts the home intent instead.
        openHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraStore.getInstance().setGuideFaceRecognitionShown(true);
        setContentView(R.layout.activity_guides);
        pager = (ViewPager) findViewById(R.id.page_container);
        adapter = new GuidePagerAdapter(getSupportFragmentManager(), new GuidePages());
        pager.addOnPageChangeListener(this);
        pager.setAdapter(adapter);
        indicator = new DotIndicatorFactory((LinearLayout) findViewById(R.id.page_indicator)).get();
        // Draws the dots for the starting item, because the listener only reacts to later page
        // changes.
        indicator.showDots(adapter.getCount(), pager.getCurrentItem());
        // The returned address is not used here; this call only starts the one-time fetch.
        videoSource.get();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the activity is registered only between
        // resume and pause.
        MainThreadProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainThreadProvider.getInstance().register(this);
        new ImmersiveHelper(this).enterImmersive();
    }

}
