/*
 * Declares an empty public class with no fields, methods or explicit constructor, so it has only
 * the implicit no-argument constructor.
 */
package com.belvivia.bba.bean.push;

public class PushBean {
}
