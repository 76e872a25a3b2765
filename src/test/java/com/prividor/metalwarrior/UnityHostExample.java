package com.prividor.metalwarrior;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays Android's part at launch and then Unity's, calling the game activity's public
 * methods by name. It prints each call's answer, the messages to the game, analytics events, dialogs
 * and the views on the game's screen. Run with mvn -B test -Dtest=UnityHostExample [-Dprivacy=refuse]
 * [-Dcalls='GetChannel;SDKInit|1234|abcd'] (calls split by ';', a name and its arguments by '|').
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		boolean agree = !"refuse".equals(System.getProperty("privacy"));
		ActivityController<PrividorBaseActivity> started = GameLauncher.startGame(agree);
		if (started == null) {
			System.out.println("Privacy refused: the app closed");
			return;
		}
		PrividorBaseActivity game = started.get();
		int logsSeen = ShadowLog.getLogs().size();
		String screenSeen = onScreen(game);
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
			List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
			for (; logsSeen < logs.size(); logsSeen++) {
				ShadowLog.LogItem item = logs.get(logsSeen);
				if (item.tag.equals("Unity") || item.tag.equals("GameAnalytics")) {
					System.out.println("  " + (item.tag.equals("Unity") ? "to the game" : item.tag) + ": " + item.msg);
				}
			}
			String screen = onScreen(game);
			if (!screen.equals(screenSeen)) {
				screenSeen = screen;
				System.out.println("  on screen: " + screen);
			}
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != dialogSeen && dialog.isShowing()) {
				dialogSeen = dialog;
				System.out.println("  " + GameLauncher.describe(dialog));
			}
		}
	}

	/** The texts of the views on the game's screen, such as an ad banner. */
	private static String onScreen(Activity activity) {
		List<CharSequence> texts = new ArrayList<>();
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof TextView) {
				texts.add(((TextView) content.getChildAt(i)).getText());
			}
		}
		return texts.toString();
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
