// Stand-in for the telnevio engine's user.
package org.telnevio.engine.identity;

public class User {
    private final long id;
    private final UserCreator creator;

    public User(long id, UserCreator creator) {
        this.id = id;
        this.creator = creator;
    }

    public long getId() { return id; }
    public String getUserName() { return creator.userName; }
    public String getFirstName() { return creator.firstName; }
    public String getLastName() { return creator.lastName; }
    public String getEmail() { return creator.professionalContactData.email; }
}
