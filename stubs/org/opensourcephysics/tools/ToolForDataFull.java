// Stand-in for the missing runtime library (see README): no data tool exists here.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
