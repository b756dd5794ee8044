/*
 * Robolectric tests of RestDataDomain over Retrofit, with two MockWebServers as the first and
 * second domain. Direct calls go to the Retrofit base URL, the first server. Calls named
 * WithDomain go through DomainPicker, starting at the first domain on every subscription and
 * moving to the next one after an error status. Each check enqueues a canned answer, makes the
 * call blocking, then reads the recorded request's method, path and query. Failures must arrive as
 * RetrofitException, whose kind separates a 403 with a body, other HTTP errors, network failures
 * and unexpected ones.
 */
package com.melrizo.player.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonParser;

import com.melrizo.player.util.ClientInfo;
import com.melrizo.player.vo.Assets;
import com.melrizo.player.vo.AutoPairData;
import com.melrizo.player.vo.DeviceInfo;
import com.melrizo.player.vo.ErrorResponse;
import com.melrizo.player.vo.EsperInfo;
import com.melrizo.player.vo.Playlists;
import com.melrizo.player.vo.ProvisioningCfg;
import com.melrizo.player.vo.RegisterDevice;
import com.melrizo.player.vo.UpdateDeviceFeature;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import service.ApiService;
import service.DomainPicker;

/** The server is not rebuilt: MockWebServer on loopback stands in for it. */
@RunWith(RobolectricTestRunner.class)
public class RestDataDomainTest {
    /**
     * Compared as a parsed Gson tree, so calls that return raw JSON are checked by content, not by
     * text.
     */
    private static final String ANSWER = "{\"ok\":true}";

    /** Other reactive result types, built through the same call adapter factory. */
    interface ReactiveApi {
        /**
         * Every method hits the same path, so one enqueued 500 serves whichever of them runs.
         */
        @GET("status")
        Observable<Object> observable();

        @GET("status")
        Completable completable();

        @GET("status")
        Flowable<Object> flowable();

        @GET("status")
        Maybe<Object> maybe();

        @GET("status")
        Call<Object> call();
    }

    /**
     * first is both the Retrofit base URL and the first domain in the picker's list; second is
     * only the domain that is tried next.
     */
    private final MockWebServer first = new MockWebServer();
    private final MockWebServer second = new MockWebServer();
    private Retrofit retrofit;
    private RestDataDomain rest;

    @Before
    public void startServers() throws Exception {
        first.start();
        second.start();
        retrofit = new Retrofit.Builder()
                .baseUrl(first.url("/"))
                .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        rest = new RestDataDomain(retrofit.create(ApiService.class), new DomainPicker(Arrays.asList(domain(first), domain(second))));
    }

    @After
    public void stopServers() throws Exception {
        first.shutdown();
        second.shutdown();
    }

    /**
     * Drops the last character, the slash that ends the server's root URL, to form the domain
     * string handed to DomainPicker.
     */
    private static String domain(MockWebServer server) {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    private static MockResponse answer(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    /**
     * assertThrows passes only if the call throws a RetrofitException or a subclass, and hands
     * that exception back for checks on its kind.
     */
    private static RetrofitException failure(ThrowingRunnable call) {
        return assertThrows(RetrofitException.class, call);
    }

    @Test
    public void directCallsReachTheServerAndGiveItsAnswer() throws Exception {
        first.enqueue(answer(200, "{\"_id\":\"a1\"}"));
        assertEquals("a1", ((Assets) rest.fetchAssets("d1").blockingGet())._id);
        assertEquals("/devices/d1/assets", first.takeRequest().getPath());
        first.enqueue(answer(200, "{\"_id\":\"p1\"}"));
        assertEquals("p1", ((Playlists) rest.fetchPlaylists("d1").blockingGet())._id);
        assertEquals("/devices/d1/playlists", first.takeRequest().getPath());

        Map<String, Supplier<Single>> calls = new LinkedHashMap<>();
        calls.put("GET /devices/d1/asset-data?signature=sig&timestamp=42", () -> rest.fetchAssetData("d1", "sig", "42"));
        calls.put("POST /devices", () -> rest.registerDevice(new RegisterDevice()));
        calls.put("GET /devices/d1/status?field=online", () -> rest.fetchDeviceStatus("d1", "online"));
        calls.put("POST /devices/auto-pair", () -> rest.autoPair(new AutoPairData()));
        calls.put("GET /registrations/r1", () -> rest.fetchRegistration("r1"));
        calls.put("GET /esper/e1", () -> rest.fetchEsper("e1"));
        calls.put("GET /provisioning/s1", () -> rest.fetchProvisioning("s1"));
        // fetchDeviceConfig takes a full URL, so it is pointed at the first server's /config to be
        // recorded there.
        calls.put("GET /config", () -> rest.fetchDeviceConfig(first.url("/config").toString(), "token"));
        for (Map.Entry<String, Supplier<Single>> call : calls.entrySet()) {
            first.enqueue(answer(200, ANSWER));
            assertEquals(JsonParser.parseString(ANSWER), call.getValue().get().blockingGet());
            RecordedRequest request = first.takeRequest();
            // The key holds method, path and query exactly as sent, so parameter names and their
            // order are part of what is checked.
            assertEquals(call.getKey(), request.getMethod() + " " + request.getPath());
        }
    }

    @Test
    public void domainCallsGoToTheFirstDomain() throws Exception {
        Map<String, Supplier<Single>> calls = new LinkedHashMap<>();
        calls.put("GET /devices/d1", () -> rest.fetchDeviceWithDomain("d1"));
        calls.put("GET /devices/d1/schedule", () -> rest.fetchScheduleWithDomain("d1"));
        calls.put("POST /devices/d1/provision", () -> rest.provisionDeviceWithDomain("d1", new ProvisioningCfg()));
        calls.put("PUT /devices/d1/name", () -> rest.updateDeviceNameWithDomain("d1", "Lobby"));
        calls.put("GET /playlists/p1", () -> rest.fetchPlaylistWithDomain("p1"));
        calls.put("PUT /devices/d1/feature", () -> rest.updateFeatureWithDomain("d1", new UpdateDeviceFeature()));
        calls.put("PUT /devices/d1/info", () -> rest.updateInfoWithDomain("d1", new DeviceInfo()));
        calls.put("PUT /devices/d1/esper", () -> rest.updateEsperWithDomain("d1", new EsperInfo()));
        calls.put("PUT /devices/d1/flag?prod=true", () -> rest.setFlagWithDomain("d1", true));
        calls.put("PUT /devices/d1/property", () -> rest.updatePropertyWithDomain("d1", "{\"volume\":3}"));
        calls.put("GET /api/ping?reserved=r&userId=u", () -> rest.sendRequestWithDomain("api/ping", "r", "u"));
        for (Map.Entry<String, Supplier<Single>> call : calls.entrySet()) {
            // Results are not checked here, only where each request went; every call gets the same
            // body.
            first.enqueue(answer(200, "{\"_id\":\"p1\"}"));
            call.getValue().get().blockingGet();
            RecordedRequest request = first.takeRequest();
            assertEquals(call.getKey(), request.getMethod() + " " + request.getPath());
            // Only the flag call is checked for the User-Agent header, which must equal
            // ClientInfo.current().
            if (call.getKey().contains("flag")) {
                assertEquals(ClientInfo.current(), request.getHeader("User-Agent"));
            }
        }
        // The domain list is a JSON array of strings, read from /domains on the first server.
        first.enqueue(answer(200, "[\"https://a\",\"https://b\"]"));
        assertEquals(Arrays.asList("https://a", "https://b"), rest.fetchDomainList().blockingGet());
        assertEquals("/domains", first.takeRequest().getPath());

        // The same Single subscribed again starts again from the first domain.
        Single device = rest.fetchDeviceWithDomain("d1");
        first.enqueue(answer(200, ANSWER));
        first.enqueue(answer(200, ANSWER));
        device.blockingGet();
        assertEquals(JsonParser.parseString(ANSWER), device.blockingGet());
        // Both queued answers were used by the first server and second saw no request, so the
        // earlier subscription left no state that moves the next one on.
        assertEquals(0, second.getRequestCount());
    }

    @Test
    public void domainCallsFailOverAndFailWhenNoDomainIsLeft() throws Exception {
        // The first domain's 500 sends the same call on to the second domain, which answers.
        first.enqueue(answer(500, ""));
        second.enqueue(answer(200, "{\"_id\":\"p2\"}"));
        assertEquals("p2", ((Playlists) rest.fetchPlaylistWithDomain("p2").blockingGet())._id);
        assertEquals("/playlists/p2", second.takeRequest().getPath());

        // Each call starts again from the first domain.
        first.enqueue(answer(500, ""));
        second.enqueue(answer(503, ""));
        // Both domains fail, so the error reaches the caller; with the earlier step each server
        // has now seen two requests, one per call, so each domain is tried once per call with no
        // retry.
        assertThrows(RuntimeException.class, () -> rest.fetchDeviceWithDomain("d1").blockingGet());
        assertEquals(2, first.getRequestCount());
        assertEquals(2, second.getRequestCount());
    }

    @Test
    public void failuresReachTheCallerAsRetrofitExceptionOfTheirKind() throws Exception {
        // A 403 whose body is a JSON object gets the HTTP_403_WITH_DATA kind with that body parsed
        // as ErrorResponse; convertBody parses the same body again on demand.
        first.enqueue(answer(403, "{\"message\":\"device blocked\"}"));
        RetrofitException forbidden = failure(() -> rest.fetchAssets("d1").blockingGet());
        assertEquals(RetrofitException.Kind.HTTP_403_WITH_DATA, forbidden.getKind());
        assertEquals("device blocked", forbidden.getErrorResponse().message);
        assertEquals("device blocked", ((ErrorResponse) forbidden.convertBody(ErrorResponse.class)).message);

        // A 403 whose body is a JSON string keeps the kind, but no ErrorResponse can be read from
        // it.
        first.enqueue(answer(403, "\"Forbidden\""));
        RetrofitException forbiddenText = failure(() -> rest.fetchAssets("d1").blockingGet());
        assertEquals(RetrofitException.Kind.HTTP_403_WITH_DATA, forbiddenText.getKind());
        assertEquals(null, forbiddenText.getErrorResponse());

        // A 404 is a plain HTTP failure and carries no ErrorResponse, even though its body has a
        // message.
        first.enqueue(answer(404, "{\"message\":\"no such device\"}"));
        RetrofitException notFound = failure(() -> rest.fetchAssets("d1").blockingGet());
        assertEquals(RetrofitException.Kind.HTTP, notFound.getKind());
        assertEquals(null, notFound.getErrorResponse());

        // A 200 whose body is an array cannot become an Assets object; that conversion failure is
        // reported as UNEXPECTED.
        first.enqueue(answer(200, "[1]"));
        assertEquals(RetrofitException.Kind.UNEXPECTED, failure(() -> rest.fetchAssets("d1").blockingGet()).getKind());

        // The URL is taken before shutdown; nothing listens there afterwards, so the connection
        // fails and the kind is NETWORK.
        String closed = second.url("/config").toString();
        second.shutdown();
        assertEquals(RetrofitException.Kind.NETWORK, failure(() -> rest.fetchDeviceConfig(closed, "token").blockingGet()).getKind());
    }

    @Test
    public void everyReactiveTypeReportsRetrofitException() throws Exception {
        ReactiveApi api = retrofit.create(ReactiveApi.class);
        Map<String, ThrowingRunnable> calls = new LinkedHashMap<>();
        calls.put("Observable", () -> api.observable().blockingFirst());
        calls.put("Completable", () -> api.completable().blockingAwait());
        calls.put("Flowable", () -> api.flowable().blockingFirst());
        calls.put("Maybe", () -> api.maybe().blockingGet());
        for (Map.Entry<String, ThrowingRunnable> call : calls.entrySet()) {
            // Each reactive type gets a 500 and must turn it into a RetrofitException of kind
            // HTTP; the key names the type in the failure message.
            first.enqueue(answer(500, ""));
            assertEquals(call.getKey(), RetrofitException.Kind.HTTP, failure(call.getValue()).getKind());
        }

        // A type that the reactive adapters do not serve is left to Retrofit's own adapter.
        first.enqueue(answer(200, ANSWER));
        // execute runs the call synchronously and returns the plain response, so its 200 shows
        // that the factory left this type alone.
        assertEquals(200, api.call().execute().code());
    }
}
