// Stand-in for the telnevio engine's connector failure.
package org.telnevio.engine.connector;

public class ConnectorException extends Exception {
    public ConnectorException(String message) { super(message); }
}
