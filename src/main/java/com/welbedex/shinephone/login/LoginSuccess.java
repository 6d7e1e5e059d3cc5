/*
 * Declares an empty class with no fields or methods.
 */
package com.welbedex.shinephone.login;

public class LoginSuccess {

}
