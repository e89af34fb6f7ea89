package app.action.lazy;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/** Runs a site call on the caller's thread; an answer other than 2xx is an IOException. */
public final class CallExecutor {
    public static <T> T execute(Call<T> call) throws IOException {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + call.request().url());
        }
        return response.body();
    }
}
