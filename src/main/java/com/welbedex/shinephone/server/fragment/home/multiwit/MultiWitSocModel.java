/*
 * Empty placeholder class in the same package with no fields or methods.
 */
package com.welbedex.shinephone.server.fragment.home.multiwit;

public class MultiWitSocModel {
}
