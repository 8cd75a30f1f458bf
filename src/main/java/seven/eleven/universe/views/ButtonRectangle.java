/*
 * Extends Button with one listener hook: every touch-up reports the view's id to OnButtonTouch,
 * and the event then goes on to normal Button handling.
 */
package seven.eleven.universe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import seven.eleven.universe.events.OnButtonTouch;

/**
 * A button with a word on it that reports its id on touch-up, before its click.
 */
public class ButtonRectangle extends Button {

    private OnButtonTouch mOnButtonTouch;

    public ButtonRectangle(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public void setOnButtonTouchListener(OnButtonTouch _onButtonTouch) {
        mOnButtonTouch = _onButtonTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent _event) {
        // Reported before super, where the click on touch-up is set off, so the listener hears of
        // the touch first.
        if (_event.getActionMasked() == MotionEvent.ACTION_UP && mOnButtonTouch != null) {
            mOnButtonTouch.onActionUp(getId());
        }
        return super.onTouchEvent(_event);
    }
}
