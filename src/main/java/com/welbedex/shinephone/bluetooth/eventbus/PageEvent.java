/*
 * Class with no fields, so instances carry no data beyond their type.
 */
package com.welbedex.shinephone.bluetooth.eventbus;

public class PageEvent {
}
