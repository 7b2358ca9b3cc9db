/*
 * Declares an empty class with no members or behaviour.
 */
package com.cyvanix.sinograin.util;

public class Placeholder {
}
