/*
 * Runs the device-controller screen against a RoomRelay websocket room, with Collector listeners
 * standing for the other phones in the room. Each test signs the coach in and opens
 * SelectDeviceActivity from an Intent carrying user and project JSON. pickPerson goes through
 * SelectPersonActivity and hands its result back. The tests then check what each collector
 * received, or send collector messages that the screen answers. Two further tests cover the
 * download-complete receiver: its manifest registration, and how it finds the app's own finished
 * download in the shadow DownloadManager.
 */
package com.google.mediapipe.examples.poselandmarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.mediapipe.examples.poselandmarker.activity.SelectDeviceActivity;
import com.google.mediapipe.examples.poselandmarker.activity.SelectPersonActivity;
import com.google.mediapipe.examples.poselandmarker.http.DownloadManagerUtil;
import com.google.mediapipe.examples.poselandmarker.http.reciever.DownLoadManagerReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import stubs.server.RoomRelay;

/** J30: a controller phone drives collector phones in the websocket room (RoomRelay); J31's receiver. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRoomTest {

    /**
     * One client serves the websockets of every collector.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * The id "1" is also the userId that collector() sends when it joins.
     */
    private static final String USER = "{\"id\":\"1\",\"userName\":\"coach_zhang\"}";

    /** One relay for the JVM, as one API server: a closed room server would leave the app's manager retrying. */
    private static RoomRelay relay;
    /**
     * tearDown cancels each socket listed here, so a collector does not stay in the room for the
     * next test.
     */
    private final List<Collector> collectors = new CopyOnWriteArrayList<>();
    /**
     * Set to null by a test that has already destroyed the screen, so that tearDown does not
     * destroy it a second time.
     */
    private ActivityController<SelectDeviceActivity> device;

    @Before
    public void setUp() {
        // Restarts the API server for each test, while the relay is started once and socket.url is
        // set once with its address.
        AppHost.signInAsCoach();
        if (relay == null) {
            relay = RoomRelay.start(0);
            System.setProperty("socket.url", relay.url());
        }
    }

    @After
    public void tearDown() {
        if (device != null) {
            // Closing the screen first lets it leave the room before the collectors' sockets are
            // cancelled.
            device.pause().stop().destroy();
        }
        for (Collector c : collectors) {
            c.ws.cancel();
        }
    }

    @Test
    public void controllerBindsAPersonAndStartsACollection() {
        Collector a = collector("dev-a", "采集机A");
        openDevices();

        pickPerson("采集机A", "李小红");

        // The first binding must carry the studentId and name of the picked row.
        JSONObject bound = a.await("CODE_CLIENT_STUDENT_SET");
        assertEquals("5002", bound.getString("studentId"));
        assertEquals("李小红", bound.getString("studentName"));
        View collect = device.get().findViewById(R.id.tv_collect);
        // The start button becomes enabled only once a person is bound, which happens after the
        // message exchange.
        AppHost.waitFor(collect::isEnabled);

        AppHost.click("开始采集");
        assertEquals("dev-a", a.await("CODE_TEST_COLLECT_START").getString("deviceId"));

        // On a completion report the screen toasts and binds the next person, 5003 here; the
        // filter skips the earlier 5002 message that is still in the list.
        a.send("CODE_CLIENT_COLLECT_COMPLETE", new JSONObject().fluentPut("deviceId", "dev-a"));
        AppHost.waitFor(() -> "李小红采集完成".equals(toastText()));
        assertEquals("5003", a.await("CODE_CLIENT_STUDENT_SET", d -> !"5002".equals(d.getString("studentId"))).getString("studentId"));

        // Clearing the list leaves only messages sent after the screen closes, so a roomPlayers
        // size of 1 shows that the controller has left.
        a.messages.clear();
        device.pause().stop().destroy();
        device = null;
        a.await("CODE_ROOM_JOIN_SUCCESS", d -> d.getJSONArray("roomPlayers").size() == 1);
    }

    @Test
    public void thePersonPickedForARowIsBoundToThatRowsDevice() {
        Collector a = collector("dev-a", "采集机A");
        Collector b = collector("dev-b", "采集机B");
        openDevices();
        // Waits for the second row as well, since collector B joins after the screen could first
        // show A.
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("采集机B"));

        pickPerson("采集机B", "王小明");

        assertEquals("5001", b.await("CODE_CLIENT_STUDENT_SET").getString("studentId"));
        AppHost.waitFor(() -> "王小明".contentEquals(userNameOf("采集机B")));
        // The other row's user name stays empty.
        assertEquals("", userNameOf("采集机A").toString());
        AppHost.click("开始采集");
        b.await("CODE_TEST_COLLECT_START");
        // got searches every message received, so A must never have been bound or started.
        assertFalse(a.got("CODE_CLIENT_STUDENT_SET") || a.got("CODE_TEST_COLLECT_START"));
    }

    @Test
    public void afterTheLastPersonsCollectionTheScreenGoesOn() {
        Collector a = collector("dev-a", "采集机A");
        openDevices();
        pickPerson("采集机A", "孙博文");
        a.send("CODE_CLIENT_COLLECT_COMPLETE", new JSONObject().fluentPut("deviceId", "dev-a"));
        AppHost.waitFor(() -> "孙博文采集完成".equals(toastText()));

        pickPerson("采集机A", "王小明");
        // The filter skips 5012, the binding from the first pick, so the check is made against the
        // new pick.
        assertEquals("5001", a.await("CODE_CLIENT_STUDENT_SET", d -> !"5012".equals(d.getString("studentId"))).getString("studentId"));
    }

    @Test
    public void theHeartbeatKeepsOneStackFrameAndTheClosedScreenIsLetGo() throws InterruptedException {
        collector("dev-a", "采集机A");
        openDevices();
        // Lets the heartbeat run for a while, then counts the HeartbeatRunnable frames in each
        // thread's stack. The deepest stack must hold exactly one, so each beat has to return
        // before the next one runs rather than nesting inside it.
        Thread.sleep(2500);
        long deepest = Thread.getAllStackTraces().values().stream().mapToLong(stack -> Arrays.stream(stack)
                .filter(f -> f.getClassName().endsWith("$HeartbeatRunnable")).count()).max().getAsLong();
        assertEquals(1, deepest);

        // After destroy the weak reference must clear under repeated GC, which shows that nothing
        // still holds the screen.
        WeakReference<SelectDeviceActivity> closed = new WeakReference<>(device.get());
        device.pause().stop().destroy();
        device = null;
        AppHost.waitFor(() -> {
            System.gc();
            return closed.get() == null;
        });
    }

    @Test
    public void downloadReceiverIsRegisteredForDownloadComplete() {
        // Reads the receivers declared for ACTION_DOWNLOAD_COMPLETE.
        List<ResolveInfo> found = MyApplication.getInstance().getPackageManager()
                .queryBroadcastReceivers(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE), 0);
        assertTrue(found.stream().anyMatch(r -> r.activityInfo.name.equals(DownLoadManagerReceiver.class.getName())));
    }

    @Test
    public void theReceiverFindsTheAppsOwnFinishedDownloadSavedUnderItsName() {
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An unrelated download marked as failed: the receiver must pick the app's own download by
        // its id and ignore this one.
        long other = manager.enqueue(new DownloadManager.Request(Uri.parse("https://other.example/a.zip")));
        shadowOf(shadowOf(manager).getRequest(other)).setStatus(DownloadManager.STATUS_FAILED);
        List<String> heard = new ArrayList<>();
        long id = DownloadManagerUtil.downLoadUrl(app, "https://app.example/app.apk", "app.apk",
                new DownloadManagerUtil.MyDownloadCallback() {
                    @Override
                    public void onFinish(String filePath) {
                        heard.add(filePath);
                    }

                    @Override
                    public void onError() {
                        heard.add("error");
                    }
                });
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        // The file is saved under the given name in the app's external Downloads directory.
        assertEquals(Uri.fromFile(file), shadowOf(shadowOf(manager).getRequest(id)).getDestination());
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // The Intent carries no download id, so the receiver has to find the finished download
        // itself. heard must then hold exactly that path, with no error entry.
        new DownLoadManagerReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        assertEquals(List.of(file.getPath()), heard);
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the device screen, as an Intent with the signed-in user and a project does. */
    private void openDevices() {
        Intent intent = new Intent(MyApplication.getInstance(), SelectDeviceActivity.class)
                .putExtra("user", USER).putExtra("project", "{\"id\":4,\"name\":\"肺活量\"}");
        // The controller is kept so that tests can pause or destroy the screen and tearDown can
        // close it.
        device = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup();
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("采集机A"));
    }

    /** Taps the avatar of the device row, searches and picks the person in SelectPersonActivity, brings the result back. */
    private void pickPerson(String deviceName, String person) {
        ((View) AppHost.viewWithText(deviceName).getParent()).findViewById(R.id.iv_people).performClick();
        // The avatar tap must start SelectPersonActivity for a result; the device screen is paused
        // while the picker runs.
        ShadowActivity.IntentForResult next = shadowOf(device.get()).getNextStartedActivityForResult();
        assertEquals(SelectPersonActivity.class.getName(), next.intent.getComponent().getClassName());
        device.pause();
        ActivityController<SelectPersonActivity> picker =
                Robolectric.buildActivity(SelectPersonActivity.class, next.intent).setup();
        // the whole list first, then the search narrows it to that one person
        AppHost.waitFor(() -> AppHost.visibleTexts().contains("王小明"));
        ((EditText) picker.get().findViewById(R.id.et_sreach)).setText(person);
        RecyclerView people = picker.get().findViewById(R.id.rv_person);
        // Waits until the search leaves a single row that shows the person.
        AppHost.waitFor(() -> people.getAdapter().getItemCount() == 1 && AppHost.textsShownIn(people).contains(person));
        ((View) AppHost.findViewWithText(people, person).getParent()).performClick();
        AppHost.click("确定");
        assertTrue(picker.get().isFinishing());
        // The result code and Intent are read before the picker is destroyed, then handed back to
        // the device screen before it resumes.
        ShadowActivity result = shadowOf(picker.get());
        picker.pause().stop().destroy();
        shadowOf(device.get()).receiveResult(next.intent, result.getResultCode(), result.getResultIntent());
        device.resume();
    }

    /** The latest toast's text; ToastUtils shows it in a view of its own. */
    private static String toastText() {
        // Falls back to the plain toast text when the toast has no view of its own; otherwise
        // reads the view itself or its message child, and returns null if neither is a TextView.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private CharSequence userNameOf(String deviceName) {
        // The name field sits in the same parent as the device name's TextView.
        return ((TextView) ((View) AppHost.viewWithText(deviceName).getParent()).findViewById(R.id.tv_user_name)).getText();
    }

    /** Another phone in the room, as a collector of coach_zhang's room. */
    private Collector collector(String deviceId, String nickname) {
        Collector c = new Collector();
        // The relay address is used directly, so collectors do not depend on the app's socket.url
        // setting.
        c.ws = HTTP.newWebSocket(new Request.Builder().url(relay.url()).build(), c);
        collectors.add(c);
        c.send("CODE_CLIENT_NICKNAME_SET", new JSONObject().fluentPut("userId", "1").fluentPut("nickname", nickname)
                .fluentPut("clientRole", "COLLECTOR").fluentPut("deviceId", deviceId));
        // Returns only once the relay has confirmed the join, so the screen opened afterwards sees
        // this collector.
        c.await("CODE_ROOM_JOIN_SUCCESS");
        return c;
    }

    /**
     * onMessage runs on OkHttp's reader thread while the tests read from their own thread, hence
     * the copy-on-write list.
     */
    private static final class Collector extends WebSocketListener {
        final List<JSONObject> messages = new CopyOnWriteArrayList<>();
        WebSocket ws;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            messages.add(JSON.parseObject(text));
        }

        void send(String code, JSONObject data) {
            // data is sent as a JSON string inside the envelope, and await parses it back the same
            // way.
            ws.send(new JSONObject().fluentPut("code", code).fluentPut("data", data.toJSONString()).toJSONString());
        }

        boolean got(String code) {
            return messages.stream().anyMatch(m -> code.equals(m.getString("code")));
        }

        JSONObject await(String code) {
            return await(code, d -> true);
        }

        /** Waits for a message with that code whose data passes the check; returns its data. */
        JSONObject await(String code, java.util.function.Predicate<JSONObject> check) {
            // A one-element array carries the match out of the lambda, which cannot assign a local
            // variable.
            JSONObject[] found = new JSONObject[1];
            AppHost.waitFor(() -> {
                for (JSONObject m : messages) {
                    // Each pass scans from the oldest message, so the earliest message that
                    // matches is returned.
                    JSONObject d = JSON.parseObject(m.getString("data"));
                    if (code.equals(m.getString("code")) && check.test(d)) {
                        found[0] = d;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }
    }
}
