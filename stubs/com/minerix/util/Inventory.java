/*
 * Stand-in for the store's in-app billing inventory (the items a user owns). The billing
 * stand-in always reports an empty one, and the app reads nothing from it.
 */
package com.minerix.util;

public class Inventory {
}
