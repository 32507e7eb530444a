package System.Collections.LCC;

/**
 * Not Iterable, unlike System.Collections.IEnumerator. After reset the position is before the
 * first element, so getCurrent is meaningful only once moveNext has returned true.
 */
public interface IEnumerator<T>
{
    /**
     * Gets the element in the collection at the current position of the enumerator
     * @return The element in the collection at the current position of the enumerator
     */
    public T getCurrent() throws Exception;

    /**
     * Advances the enumerator to the next element of the collection.
     * @return true if the enumerator as successfully advanced to the next element;
     *         false if the enumerator has passed the end of the collection.
     */
    public boolean moveNext() throws Exception;

    /**
     * Sets the enumerator to its initial position, which is before the first element in the collection
     */
    public void reset() throws Exception;
}
