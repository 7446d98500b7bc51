/*
 * Cache-keyed transformation mapping a decoded resource to a new one at a target size.
 */
package load;

import android.content.Context;

import engine.DecodedResource;

public interface ResourceTransformer extends Key {
    DecodedResource transform(Context context, DecodedResource decodedResource, int width, int height);
}
