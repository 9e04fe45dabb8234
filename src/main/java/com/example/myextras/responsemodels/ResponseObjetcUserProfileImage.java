package com.example.myextras.responsemodels;

/**
 * Reply of profile_image_update: the user with the new url_profile.
 * It has the envelope of ResponseObjetcUserProfile.
 */
public class ResponseObjetcUserProfileImage extends ResponseObjetcUserProfile {
}
