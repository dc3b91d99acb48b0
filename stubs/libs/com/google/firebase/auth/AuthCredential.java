// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthCredential): what signInWithCredential takes.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
