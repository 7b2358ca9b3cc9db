/*
 * Empty class; ApiServiceProvider synchronizes on its Class object.
 */
package com.cyvanix.sinograin.http;

public class SingletonLock {
}
