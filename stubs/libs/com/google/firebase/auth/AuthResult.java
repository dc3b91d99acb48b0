// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthResult): what a successful sign-in's Task carries.
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
