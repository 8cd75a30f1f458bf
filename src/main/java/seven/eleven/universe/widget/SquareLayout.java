/*
 * Starts hidden and is shown only through enableAdColony; when measured, its height always follows
 * its width.
 */
package seven.eleven.universe.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout as tall as it is wide; the menu's AdColony footer, hidden until enableAdColony.
 */
public class SquareLayout extends FrameLayout {

    public SquareLayout(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        setVisibility(GONE);
    }

    public void enableAdColony() {
        setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
        // The width spec doubles as the height spec, so a 300 px wide layout is 300 px tall.
        super.onMeasure(_widthMeasureSpec, _widthMeasureSpec);
    }
}
