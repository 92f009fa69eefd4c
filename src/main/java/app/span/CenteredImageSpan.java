/*
 * Image span that centers its drawable vertically in the line rather than resting it on the
 * baseline.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//图片偏移
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // The offset centers the drawable in the line box: top 0, bottom 60 and drawable height 40
        // give (60 - 0 - 40) / 2 + 0 = 10.
        int translateY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drawableHeight = rect.bottom - rect.top;
            // Line metrics are sized to the drawable and raised by a quarter of the font height:
            // drawable 40 and font 20 give ascent -25 and descent 15.
            fm.ascent = -drawableHeight / 2 - fontHeight / 4;
            fm.top = fm.ascent;
            fm.bottom = drawableHeight / 2 - fontHeight / 4;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }
}
