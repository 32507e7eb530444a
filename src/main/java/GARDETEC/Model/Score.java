/*
 * Event holding a total score plus eye, verbal and motor components.
 */
package GARDETEC.Model;

public class Score extends Event {
    public int score;
    public int eye;
    public int verbal;
    public int motor;


}
