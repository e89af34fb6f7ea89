/*
 * An empty holder class with no members and no state.
 */
package app.core.parser.internal.config;

public final class ConfigHolder {
}
