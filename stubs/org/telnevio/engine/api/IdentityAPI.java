// Stand-in for the telnevio engine's identity API: users, groups, roles and memberships in memory.
package org.telnevio.engine.api;

import java.util.*;

import org.telnevio.engine.exception.CreationException;
import org.telnevio.engine.identity.*;

public class IdentityAPI {
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, Role> roles = new HashMap<>();
    private final Map<Long, List<String>> memberships = new HashMap<>();
    private long nextId = 1;

    public User createUser(UserCreator creator) throws CreationException {
        User user = new User(nextId, creator);
        for (User other : users.values()) {
            if (other.getUserName().equals(user.getUserName())) {
                throw new CreationException("User " + user.getUserName() + " already exists");
            }
        }
        users.put(nextId++, user);
        return user;
    }

    public User getUser(long userId) { return users.get(userId); }

    public Group createGroup(String path) { return groups.computeIfAbsent(path, p -> new Group(nextId++, p)); }

    public Group getGroupByPath(String path) { return found(groups.get(path), "group " + path); }

    public Role createRole(String name) { return roles.computeIfAbsent(name, n -> new Role(nextId++, n)); }

    public Role getRoleByName(String name) { return found(roles.get(name), "role " + name); }

    public void addUserMembership(long userId, long groupId, long roleId) {
        for (Group group : groups.values()) {
            for (Role role : roles.values()) {
                if (group.getId() == groupId && role.getId() == roleId) {
                    memberships.computeIfAbsent(userId, id -> new ArrayList<>()).add(role.getName() + " in " + group.getPath());
                }
            }
        }
    }

    public List<String> getUserMemberships(long userId) { return memberships.getOrDefault(userId, List.of()); }

    private static <T> T found(T value, String what) {
        if (value == null) {
            throw new NoSuchElementException("No " + what);
        }
        return value;
    }
}
