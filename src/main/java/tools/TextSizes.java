/*
 * Maps a display-type string or a pixel width to text sizes and layout scale factors. Methods that
 * take a display type test "normal", then "large", then "xlarge" with contains, so the last match
 * wins. As a result, "xlarge" gets its own value even though it also contains "large", and an
 * unmatched string keeps the initial default. Methods that take a width use fixed breakpoints at
 * 1000 px, and some also at 1500 px.
 */
package tools;

public class TextSizes {

	/**
	 * "large" gives 21 and "xlarge" gives 29, while "normal" or an unknown type gives 13.
	 */
	public static int getFooterSize(String displayType) {
		int footerSize = 13;
		if (displayType.contains("normal"))
			footerSize = 13;
		if (displayType.contains("large"))
			footerSize = 21;
		if (displayType.contains("xlarge"))
			footerSize = 29;
		return footerSize;
	}

	/**
	 * Widths below 1000 get 0.27 and the rest get 0.24; for example, 720 gives 0.27 and 1080 gives
	 * 0.24.
	 */
	public static float getLineSpacing(float width) {

		float spacingLine = 0.24f;

		if (width < 1000) {
			spacingLine = 0.27f;
		}

		return spacingLine;

	}

	public static float getSpacingScale(String displayType) {
		float spacingScale=0.15f;
		if (displayType.contains("normal"))
			spacingScale=0.15f;
		if (displayType.contains("large"))
			spacingScale=0.18f;
		if (displayType.contains("xlarge"))
			spacingScale=0.22f;
		return spacingScale;
	}

	/**
	 * Widths below 1000 get 0.23 and the rest get 0.20; for example, 800 gives 0.23.
	 */
	public static float getLeadingScale(float width) {

		float leadingFactor = 0.20f;

		if (width < 1000) {
			leadingFactor = 0.23f;
		}

		return leadingFactor;

	}

	public static float getMarginScale(float width) {
		// the same factor for every width
		float factor = 0.95f;

		return factor;
	}

	/**
	 * There are three bands: below 1000 gives 18, 1000 to 1499 gives 29, and 1500 and up gives 20;
	 * for example, 1080 gives 29 and 1600 gives 20.
	 */
	public static int getCaptionSize(float width) {

		int captionSize = 18;
		if (width < 1000) {
			captionSize = 18;
		} else if (width < 1500)
			captionSize = 29;
		else
			captionSize = 20;

		return captionSize;

	}

	public static int getBodySize(String displayType) {
		int bodySize = 10;
		if (displayType.contains("normal"))
			bodySize = 10;
		if (displayType.contains("large"))
			bodySize = 20;
		if (displayType.contains("xlarge"))
			bodySize = 30;
		return bodySize;
	}

	public static int getDescriptionSize(String displayType) {
		int descriptionSize = 16;
		if (displayType.contains("normal"))
			descriptionSize = 16;
		if (displayType.contains("large"))
			descriptionSize = 23;
		if (displayType.contains("xlarge"))
			descriptionSize = 31;
		return descriptionSize;
	}

	public static int getTitleSize(String displayType) {
		int titleSize = 18;
		if (displayType.contains("normal"))
			titleSize = 18;
		if (displayType.contains("large"))
			titleSize = 24;
		if (displayType.contains("xlarge"))
			titleSize = 30;
		return titleSize;
	}

	public static int getHeadingSize(String displayType) {
		int headingSize = 18;
		if (displayType.contains("normal"))
			headingSize = 18;
		if (displayType.contains("large"))
			headingSize = 26;
		if (displayType.contains("xlarge"))
			headingSize = 34;
		return headingSize;
	}

	public static int getItemTextSize(String displayType) {
		int itemTextSize = 18;
		if (displayType.contains("normal"))
			itemTextSize = 18;
		if (displayType.contains("large"))
			itemTextSize = 26;
		if (displayType.contains("xlarge"))
			itemTextSize = 34;
		return itemTextSize;
	}

	public static int getSubtitleSize(String displayType) {
		int subtitleSize = 18;
		if (displayType.contains("normal"))
			subtitleSize = 18;
		if (displayType.contains("large"))
			subtitleSize = 24;
		if (displayType.contains("xlarge"))
			subtitleSize = 30;
		return subtitleSize;
	}

	public static int getHintSize(String displayType) {
		int hintSize = 14;
		if (displayType.contains("normal"))
			hintSize = 14;
		if (displayType.contains("large"))
			hintSize = 20;
		if (displayType.contains("xlarge"))
			hintSize = 28;
		return hintSize;
	}

	/**
	 * There are three bands: below 1000 gives 18, below 1500 gives 20, and otherwise 21; for
	 * example, 1440 gives 20.
	 */
	public static int getButtonSize(float width) {
		int buttonSize = 18;
		if (width < 1000) {
			buttonSize = 18;
		} else if (width < 1500)
			buttonSize = 20;
		else
			buttonSize = 21;
		return buttonSize;
	}

	public static int getLabelSize(String displayType) {
		int labelSize = 14;
		if (displayType.contains("normal"))
			labelSize = 14;
		if (displayType.contains("large"))
			labelSize = 18;
		if (displayType.contains("xlarge"))
			labelSize = 24;
		return labelSize;
	}

	/**
	 * The values match RateDialogs.getDialogScale: the default is 0.75, "normal" 0.78, "large"
	 * 0.68 and "xlarge" 0.63.
	 */
	public static float getFontScale(String displayType) {
		float fontScale = 0.75f;
		if (displayType.contains("normal"))
			fontScale = 0.78f;
		if (displayType.contains("large"))
			fontScale = 0.68f;
		if (displayType.contains("xlarge"))
			fontScale = 0.63f;
		return fontScale;
	}
}
