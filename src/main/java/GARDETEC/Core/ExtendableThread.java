/*
 * Abstract Thread holding one constructor-supplied param; the static Priority is shared by every
 * subclass.
 */
package GARDETEC.Core;

public abstract class ExtendableThread extends Thread {
    public static int Priority;
    public Object param;
    public ExtendableThread(Object param){
        this.param = param;
    }
    abstract public void run();
}
