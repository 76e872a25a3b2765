/*
 * Adds nothing of its own; it reuses QGWXEntryActivity behavior unchanged.
 */
package com.zaldavia.dongdong.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXPayEntryActivity  extends QGWXEntryActivity {
}
