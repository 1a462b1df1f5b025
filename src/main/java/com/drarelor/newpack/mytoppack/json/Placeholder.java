/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.drarelor.newpack.mytoppack.json;

public class Placeholder {
}
