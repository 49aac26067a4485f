/*
 * Stand-in for banner 1.4's Transformer: the page transition names that the app passes.
 */
package com.youth.banner;

public class Transformer {
    public static final Class<?> Default = Transformer.class;
}
