/*
 * Declares the app's server calls as a Retrofit interface, with each path resolved against the
 * Retrofit base URL. Every method returns a Call that the caller must enqueue or execute to send
 * the request. Most calls POST a JSONObject body with a fixed JSON content type. The image uploads
 * instead send multipart forms whose text fields are RequestBody parts. Replies are parsed into
 * the matching response envelope types.
 */
package com.example.myextras.retrofit;

import com.example.myextras.responsemodels.ResponseListUser;
import com.example.myextras.responsemodels.ResponseListUserFeed;
import com.example.myextras.responsemodels.ResponseListUserIncome;
import com.example.myextras.responsemodels.ResponseObjectUserLogin;
import com.example.myextras.responsemodels.ResponseObjetcUserFeed;
import com.example.myextras.responsemodels.ResponseObjetcUserProfile;
import com.example.myextras.responsemodels.ResponseObjetcUserProfileImage;
import com.example.myextras.responsemodels.ResponseObjetcUserRegistration;
import com.example.myextras.responsemodels.ResponseObjetcUserUpdate;
import com.example.myextras.responsemodels.ResponseObjetcUserVerify;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitJsonRequestApi {

    /**
     * Login and logout share one response type, so both replies are read the same way.
     */
    @Headers("Content-Type: application/json")
    @POST("login")
    Call<ResponseObjectUserLogin> setUserLogin(@Body JSONObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("logout")
    Call<ResponseObjectUserLogin> setUserLogout(@Body JSONObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("profile_update")
    Call<ResponseObjetcUserUpdate> getUserUpdate(@Body JSONObject jsonObject);

    /**
     * Uses the same path as getUserUpdate; only the reply type differs, so the body is parsed as
     * ResponseObjetcUserRegistration.
     */
    @Headers("Content-Type: application/json")
    @POST("profile_update")
    Call<ResponseObjetcUserRegistration> getUserRegister(@Body JSONObject jsonObject);

    @Multipart
    @POST("profile_image_update")
    Call<ResponseObjetcUserProfileImage> updateProfileImage(
            @Part MultipartBody.Part file,
            @Part("user_id") RequestBody userId,
            @Part("msetoken") RequestBody msetoken,
            @Part("device_type") RequestBody deviceType
    );

    /**
     * The part name embeds a Content-Disposition fragment, so the file goes out as form field
     * "picture" with the fixed filename "url_image".
     */
    @Multipart
    @POST("feed_update")
    Call<ResponseObjetcUserFeed> updateFeedWithImage(
            @Part("picture\"; filename=\"url_image\" ") RequestBody url_image,
            @Part("description") RequestBody description,
            @Part("user_id") RequestBody user_id,
            @Part("msetoken") RequestBody msetoken,
            @Part("device_type") RequestBody device_type
    );

    /**
     * Overload chosen when the first argument is a MultipartBody.Part; the field name then comes
     * from that part, which AddPostActivity sets to "url_image".
     */
    @Multipart
    @POST("feed_update")
    Call<ResponseObjetcUserFeed> updateFeedWithImage(
            @Part MultipartBody.Part file,
            @Part("description") RequestBody description,
            @Part("user_id") RequestBody userId,
            @Part("msetoken") RequestBody msetoken,
            @Part("device_type") RequestBody deviceType
    );

    /**
     * Sends the verification request; the reply is read as ResponseObjetcUserVerify.
     */
    @Headers("Content-Type: application/json")
    @POST("verify")
    Call<ResponseObjetcUserVerify> getUserVerify(@Body JSONObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("profile")
    Call<ResponseObjetcUserProfile> getUser(@Body JSONObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("user")
    Call<ResponseListUser> getListUser(@Body JSONObject jsonObject);

    /**
     * Mobile verification replies with a profile envelope rather than a verify envelope.
     */
    @Headers("Content-Type: application/json")
    @POST("verify_mobile")
    Call<ResponseObjetcUserProfile> getUserVerifyMobile(@Body JSONObject jsonObject);

    /**
     * Same feed_update path as the uploads, but it sends a JSON body, so no image travels with it.
     */
    @Headers("Content-Type: application/json")
    @POST("feed_update")
    Call<ResponseObjetcUserFeed> setFeed(@Body JSONObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("feed")
    Call<ResponseListUserFeed> getListFeed(@Body JSONObject jsonObject);

    /**
     * Both feed lists share ResponseListUserFeed, so callers read either reply the same way.
     */
    @Headers("Content-Type: application/json")
    @POST("main_dashboard")
    Call<ResponseListUserFeed> getListFeedAllUsers(@Body JSONObject jsonObject);

    @Headers("Content-Type: application/json")
    @POST("income")
    Call<ResponseListUserIncome> getListIncome(@Body JSONObject jsonObject);
}
