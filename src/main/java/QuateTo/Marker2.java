/*
 * Declares an empty class with no fields or methods, usable only as a type or a plain object.
 */
package QuateTo;

public class Marker2
{
}
