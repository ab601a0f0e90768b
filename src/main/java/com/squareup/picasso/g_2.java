/*
 * Holds one shared static StringBuilder, and loading the class runs encode calls whose results are
 * discarded.
 */
package com.squareup.picasso;

import okio.ByteString;

import encoding.ByteStringUtil;

public abstract class g_2 {

  public static final StringBuilder a = new StringBuilder();

  // WebP container markers.
  static {
    ByteString empty = ByteString.EMPTY;
    ByteStringUtil.encode("RIFF");
    ByteStringUtil.encode("WEBP");
  }
}
