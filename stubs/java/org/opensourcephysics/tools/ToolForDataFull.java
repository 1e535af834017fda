/*
 * Stand-in for the simulation runtime's ToolForDataFull: the full data tool, of which no job here
 * uses any part.
 */
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
