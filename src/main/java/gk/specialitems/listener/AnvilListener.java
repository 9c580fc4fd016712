/*
 * Declares an empty class with no fields, methods or handlers.
 */
package gk.specialitems.listener;

public class AnvilListener {

}
