package com.prividor.metalwarrior;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The start: plays Android's part at launch and then Unity's, calling the game activity's public
 * methods by name. Run with mvn -B test -Dtest=UnityHostExample [-Dprivacy=refuse]
 * [-Dcalls='GetChannel;SDKInit|1234|abcd'] (calls split by ';', a name and its arguments by '|').
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		boolean agree = !"refuse".equals(System.getProperty("privacy"));
		if (GameLauncher.startGame(agree) == null) {
			System.out.println("Privacy refused: the app closed");
			return;
		}
		PrividorBaseActivity game = (PrividorBaseActivity) PrividorBaseActivity.activity;
		int messagesSeen = ShadowLog.getLogsForTag("Unity").size();
		AlertDialog dialogSeen = ShadowAlertDialog.getLatestAlertDialog();
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) {
				continue;
			}
			String[] parts = call.split("\\|", -1);
			Method method = find(parts[0], parts.length - 1);
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String text = parts[i + 1];
				args[i] = types[i] == int.class ? Integer.parseInt(text)
						: types[i] == boolean.class ? (Object) Boolean.parseBoolean(text) : text;
			}
			System.out.println("> " + call);
			Object answer = method.invoke(game, args);
			shadowOf(getMainLooper()).idle();
			if (method.getReturnType() != void.class) {
				System.out.println("  returns " + answer);
			}
			List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
			for (; messagesSeen < messages.size(); messagesSeen++) {
				System.out.println("  to the game: " + messages.get(messagesSeen).msg);
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != dialogSeen && dialog.isShowing()) {
				dialogSeen = dialog;
				System.out.println("  dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
			}
		}
	}

	private static Method find(String name, int argumentCount) {
		for (Method method : PrividorBaseActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
				return method;
			}
		}
		throw new IllegalArgumentException("No public method " + name + " with " + argumentCount + " arguments");
	}
}
