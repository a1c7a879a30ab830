/*
 * Exercises login, email and phone registration and password reset on the real screens against the
 * stub server, checking both the toasts shown and the server state left behind. Users are seeded
 * straight into state.users, text is typed into the EditTexts, and click waits for the next toast,
 * so a server reply has arrived before anything is asserted. Each start closes the screens opened
 * before it, and @After closes the last ones. Account names and phone numbers are made unique from
 * System.nanoTime, so repeated runs against the same server state don't collide.
 */
package com.dranevel.zatoufadaquan.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.TabHostActivity;

import apiserver.State;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Login, email and phone registration, forgotten password, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
	/**
	 * The stub server's state; every read or write of it in this class holds its monitor.
	 */
	private State state;
	private final List<ActivityController<? extends Activity>> open = new ArrayList<>();

	@Before
	public void setUp() {
		state = TestServer.get().state();
		// Blank stored credentials make each test start with empty login fields;
		// loginToldOfEmptyFieldsAndWrongPassword relies on username staying empty after a failed
		// login.
		AppContext.getInstance().put("username", "");
		AppContext.getInstance().put("password", "");
	}

	@After
	public void closeAll() {
		for (ActivityController<? extends Activity> c : open) c.pause().stop().destroy();
		open.clear();
	}

	/** Starts a screen; the screens before it are closed as when the user leaves them (their models stop observing). */
	private <T extends Activity> T start(Class<T> cls) {
		closeAll();
		ActivityController<T> c = Robolectric.buildActivity(cls).setup();
		open.add(c);
		return c.get();
	}

	private static String newPhone() {
		// 178 plus eight digits from the microsecond clock gives 11 digits: nanoTime
		// 123456789012345 gives 123456789012 µs, mod 100000000 is 56789012, so 17856789012. %08d
		// pads small remainders, so 42 becomes 00000042.
		return String.format("178%08d", (System.nanoTime() / 1000) % 100000000);
	}

	private String addUser(String name, String mobile, String password) throws Exception {
		// Id allocation and the insert happen under the same lock as every other state access
		// here.
		synchronized (state) {
			String uid = state.nextId();
			// Mail is left empty; the login tests type Name as the user name.
			state.users.put(uid, new JSONObject().put("Uid", uid).put("Name", name).put("Mobile", mobile)
					.put("Mail", "").put("Password", password));
			return uid;
		}
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String toastText() {
		// Reads the text view inside the custom toast layout; it throws a NullPointerException if
		// no toast has been shown yet.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	/** Clicks the view and returns the text of the next toast (waiting for a server reply if needed). */
	private static String click(Activity a, int id) {
		// The count is taken before the click, so a toast from an earlier step is never mistaken
		// for this one's.
		int shown = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		// For checks made on the device the toast is already counted when performClick returns;
		// for server calls this blocks until the reply's toast appears.
		TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return toastText();
	}

	private static String opened(Activity a) {
		// getNextStartedActivity removes the intent it returns, so successive calls read
		// successive launches; with nothing started it throws a NullPointerException.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static String str(Activity a, int id) {
		return a.getString(id);
	}

	// Logged in as uid: the stored Session is the server's session of that user.
	private void assertSession(String uid) {
		synchronized (state) {
			// Maps the Session token the app stored back to a uid through the server's session
			// table.
			assertEquals(uid, state.sessions.get(AppContext.getInstance().getString("Session")));
		}
	}

	@Test
	public void loginOpensMainScreenAndStoresAccount() throws Exception {
		String name = "user" + System.nanoTime(), uid = addUser(name, "", "secret1");
		LoginActivity a = start(LoginActivity.class);
		a.findViewById(R.id.txt_forget_password).performClick();
		// Each link's launch is read at once, so the later opened(a) after login sees only
		// TabHostActivity.
		assertEquals(ForgetPassWordActivity.class.getName(), opened(a));
		a.findViewById(R.id.right_textview).performClick();
		assertEquals(PhoneRegisterActivity.class.getName(), opened(a));

		type(a, R.id.edit_username, name);
		type(a, R.id.edit_password, "secret1");
		// On success the screen finishes, and both the name and the typed password are stored.
		assertEquals(str(a, R.string.login_success), click(a, R.id.btn_login));
		assertTrue(a.isFinishing());
		assertEquals(TabHostActivity.class.getName(), opened(a));
		assertEquals(name, AppContext.getInstance().getString("username"));
		assertEquals("secret1", AppContext.getInstance().getString("password"));
		assertSession(uid);
	}

	@Test
	public void loginToldOfEmptyFieldsAndWrongPassword() throws Exception {
		String name = "user" + System.nanoTime();
		addUser(name, "", "secret1");
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.edit_password, "secret1");
		// The empty user name is reported first, before the password is looked at.
		assertEquals(str(a, R.string.username_or_hint), click(a, R.id.btn_login));
		type(a, R.id.edit_username, name);
		type(a, R.id.edit_password, "");
		assertEquals(str(a, R.string.input_password), click(a, R.id.btn_login));
		type(a, R.id.edit_password, "secret2");
		// Both fields are filled but wrong, so the server's error text is shown, the screen stays
		// open and nothing is stored.
		assertEquals("用户名或密码错误", click(a, R.id.btn_login));
		assertFalse(a.isFinishing());
		assertEquals("", AppContext.getInstance().getString("username"));
	}

	@Test
	public void emailRegistrationChecksEmailThenLogsInAndTheAccountLogsInAgain() throws Exception {
		String mail = "u" + System.nanoTime() + "@example.com";
		EmailRegisterActivity a = start(EmailRegisterActivity.class);
		type(a, R.id.username_edittext, "not-an-email");
		type(a, R.id.password_edittext, "secret1");
		// Validation order: a malformed address is refused before the password, and an empty
		// password after a valid address.
		assertEquals(str(a, R.string.email_error), click(a, R.id.register_button));
		type(a, R.id.username_edittext, mail);
		type(a, R.id.password_edittext, "");
		assertEquals(str(a, R.string.password_error), click(a, R.id.register_button));
		type(a, R.id.password_edittext, "secret1");
		// A valid pair registers, signs in and opens the main screen.
		assertEquals(str(a, R.string.regist_success), click(a, R.id.register_button));
		assertEquals(TabHostActivity.class.getName(), opened(a));
		String uid;
		synchronized (state) {
			// The new account is found through the stored Session, since its uid was chosen by the
			// server.
			uid = state.sessions.get(AppContext.getInstance().getString("Session"));
			assertEquals(mail, state.users.get(uid).getString("Mail"));
		}
		// the same address cannot register twice
		EmailRegisterActivity again = start(EmailRegisterActivity.class);
		type(again, R.id.username_edittext, mail);
		type(again, R.id.password_edittext, "secret1");
		assertEquals("该账号已注册", click(again, R.id.register_button));

		// the login screen shows the stored account, which logs in
		LoginActivity login = start(LoginActivity.class);
		assertEquals(mail, ((EditText) login.findViewById(R.id.edit_username)).getText().toString());
		// Nothing is typed here: the user name shown was filled from what registration stored, and
		// the login succeeds with it.
		assertEquals(str(login, R.string.login_success), click(login, R.id.btn_login));
		assertSession(uid);
	}

	@Test
	public void phoneRegistrationNeedsAValidNumberAndTheCodeTheServerSent() throws Exception {
		String phone = newPhone();
		PhoneRegisterActivity a = start(PhoneRegisterActivity.class);
		a.findViewById(R.id.right_textview).performClick();
		assertEquals(EmailRegisterActivity.class.getName(), opened(a));

		// With no number typed, the empty-number error comes before any format check.
		assertEquals(str(a, R.string.phone_empty_error), click(a, R.id.code_button));
		type(a, R.id.edit_phone, "12345678901");
		// 11 digits but refused by the format rule; the register button applies the same check.
		assertEquals(str(a, R.string.phone_format_error), click(a, R.id.code_button));
		assertEquals(str(a, R.string.phone_format_error), click(a, R.id.register_button));
		// Numbers with the 147 and 184 prefixes are accepted.
		assertTrue(a.isPhoneValid("14712345678") && a.isPhoneValid("18412345678"));

		// a code never asked for is refused
		type(a, R.id.edit_phone, phone);
		type(a, R.id.edit_code, "123456");
		type(a, R.id.password_edittext, "secret1");
		assertEquals("验证码错误", click(a, R.id.register_button));

		// Only now does the server create a code for this number; it is read below from
		// state.smsCodes.
		assertEquals(str(a, R.string.send_code_success), click(a, R.id.code_button));
		TextView codeButton = a.findViewById(R.id.code_button);
		// During the countdown the button shows the remaining time and ignores taps.
		assertTrue(codeButton.getText().toString().endsWith("秒"));
		assertFalse(codeButton.isClickable());
		String code;
		synchronized (state) {
			code = state.smsCodes.get(phone);
		}
		type(a, R.id.edit_code, code);
		// Registration signs in with the phone as the user name and stores it as the account's
		// Mobile.
		assertEquals(str(a, R.string.regist_success), click(a, R.id.register_button));
		assertEquals(TabHostActivity.class.getName(), opened(a));
		assertEquals(phone, AppContext.getInstance().getString("username"));
		synchronized (state) {
			String uid = state.sessions.get(AppContext.getInstance().getString("Session"));
			assertEquals(phone, state.users.get(uid).getString("Mobile"));
		}
	}

	@Test
	public void forgottenPasswordIsReplacedWithTheRightCodeOnly() throws Exception {
		// The phone doubles as Name and Mobile, so the reset finds the user by number and the
		// later login can type it as the user name.
		String phone = newPhone(), uid = addUser(phone, phone, "oldpass");
		ForgetPassWordActivity a = start(ForgetPassWordActivity.class);
		// Seven digits fail the format check before any code is sent.
		type(a, R.id.phone_edittext, "1381234");
		assertEquals(str(a, R.string.phone_format_error), click(a, R.id.code_button));
		assertTrue(a.isPhoneValid("14712345678") && a.isPhoneValid("18412345678"));
		type(a, R.id.phone_edittext, phone);
		assertEquals(str(a, R.string.send_code_success), click(a, R.id.code_button));
		String code;
		synchronized (state) {
			code = state.smsCodes.get(phone);
		}
		type(a, R.id.edit_password, "newpass");
		// With the code left empty the check is made on the device before the server is asked.
		assertEquals(str(a, R.string.input_code), click(a, R.id.sure_button));
		// Picks a six-digit code that differs from the one sent: 000001 if the real code is
		// 000000, otherwise 000000.
		type(a, R.id.code_edittext, code.equals("000000") ? "000001" : "000000");
		assertEquals("验证码错误", click(a, R.id.sure_button));
		synchronized (state) {
			// A rejected code must leave the server's password unchanged.
			assertEquals("oldpass", state.users.get(uid).getString("Password"));
		}
		type(a, R.id.code_edittext, code);
		// The toast text is not checked; success is seen from the main screen opening and the new
		// password being stored.
		click(a, R.id.sure_button);
		assertEquals(TabHostActivity.class.getName(), opened(a));
		assertEquals("newpass", AppContext.getInstance().getString("password"));

		// the new password logs in
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.edit_username, phone);
		type(login, R.id.edit_password, "newpass");
		assertEquals(str(login, R.string.login_success), click(login, R.id.btn_login));
		assertSession(uid);
	}
}
