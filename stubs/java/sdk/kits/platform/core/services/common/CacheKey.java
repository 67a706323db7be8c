// Stand-in for CacheKey of the SDK in sdk.kits.platform.core: the key of cached settings, used as a type only.
package sdk.kits.platform.core.services.common;

public class CacheKey {
}
