/*
 * Tests createUserConnector by running execute against a fresh APIAccessor and checking the user,
 * memberships and profiles it leaves behind. JUnit builds a new instance for each test, so every
 * test starts with an empty accessor and its own copy of the base inputs, which it edits before
 * calling run. Tests that expect a group and profile assignment call organize first.
 */
package org.telnevio.training.connectors;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.telnevio.engine.api.APIAccessor;
import org.telnevio.engine.api.IdentityAPI;
import org.telnevio.engine.connector.ConnectorValidationException;
import org.telnevio.engine.identity.User;

public class createUserConnectorTest {
    private final APIAccessor accessor = new APIAccessor();
    private final IdentityAPI identity = accessor.getIdentityAPI();
    /**
     * Map.of is immutable, so it is copied into a HashMap that tests can change. The leading space
     * and mixed case in " JUAN carlos" exercise trimming and case normalization.
     */
    private final Map<String, Object> inputs = new HashMap<>(Map.of("correo", "juan@example.com",
            "password", "secreto", "primerNombre", " JUAN carlos", "primerApellido", "PEREZ"));

    private long run() throws Exception {
        return (Long) new createUserConnector().execute(accessor, inputs).get("id");
    }

    private void organize() {
        identity.createGroup("/aspirantes");
        identity.createRole("aspirante");
        accessor.getProfileAPI().createProfile("User");
    }

    @Test
    public void createsUserAsAspiranteInProfileUser() throws Exception {
        organize();
        inputs.put("segundoApellido", "lÓpez");
        long id = run();
        User user = identity.getUser(id);
        // " JUAN carlos" and "PEREZ" give "juan_carlos.perez": the name is trimmed and lowercased,
        // the inner space becomes an underscore, and a dot comes before the first surname only.
        assertEquals("juan_carlos.perez", user.getUserName());
        assertEquals("Juan carlos", user.getFirstName());
        // Each surname is capitalized on its own and the two are joined by a space, so "PEREZ" and
        // "lÓpez" give "Perez López".
        assertEquals("Perez López", user.getLastName());
        assertEquals("juan@example.com", user.getEmail());
        assertEquals(List.of("aspirante in /aspirantes"), identity.getUserMemberships(id));
        assertEquals(List.of("User"), accessor.getProfileAPI().getUserProfiles(id));
    }

    @Test
    public void rejectsEmptyOrNonStringInput() {
        inputs.put("correo", "");
        assertEquals("Mandatory parameter 'correo' is missing.",
                assertThrows(ConnectorValidationException.class, this::run).getMessage());
        inputs.put("correo", "juan@example.com");
        inputs.put("password", 42);
        assertEquals("'password' parameter must be a String",
                assertThrows(ConnectorValidationException.class, this::run).getMessage());
        // A whitespace-only value counts as missing, just as the empty one above does.
        inputs.put("password", "  ");
        assertEquals("Mandatory parameter 'password' is missing.",
                assertThrows(ConnectorValidationException.class, this::run).getMessage());
    }

    @Test
    public void existingUsernameOutputsMinusOneWithoutMembership() throws Exception {
        organize();
        // Both runs derive the same username, so the second is expected to output -1 rather than
        // fail, and no membership may be filed under -1.
        run();
        assertEquals(-1L, run());
        assertEquals(List.of(), identity.getUserMemberships(-1));
    }

    @Test
    public void missingGroupStillOutputsNewUsersId() throws Exception {
        // organize is not called, so no group, role or profile exists. The blank second surname is
        // dropped, and the second given name joins the first name capitalized as "María".
        inputs.put("segundoNombre", "MARÍA");
        inputs.put("segundoApellido", "  ");
        User user = identity.getUser(run());
        assertEquals("Juan carlos María", user.getFirstName());
        assertEquals("Perez", user.getLastName());
    }
}
