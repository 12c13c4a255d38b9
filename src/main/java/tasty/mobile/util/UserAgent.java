/*
 * Declares one shared string constant, "tastytrade".
 */
package tasty.mobile.util;

public interface UserAgent {

  String TASTYTRADE = "tastytrade";
}
