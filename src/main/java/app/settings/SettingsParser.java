/*
 * Contract for turning a settings JSON object, keyed by a cache key, into AppSettings.
 */
package app.settings;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.kits.platform.core.services.common.CacheKey;

public interface SettingsParser {

	public AppSettings parse(CacheKey cacheKey, JSONObject settingsJson) throws JSONException;

}
