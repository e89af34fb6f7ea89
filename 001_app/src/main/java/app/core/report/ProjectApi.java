/*
 * Declares two Retrofit HTTP calls: a GET that lists projects as a JSON array and a POST that
 * sends an issue as a JSON body and returns the created object.
 */
package app.core.report;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProjectApi {

    /**
     * The fields query parameter limits which fields the reply carries.
     */
    @GET("api/admin/projects")
    Call<JsonArray> fetchProjects(@Query("fields") String fields);

    @POST("api/issues")
    Call<JsonObject> createIssue(@Body JsonObject issue, @Query("fields") String fields);

}
