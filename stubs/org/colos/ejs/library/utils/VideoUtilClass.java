// Stand-in for the missing runtime library (see README): no video tool exists here.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
