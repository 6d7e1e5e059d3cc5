package com.welbedex.shinephone.server.bean.eventbus;

/**
 * A room was added: room lists reload.
 */
public class HomeRoomStatusBean {
}
