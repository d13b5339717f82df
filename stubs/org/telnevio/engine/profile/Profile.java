// Stand-in for the telnevio engine's profile.
package org.telnevio.engine.profile;

public class Profile {
    private final long id;
    private final String name;

    public Profile(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() { return id; }
    public String getName() { return name; }
}
