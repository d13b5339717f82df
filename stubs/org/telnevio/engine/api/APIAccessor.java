// Stand-in for the telnevio engine's API accessor: one in-memory organization.
package org.telnevio.engine.api;

public class APIAccessor {
    private final IdentityAPI identityAPI = new IdentityAPI();
    private final ProfileAPI profileAPI = new ProfileAPI();

    public IdentityAPI getIdentityAPI() { return identityAPI; }
    public ProfileAPI getProfileAPI() { return profileAPI; }
}
