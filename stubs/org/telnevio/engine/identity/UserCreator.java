// Stand-in for the telnevio engine's description of a user to create.
package org.telnevio.engine.identity;

public class UserCreator {
    final String userName;
    final String password;
    String firstName;
    String lastName;
    ContactDataCreator professionalContactData;

    public UserCreator(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public UserCreator setFirstName(String firstName) { this.firstName = firstName; return this; }
    public UserCreator setLastName(String lastName) { this.lastName = lastName; return this; }

    public UserCreator setProfessionalContactData(ContactDataCreator contactData) {
        this.professionalContactData = contactData;
        return this;
    }
}
