/*
 * Public final class with no fields, constructors or methods of its own.
 */
package com.bradavex.my3dfishlivewallpaper;

public final class EmptyHolder {
}
