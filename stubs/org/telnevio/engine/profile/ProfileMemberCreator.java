// Stand-in for the telnevio engine's description of a profile member to create.
package org.telnevio.engine.profile;

public class ProfileMemberCreator {
    private final long profileId;
    private long userId;

    public ProfileMemberCreator(long profileId) { this.profileId = profileId; }

    public ProfileMemberCreator setUserId(long userId) { this.userId = userId; return this; }
    public long getProfileId() { return profileId; }
    public long getUserId() { return userId; }
}
