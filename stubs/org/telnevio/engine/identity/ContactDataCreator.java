// Stand-in for the telnevio engine's description of a user's contact data.
package org.telnevio.engine.identity;

public class ContactDataCreator {
    String email;

    public ContactDataCreator setEmail(String email) { this.email = email; return this; }
}
