package tools;

public class TextSizes {

	/**
	 * In all the methods that take a size name, a later match overrides an earlier one. Because
	 * "xlarge" contains "large", the "xlarge" check must stay last, and unmatched names keep the
	 * first value.
	 */
	public static int getFooterSize(String ldpi_mdpi_hdpi_xhdpi) {
		int footerSize = 13;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			footerSize = 13;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			footerSize = 21;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			footerSize = 29;
		return footerSize;
	}

	/**
	 * The result is 0.27 below 1000 and 0.24 from 1000 upward.
	 */
	public static float getLineSpacing(float width) {

		float spacingLine = 0.24f;

		if (width < 1000) {
			spacingLine = 0.27f;
		}

		return spacingLine;

	}

	public static float getSpacingScale(String ldpi_mdpi_hdpi_xhdpi) {
		float spacingScale=0.15f;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			spacingScale=0.15f;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			spacingScale=0.18f;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			spacingScale=0.22f;
		return spacingScale;
	}

	public static float getLeadingScale(float width) {

		float Leadingfactor = 0.20f;

		if (width < 1000) {
			Leadingfactor = 0.23f;
		}

		return Leadingfactor;

	}

	/**
	 * The width is ignored and the result is always 0.95.
	 */
	public static float getMarginScale(float width) {
		// the same factor for every width
		float factor = 0.95f;

		return factor;
	}

	/**
	 * Widths below 1000 give 18, 1000 to 1499 give 29, and 1500 or more give 20.
	 */
	public static int getCaptionSize(float width) {

		int titleFontSize = 18;
		if (width < 1000) {
			titleFontSize = 18;
		} else if (width < 1500)
			titleFontSize = 29;
		else
			titleFontSize = 20;

		return titleFontSize;

	}

	public static int getBodySize(String ldpi_mdpi_hdpi_xhdpi) {
		int bodySize = 10;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			bodySize = 10;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			bodySize = 20;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			bodySize = 30;
		return bodySize;
	}

	public static int getDescriptionSize(String ldpi_mdpi_hdpi_xhdpi) {
		int descriptionSize = 16;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			descriptionSize = 16;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			descriptionSize = 23;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			descriptionSize = 31;
		return descriptionSize;
	}

	public static int getTitleSize(String ldpi_mdpi_hdpi_xhdpi) {
		int titleSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			titleSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			titleSize = 24;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			titleSize = 30;
		return titleSize;
	}

	public static int getHeadingSize(String ldpi_mdpi_hdpi_xhdpi) {
		int headingSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			headingSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			headingSize = 26;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			headingSize = 34;
		return headingSize;
	}

	public static int getItemTextSize(String ldpi_mdpi_hdpi_xhdpi) {
		int itemTextSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			itemTextSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			itemTextSize = 26;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			itemTextSize = 34;
		return itemTextSize;
	}

	public static int getSubtitleSize(String ldpi_mdpi_hdpi_xhdpi) {
		int subtitleSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			subtitleSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			subtitleSize = 24;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			subtitleSize = 30;
		return subtitleSize;
	}

	public static int getHintSize(String ldpi_mdpi_hdpi_xhdpi) {
		int hintSize = 14;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			hintSize = 14;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			hintSize = 20;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			hintSize = 28;
		return hintSize;
	}

	/**
	 * Widths below 1000 give 18, 1000 to 1499 give 20, and 1500 or more give 21.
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

	public static int getLabelSize(String ldpi_mdpi_hdpi_xhdpi) {
		int labelSize = 14;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			labelSize = 14;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			labelSize = 18;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			labelSize = 24;
		return labelSize;
	}

	/**
	 * These values are the same as RateDialogs.getDialogScale and follow the same override order.
	 */
	public static float getFontScale(String ldpi_mdpi_hdpi_xhdpi) {
		float fontScale = 0.75f;
		if (ldpi_mdpi_hdpi_xhdpi.contains("normal"))
			fontScale = 0.78f;
		if (ldpi_mdpi_hdpi_xhdpi.contains("large"))
			fontScale = 0.68f;
		if (ldpi_mdpi_hdpi_xhdpi.contains("xlarge"))
			fontScale = 0.63f;
		return fontScale;
	}
}
