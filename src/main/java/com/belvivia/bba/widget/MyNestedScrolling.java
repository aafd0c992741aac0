/*
 * Declares an empty class with no fields or methods.
 */
package com.belvivia.bba.widget;

public class MyNestedScrolling{
}
