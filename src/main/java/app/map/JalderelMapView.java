/*
 * Map view used as a render view. It starts the map SDK, builds a pair of marker scale animations
 * and a marker click handler, and turns the "markers" and "center" JSON props into icon and label
 * markers or a camera move. Other props, method calls and render-context access are passed to
 * static helpers with this view as an argument.
 */
package app.map;

import app.callbacks.MarkerClickHandler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import bridge.MethodCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.IScaleAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import function.ResultCallback;

import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import render.KuiklyRenderView;
import render.RenderShadow;

import app.render.LayoutContext;

import transform.IconTransformation;

public final class JalderelMapView extends MapView implements KuiklyRenderView {
   public final String logTag = JalderelMapView.class.getName();
   public IScaleAnimation scaleUp;
   public IScaleAnimation scaleDown;

   public JalderelMapView(final Context context) {
      super(context);

      // Privacy consent and SDK start come before getMap. If the map is still null, only an error
      // is logged and no animations or listener are set, so scaleUp and scaleDown stay null.
      TencentMapInitializer.setAgreePrivacy(context, true);
      TencentMapInitializer.start(context);

      if (this.getMap() == null) {
         Log.e(this.logTag, "map is null");
      } else {
         // The map view is resumed during construction rather than by a later host lifecycle call.
         this.onResume();

         // The two animations mirror each other, scaling 1.0 to 1.2 and back over 280 ms with the
         // same curve. They are only stored here and exposed through the getters and setters.
         PathInterpolator pathInterpolator = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);

         scaleUp = this.getMap().getMapContext().createScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f);
         scaleUp.setDuration(280L);
         scaleUp.setInterpolator(pathInterpolator);

         scaleDown = this.getMap().getMapContext().createScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f);
         scaleDown.setDuration(280L);
         scaleDown.setInterpolator(pathInterpolator);

         this.getMap().setOnMarkerClickListener(new MarkerClickHandler(this, context));
         this.getMap().getUiSettings().setLogoScale(0.7f);
         this.getMap().getUiSettings().setLogoPosition(0, new int[]{50, 100});
      }
   }

   public String getName() {
      return this.logTag;
   }

   @Override
   public boolean getReusable() {
      return false;
   }

   @Override
   public void setShadow(RenderShadow shadow) {
      DefaultImpls.setShadow(shadow);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      DefaultImpls.onDestroy(this);
   }

   /**
    * For "markers", each entry adds two markers: an icon pinned by its bottom centre and a title
    * label hanging from its top centre at the same point. Markers from earlier calls stay on the
    * map. A missing lat, lon, title or url key makes getDouble or getString throw JSONException.
    */
   @Override
   public boolean setProp(Object propValue, String propKey) throws JSONException {
      if (propKey.equals("markers")) {
         JSONArray markers = new JSONArray((String)propValue);

         for (int i = 0; i < markers.length(); ++i) {
            JSONObject markerJson = markers.getJSONObject(i);
            double lat = markerJson.getDouble("lat");
            double lon = markerJson.getDouble("lon");
            String title = markerJson.getString("title");
            String url = markerJson.getString("url");
            LatLng position = new LatLng(lat, lon);
            MarkerOptions markerOptions = new MarkerOptions(position);
            markerOptions.anchor(0.5f, 1.0f);
            Marker marker = this.getMap().addMarker(markerOptions);
            // The tag is the entry's index in the JSON array.
            marker.setTag(i);

            // Sizes are dp scaled by display density. At density 3.0 the icon is 114 px with a 6.0
            // px border, which MarkerIconTarget turns into a 126 px bitmap.
            int iconSizeInPixels = (int) (38 * this.getContext().getResources().getDisplayMetrics().density);
            float iconBorderWidth = 2 * this.getContext().getResources().getDisplayMetrics().density;
            // The request gets the url, the icon size and IconTransformation. Its result goes to a
            // MarkerIconTarget bound to this marker, which sets the icon in onResourceReady.
            RequestManager requestManager = Glide.with(this.getContext());
            RequestBuilder<Bitmap> request = requestManager.asBitmap().load(url).override(iconSizeInPixels, iconSizeInPixels);
            request.transform(new IconTransformation()).into(new MarkerIconTarget(iconSizeInPixels, iconBorderWidth, marker));

            // Title label drawn as a second marker below the icon
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(12 * this.getContext().getResources().getDisplayMetrics().density);
            textPaint.setTextAlign(Paint.Align.CENTER);

            int textWidth = (int)textPaint.measureText(title);
            // Ascent is negative, so descent minus ascent gives the full line height.
            int textHeight = textPaint.getFontMetricsInt().descent - textPaint.getFontMetricsInt().ascent;
            // Density is truncated before multiplying, so the padding is 16 px at density 2.75 and
            // 24 px at 3.0. It is split evenly around the centred text.
            int labelPadding = 8 * (int)this.getContext().getResources().getDisplayMetrics().density;
            Bitmap labelBitmap = Bitmap.createBitmap(textWidth + labelPadding, textHeight + labelPadding, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(labelBitmap);
            float centerX = (float)labelBitmap.getWidth() / 2.0F;
            float centerY = (float)labelBitmap.getHeight() / 2.0F;
            // Subtracting the midpoint of ascent and descent centres the glyphs vertically. With
            // ascent -34 and descent 9 the offset is -12.5, so the baseline sits 12.5 px below the
            // bitmap centre.
            float baselineOffset = (textPaint.getFontMetricsInt().ascent + textPaint.getFontMetricsInt().descent) / 2.0F;
            canvas.drawText(title, centerX, centerY - baselineOffset, textPaint);

            // The top-centre anchor hangs the label just under the icon, whose anchor is its
            // bottom centre. The title is also set on the label marker.
            MarkerOptions labelOptions = new MarkerOptions(position).anchor(0.5f, 0.0f).icon(BitmapDescriptorFactory.fromBitmap(labelBitmap)).title(title);
            this.getMap().addMarker(labelOptions);
         }

         return true;
      } else if (!propKey.equals("center")) return DefaultImpls.setProp(this, propKey, propValue);
      else {
         // propValue must be a JSON object string with lat and lon. moveCamera jumps there without
         // an animated transition.
         JSONObject center = new JSONObject((String)propValue);
         double lon = center.getDouble("lon");
         double lat = center.getDouble("lat");
         this.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lon)));
         return true;
      }
   }

   @Override
   public void onAttach() {
   }

   @Override
   public void onDetach() {
   }

   @Override
   public void onParentChanged(ViewGroup newParent) {
   }

   @Override
   public void onChildAttached(ViewGroup child) {
   }

   @Override
   public Object callMethod(String method, Object args, MethodCallback callback) throws InterruptedException, NoSuchAlgorithmException, JSONException {
      return DefaultImpls.callMethod(this, method, args, callback);
   }

   @Override
   public void setJalderelRenderContext(LayoutContext ctx) {}

   @Override
   public Object invokeMethod(String method, String params, ResultCallback callback) {
      return DefaultImpls.invokeMethod(this, method, params, callback);
   }

   @Override
   public boolean isSupported(String surface) {
      return DefaultImpls.isSupported(surface, this);
   }

   @Override
   public LayoutContext getJalderelRenderContext() {
      return DefaultImpls.getJalderelRenderContext(this);
   }

   @Override
   public View getView() {
      return this;
   }

   public Activity getActivity() {
      return DefaultImpls.getActivity(this);
   }

   public final IScaleAnimation getScaleUp() {
      return this.scaleUp;
   }

   public final void setScaleUp(IScaleAnimation scaleUp) {
      this.scaleUp = scaleUp;
   }

   public final IScaleAnimation getScaleDown() {
      return this.scaleDown;
   }

   public final void setScaleDown(IScaleAnimation scaleDown) {
      this.scaleDown = scaleDown;
   }
}
