/*
 * Immutable bundle of parsed settings sections, count and age limits, and an expiry time that is
 * checked against a caller-supplied current time.
 */
package app.settings;

public class AppSettings {

  public final long expiresAt;

  public final AppData app;

  public final SessionData session;

  public final FeaturesData features;

  public final PromptData promptSettings;

  public final AnalyticsData analytics;

  public final UiData ui;

  public final int maxCount;

  public final int maxAge;

  public AppSettings(
      long expiresAt,
      AppData app,
      SessionData session,
      FeaturesData prefs,
      UiData ui,
      PromptData promptSettings,
      AnalyticsData analytics,
      int maxCount,
      int maxAge) {

    this.expiresAt = expiresAt;
    this.app = app;
    this.session = session;
    // The constructor's prefs argument is stored as the features field.
    this.features = prefs;
    this.ui = ui;
    this.maxCount = maxCount;
    this.maxAge = maxAge;
    this.promptSettings = promptSettings;
    this.analytics = analytics;
  }

  /**
   * Uses a strict comparison: with expiresAt 100, a time of 100 is still valid and 101 is expired.
   * Pass the time in the same units as expiresAt.
   */
  public boolean isExpired(long currTimeSeconds) {
    return expiresAt < currTimeSeconds;
  }
}
