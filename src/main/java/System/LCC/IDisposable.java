/*
 * One method, dispose, which implementations may let throw any Exception.
 */
package System.LCC;

public interface IDisposable
{
    void dispose() throws Exception;
}
