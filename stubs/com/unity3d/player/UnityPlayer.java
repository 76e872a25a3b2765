/*
 * Stand-in for the Unity engine's player: a message sent to the game is only logged (tag Unity),
 * so that a run shows what the game receives.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String args) {
		Log.i("Unity", gameObject + "." + method + "(" + args + ")");
	}
}
