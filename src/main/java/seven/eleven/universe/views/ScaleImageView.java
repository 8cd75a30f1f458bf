/*
 * Measures itself as wide as its parent allows and derives its height from the drawable's
 * proportions. FIT_XY then stretches the image into a box that already has the image's ratio.
 */
package seven.eleven.universe.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image tile that keeps its image's aspect ratio at the width it gets.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // With no drawable or no intrinsic width it falls back to normal measuring, which also
        // avoids a division by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(_widthMeasureSpec, _heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(_widthMeasureSpec);
        // Example: 600 px wide with a 400×300 image gives 600 * 300 / 400 = 450 px tall.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
