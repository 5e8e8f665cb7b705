/*
 * Integer keys for each animation type; ViewAnimatorBuilder uses them as View tag keys.
 */
package com.zenderex.pandora.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnimationType {
  int TYPE_BASE = 0x02019009;

  int TYPE_ALPHA = TYPE_BASE + 7;
  int TYPE_VALUE = TYPE_BASE + 8;
  int TYPE_TRANSLATION = TYPE_BASE + 9;
}
