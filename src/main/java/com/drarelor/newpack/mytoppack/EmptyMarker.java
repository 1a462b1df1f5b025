/*
 * Declares an empty public class that has no fields, methods or behavior.
 */
package com.drarelor.newpack.mytoppack;

public class EmptyMarker
{
}
