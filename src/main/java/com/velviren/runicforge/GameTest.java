/*
 * Marks game test methods and names their structure template; runtime retention allows reflective
 * discovery.
 */
package com.velviren.runicforge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention( RetentionPolicy.RUNTIME ) @Target( ElementType.METHOD )
public @interface GameTest { String template(); }
