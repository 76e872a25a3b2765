/*
 * Checks the game activity's own services after a full launch: configuration reads, permission
 * requests, the device id, messages to the game, the splash check and calls to modules by name.
 */
package com.prividor.metalwarrior;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.UUID;

public class GameActivityTest extends GameLauncher {
	@Test
	public void configIsLoadedAtStartAndRead() throws Exception {
		// The test asset's channel is "google", and a missing entry reads as "" rather than
		// failing.
		assertEquals("google", game.GetChannel());
		assertEquals("google", game.GetDataConfig("channel"));
		assertEquals("", game.GetDataConfig("no_such_entry"));
		assertEquals("google", new JSONObject(game.GetAllDataConfig()).getString("channel"));
	}

	@Test
	public void permissionsAreRequestedUntilAllGranted() {
		String[] both = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// Both permissions start denied. Each checkPermissions asks only for those still missing,
		// so after storage is granted the request holds READ_PHONE_STATE alone.
		assertFalse(game.isAllPermissionsAllowed());
		game.checkPermissions();
		assertArrayEquals(both, shadowOf(game).getLastRequestedPermission().requestedPermissions);

		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		game.checkPermissions();
		assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
				shadowOf(game).getLastRequestedPermission().requestedPermissions);
		assertFalse(game.isAllPermissionsAllowed());

		shadowOf(game.getApplication()).grantPermissions(both);
		assertTrue(game.isAllPermissionsAllowed());
	}

	@Test
	public void deviceIdIsStableAndEndsInSerial() {
		// The id must parse as a UUID and come back identical on a second call. Its low 64 bits
		// equal Build.SERIAL.hashCode(), an int sign-extended to long.
		UUID id = UUID.fromString(game.GetID());
		assertEquals(id.toString(), game.GetID());
		assertEquals(Build.SERIAL.hashCode(), id.getLeastSignificantBits());
	}

	@Test
	public void messagesReachTheGameObject() {
		PrividorBaseActivity.UnitySendMessage("OnTest", "hello");
		// A message goes out as object.method(argument) under the "Unity" tag; GAME holds that
		// object prefix.
		assertEquals("PrividorSdkController.OnTest(hello)", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}

	@Test
	public void hideSplashPostsACheckThatRuns() {
		game.HideSplash();
		// HideSplash only posts work to the main looper. Idling one millisecond runs it and leaves
		// nothing else queued.
		assertFalse(shadowOf(getMainLooper()).isIdle());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(shadowOf(getMainLooper()).isIdle());
	}

	@Test
	public void missingModuleOrFailingCallAnswersNull() {
		// A missing class and a call that throws both come back null, because every Exception is
		// caught, including the InvocationTargetException that wraps the NumberFormatException.
		// The valid call returns the boxed 7.
		assertNull(ReflectTools.reflectStaticMethod("com.prividor.metalwarrior.NoSuchModule", "onCreate",
				new Class[]{}, new Object[]{}));
		assertNull(ReflectTools.reflectStaticMethod("java.lang.Integer", "parseInt",
				new Class[]{String.class}, new Object[]{"x"}));
		assertEquals(7, ReflectTools.reflectStaticMethod("java.lang.Integer", "parseInt",
				new Class[]{String.class}, new Object[]{"7"}));
	}
}
