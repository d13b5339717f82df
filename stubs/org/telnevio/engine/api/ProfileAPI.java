// Stand-in for the telnevio engine's profile API: profiles and their members in memory.
package org.telnevio.engine.api;

import java.util.*;
import java.util.stream.Collectors;

import org.telnevio.engine.profile.*;
import org.telnevio.engine.search.*;

public class ProfileAPI {
    private final List<Profile> profiles = new ArrayList<>();
    private final Map<Long, List<String>> members = new HashMap<>();

    public Profile createProfile(String name) {
        Profile profile = new Profile(profiles.size() + 1, name);
        profiles.add(profile);
        return profile;
    }

    public SearchResult<Profile> searchProfiles(SearchOptionsBuilder options) {
        Object name = options.getFilters().get("name");
        return new SearchResult<>(profiles.stream().filter(p -> name == null || name.equals(p.getName()))
                .skip(options.getStartIndex()).limit(options.getMaxResults()).collect(Collectors.toList()));
    }

    public void createProfileMember(ProfileMemberCreator creator) {
        Profile profile = profiles.get((int) creator.getProfileId() - 1);
        members.computeIfAbsent(creator.getUserId(), id -> new ArrayList<>()).add(profile.getName());
    }

    public List<String> getUserProfiles(long userId) { return members.getOrDefault(userId, List.of()); }
}
