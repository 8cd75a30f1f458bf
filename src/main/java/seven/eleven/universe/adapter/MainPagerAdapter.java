/*
 * Supplies the pages of a view pager: the page count and the titles come from the array given at
 * construction, and each position is mapped to a newly created fragment. Because it extends
 * FragmentStatePagerAdapter, the pager calls getItem only when it needs a page it has no saved
 * instance for. getCount and getPageTitle both index the same title array, so positions and titles
 * stay aligned.
 */
package seven.eleven.universe.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import seven.eleven.universe.fragments.BaseFragment;
import seven.eleven.universe.fragments.MenuFragments;
import seven.eleven.universe.fragments.PopularFragment;
import seven.eleven.universe.fragments.RecommendedFragment;
import seven.eleven.universe.fragments.TopAppFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page titles. Its length sets the page count, so it must be non-null by the time the pager
     * asks for the count.
     */
    private CharSequence[] mTitles;

    /**
     * Constructor of <code>MainPagerAdapter</code>
     *
     * @param _fm the fragment manager.
     * @param _title the array of title
     */
    public MainPagerAdapter(final FragmentManager _fm, final CharSequence[] _title) {
        super(_fm);
        mTitles = _title;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.FragmentStatePagerAdapter#getItem(int)
     */
    @Override
    public Fragment getItem(int _index) {
        BaseFragment fragment;
        // Positions 0 to 3 map to the menu, top-app, popular and recommended pages. Any other
        // position falls back to a new menu page; for example, position 4 when five titles were
        // passed.
        switch (_index) {
        case 0:
            fragment = new MenuFragments();
            break;
        case 1:
            fragment = new TopAppFragment();
            break;
        case 2:
            fragment = new PopularFragment();
            break;
        case 3:
            fragment = new RecommendedFragment();
            break;
        default:
            fragment = new MenuFragments();
            break;
        }
        return fragment;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.view.PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return mTitles.length;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.view.PagerAdapter#getPageTitle(int)
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
