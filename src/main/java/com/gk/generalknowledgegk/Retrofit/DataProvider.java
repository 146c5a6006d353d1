/*
 * Creates a Retrofit ApiInterface in its constructor and keeps an eagerly built shared instance,
 * reachable through getInstance.
 */
package com.gk.generalknowledgegk.Retrofit;

@SuppressWarnings("CanBeFinal")
public class DataProvider {
    public ApiInterface newapiService;

    public static DataProvider instance=new DataProvider();

    public DataProvider() {
        newapiService = ApiClient.getClient().create(ApiInterface.class);
    }

    public static DataProvider getInstance(){
        return instance;
    }

}
