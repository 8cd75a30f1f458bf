/*
 * Creates five equal-width buttons in code and tags each one with its index into NAMES. One shared
 * click handler turns the tag back into the matching OnSocialListener call.
 */
package seven.eleven.universe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import seven.eleven.universe.events.OnSocialListener;

/**
 * A row of five social buttons, each calling its method of the OnSocialListener.
 */
public class SocialView extends LinearLayout implements View.OnClickListener {

    private static final String[] NAMES = {"Facebook", "Twitter", "Google+", "VK", "YouTube"};

    private OnSocialListener mListener;

    public SocialView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        for (int i = 0; i < NAMES.length; i++) {
            Button button = new Button(_context);
            button.setText(NAMES[i]);
            // onClick switches on this tag, so the order of NAMES and the switch cases must stay
            // in step.
            button.setTag(i);
            button.setOnClickListener(this);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setListener(OnSocialListener _listener) {
        mListener = _listener;
    }

    @Override
    public void onClick(View _view) {
        // mListener must be set before the first click; tag 4, and anything above it, falls to
        // YouTube.
        switch ((Integer) _view.getTag()) {
        case 0:
            mListener.onClickFacebook();
            break;
        case 1:
            mListener.onClickTwitter();
            break;
        case 2:
            mListener.onClickGplus();
            break;
        case 3:
            mListener.onClickVK();
            break;
        default:
            mListener.onClickYouTube();
            break;
        }
    }
}
