// Stand-in for the telnevio engine's failed connector validation.
package org.telnevio.engine.connector;

public class ConnectorValidationException extends ConnectorException {
    public ConnectorValidationException(AbstractConnector connector, String[] messages) {
        super(String.join(" ", messages));
    }
}
