/*
 * Checked exception that carries only a message string.
 */
package brimevio.notification;

public final class BuildException extends Exception {
    public BuildException(String message) {
        super(message);
    }
}
