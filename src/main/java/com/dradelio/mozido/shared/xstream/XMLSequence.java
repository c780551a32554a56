/*
 * Marks a class with an ordered array of names, kept at runtime so reflection can read it.
 */
package com.dradelio.mozido.shared.xstream;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XMLSequence {
  String[] value();
}
