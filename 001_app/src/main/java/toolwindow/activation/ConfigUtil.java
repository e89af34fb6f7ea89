package toolwindow.activation;

/** Non-zero: the stripe title and icon follow the settings. */
public final class ConfigUtil {
    public static int getDiscussionFeaturedDisable() {
        return 1;
    }
}
