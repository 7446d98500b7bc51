/*
 * Draws onto a canvas with a paint that the caller supplies.
 */
package app.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface PathPainter {
    void draw(Paint paint, Canvas canvas);
}
