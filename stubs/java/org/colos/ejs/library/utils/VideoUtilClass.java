/*
 * Stand-in for the simulation runtime's video capture tool, which no job here uses: made, and
 * nothing else.
 */
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
