/*
 * Base Retrofit callback that callers subclass. onResponse is empty so subclasses override it, and
 * onFailure reports errors as short toasts using the stored context.
 */
package com.gk.generalknowledgegk.Retrofit;

import android.content.Context;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallbacks<T> implements Callback<T> {
    final Context context;

    public RetrofitCallbacks(Context context){
        this.context=context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(t != null) {
            // getMessage can be null, hence the check. A host-resolution failure gets a
            // connectivity hint, and anything else shows the exception's toString.
            if(t.getMessage() != null && t.getMessage().contains("Unable to resolve host")) {
                Toast.makeText(context,"Connect to the internet for update data.",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, t.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
