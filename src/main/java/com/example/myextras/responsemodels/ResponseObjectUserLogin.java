package com.example.myextras.responsemodels;

/**
 * Reply of login and logout: the user on success, else error and a message.
 * It has the envelope of ResponseObjetcUserProfile.
 */
public class ResponseObjectUserLogin extends ResponseObjetcUserProfile {
}
