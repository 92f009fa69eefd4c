/*
 * Parses a success body with Gson into the subclass's type argument and passes the result to
 * handleResult.
 */
package app.network;

import com.google.gson.Gson;

import lib.net.http.core.request.callback.SuccessCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> implements SuccessCallback {
    public JsonCallback() {
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Needs a subclass with a concrete type argument, as in new
            // JsonCallback<ApiResponse<X>>(){}. Any exception here, including one from
            // handleResult, is only printed.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T data = new Gson().fromJson(result, type);
            handleResult(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void handleResult(T data);
      //T data解析后的泛型实例对象
}
