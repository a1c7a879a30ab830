/*
 * Drives the app inside Robolectric from launch to its main screen and prints what each step
 * shows. The shared TestServer is started first, so api.url points at it before any app code reads
 * it. The launcher comes from the manifest. An optional dialog is confirmed and the phone-state
 * permission granted, then the test waits for sign-in. The next activity the splash started is
 * built by hand, because Robolectric only records started intents.
 */
package com.dranevel.zatoufadaquan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.data.UserData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the stub API server, launches the manifest's launcher
 * activity as a user's device would, follows the app to its main screen and prints what it shows.
 * Not part of the test suite (its name doesn't end in Test); run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Calling get here starts the server and sets api.url before the launcher activity is
        // built.
        System.out.println("API server: " + TestServer.get().apiUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Gives the shadow TelephonyManager a fixed device ID, so app code that reads it gets a
        // value.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is taken from the manifest's launcher intent, so the test follows
        // whichever activity is declared there.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launched " + launcher.getSimpleName());

        // Runs work posted to the main thread, so the splash can add its dialog before the lookup
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no fragment was added under this tag; the confirm and permission steps are
        // then skipped.
        DialogFragment dialog = (DialogFragment) splash.getFragmentManager().findFragmentByTag("oneButtonDialog");
        if (dialog != null) {
            System.out.println("Dialog:");
            print(dialog.getDialog().getWindow().getDecorView(), "  ");
            dialog.getDialog().findViewById(R.id.bu_yes).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            // No permission prompt appears here, so the grant is made on the shadow application
            // and the result is delivered to the splash by hand with request code 1.
            shadowOf(app).grantPermissions(permissions);
            splash.onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
            System.out.println("Confirmed; phone-state permission granted");
        }
        // Sign-in counts as done once UserData has a non-empty Uid; waitFor idles the looper so
        // the reply is delivered, and it fails after 10 s.
        TestServer.waitFor(() -> !UserData.getInstance().getUid().isEmpty());
        System.out.println("Signed in as " + UserData.getInstance().getNickname() + " (Uid " + UserData.getInstance().getUid() + ")");
        // Advances the main looper's clock by 3 s so that work the splash posted with a delay runs
        // before its started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Robolectric records startActivity calls instead of launching them, so the intent is
        // taken from the shadow and built here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> mainClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
        System.out.println("Main screen " + mainClass.getSimpleName() + ":");
        if (main instanceof TabActivity) {
            // Robolectric's TabHost keeps the tabs but draws neither the bar nor the tabs' screens:
            // print the bar from its tabs, and start the current tab's screen to print it.
            TabHost host = ((TabActivity) main).getTabHost();
            StringBuilder bar = new StringBuilder("  tabs:");
            // Tags are tried one by one and any tag without a spec is skipped, so the bar lists
            // only the tabs that exist.
            for (String tag : new String[] {"meifa", "meijia", "huazhuang", "hufu", "publish", "me"}) {
                TabHost.TabSpec spec = shadowOf(host).getSpecByTag(tag);
                if (spec != null) bar.append(" [").append(shadowOf(spec).getIndicatorLabel()).append("]");
            }
            System.out.println(bar);
            // The current tab's content intent is built as its own activity, since the TabHost
            // does not start it here.
            Intent content = shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent();
            System.out.println("  current tab " + host.getCurrentTabTag() + ":");
            main = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup().get();
        }
        // Unlike waitFor, there is no condition here: the looper keeps running for 3 s of wall
        // time, so replies from other threads are posted and shown before printing.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        print(main.getWindow().getDecorView(), "    ");
        // Stops the shared server once the run is over.
        TestServer.get().stop();
    }

    /**
     * Depth-first walk that prints the non-empty text of visible TextViews; an invisible or gone
     * view hides its whole subtree, and the indent does not grow with depth.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
