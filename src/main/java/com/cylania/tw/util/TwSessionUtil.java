/*
 * Classifies a login by its suffix: "+C" marks a customer and "+E" an employee, and null is
 * neither.
 */
package com.cylania.tw.util;

public enum TwSessionUtil {
    $;

    public static boolean isCustomer(String login) {
        return login != null && login.endsWith("+C");
    }

    public static boolean isEmployee(String login) {
        return login != null && login.endsWith("+E");
    }

}
