/*
 * Stand-in for the simulation runtime's ToolForData: the tool that data is sent to for analysis,
 * which no job here uses; it is only set.
 */
package org.opensourcephysics.tools;

public abstract class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData _tool) { tool = _tool; }
}
