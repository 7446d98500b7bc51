package text.span;

import org.json.JSONObject;

import json.JsonSpanData;

import layout.LayoutContext;

public final class PlaceholderSpec extends JsonSpanData
{
	public final int width;
	public final int height;

	public PlaceholderSpec(JSONObject jsonObject, LayoutContext clipInfo)
	{
		super(jsonObject);
		this.width = com.bumptech.glide.d_2.d0(clipInfo, (float) jsonObject.optDouble("placeholderWidth", 0.0));
		this.height = com.bumptech.glide.d_2.d0(clipInfo, (float) jsonObject.optDouble("placeholderHeight", 0.0));
	}
}
