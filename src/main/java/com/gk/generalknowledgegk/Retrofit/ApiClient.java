package com.gk.generalknowledgegk.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client on ServiceUrl.BASEURL, or on the base URL that the system property
 * gk.baseUrl names (how a run or a test points the app at another back end).
 */
public class ApiClient {
    public static final String BASE_URL_SETTING = "gk.baseUrl";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty(BASE_URL_SETTING, ServiceUrl.BASEURL);
        // Built once, and again only when the setting names another base URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
