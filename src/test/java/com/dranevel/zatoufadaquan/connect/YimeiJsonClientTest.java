/*
 * Checks the round trip between app models and the test API server. A model sends a request, the
 * reply is parsed, and the model notifies its observers with a JsonState. Each test records that
 * state in states and waits for it with TestServer.waitFor. The tests also cover a reply with
 * success false, a TaskQueue picking up work after it has gone idle, and a client pointed at a
 * closed port.
 */
package com.dranevel.zatoufadaquan.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.course.CourseSkinListModel;
import com.dranevel.zatoufadaquan.main.LoginModel;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests reach the server named by api.url and each reply comes back to its handler. */
@RunWith(RobolectricTestRunner.class)
public class YimeiJsonClientTest {
    /**
     * Observer states in arrival order; JUnit makes a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<Object> states = new ArrayList<>();

    @Before
    public void setUp() {
        // Starts the server and sets api.url before any model builds its client.
        TestServer.get();
    }

    private CourseSkinListModel requestSkinCourses() {
        // The shared model is cleaned before observing, so data left by earlier tests does not
        // reach the counts below.
        CourseSkinListModel.getInstance().clean();
        CourseSkinListModel model = CourseSkinListModel.getInstance();
        model.addObserver((o, state) -> states.add(state));
        model.send_hufu_course("ALL", true);
        TestServer.waitFor(() -> !states.isEmpty());
        return model;
    }

    @Test
    public void pageOfCoursesIsParsedIntoTheModel() {
        CourseSkinListModel model = requestSkinCourses();
        assertEquals(JsonModel.JsonState.SECCUSEE, states.get(0));
        // The asserts expect the whole reply, 3 courses, to arrive in one page with nothing more
        // to load.
        model.addhufulist(true);
        assertEquals(3, model.gethufulist().size());
        assertFalse(model.getHuFu_More());
    }

    @Test
    public void replyWithSuccessFalseLeavesItsDes() {
        LoginModel model = LoginModel.getInstance();
        model.addObserver((o, state) -> states.add(state));
        // A fresh user name on every run means the server has no such account, so the reply
        // carries success false.
        model.login("nobody-" + System.nanoTime(), "x");
        TestServer.waitFor(() -> !states.isEmpty());
        // LoginModel is a shared singleton, so the observer is removed before later tests can
        // record into this list.
        model.deleteObservers();
        assertEquals(JsonModel.JsonState.SECCUSEE_ERROR, states.get(0));
        // ErrorString is static and holds the des text of the failed reply.
        assertEquals("用户名或密码错误", JsonModel.ErrorString);
    }

    @Test
    public void utilQueueRunsATaskAddedWhileItWaits() throws Exception {
        com.dranevel.zatoufadaquan.util.TaskQueue queue = new com.dranevel.zatoufadaquan.util.TaskQueue();
        queue.start();
        // Gives the queue's worker time to reach its waiting state before the task is added, which
        // is the case under test.
        Thread.sleep(300);
        CountDownLatch ran = new CountDownLatch(1);
        queue.add(ran::countDown);
        // Fails after 5 s instead of hanging if the added task never runs.
        boolean done = ran.await(5, TimeUnit.SECONDS);
        queue.stop();
        assertTrue(done);
    }

    @Test
    public void unreachableServerGivesNoConnect() throws Exception {
        int port;
        // Binding port 0 and closing the socket again yields a port with no listener, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Field field = TabHostModel.class.getDeclaredField("yimeijsonclient");
        field.setAccessible(true);
        Object client = field.get(TabHostModel.getInstance());
        // The client is swapped on the shared TabHostModel and restored in finally, so later tests
        // still reach the server.
        field.set(TabHostModel.getInstance(), new YimeiJsonClient("http://127.0.0.1:" + port + "/api.php"));
        try {
            requestSkinCourses();
        } finally {
            field.set(TabHostModel.getInstance(), client);
        }
        assertEquals(JsonModel.JsonState.ERROR_NO_CONNECT, states.get(0));
    }
}
