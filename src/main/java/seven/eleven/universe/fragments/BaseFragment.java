/*
 * Gives pages a shared view lookup and link helpers, both resting on state set up elsewhere: the
 * subclass must assign mInflaterView before findViewById is used.
 */
package seven.eleven.universe.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import seven.eleven.universe.activity.BaseAdActivity;

/**
 * Base for the pager's pages: holds the page's inflated view and the activity it is attached to.
 */
public abstract class BaseFragment extends Fragment {

    protected View mInflaterView;
    protected BaseAdActivity mCallingActivity;

    @Override
    public void onAttach(Context _context) {
        super.onAttach(_context);
        // The host must be a BaseAdActivity; any other activity fails this cast on attach.
        mCallingActivity = (BaseAdActivity) _context;
    }

    protected final View findViewById(int _id) {
        return mInflaterView.findViewById(_id);
    }

    protected final void openLink(String _url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
    }

    protected final void rateThisApp() {
        // Opens the store page of whatever package the host runs under.
        openLink("https://play.google.com/store/apps/details?id=" + mCallingActivity.getPackageName());
    }
}
