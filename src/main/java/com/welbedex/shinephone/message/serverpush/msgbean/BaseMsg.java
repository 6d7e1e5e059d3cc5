package com.welbedex.shinephone.message.serverpush.msgbean;

/**
 * A message the server pushes to the app after login; each kind is shown by its own dialog.
 */
public class BaseMsg {
}
