/*
 * Keeps FullScreenView.position equal to the selected pager page. The wallpaper click listeners
 * use that value as the index into the image list; scroll callbacks are ignored.
 */
package app.wallpaper.ui;

import androidx.viewpager.widget.ViewPager;

import com.AlraDex.OnePlus10PunchHole.FullScreenView;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final FullScreenView screen;

    public PageChangeListener(FullScreenView screen) {
        this.screen = screen;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        screen.position = position;
    }
}
