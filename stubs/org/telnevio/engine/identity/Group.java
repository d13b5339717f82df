// Stand-in for the telnevio engine's group.
package org.telnevio.engine.identity;

public class Group {
    private final long id;
    private final String path;

    public Group(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() { return id; }
    public String getPath() { return path; }
}
