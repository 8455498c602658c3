// Stand-in for the missing runtime library (see README): no data tool exists here; the tool that
// is set is only kept.
package org.opensourcephysics.tools;

public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
