/*
 * Unchecked exception with no members beyond what RuntimeException gives it.
 */
package app.kinds;

public class ProcessingException extends RuntimeException {
}
