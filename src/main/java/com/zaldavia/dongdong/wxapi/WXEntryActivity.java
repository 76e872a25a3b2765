/*
 * Adds nothing of its own; every behavior comes from the inherited QGWXEntryActivity.
 */
package com.zaldavia.dongdong.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
