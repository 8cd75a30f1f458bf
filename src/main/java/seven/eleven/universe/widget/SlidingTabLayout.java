/*
 * setViewPager builds one TextView tab per adapter page inside a private TabStrip and subscribes
 * to the pager. Scroll callbacks pass the page index and fraction to the strip, which stores them
 * and redraws the indicator between two tabs, while the scroll view scrolls the current tab into
 * place. Selection marks exactly one tab selected. A tab tap only sets the pager's item, and the
 * change then comes back through the same callbacks. A TabColorizer must be set before the strip
 * draws.
 */
package seven.eleven.universe.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import seven.eleven.universe.utils.Utils;

/**
 * A strip of tabs titled with a ViewPager's page titles. Tapping a tab shows its page, and the
 * indicator under the selected tab follows the pager as it is swiped.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator's colour for each tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private boolean mDistributeEvenly;

    public SlidingTabLayout(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip fills the width when its tabs are narrower than the screen.
        setFillViewport(true);
        mTabStrip = new TabStrip(_context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean _distributeEvenly) {
        mDistributeEvenly = _distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer _tabColorizer) {
        // Stored on the strip, which asks it for the colour on every draw.
        mTabStrip.mTabColorizer = _tabColorizer;
        mTabStrip.invalidate();
    }

    /**
     * Fills the strip from the pager's adapter, which must already be set.
     */
    public void setViewPager(ViewPager _viewPager) {
        // Rebuilding starts from an empty strip, and the pager reference is replaced as well.
        mTabStrip.removeAllViews();
        mViewPager = _viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int _position, float _offset, int _offsetPixels) {
                mTabStrip.onScrolled(_position, _offset);
                View tab = mTabStrip.getChildAt(_position);
                if (tab != null) {
                    // Example: a tab at 200 px that is 100 px wide, 30% into the swipe, scrolls
                    // the strip to 230.
                    scrollTo(tab.getLeft() + (int) (_offset * tab.getWidth()), 0);
                }
            }

            @Override
            public void onPageSelected(int _position) {
                // Runs at the end of a swipe or after a tab tap, and resets the indicator's slide
                // fraction to 0.
                mTabStrip.select(_position);
            }
        });

        PagerAdapter adapter = mViewPager.getAdapter();
        int padding = Utils.dpToPx(4, getResources());
        // Tabs are created for the adapter's count at this moment; pages added later get no tab.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // One line, so every tab keeps the strip's height and the indicator shows.
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // 4 dp at the sides and 12 dp above and below.
            tab.setPadding(padding, 3 * padding, padding, 3 * padding);
            // Copied to a final local so each click listener keeps its own index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View _view) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the strip equally; otherwise each tab is as wide as its
            // title.
            LinearLayout.LayoutParams params = mDistributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabStrip.addView(tab, params);
        }
        // Marks the pager's current page at once, before any scroll callback arrives.
        mTabStrip.select(mViewPager.getCurrentItem());
    }

    /**
     * The row of tabs; draws the indicator under the selected tab, sliding towards the next one
     * while the pager scrolls.
     */
    private static final class TabStrip extends LinearLayout {

        private final Paint mPaint = new Paint();
        private final int mIndicatorHeight;
        private TabColorizer mTabColorizer;
        private int mPosition;
        /**
         * How far, from 0 to 1, the indicator has moved from mPosition towards the next tab.
         */
        private float mOffset;

        TabStrip(Context _context) {
            super(_context);
            // LinearLayout skips onDraw by default, and the indicator is drawn there.
            setWillNotDraw(false);
            mIndicatorHeight = Utils.dpToPx(3, getResources());
        }

        void onScrolled(int _position, float _offset) {
            mPosition = _position;
            mOffset = _offset;
            invalidate();
        }

        void select(int _position) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == _position);
            }
            // A freshly selected tab shows no slide.
            onScrolled(_position, 0);
        }

        @Override
        protected void onDraw(Canvas _canvas) {
            View tab = getChildAt(mPosition);
            // With an empty strip or a position past the last tab there is nothing to draw.
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(mPosition + 1);
            if (mOffset > 0 && next != null) {
                // Both edges are interpolated. Example: tab 0..100, next tab 100..250 and offset
                // 0.4 give left 40 and right 160.
                left += mOffset * (next.getLeft() - left);
                right += mOffset * (next.getRight() - right);
            }
            mPaint.setColor(mTabColorizer.getIndicatorColor(mPosition));
            // A bar mIndicatorHeight tall along the strip's bottom edge.
            _canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mPaint);
        }
    }
}
