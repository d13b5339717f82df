// Stand-in for the telnevio engine's failed creation.
package org.telnevio.engine.exception;

public class CreationException extends Exception {
    public CreationException(String message) { super(message); }
}
