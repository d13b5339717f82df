// Stand-in for the telnevio engine's role.
package org.telnevio.engine.identity;

public class Role {
    private final long id;
    private final String name;

    public Role(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() { return id; }
    public String getName() { return name; }
}
