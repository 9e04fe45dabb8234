package com.example.myextras.responsemodels;

/**
 * Reply of profile_update: the user as stored after the update.
 * It has the envelope of ResponseObjetcUserProfile.
 */
public class ResponseObjetcUserUpdate extends ResponseObjetcUserProfile {
}
