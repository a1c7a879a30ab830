/*
 * Tests the start screen's sign-in paths, with each test run as a fresh install: setUp clears the
 * AppContext and UserData singletons and gives the device a new id. A first run shows the privacy
 * dialog, requests READ_PHONE_STATE and, once it is granted, signs in by device id; a later run
 * with a stored account signs in by name and password. Either way the main screen opens after
 * three seconds of looper time, or at once on a tap, but never twice.
 */
package com.dranevel.zatoufadaquan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.data.UserData;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screen signs in and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Passed both to grantPermissions and to onRequestPermissionsResult, so the result delivered
     * matches what the shadow granted.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        // The store and the user are process singletons; each test is a fresh install.
        Field store = AppContext.class.getDeclaredField("_instance");
        store.setAccessible(true);
        store.set(null, null);
        UserData.setInstance(null);
        Application app = RuntimeEnvironment.getApplication();
        // A device id unique to this test and starting with 86, so the server never matches an
        // account from an earlier test; the first-run test checks the stored imei keeps this
        // prefix.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("86" + System.nanoTime());
    }

    private static DialogFragment dialog(SplashActivity activity) {
        // The dialog is added through a fragment transaction, so the main looper is idled before
        // it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("oneButtonDialog");
    }

    private static Intent mainScreenAfterThreeSeconds(SplashActivity activity) {
        // Runs every main-looper task due within three seconds, the delay before the main screen
        // opens; returns null if nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstRunConfirmsPrivacyGetsPermissionAndSignsInByDevice() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DialogFragment privacy = dialog(activity);
        assertEquals(activity.getString(R.string.quanxian),
                ((TextView) privacy.getDialog().findViewById(R.id.message)).getText().toString());
        privacy.getDialog().findViewById(R.id.bu_yes).performClick();
        // Confirming the privacy text leads straight to a permission request.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        // Request code 1 is passed back, and the permission is granted on the shadow first, so a
        // permission check made while handling the result agrees with it.
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_GRANTED});
        // A non-empty uid means the device sign-in reply has been stored.
        TestServer.waitFor(() -> !UserData.getInstance().getUid().isEmpty());

        AppContext store = AppContext.getInstance();
        assertTrue(store.get("imei").startsWith("86"));
        // The screen width is stored as a decimal string during start.
        assertTrue(Integer.parseInt(store.get("width")) > 0);
        assertTrue(!store.getString("Session").isEmpty());
        Intent main = mainScreenAfterThreeSeconds(activity);
        assertEquals(TabHostActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("isfirst", 0));
    }

    @Test
    public void laterRunSignsInWithTheStoredAccount() throws Exception {
        String name = "user" + System.nanoTime();
        JSONObject user = new JSONObject().put("Uid", "u" + name).put("Name", name).put("Password", "pw")
                .put("Nickname", "小红").put("IMEI", "");
        TestServer.get().state().users.put(user.getString("Uid"), user);
        AppContext store = AppContext.getInstance();
        // first is set, so no privacy dialog appears; username and password make the screen sign
        // in with the stored account.
        store.put("first", "1");
        store.put("username", name);
        store.put("password", "pw");

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The Name coming back in UserData shows the reply for this account was stored; the
        // Nickname check shows the whole user was taken.
        TestServer.waitFor(() -> name.equals(UserData.getInstance().getName()));
        assertEquals("小红", UserData.getInstance().getNickname());
        assertEquals(TabHostActivity.class.getName(),
                mainScreenAfterThreeSeconds(activity).getComponent().getClassName());
    }

    @Test
    public void noDeviceIdAndNoWlanMacStillOpensTheMainScreen() {
        // An empty device id; sign-in must still produce a uid and the main screen must still
        // open.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog(activity).getDialog().findViewById(R.id.bu_yes).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_GRANTED});
        TestServer.waitFor(() -> !UserData.getInstance().getUid().isEmpty());
        assertNotNull(mainScreenAfterThreeSeconds(activity));
    }

    @Test
    public void aTapOpensTheMainScreenOnce() {
        // Not a first run, so no dialog is shown before the touch events arrive.
        AppContext.getInstance().put("first", "1");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            activity.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        }
        // Down, move and up open the main screen at once; the three-second timer then starts
        // nothing, so the screen opens only once.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(mainScreenAfterThreeSeconds(activity));
    }

    @Test
    public void refusingThePermissionShowsTheDeniedDialog() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog(activity).getDialog().findViewById(R.id.bu_yes).performClick();
        // Idled so whatever the click posted has run before the denied result arrives.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_DENIED});
        // The denied dialog uses the same tag, so dialog() finds it in place of the privacy one.
        TextView message = (TextView) dialog(activity).getDialog().findViewById(R.id.message);
        assertTrue(message.getText().toString().startsWith("您拒绝了一些权限"));
    }
}
