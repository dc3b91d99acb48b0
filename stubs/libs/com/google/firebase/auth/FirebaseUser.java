// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseUser): the signed-in phone user.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** The number in E.164 form, with its leading "+". */
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
