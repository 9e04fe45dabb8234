package com.example.myextras.responsemodels;

/**
 * Reply of profile_update without an id: the newly registered user.
 * It has the envelope of ResponseObjetcUserProfile.
 */
public class ResponseObjetcUserRegistration extends ResponseObjetcUserProfile {
}
