// Stand-in for the SDK in sdk.kits.platform.core: its logger.
package sdk.kits.platform.core;

public class Sdk {
    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }
}
