/*
 * Static helpers: a logger whose category the initializer builds per character, a conversion from
 * minutes to milliseconds, and a check that combines an ActivationStatus with a Condition2. Each
 * public method delegates to a private one. The check decides by status first and asks the
 * condition only when a context token is present and the status is neither PAID nor
 * NOT_INITIALIZED.
 */
package app.action.lazy;

import com.intellij.openapi.diagnostic.Logger;

public final class TimingUtil {
    private static final Logger LOG;

    static {
        // decodes the obfuscated logger category
        char[] chars = "".toCharArray();
        int index = 0;
        // Uses the same scheme of XOR by position, keyed by index modulo 7, to build the logger
        // category name.
        while (index < chars.length) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 18;
                    break;
                case 1:
                    mask = 15;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 72;
                    break;
                case 4:
                    mask = 75;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 105;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (71 ^ mask));
            index++;
        }
        LOG = LoggerFactory.getLogger(new String(chars).intern());
    }

    /**
     * Multiplies as long, so e.g. 60000 minutes gives 3,600,000,000 ms without int overflow.
     */
    private static final long minutesToMillis(int minutes) { return 60000L * minutes; }

    private static final boolean checkStatus(ActivationStatus status, Condition2 condition) {
        String token = ActionContext.getToken();
        boolean result;
        if (token == null) {
            // without a token only PAID counts
            switch (status) {
            case PAID:
                result = true;
                break;
            default:
                result = false;
            }
            return result;
        }
        // With a token, PAID and NOT_INITIALIZED pass outright; any other status falls through to
        // condition.isMet, so e.g. passing NoOpCondition triggers its registry refresh.
        switch (status) {
        case PAID:
        case NOT_INITIALIZED:
            result = true;
            break;
        default:
            result = condition.isMet();
        }

        return result;
    }

    /**
     * Its argument order is swapped compared with checkStatus; check keeps this order.
     */
    private static final boolean isSatisfied(Condition2 condition, ActivationStatus status) {
        return checkStatus(status, condition);
    }

    public static final Logger getLog() { return LOG; }

    public static final long toMillis(int minutes) {
        return minutesToMillis(minutes);
    }

    public static final boolean check(Condition2 condition, ActivationStatus status) {
        return isSatisfied(condition, status);
    }
}
