/*
 * Assembles the one Api object through which the app calls the backend. createApi reads the base
 * URL from string resources, builds the HTTP client and calls createGson, then lets Retrofit
 * generate the Api implementation from its annotations. createGson is public, so other code can
 * parse JSON with the same type-to-deserializer mapping outside Retrofit.
 */
package app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import app.workout.model.Group;
import app.workout.model.LocalizedText;
import app.status.AppConfig;
import app.status.Label;
import app.status.Program;
import app.status.Progress;
import app.status.Session;
import app.status.StatusRecord;
import app.workout.Badge;
import app.workout.Measurement;
import app.workout.Step;
import app.workout.Tag;
import app.model.layout.Layout;
import app.model.layout.LayoutBlock;
import app.model.item.Link;
import app.model.item.LinkGroup;
import app.model.user.User;
import workout.Workout;
import app.network.interceptor.PlayStoreInterceptor;
import app.network.interceptor.UserAgentInterceptor;
import app.network.model.WorkoutCatalog;
import deserializer.ImageDeserializer;
import deserializer.LocalizedStringDeserializer;
import deserializer.TrainerDeserializer;
import deserializer.WorkoutDeserializer;
import app.net.parse.catalog.AppCategoryDeserializer;
import app.net.parse.catalog.AppDeserializer;
import app.net.parse.catalog.PlanListDeserializer;
import app.net.parse.catalog.PriceDeserializer;
import app.net.parse.catalog.WorkoutListDeserializer;
import app.net.parse.workout.ExerciseDeserializer;
import app.net.parse.workout.MuscleListDeserializer;
import app.net.parse.workout.SideListDeserializer;
import app.net.parse.workout.TrainerListDeserializer;
import app.json.catalog.CategoryDeserializer;
import app.json.catalog.GroupDeserializer;
import app.json.catalog.ItemDeserializer;
import app.json.catalog.LevelDeserializer;
import app.json.catalog.SubgroupDeserializer;
import app.json.playlist.PlaylistDeserializer;
import app.json.playlist.TrackDeserializer;
import app.util.RealmExclusionStrategy;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend client: OkHttp with a response cache and interceptors,
 * Gson with the custom deserializers and Retrofit with the RxJava call adapter.
 */
public class ApiClient {
    /**
     * A new cache, client, Gson and Retrofit are built on every call, and the generated Api proxy
     * is returned.
     */
    public static Api createApi(Context context) {
        // Api methods take a full @Url, so absolute URLs replace this base and only relative ones
        // resolve against it.
        String baseUrl = context.getString(ResourceIds.url_base);
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB disk cache in a "responses" folder under
        // the app cache directory. OkHttp drops the least recently used entries once the cache
        // passes that size.
        Cache cache = new Cache(new File(context.getCacheDir(), "responses"), 10485760);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing; raise it to BASIC or
        // BODY to see traffic.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
        // Application interceptors run on the request in the order they are added and on the
        // response in reverse. So logging sees the request before User-Agent is set, and sees the
        // response after PlayStoreInterceptor has rewritten it.
        okhttpClient.addInterceptor(logging);
        okhttpClient.addInterceptor(new PlayStoreInterceptor());
        okhttpClient.addInterceptor(new UserAgentInterceptor());
        // Application interceptors sit in front of the cache, so cached responses also pass
        // through the Play Store rewrite.
        okhttpClient.cache(cache);
        OkHttpClient client = okhttpClient.build();

        Gson gson = createGson();

        Retrofit.Builder b = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in "/", so the resource must keep
        // the trailing slash.
        b.baseUrl(baseUrl);
        b.client(client);
        // Typed bodies such as VersionInfo are parsed with this Gson; ResponseBody results are
        // handled by Retrofit's built-in converter before Gson is consulted.
        b.addConverterFactory(GsonConverterFactory.create(gson));
        // With Observable<Response<T>> return types, non-2xx replies arrive as normal emissions
        // carrying the code; only I/O failures reach onError.
        b.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        return b.build().create(Api.class);
    }

    /**
     * Gson with the custom deserializers, which store each record as they parse it.
     */
    public static Gson createGson() {
        // The date pattern's Z expects numeric zones such as +0100, and lenient mode accepts
        // slightly malformed JSON. Each registration replaces Gson's reflective parsing for
        // exactly that class, not its subclasses. Watch the look-alikes: four distinct Workout
        // classes map to LevelDeserializer, ExerciseDeserializer, WorkoutDeserializer and
        // ImageDeserializer. The two CategoryDeserializers and the two WorkoutListDeserializers
        // come from different packages and serve different types.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setLenient()
                .setExclusionStrategies(new RealmExclusionStrategy())
                .registerTypeAdapter(WorkoutCatalog.class, new deserializer.WorkoutListDeserializer())
                .registerTypeAdapter(User.class, new TrainerDeserializer())
                .registerTypeAdapter(Tag.class, new CategoryDeserializer())
                .registerTypeAdapter(app.workout.model.Workout.class, new LevelDeserializer())
                .registerTypeAdapter(Group.class, new ItemDeserializer())
                .registerTypeAdapter(Badge.class, new SubgroupDeserializer())
                .registerTypeAdapter(Step.class, new GroupDeserializer())
                .registerTypeAdapter(app.workout.Workout.class, new ExerciseDeserializer())
                .registerTypeAdapter(Measurement.class, new MuscleListDeserializer())
                .registerTypeAdapter(Layout.class, new TrainerListDeserializer())
                .registerTypeAdapter(LayoutBlock.class, new SideListDeserializer())
                .registerTypeAdapter(Program.class, new AppDeserializer())
                .registerTypeAdapter(Progress.class, new WorkoutListDeserializer())
                .registerTypeAdapter(Workout.class, new WorkoutDeserializer())
                .registerTypeAdapter(Link.class, new TrackDeserializer())
                .registerTypeAdapter(LinkGroup.class, new PlaylistDeserializer())
                .registerTypeAdapter(LocalizedText.class, new LocalizedStringDeserializer())
                .registerTypeAdapter(app.model.schedule.Workout.class, new ImageDeserializer())
                .registerTypeAdapter(Session.class, new PlanListDeserializer())
                .registerTypeAdapter(Label.class, new PriceDeserializer())
                .registerTypeAdapter(StatusRecord.class, new app.net.parse.catalog.CategoryDeserializer())
                .registerTypeAdapter(AppConfig.class, new AppCategoryDeserializer())
                .create();
    }
}
