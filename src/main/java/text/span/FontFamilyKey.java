/*
 * Value key pairing a font family name with an italic flag; equals compares both fields, and
 * hashCode combines them using 1231 and 1237 for the flag as Boolean.hashCode does, so equal keys
 * hash alike in a map.
 */
package text.span;

import kotlin.jvm.internal.Intrinsics;

public final class FontFamilyKey
{
	public final String familyName;
	public final boolean italic;

	public FontFamilyKey(String fontFamilyName, boolean italic)
	{
		Intrinsics.checkNotNullParameter(fontFamilyName, "fontFamilyName");
		this.familyName = fontFamilyName;
		this.italic = italic;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other)
			return true;

		if (!(other instanceof FontFamilyKey))
			return false;

		FontFamilyKey that = (FontFamilyKey) other;
		return this.italic == that.italic && Intrinsics.areEqual(this.familyName, that.familyName);
	}

	@Override
	public final int hashCode()
	{
		return this.familyName.hashCode() * 31 + (this.italic ? 1231 : 1237);
	}
}
