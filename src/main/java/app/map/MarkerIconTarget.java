/*
 * Image target that, once a bitmap loads, draws it on a white disc sized to the icon plus padding
 * on each side, then sets the result as its marker's icon.
 */
package app.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import target.ImageTarget;

public final class MarkerIconTarget extends ImageTarget {
   public final int size;
   public final float padding;
   public final Marker marker;

   public MarkerIconTarget(int size, float padding, Marker marker) {
      this.size = size;
      this.padding = padding;
      this.marker = marker;
   }

   /**
    * Nothing is reset when the load is cleared, so the marker keeps whatever icon it last had.
    */
   @Override
   public void onLoadCleared() {
   }

   @Override
   public void onResourceReady(Object resource) {
      Bitmap originalBitmap = (Bitmap)resource;
      float adjustedPadding = this.padding;
      // Padding counts on both sides and is truncated to int. For example, size 114 with padding
      // 6.0 gives a 126 px square and radius 63, and the icon is drawn at (6, 6).
      int totalSize = this.size + (int)(adjustedPadding * 2);
      Bitmap resultBitmap = Bitmap.createBitmap(totalSize, totalSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(resultBitmap);
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      float radius = totalSize / 2.0F;
      // White disc behind the loaded icon
      paint.setColor(Color.WHITE);
      canvas.drawCircle(radius, radius, radius, paint);
      canvas.drawBitmap(originalBitmap, adjustedPadding, adjustedPadding, null);
      BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(resultBitmap);
      this.marker.setIcon(markerIcon);
   }
}
