/*
 * Only a ButtonRectangle under another type; the touch-up report and the click handling are
 * inherited unchanged.
 */
package seven.eleven.universe.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A menu item with its label; like ButtonRectangle it reports its id on touch-up, before its
 * click.
 */
public class ItemElementView extends ButtonRectangle {

    public ItemElementView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }
}
