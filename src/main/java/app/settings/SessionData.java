/*
 * Declares an empty settings class with no fields or methods.
 */
package app.settings;

public class SessionData {
}
