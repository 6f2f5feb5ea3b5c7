/*
 * Stand-in for the Weibo SDK's sign-in handler (obfuscated name): hands an activity result back
 * to a Weibo sign-in; no Weibo sign-in is started here, so it has none to finish.
 */
package com.weibo.sdk.android.c;

import android.content.Intent;

public class a {
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
