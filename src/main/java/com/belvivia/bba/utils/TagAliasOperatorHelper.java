package com.belvivia.bba.utils;

/**
 * The holder of push tag and alias operations that TagAliasHelper hands out. The app sets its
 * push alias straight through JPushInterface, so nothing more is asked of it.
 */
public class TagAliasOperatorHelper {
}
