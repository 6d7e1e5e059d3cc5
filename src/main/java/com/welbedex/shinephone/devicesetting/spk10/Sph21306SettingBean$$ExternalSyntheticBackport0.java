/*
 * Declares an empty final class with no fields or methods.
 */
package com.welbedex.shinephone.devicesetting.spk10;

public final class Sph21306SettingBean$$ExternalSyntheticBackport0 {}
