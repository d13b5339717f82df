// Stand-in for the telnevio engine's connector base: holds inputs, outputs and the API accessor.
package org.telnevio.engine.connector;

import java.util.HashMap;
import java.util.Map;

import org.telnevio.engine.api.APIAccessor;

public abstract class AbstractConnector {
    private final Map<String, Object> inputs = new HashMap<>();
    private final Map<String, Object> outputs = new HashMap<>();
    private APIAccessor apiAccessor;

    public abstract void validateInputParameters() throws ConnectorValidationException;
    public abstract void connect() throws ConnectorException;
    protected abstract void executeBusinessLogic() throws ConnectorException;
    public abstract void disconnect() throws ConnectorException;

    public Map<String, Object> execute(APIAccessor apiAccessor, Map<String, Object> inputs) throws ConnectorException {
        this.apiAccessor = apiAccessor;
        this.inputs.putAll(inputs);
        validateInputParameters();
        connect();
        try {
            executeBusinessLogic();
            return outputs;
        } finally {
            disconnect();
        }
    }

    public Object getInputParameter(String name) { return inputs.get(name); }
    public void setOutputParameter(String name, Object value) { outputs.put(name, value); }
    public APIAccessor getAPIAccessor() { return apiAccessor; }
}
