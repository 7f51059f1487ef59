/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.selbelor.beerepair_user.utils.jiami;

public class DESUtil0 {
}
