// Does the engine's part: sets up an organization in the stand-in, runs the connector on name=value arguments.
import java.util.HashMap;
import java.util.Map;

import org.telnevio.engine.api.APIAccessor;
import org.telnevio.engine.api.IdentityAPI;
import org.telnevio.engine.connector.ConnectorValidationException;
import org.telnevio.engine.identity.User;
import org.telnevio.training.connectors.createUserConnector;

public class CreateUserExample {
    public static void main(String[] args) throws Exception {
        // The tests expect the new user to join this group, role and profile. They also show the
        // connector still returns an id when these are absent.
        APIAccessor accessor = new APIAccessor();
        IdentityAPI identity = accessor.getIdentityAPI();
        identity.createGroup("/aspirantes");
        identity.createRole("aspirante");
        accessor.getProfileAPI().createProfile("User");
        Map<String, Object> inputs = new HashMap<>();
        for (String arg : args) {
            // The limit of 2 keeps any later '=' in the value, so password=a=b gives key password
            // and value a=b.
            String[] pair = arg.split("=", 2);
            inputs.put(pair[0], pair[1]);
        }
        try {
            long id = (Long) new createUserConnector().execute(accessor, inputs).get("id");
            System.out.println("id: " + id);
            User user = identity.getUser(id);
            // The tests expect id -1 when the derived username already exists. getUser gives null
            // for that id, so only the id is printed.
            if (user != null) {
                System.out.println("username: " + user.getUserName() + "\nfirst name: " + user.getFirstName()
                        + "\nlast name: " + user.getLastName() + "\nemail: " + user.getEmail()
                        + "\nmemberships: " + identity.getUserMemberships(id)
                        + "\nprofiles: " + accessor.getProfileAPI().getUserProfiles(id));
            }
        } catch (ConnectorValidationException e) {
            // Validation failures, such as an empty or blank mandatory parameter, end here with
            // the connector's message.
            System.out.println("Invalid input: " + e.getMessage());
        }
    }
}
