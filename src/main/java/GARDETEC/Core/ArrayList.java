package GARDETEC.Core;

/**
 * A java.util.ArrayList with the .NET List members the converted code calls.
 */
public class ArrayList<E> extends java.util.ArrayList<E> {

	public E ElementAt(int index) {
		return get(index);
	}

	@Override
	public void removeRange(int fromIndex, int toIndex) {
		super.removeRange(fromIndex, toIndex);
	}
}
