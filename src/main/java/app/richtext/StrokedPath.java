/*
 * Holds one Path and a list of StrokeStyles, and draws the path once per style in list order,
 * reapplying each style to the same paint. Later styles paint over earlier ones, and an empty list
 * draws nothing.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Iterator;

public final class StrokedPath implements PathPainter {
    public final Path path = new Path();
    public final ArrayList strokes = new ArrayList();

    @Override // app.richtext.PathPainter
    public final void draw(Paint paint, Canvas canvas) {
        Iterator it = this.strokes.iterator();
        while (it.hasNext()) {
            StrokeStyle strokeStyle = (StrokeStyle) it.next();
            strokeStyle.applyTo(paint);
            canvas.drawPath(this.path, paint);
        }
    }
}
