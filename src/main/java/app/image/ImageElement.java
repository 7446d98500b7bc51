package app.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.decoration.DeferredAction;

import render.KuiklyRenderView;
import target.ImageTarget;

/** The render view of an image; "src" names a file in the app assets as "assets://path", or a URL loaded in the background. */
public class ImageElement extends ImageView implements KuiklyRenderView {
    private static final String ASSETS = "assets://";
    public String src = "";

    public ImageElement(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
        // a cropped picture stays inside its frame, whether its parent clips or not
        setCropToPadding(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setProp(Object value, String key) throws JSONException {
        if (!key.equals("src")) {
            return DefaultImpls.setProp(this, key, value);
        }
        src = value.toString();
        setImageDrawable(null);
        if (src.startsWith(ASSETS)) {
            try (InputStream in = getContext().getAssets().open(src.substring(ASSETS.length()))) {
                setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                throw new IllegalArgumentException("no image " + src, e);
            }
        } else {
            new DeferredAction(3, this).invoke();
        }
        return true;
    }

    public RequestBuilder buildRequest(String url) {
        return Glide.with(getContext()).asBitmap().load(url);
    }

    public void loadImage(RequestBuilder request, ImageTarget target) {
        request.into(target);
    }
}
