/*
 * Declares the form-encoded POST endpoints as Retrofit calls. Each path is resolved against
 * ApiClient's base URL, and each answer is parsed into PojoClass by the Gson converter.
 */
package com.torbebex.earn.online.money.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * The paths have no leading slash, so Retrofit resolves them under the base URL's path rather
     * than at the host root.
     */
    @FormUrlEncoded
    @POST("get_links")
    Call<PojoClass> getLinks(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("get_notification")
    Call<PojoClass> getNotification(@Field("user_id") String user_id);

    /**
     * Eight string fields are posted under these wire names; Retrofit leaves any null argument out
     * of the body.
     */
    @FormUrlEncoded
    @POST("update_profile")
    Call<PojoClass> getupdate_profile(@Field("user_id") String user_id, @Field("first_name") String first_name,
                                      @Field("last_name") String last_name, @Field("email") String email,
                                      @Field("mobile") String mobile, @Field("password") String password,
                                      @Field("gender") String gender, @Field("dob") String dob);

    @FormUrlEncoded
    @POST("feedback")
    Call<PojoClass> getFeedback(@Field("user_id") String user_id, @Field("title") String title,
                                @Field("description") String description);

    /**
     * Here amount comes before user_id, unlike the other amount endpoints, so positional callers
     * must not swap them.
     */
    @FormUrlEncoded
    @POST("add_referal_amount")
    Call<PojoClass> addReferalAmount(@Field("amount") String amount, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("add_paytm_amount")
    Call<PojoClass> addPaytmAmount(@Field("user_id") String user_id, @Field("amount") String amount,
                                   @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("add_paypal_amount")
    Call<PojoClass> add_paypal_amount(@Field("user_id") String user_id, @Field("first_name") String first_name,
                                      @Field("last_name") String last_name, @Field("amount") String amount,
                                      @Field("email") String email);
}
