package image.gif.decode;

import load.Option;

public final class GifOptions
{
	// when true, GIFs are left to the still-image decoders
	public static final Option DISABLE_ANIMATION = Option.of(Boolean.FALSE, "image.gif.decode.GifOptions.DisableAnimation");
}
