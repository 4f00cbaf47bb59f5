/*
 * Checks three parts of the network layer with hand-built inputs: the reply-unwrapping transformer
 * from RxSchedulers, the RxRetry retry handler, and the LiveData adapter that screens observe.
 * Each test feeds a small Observable and asserts on what comes out. The retry test swaps the
 * computation scheduler for a virtual clock so delays pass at once, and resets it in finally. The
 * LiveData test pumps the Robolectric main looper so that values posted from other threads arrive.
 */
package com.valvalia.core.network;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every request rests on: how a reply is unwrapped, when a request is sent again, and
 * what the screens see.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    /**
     * Wraps the reply text in a one-item Observable, applies handleResult and subscribes a
     * TestObserver at once; malformed JSON throws here, before any stream exists.
     */
    private static TestObserver<Object> unwrap(String reply) throws Exception {
        return Observable.just(new JSONObject(reply)).compose(RxSchedulers.handleResult()).test();
    }

    @Test
    public void replyIsUnwrappedOrFailsWithTheServersMessage() throws Exception {
        // With error 0, an object result is emitted as the inner object, not the whole envelope.
        unwrap("{\"error\":0,\"result\":{\"token\":\"t\"}}").assertValue(v -> v instanceof JSONObject && "t".equals(((JSONObject) v).getString("token")));
        unwrap("{\"error\":0,\"result\":[{\"code\":\"86\"}]}").assertValue(v -> v instanceof JSONArray);
        unwrap("{\"error\":0,\"result\":\"https://files/a.png\"}").assertValue("https://files/a.png");
        // Error 0 with no result field is expected to yield an empty string, not an error or no
        // item.
        unwrap("{\"error\":0}").assertValue("");
        // A nonzero error becomes a failure carrying the server's msg text.
        unwrap("{\"error\":3,\"msg\":\"Wrong password\"}").assertErrorMessage("Wrong password");
        // A reply with no error field must fail; only the exception type is checked.
        unwrap("{\"msg\":\"no envelope\"}").assertError(Exception.class);
    }

    @Test
    public void onlyNetworkFailuresAreRetriedThreeTimes() {
        TestScheduler time = new TestScheduler();
        // Every computation scheduler requested is replaced by the virtual clock, so retry delays
        // pass only when advanceTimeBy runs.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        try {
            AtomicInteger sent = new AtomicInteger();
            // The supplier builds a new exception on each subscription, so the counter counts
            // every attempt that retryWhen resubscribes.
            TestObserver<Object> network = Observable.error(() -> {
                sent.incrementAndGet();
                return new IOException("offline");
            }).retryWhen(new RxRetry()).test();
            time.advanceTimeBy(10, TimeUnit.SECONDS);
            // 4 is the first send plus three retries; after that the IOException reaches the
            // observer.
            assertEquals(4, sent.get());
            network.assertErrorMessage("offline");

            AtomicInteger refused = new AtomicInteger();
            Observable.error(() -> {
                refused.incrementAndGet();
                return new Exception("Wrong code");
            }).retryWhen(new RxRetry()).test().assertErrorMessage("Wrong code");
            assertEquals(1, refused.get());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void screensSeeLoadingThenTheOutcome() {
        List<RxStatus> seen = new ArrayList<>();
        MediatorLiveData<RxResult<String>> ok = LiveDataObservableAdapter.fromObservable(Observable.just("data"));
        ok.observeForever(r -> seen.add(r.status));
        MediatorLiveData<RxResult<String>> failed = LiveDataObservableAdapter.fromObservable(
                Observable.<String>error(new Exception("Please log in")).subscribeOn(io.reactivex.schedulers.Schedulers.io()));
        List<RxResult<String>> failures = new ArrayList<>();
        failed.observeForever(failures::add);
        long end = System.currentTimeMillis() + 5000;
        // Stops once Loading and Error have both arrived, or after 5 seconds; on timeout get(1)
        // below throws instead.
        while (failures.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RxStatus.Success, ok.getValue().status);
        assertEquals("data", ok.getValue().data);
        assertEquals(RxStatus.Loading, failures.get(0).status);
        assertEquals(RxStatus.Error, failures.get(1).status);
        assertEquals("Please log in", failures.get(1).error.getMessage());
        // For the synchronous source, only that Success appeared somewhere is checked, not the
        // order of statuses.
        assertTrue(seen.contains(RxStatus.Success));
    }
}
