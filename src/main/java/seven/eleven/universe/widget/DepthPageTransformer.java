/*
 * Sets each pager page's alpha, translation and scale from its position, where 0 is centred and -1
 * or 1 is one page width away.
 */
package seven.eleven.universe.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page leaving to the left moves as usual; the page coming from the right stays behind it,
 * fading in and growing from MIN_SCALE.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View _page, float _position) {
        if (_position <= -1 || _position >= 1) {
            // Off screen.
            _page.setAlpha(0);
        } else if (_position <= 0) {
            // The leaving page is reset in full, since it may still carry the alpha and scale set
            // while it was entering.
            _page.setAlpha(1);
            _page.setTranslationX(0);
            _page.setScaleX(1);
            _page.setScaleY(1);
        } else {
            _page.setAlpha(1 - _position);
            // Counter the pager's own slide, so the page stays put.
            _page.setTranslationX(_page.getWidth() * -_position);
            // Example: position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - _position);
            _page.setScaleX(scale);
            _page.setScaleY(scale);
        }
    }
}
