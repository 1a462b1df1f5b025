/*
 * Holds one static method whose body does nothing when called.
 */
package com.drarelor.newpack.mytoppack.json;

public class Noop {
	public static void doNothing() {

	}
}
