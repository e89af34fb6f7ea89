/*
 * Retrofit declaration of HTTP endpoints for problem lists, tags, favorites, GraphQL, points,
 * running and submitting solutions, polling results and paging submissions. Each method only
 * builds a Call, and nothing is sent until that Call is executed, as the fetch tasks do through
 * CallExecutor.execute.
 */
package app.kinds;

import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.submit.result.AllProblemsResponse;
import app.submit.result.FavoriteResponse;
import app.submit.result.GraphqlRequest;
import app.submit.result.InterpretRequest;
import app.submit.result.InterpretResponse;
import app.submit.result.SubmissionResult;
import app.submit.result.SubmitRequest;
import app.submit.result.SubmitResponse;
import app.submit.result.TagsResponse;

public interface ProblemApi {

    @GET("/api/problems/all/")
    Call<AllProblemsResponse> fetchAllProblems();

    @GET("/problems/api/tags/")
    Call<TagsResponse> fetchTags();

    @GET("/problems/api/favorites/")
    Call<List<FavoriteResponse>> fetchFavorites();

    @POST("/graphql")
    Call<JsonObject> postGraphql(@Body GraphqlRequest requestBody);

    @GET("/points/api/")
    Call<Object> fetchPoints();

    /**
     * The slug is substituted into the URL path, and the payload is serialized as the request body
     * by the configured converter.
     */
    @POST("/problems/{probTitleSlug}/interpret_solution/")
    Call<InterpretResponse> interpretSolution(@Path("probTitleSlug") String probTitleSlug, @Body InterpretRequest payload);

    @POST("/problems/{probTitleSlug}/submit/")
    Call<SubmitResponse> submitSolution(@Path("probTitleSlug") String probTitleSlug, @Body SubmitRequest payload);

    @GET("/submissions/detail/{key}/check")
    Call<SubmissionResult> checkSubmission(@Path("key") String path);

    @GET("/debugger/task/{taskId}/check/")
    Call<JsonObject> checkDebuggerTask(@Path("taskId") String taskId);

    /**
     * Without a leading slash, this path resolves relative to the base URL's path rather than the
     * host root; a null lastKey leaves that query parameter out.
     */
    @GET("api/submissions")
    Call<JsonObject> listSubmissions(@Query("offset") int offset,
                                     @Query("limit") int limit,
                                     @Query("lastkey") String lastKey);
}
