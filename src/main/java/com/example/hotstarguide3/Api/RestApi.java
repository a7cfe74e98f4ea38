/*
 * Declares a Retrofit service whose one call posts a package name as a form field and parses the
 * reply into Counter.
 */
package com.example.hotstarguide3.Api;

import com.example.hotstarguide3.Pojo.Counter.Counter;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RestApi {

    /**
     * Retrofit resolves the relative paths below against this base, so the trailing slash must
     * stay.
     */
    final String BASE_URL ="https://www.appvendor.example/";

    final String MyAds_URL = "android/api/ads";

    final String Counter_URL = "android/api/userlist/download";


    /**
     * FormUrlEncoded is required for the Field parameter to be sent in the request body.
     */
    @FormUrlEncoded
    @POST(Counter_URL)
    Call<Counter> doCounter_URL_Data(
            @Field("package_name") String package_name);

}
