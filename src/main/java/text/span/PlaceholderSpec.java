/*
 * Reads placeholderWidth and placeholderHeight in dp from the JSON, defaulting each to 0, and
 * stores them converted to whole pixels for the layout context.
 */
package text.span;

import org.json.JSONObject;

import json.JsonSpanData;

import app.render.LayoutContext;
import app.render.RenderUtils;

public final class PlaceholderSpec extends JsonSpanData
{
	public final int width;
	public final int height;

	public PlaceholderSpec(JSONObject jsonObject, LayoutContext context)
	{
		super(jsonObject);
		this.width = RenderUtils.dp2pxInt(context, (float) jsonObject.optDouble("placeholderWidth", 0.0));
		this.height = RenderUtils.dp2pxInt(context, (float) jsonObject.optDouble("placeholderHeight", 0.0));
	}
}
