package com.welbedex.shinephone.server.bean;

/**
 * The login session was renewed; the smart-home screens have nothing to redo.
 */
public class SessionBean {
}
