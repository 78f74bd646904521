/*
 * Reads a whole InputStream as text in the platform default charset, ending every line with \n,
 * and always closes the stream; a read error returns the text gathered so far.
 */
package com.evtatro.android.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class g
{
  public static String a(InputStream stream)
  {
    BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 8192);
    StringBuilder builder = new StringBuilder();
    try
    {
      String line;
      while ((line = reader.readLine()) != null) {
        // A last line with no line terminator still gets a \n here.
        builder.append(line + "\n");
      }
    }
    catch (IOException e)
    {
      b.a("LBAdController", e); return builder.toString();
    }
    finally {
      try { stream.close(); }
      catch (IOException closeException) { b.a("LBAdController", closeException);
      }
    }
    return builder.toString();
  }
}
